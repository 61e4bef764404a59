package com.p1907.shadow.advertisements.controllers;

import android.app.Activity;

import unnamed.ClosedListener;

/**
 * One ad slot of one network, created and keyed by the strategy.
 */
public interface IAdvertisementController {
    int code();

    String name();

    /**
     * This is the key matched against the strategy's models. On load, a controller whose key is
     * absent removes itself by code().
     */
    String desc();

    void listener(ClosedListener delegate);

    void placement(String placement);

    void hidden(boolean hidden);

    void weight(int weight);

    int weight();

    long time();

    void limit(int limit);

    int limit();

    void destroy();

    String category();

    boolean ready();

    void load();

    boolean show(Activity activity);
}
