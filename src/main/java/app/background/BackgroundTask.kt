/*
 * Runs one of three actions chosen by the type code, casting target to the class that action
 * needs; a target of the wrong class throws ClassCastException.
 */
package app.background

import com.lormelio.cars.ads.AdsActivity
import com.facebook.appevents.suggestedevents.ViewObserver
import android.content.Context
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class BackgroundTask(private val target:Any, private val type:Int):Runnable {

    override fun run() {
        when(type) {
            // A new pool with no core threads and no keep-alive runs the profile write on one
            // worker thread, which ends once the queue is empty.
            0 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                .execute(DelegatingTask(target as Context, 0))
            1 -> (target as AdsActivity).openInBrowser()
            else -> ViewObserver.process(target as ViewObserver)
        }
    }
}
