// Stand-in for the Facebook SDK's FacebookSdk (the SDK is not a dependency; its callbacks have no
// bodies callable under these names): the feature states the SDK was told, and POST graph requests.
package com.facebook;

import org.json.JSONObject;

import com.facebook.internal.FeatureManager;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public interface GraphRequestCreator {
        GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject json,
                                       GraphRequest.Callback callback);
    }

    public static void b(boolean enabled) {
        FeatureManager.STATES.put("FacebookSdk.b", enabled);
    }

    public static void c(boolean enabled) {
        FeatureManager.STATES.put("FacebookSdk.c", enabled);
    }

    public static void e(boolean enabled) {
        FeatureManager.STATES.put("FacebookSdk.e", enabled);
    }

    public static void g(boolean enabled) {
        FeatureManager.STATES.put("FacebookSdk.g", enabled);
    }

    public static GraphRequest i(AccessToken accessToken, String path, JSONObject json,
                                 GraphRequest.Callback callback) {
        return new GraphRequest(accessToken, path, json, callback);
    }
}
