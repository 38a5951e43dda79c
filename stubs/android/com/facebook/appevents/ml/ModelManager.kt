// Stand-ins for the Facebook SDK's on-device model manager (the SDK is not a dependency): models and
// the tasks waiting for their downloaded files.
package com.facebook.appevents.ml

import java.io.File

class Model {
    var file: File? = null
}

object ModelManager {
    class TaskHandler {
        var file: File? = null

        companion object {
            /** Hands the downloaded file to each waiting task handler. */
            fun onFileDownloaded(handlers: List<*>?, file: File) {
                handlers?.forEach { (it as TaskHandler).file = file }
            }

            /** Gives the model its downloaded file and hands the file to handler. */
            fun onModelDownloaded(handler: TaskHandler, model: Model, file: File) {
                model.file = file
                handler.file = file
            }
        }
    }
}
