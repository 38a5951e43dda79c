/*
 * Holds the price estimate as a ready-made string; it is Serializable so AdsData can carry it.
 */
package com.lormelio.cars.dataprovider;

import java.io.Serializable;

/**
 * Cost-per-click estimate of an ad. Java, as the bindings read it through getters.
 */
public class CPCModel implements Serializable {
    private String localizedPrice;

    public String getLocalizedPrice() {
        return localizedPrice;
    }
}
