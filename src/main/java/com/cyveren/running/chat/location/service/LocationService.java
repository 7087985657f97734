package com.cyveren.running.chat.location.service;

import android.content.Context;
import android.location.LocationManager;

/**
 * The chat module's access to the device's location (for location messages): Android's location
 * manager, taken from the application context.
 */
public class LocationService {
    private final LocationManager locationManager;

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
