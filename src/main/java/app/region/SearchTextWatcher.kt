/*
 * Passes the text to a search function after every edit; only afterTextChanged does anything.
 */
package app.region

import android.text.Editable
import android.text.TextWatcher
import com.lormelio.cars.ui.region.RegionActivity4

/**
 * Narrows the list to the typed text as the user types.
 */
open class SearchTextWatcher(private val search: (String) -> Unit) : TextWatcher {
    /**
     * activity.viewModel is read once, when the watcher is built, and its search stays bound from
     * then on.
     */
    constructor(activity: RegionActivity4) : this(activity.viewModel::search)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        search(s.toString())
    }
}
