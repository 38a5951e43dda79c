// Stand-in for the Facebook SDK's conversions API request queue (the SDK is not a dependency).
package com.facebook.appevents.cloudbridge

import com.facebook.GraphRequest
import java.util.concurrent.ConcurrentLinkedQueue

object AppEventsConversionsAPITransformerWebRequests {
    /** Requests waiting to be sent on to the conversions API. */
    val queue = ConcurrentLinkedQueue<GraphRequest>()

    fun enqueue(request: GraphRequest) {
        queue.add(request)
    }
}
