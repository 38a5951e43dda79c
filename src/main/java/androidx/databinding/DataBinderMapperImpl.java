/*
 * Adds the app module's own binding mapper to the merged root mapper when the root mapper is
 * constructed.
 */
package androidx.databinding;

/**
 * What the data binding compiler would generate: the root mapper that DataBindingUtil loads,
 * joined to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lormelio.cars.DataBinderMapperImpl());
    }
}
