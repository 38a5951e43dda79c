package app.filter

import com.lormelio.cars.dataprovider.OptionModel

/**
 * What the option lists and the section titles report to their screen.
 */
interface OptionsListener {
    /** An option of the list tagged title was tapped; list holds all its options. */
    fun onOptionsApplied(list: ArrayList<OptionModel>, title: String)

    /** A section title was tapped. */
    fun onItemSelected(title: String?)

    /** A section's selection is to be cleared. */
    fun onItemRemoved(title: String?)
}
