package com.tappx.sdk.android;

/**
 * Stand-in for the Tappx SDK's TappxAdError (ad service not rebuilt).
 */
public enum TappxAdError {
    NO_FILL,
    NO_CONNECTION
}
