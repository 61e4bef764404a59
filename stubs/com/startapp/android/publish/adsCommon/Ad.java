package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK's Ad (ad service not rebuilt).
 */
public abstract class Ad {
}
