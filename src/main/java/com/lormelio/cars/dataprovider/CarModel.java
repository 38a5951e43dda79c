/*
 * One entry of CarListResponse.carset; Gson fills its private fields, and callers read them
 * through getters. It nests the car, its agency, its providers and filter data. Each nested type
 * must stay Serializable, or passing the car as an intent extra fails.
 */
package com.lormelio.cars.dataprovider;

import java.io.Serializable;
import java.util.List;

/**
 * One car of a search result. Java, as the bindings read it through getters; passed to the detail
 * screen as an intent extra.
 */
public class CarModel implements Serializable {
    private String id;
    private String shareURL;
    /**
     * The price and the provider count stay strings as received; nothing here parses them.
     */
    private String displayTotalPrice;
    private String numProviders;
    private String cheapestProviderName;
    private CarMainModel car;
    private CarAgencyModel agency;
    private List<ProviderModel> providers;
    private FilterModel filter;

    public String getId() {
        return id;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getDisplayTotalPrice() {
        return displayTotalPrice;
    }

    public String getNumProviders() {
        return numProviders;
    }

    public String getCheapestProviderName() {
        return cheapestProviderName;
    }

    public CarMainModel getCar() {
        return car;
    }

    public CarAgencyModel getAgency() {
        return agency;
    }

    public List<ProviderModel> getProviders() {
        return providers;
    }

    public FilterModel getFilter() {
        return filter;
    }
}
