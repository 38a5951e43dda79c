// Stand-in for the Facebook SDK's FeatureManager (the SDK is not a dependency): the callback told
// whether a feature is enabled, and what the SDK's feature callbacks were last told.
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureManager {
    /** Whether each feature callback, by its class and name, was last told its feature is enabled. */
    public static final Map<String, Boolean> STATES = new ConcurrentHashMap<>();

    private FeatureManager() {
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
