/*
 * Binds each entry of offers into its row through data binding; the list is filled and refreshed
 * from outside this adapter.
 */
package app.cardetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OfferItemBinding
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.OfferItem

class OfferAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val offers = ArrayList<OfferItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<OfferItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.offer_item,
            parent,
            false
        )
        return OfferViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as OfferViewHolder
        val offer = offers[position]
        // Only the offer variable is set; the layout fills the row from it through data binding.
        holder.binding.offerItem = offer
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = offers.size



    class OfferViewHolder(val binding : OfferItemBinding):RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }
    }
}
