/*
 * Ad fields with getters only. Gson fills the private fields by reflection when it parses
 * AdsResponse.inlineItems, and keys absent from the reply stay null.
 */
package com.lormelio.cars.dataprovider;

import java.io.Serializable;

/**
 * One inline ad. Java, as the bindings read it through getters; passed between screens as an
 * intent extra.
 */
public class AdsData implements Serializable {
    private String site;
    private String deepLink;
    private String impressionUrl;
    private String logoUrl;
    private String headline;
    private String description;
    private String bookingButtonText;
    /**
     * This is an Integer, not an int, so an ad without a rank stays null, and unboxing it would
     * throw.
     */
    private Integer rank;
    /**
     * The nested estimate is also Serializable, so the whole ad can travel in an intent extra.
     */
    private CPCModel cpcEstimate;

    public String getSite() {
        return site;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public String getBookingButtonText() {
        return bookingButtonText;
    }

    public Integer getRank() {
        return rank;
    }

    public CPCModel getCpcEstimate() {
        return cpcEstimate;
    }
}
