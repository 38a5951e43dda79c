/*
 * Shows the key tabs as a list in which the row at selectedPosition is drawn as selected. tabs is
 * filled from outside, and clicks go through KeyTabClickListener, which updates the selection and
 * redraws the rows.
 */
package app.carlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.KeyTabBaseBinding
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.KeyTabModel

class KeyTabAdapter(val carInterface:CarActionListener):RecyclerView.Adapter<KeyTabAdapter.KeyTabViewHolder>() {

    var selectedPosition:Int = 0
    val tabs = ArrayList<KeyTabModel>()

    class KeyTabViewHolder(val binding: KeyTabBaseBinding): RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }
    }

    /**
     * Each position gets its own view type, so a holder is never reused for another position.
     */
    override fun getItemViewType(position: Int): Int = position
    override fun getItemCount():Int = tabs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyTabViewHolder {
        return KeyTabViewHolder(DataBindingUtil.inflate<KeyTabBaseBinding>(LayoutInflater.from(parent.context), R.layout.tab_key_item, parent, false))
    }

    override fun onBindViewHolder(holder: KeyTabViewHolder, position: Int)  {
        val tab = tabs[position]
        val selected = selectedPosition == position
        val binding = holder.binding

        binding.keyTab = tab
        binding.selected = selected

        // The next call replaces this listener, so only KeyTabClickListener handles clicks.
        binding.label.setOnClickListener(EmptyClickListener())
        binding.label.setOnClickListener(KeyTabClickListener(this,position,tab))
    }
}
