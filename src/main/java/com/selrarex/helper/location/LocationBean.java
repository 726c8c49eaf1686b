/*
 * An immutable latitude and longitude pair, set only by the constructor.
 */
package com.selrarex.helper.location;

/**
 * A location fix.
 */
public class LocationBean {
    public final double latitude;
    public final double longitude;

    public LocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
