/*
 * Toggles an option when its row is tapped, with a null selection becoming true. It stores the
 * option back in the adapter list, redraws the list and reports it under the adapter's filter key.
 */
package app.filter

import android.view.View
import com.lormelio.cars.dataprovider.OptionModel

class OptionClickListener(val option: OptionModel, val adapter: RadioOptionAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        option.selected = option.selected != true
        val options = adapter.options
        options[position] = option
        adapter.notifyDataSetChanged()

        adapter.filterInterface.onOptionsApplied(options, adapter.filterKey)

    }
}
