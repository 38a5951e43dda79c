// Stand-in for the Facebook SDK's ActivityLifecycleTracker (the SDK is not a dependency): whether
// its feature was reported enabled.
package com.facebook.appevents.internal;

import com.facebook.internal.FeatureManager;

public final class ActivityLifecycleTracker {
    private ActivityLifecycleTracker() {
    }

    public static void d(boolean enabled) {
        FeatureManager.STATES.put("ActivityLifecycleTracker.d", enabled);
    }
}
