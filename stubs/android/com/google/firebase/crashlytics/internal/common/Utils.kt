// Stand-in for Firebase Crashlytics' task helpers in Utils (the artifact's members are not callable
// under these names): continuations that pass a task's outcome on.
package com.google.firebase.crashlytics.internal.common

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CountDownLatch

object Utils {
    /** Completes source with the task's result or failure. */
    fun passOnOutcome(source: TaskCompletionSource<Any?>, task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            task.exception?.let { source.trySetException(it) }
        }
        return null
    }

    /** Lets the thread waiting on latch go on once the task is done. */
    fun releaseLatch(latch: CountDownLatch, task: Task<Any?>): Any? {
        latch.countDown()
        return null
    }
}
