// Stand-in for the Facebook SDK's InstrumentManager (the SDK is not a dependency): whether its
// features were reported enabled.
package com.facebook.internal.instrument;

import com.facebook.internal.FeatureManager;

public final class InstrumentManager {
    private InstrumentManager() {
    }

    public static void a(boolean enabled) {
        FeatureManager.STATES.put("InstrumentManager.a", enabled);
    }

    public static void b(boolean enabled) {
        FeatureManager.STATES.put("InstrumentManager.b", enabled);
    }
}
