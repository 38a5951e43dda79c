// Stand-in for the Facebook SDK's FileDownloadTask (the SDK is not a dependency): told of the file
// a download wrote.
package com.facebook.appevents.internal

import java.io.File

class FileDownloadTask {
    interface Callback {
        fun onComplete(file: File)
    }
}
