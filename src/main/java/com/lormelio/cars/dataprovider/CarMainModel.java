/*
 * The car description inside CarModel, exposed only through getters and Serializable so it travels
 * with its CarModel. Passengers and bags are kept as strings exactly as received, so callers must
 * parse them to get a count.
 */
package com.lormelio.cars.dataprovider;

import java.io.Serializable;
import java.util.List;

/**
 * The car itself. Java, as the bindings read it through getters.
 */
public class CarMainModel implements Serializable {
    private String brand;
    private String carclass;
    private String passengers;
    private String bags;
    private String thumb;
    private List<String> features;

    public String getBrand() {
        return brand;
    }

    public String getCarclass() {
        return carclass;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getBags() {
        return bags;
    }

    public String getThumb() {
        return thumb;
    }

    public List<String> getFeatures() {
        return features;
    }
}
