// Stand-in for the Facebook SDK's app events start-up callbacks (the SDK is not a dependency): the
// feature states they were told.
package com.facebook.appevents;

import com.facebook.internal.FeatureManager;

public final class AppEventsManager$start$1 {
    private AppEventsManager$start$1() {
    }

    public static void b(boolean enabled) {
        FeatureManager.STATES.put("AppEventsManager$start$1.b", enabled);
    }

    public static void c(boolean enabled) {
        FeatureManager.STATES.put("AppEventsManager$start$1.c", enabled);
    }

    public static void e(boolean enabled) {
        FeatureManager.STATES.put("AppEventsManager$start$1.e", enabled);
    }

    public static void f(boolean enabled) {
        FeatureManager.STATES.put("AppEventsManager$start$1.f", enabled);
    }
}
