/*
 * A RecyclerView adapter that keeps its own list of places in locations and binds each one to a
 * dest_item row through data binding. It reports a tapped row to the LocationSelectListener. Each
 * row's click handler captures the item bound with it, so a tap reports the place shown at bind
 * time.
 */
package app.destination

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationItemBaseBinding
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.LocationListModel

/**
 * The rows of places to choose from; a tap hands the place to the listener.
 */
class LocationAdapter(val listener: LocationSelectListener) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {

    val locations = ArrayList<LocationListModel>()

    class LocationViewHolder(val binding: LocationItemBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = locations.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.dest_item, parent, false))
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val item = locations[position]
        holder.binding.setLocation(item)
        // Runs the binding now instead of at the next frame, so a recycled row doesn't show its
        // previous place for a moment.
        holder.binding.executePendingBindings()
        holder.binding.container.setOnClickListener { listener.onLocationSelected(item) }
    }

    /**
     * Shows list instead of the current rows; null shows none.
     */
    fun update(list: List<LocationListModel>?) {
        locations.clear()
        // The places are copied into the adapter's own list, so later changes to the caller's list
        // reach the rows only through another update.
        list?.let { locations.addAll(it) }
        notifyDataSetChanged()
    }
}
