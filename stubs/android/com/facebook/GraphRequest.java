// Stand-in for the Facebook SDK's GraphRequest (the SDK is not a dependency): a POST of JSON to a
// graph path, and the callback told of its response.
package com.facebook;

import org.json.JSONObject;

public final class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public final AccessToken accessToken;
    public final String path;
    public final JSONObject json;
    public final Callback callback;

    public GraphRequest(AccessToken accessToken, String path, JSONObject json, Callback callback) {
        this.accessToken = accessToken;
        this.path = path;
        this.json = json;
        this.callback = callback;
    }
}
