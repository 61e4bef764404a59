package com.p1907.shadow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.p1907.shadow.advertisements.AdvertisementStrategy;
import com.p1907.shadow.advertisements.controllers.IAdvertisementController;

/**
 * Loads the ads whenever it resumes; its one button shows a ready ad.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("Show ad");
        button.setOnClickListener(view -> show());
        setContentView(button);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume asks for loads. Controllers that are already loading or loaded return at
        // once.
        AdvertisementStrategy.instance().load();
    }

    private void show() {
        AdvertisementStrategy strategy = AdvertisementStrategy.instance();
        if (!strategy.ready()) {
            return;
        }

        IAdvertisementController controller = strategy.resolve();
        // A closed ad leaves its controller idle, so loading again refills it.
        controller.listener(strategy::load);
        if (controller.show(this)) {
            // strategy.display() runs only when show() reported that the ad started.
            strategy.display();
        }
    }
}
