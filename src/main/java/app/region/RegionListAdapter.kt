/*
 * Provides the shared row plumbing of the region lists. Rows are inflated from the layout resource
 * given to the constructor and held together with their binding, and the row count follows
 * regions.
 */
package app.region

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lormelio.cars.dataprovider.RegionModel

/**
 * A list of regions, one [layout] row each; the subclass fills the row.
 */
abstract class RegionListAdapter<B : ViewDataBinding>(private val layout: Int) :
    RecyclerView.Adapter<RegionListAdapter.RowHolder<B>>() {

    /**
     * Assigning a new list doesn't redraw the rows; a notify call must follow, as
     * RegionListUpdater does.
     */
    var regions: List<RegionModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder<B> =
        RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))

    override fun getItemCount() = regions.size

    class RowHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
