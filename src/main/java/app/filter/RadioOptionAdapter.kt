/*
 * Shows filter options in a RecyclerView that either lists every option or collapses to the first
 * three, depending on showAll. replaceItems swaps the backing list and redraws everything. Each
 * bound row gets a click listener that toggles its option and reports the list back through
 * filterInterface with filterKey. Changing showAll is a plain field write, so the adapter only
 * reflects it after the next notify call.
 */
package app.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OptionItemBinding
import com.lormelio.cars.dataprovider.OptionModel

class RadioOptionAdapter(val filterInterface: OptionsListener, val filterKey: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val options = ArrayList<OptionModel>()
    var showAll = true

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(list: List<OptionModel>) {
        options.clear()
        options.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Collapsed mode caps the count at three: five options give 3, and two options give 2.
        if (showAll)
            return options.size
        else
            return if (options.size > 3) 3
            else options.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadioOptionViewHolder(OptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RadioOptionViewHolder
        val option = options[position]

        holder.binding.optionModel = option


        // The separator is hidden on the last visible row. When expanded, that is the final
        // option. When collapsed, it is the third row or the last option, whichever comes first.
        if (showAll) {
            if (position == options.lastIndex) {
                holder.binding.separatorView.visibility = View.GONE
            } else holder.binding.separatorView.visibility = View.VISIBLE
        } else {   // at most three items are shown, so the third one has no divider
            if (position == 2) {
                holder.binding.separatorView.visibility = View.GONE
            } else if (position == options.lastIndex) {
                holder.binding.separatorView.visibility = View.GONE
            } else holder.binding.separatorView.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener(OptionClickListener(option, this, position))
    }

    class RadioOptionViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
