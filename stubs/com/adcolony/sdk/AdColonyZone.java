package com.adcolony.sdk;

/**
 * Stand-in for the AdColony SDK's AdColonyZone (ad service not rebuilt).
 */
public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }
}
