/*
 * Shows one row for each title in items, with a subtitle taken from the options of the current
 * filter that the title maps to. refresh replaces the filter and redraws every row, but this class
 * doesn't announce changes to items. The row click and the icon click both get this adapter, the
 * row's title and the code 1.
 */
package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ClickHandler
import app.databinding.SectionHeaderBinding
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.dataprovider.OptionModel

/**
 * The filter's section titles, each with the names of its selected options. Tapping a title opens
 * its list; tapping its icon clears its selection.
 */
class SectionTitleAdapter(val listener: OptionsListener) : RecyclerView.Adapter<SectionTitleAdapter.TitleViewHolder>() {
    /**
     * Changes to this list are shown only after a notify call.
     */
    val items = mutableListOf<String>()
    var filter: FilterOptionsModel? = null

    class TitleViewHolder(val binding: SectionHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows the selections of filter. */
    fun refresh(filter: FilterOptionsModel?) {
        this.filter = filter
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder =
        TitleViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.title_item, parent, false))

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val title = items[position]
        val binding = holder.binding
        binding.titleText.text = title
        // Only selected options are listed, joined by ", ". An option without a display value adds
        // an empty entry, and if none is selected the subtitle is empty.
        binding.subtitleText.text = options(holder.itemView.context, title).filter { it.selected == true }.joinToString(", ") { it.valueDisplay ?: "" }
        binding.indicatorView.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE
        binding.root.setOnClickListener(ClickHandler(this, title, 1))
        binding.root.findViewById<View>(R.id.imageView35).setOnClickListener(app.cardetail.ClickHandler(this, title, 1))
    }

    private fun options(context: Context, title: String): List<OptionModel> {
        val f = filter
        return when (title) {
            // A title matches only when items holds the exact resource string for this context.
            // Locations lists the non-airport places before the airport ones. Any title that
            // matches none of these, including the car class title, falls through to the car
            // classes.
            context.getString(R.string.locations) -> f?.pickUpNonAirportLocation.orEmpty() + f?.pickUpAirportLocation.orEmpty()
            context.getString(R.string.suppliers) -> f?.agency.orEmpty()
            context.getString(R.string.options) -> f?.features.orEmpty()
            context.getString(R.string.booksites) -> f?.sites.orEmpty()
            else -> f?.carClass.orEmpty()
        }
    }
}
