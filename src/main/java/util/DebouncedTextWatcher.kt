/*
 * The job holder and the scope come from the caller, so the pending wait lives and ends with the
 * caller's scope.
 */
package util

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hands the text to onQuery once typing has paused for DEBOUNCE_MILLIS; each change cancels the
 * wait started by the previous one (kept in job).
 */
class DebouncedTextWatcher(
    private val job: Ref.ObjectRef<Job>,
    private val scope: CoroutineScope,
    private val onQuery: (String) -> Unit
) : TextWatcher {

    companion object {
        const val DEBOUNCE_MILLIS = 300L
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The text is copied now, so later edits cannot change what this job delivers; a null
        // Editable becomes empty.
        val text = s?.toString() ?: ""
        job.element?.cancel()
        // Typing p, pa, par less than 300 ms apart cancels the first two waits, so onQuery
        // receives only par.
        job.element = scope.launch {
            delay(DEBOUNCE_MILLIS)
            onQuery(text)
        }
    }
}
