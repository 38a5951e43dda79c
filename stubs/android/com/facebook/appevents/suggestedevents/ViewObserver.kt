// Stand-in for the Facebook SDK's ViewObserver (the SDK is not a dependency): counts the passes it
// made over the views it watches.
package com.facebook.appevents.suggestedevents

class ViewObserver {
    @Volatile
    var passes = 0

    companion object {
        fun process(observer: ViewObserver) {
            observer.passes++
        }
    }
}
