// Stand-in for the Facebook SDK's GraphResponse (the SDK is not a dependency): the JSON a graph
// request was answered with.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    public final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
