package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's AdConfig (ad service not rebuilt).
 */
public class AdConfig {
}
