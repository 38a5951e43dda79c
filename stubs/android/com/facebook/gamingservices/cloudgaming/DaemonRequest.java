// Stand-in for the Facebook SDK's DaemonRequest (the SDK is not a dependency): told of a request's
// graph response.
package com.facebook.gamingservices.cloudgaming;

import com.facebook.GraphResponse;

public final class DaemonRequest {
    private DaemonRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
