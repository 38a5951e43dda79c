/*
 * A read-only view of a car's agency: its provider code and two LocationModel places. Gson fills
 * it, and it travels inside a Serializable CarModel, so LocationModel must be Serializable too.
 */
package com.lormelio.cars.dataprovider;

import java.io.Serializable;

/**
 * The rental agency of a car and its pick-up and drop-off places.
 */
public class CarAgencyModel implements Serializable {
    private String providerCode;
    private LocationModel pickupLocation;
    private LocationModel dropoffLocation;

    public String getProviderCode() {
        return providerCode;
    }

    public LocationModel getPickupLocation() {
        return pickupLocation;
    }

    public LocationModel getDropoffLocation() {
        return dropoffLocation;
    }
}
