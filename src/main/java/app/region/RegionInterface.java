/*
 * The callback that RegionAdapter uses for a tapped region. onRegionChanged carries the new region
 * and the previous one together.
 */
package app.region;

import com.lormelio.cars.dataprovider.RegionModel;

/**
 * A pick in the region or the currency list. Java, so that an implementation may take the regions
 * as nullable or not.
 */
public interface RegionInterface {
    void onRegionSelected(RegionModel region);

    void onRegionChanged(RegionModel newRegion, RegionModel previousRegion);
}
