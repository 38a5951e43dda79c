/*
 * Shows provider deals in a RecyclerView. Each row comes from displayItems and points by index
 * into providers, which is filled from outside and must be in place before binding. The display
 * item's type decides whether a row is a provider card with price, rate and a deal button, or a
 * plain text line. A row whose lookup or binding throws is collapsed instead of crashing the list.
 */
package app.cardetail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.carlist.CarActionListener
import app.databinding.ProviderCardBinding
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.ProviderDisplayModel
import com.lormelio.cars.dataprovider.ProviderModel
import timber.log.Timber

class CarDealAdapter(val carInterface: CarActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val providers = ArrayList<ProviderModel>()
    val displayItems = ArrayList<ProviderDisplayModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ProviderCardBinding>(
            LayoutInflater.from(parent.context),
            R.layout.car_deal_item,
            parent,
            false
        )
        return CarDealViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CarDealViewHolder
        // Only the last row hides its divider; with 3 items, position 2 gets GONE and positions 0
        // and 1 get VISIBLE.
        val lastposition = displayItems.size-1
        when(position) {
            lastposition -> holder.binding.dividerView.visibility = View.GONE
            else -> holder.binding.dividerView.visibility = View.VISIBLE
        }
        val displaylistItem = displayItems[position]
        try {
            val providerIndex = displaylistItem.providerIndex
            // A null providerIndex falls back to the first provider; an index past the end of
            // providers throws and is handled by the catch below.
            val provider = providers[providerIndex ?: 0]
            Timber.d("displaylistitem = "+displaylistItem+" and size = "+provider)
            holder.bind(provider, carInterface, displaylistItem)
            holder.itemView.visibility = View.VISIBLE
            // Visibility and full-width layout params are set again here because a holder may have
            // been collapsed by the catch branch.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed row is hidden and shrunk to zero size, so it takes no space in the list.
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = ViewGroup.LayoutParams(0, 0)
        }
    }

    override fun getItemCount() = displayItems.size

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position
    }

    class CarDealViewHolder(val binding: ProviderCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(provider: ProviderModel, carInterface: CarActionListener, displayModel:ProviderDisplayModel) {
            binding.provider = provider
            // The listener is set for every row type; through ClickHandler type 0 it passes this
            // provider to carInterface.
            binding.dealButton.setOnClickListener(
                ClickHandler(
                carInterface, provider, 0))
            Timber.d("displaylist = "+displayModel)
            if (displayModel.type == "provider") {
                binding.dealButton.visibility = View.VISIBLE
                binding.priceText.visibility = View.VISIBLE
                binding.rateText.visibility = View.VISIBLE
                if (displayModel.useLogo == true) {
                    // INVISIBLE keeps the name's space in the layout while the logo is shown.
                    binding.nameText.visibility = View.INVISIBLE
                    binding.logoImage.visibility = View.VISIBLE
                } else {
                    binding.nameText.visibility = View.VISIBLE
                    binding.logoImage.visibility = View.GONE
                }
                var ctx = binding.dealButton.context
                // A missing bookButtonType counts as "view"; only the exact value "book" gives the
                // Book label.
                var myButtonType = displayModel.bookButtonType?:"view"
                val showBook = myButtonType == "book"
                if(showBook) {
                    binding.dealButtonText.text = ctx.getString(R.string.book)
                } else {
                    binding.dealButtonText.text = ctx.getString(R.string.view_deal)
                }
                binding.nameText.text = provider.name ?: ""
            } else {
                // Any type other than "provider" gives a text-only row; the deal button stays
                // INVISIBLE so it keeps its space, and the name view shows the display item's
                // text.
                binding.dealButton.visibility = View.INVISIBLE
                binding.priceText.visibility = View.GONE
                binding.rateText.visibility = View.GONE
                binding.logoImage.visibility = View.GONE
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = displayModel.text ?: ""
            }

        }

        companion object {
            const val viewType = 0
        }
    }
}
