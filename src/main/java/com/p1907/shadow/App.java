/*
 * Starts the ad layer when the process starts. onCreate publishes the application through
 * AppContext and registers the activity tracker, so later code can find the resumed activity. It
 * then hands the strategy the slot models parsed from the bundled JSON asset. models() reads the
 * whole asset as one string and builds one AdvertisementModel per array entry.
 */
package com.p1907.shadow;

import android.app.Application;
import android.util.Log;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.p1907.shadow.models.AdvertisementModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import unnamed.ActivityTracker;
import unnamed.AppContext;

/**
 * Sets up the ad layer with the settings shipped in assets/advertisements.json.
 */
public class App extends Application {
    private static final String SETTINGS = "advertisements.json";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before any load, because the controllers and AdFrequencyTracker reach the
        // application through this field.
        AppContext.application = this;
        registerActivityLifecycleCallbacks(new ActivityTracker());
        AdvertisementStrategy.instance().configure(models());
    }

    /**
     * One model per entry; none when the settings cannot be read.
     */
    private ArrayList<AdvertisementModel> models() {
        ArrayList<AdvertisementModel> models = new ArrayList<>();
        try (InputStream input = getAssets().open(SETTINGS); Scanner scanner = new Scanner(input, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token.
            JSONArray entries = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                // category and name are required, so a missing key throws JSONException, which
                // ends the loop but keeps the models already added. For example, if entry 2 lacks
                // "name", the list holds entries 0 and 1. The optional fields default to "", 0 and
                // false.
                models.add(new AdvertisementModel(entry.getString("category"), entry.getString("name"),
                        entry.optString("placement"), entry.optInt("weight"), entry.optInt("limit"),
                        entry.optBoolean("hidden")));
            }
        } catch (IOException | JSONException e) {
            Log.e("App", "Cannot read " + SETTINGS, e);
        }
        return models;
    }
}
