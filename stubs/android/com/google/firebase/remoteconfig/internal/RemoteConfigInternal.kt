// Stand-ins for Firebase Remote Config's internal ConfigContainer and ConfigFetchHandler (Remote
// Config is not served on Maven Central): fetched values and the response of a fetch.
package com.google.firebase.remoteconfig.internal

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigContainer(val configs: Map<String, String>)

object ConfigFetchHandler {
    class FetchResponse(val fetchedConfigs: ConfigContainer?)

    /** The response, once its fetched values are the ones stored in container. */
    fun withFetchedConfigs(response: FetchResponse, container: ConfigContainer?): Task<Any?> =
        Tasks.forResult(FetchResponse(container ?: response.fetchedConfigs))
}
