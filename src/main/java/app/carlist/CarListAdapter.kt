/*
 * Binds car search results into list rows and shows a web-rendered ad on some rows. The row count
 * comes from positions, which maps each row to an index in cars, while ads is indexed by row
 * divided by five; all three lists and filter are filled from outside. Each bind shows an ad if
 * one exists, builds the location, class, policy, price and feature texts, and sends clicks back
 * to the listener.
 */
package app.carlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ClickHandler
import app.databinding.CarItemBinding
import app.region2.AppPrefs
import app.region2.StringResources.localize
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.dataprovider.FilterOptionsModel
import timber.log.Timber
import java.util.Locale

class CarListAdapter(val carInterface: CarActionListener) : RecyclerView.Adapter<CarListAdapter.CarViewHolder>() {
    /**
     * Cars from the results; rows reach them only through positions.
     */
    val cars = ArrayList<CarModel>()
    val ads = ArrayList<AdsData>()
    /**
     * Maps rows to cars, e.g. positions [4, 0] shows cars[4] first; its size is the row count.
     */
    val positions = ArrayList<Int>()
    /**
     * Holds the policy labels that each car's own filter refers to by index.
     */
    var filter:FilterOptionsModel? = null

    class CarViewHolder(val binding: CarItemBinding):RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType = 0
        }

    }



    /**
     * A separate view type per position ties each holder to one row, so views are not reused
     * across rows.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount():Int = positions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):CarViewHolder {
        return CarViewHolder(DataBindingUtil.inflate<CarItemBinding>(LayoutInflater.from(parent.context), R.layout.car_item2, parent, false))
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int)  {
        val arraypos = positions[position]

        Timber.d("arraypos = ${positions}")

        val model = cars[arraypos]
        // For row 10, adIndex is 2 and adPosition is 0, so ads[2] is shown; rows 11 to 14 get
        // none. If ads has fewer entries, the lookup throws, the exception is caught below and the
        // row shows no ad.
        val adIndex = position / 5
        val adPosition = position % 5
        var ad:AdsData? = null
        val binding = holder.binding

        // every fifth row carries an ad, if one is loaded for it
        if (adPosition == 0 && !ads.isNullOrEmpty()) {

            try {

                ad = ads[adIndex]
                carInterface.onAdShown(ad)
            } catch(e:Exception) {
                e.printStackTrace()
            }


        }
        val filter = filter
        binding.carModel = model
        binding.adsData = ad


        Timber.d("localizedPrice ${ad?.cpcEstimate}")
        ad?.let {
            // The logo path loses its padding parameters and is appended to the region's domain,
            // then loaded in a WebView whose requests go through AdProxyWebViewClient.
            val logoPath = it.logoUrl.let {
                (it ?: "").replace("&padX=5&padY=5","")
            }
            AppPrefs.getRegion()?.let {
                try
                {
                    val adUrl = (it.fullDomainName ?: "") + logoPath
                    Timber.d("adslogo " + adUrl)
                    with (binding.adWebView) {

                        webViewClient = AdProxyWebViewClient()
                        settings.setJavaScriptEnabled(true)
                        settings.setSupportZoom(false)
                        settings.setBuiltInZoomControls(false)
                        settings.setDisplayZoomControls(false)
                        settings.setUseWideViewPort(false)
                        loadUrl(adUrl)
                    }
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                }

            }


            // The listener gets the row position, not the index into cars.
            binding.cpcBodyView.setOnClickListener(AdClickListener(carInterface,it,position))

        }

        // The pickup type is lowercased, localized and capitalized, and its underscores become
        // spaces; e.g. a localized in_terminal with airport code LAX gives "In terminal . LAX".
        var locType = model.agency?.pickupLocation?.locType ?: ""
        locType.let {
            var ltype = it.lowercase(Locale.ROOT)
            ltype = localize(ltype)
            if (ltype.length > 0) {
                ltype = ltype[0].toString().uppercase(Locale.ROOT) + ltype.substring(1)
            }
            ltype = ltype.replace("_"," ")
            var airportCode = model.agency?.pickupLocation?.airportCode ?: ""
            if (airportCode == "") {
                binding.locationText.setText(ltype)
            } else {
                binding.locationText.setText(ltype + " . " + airportCode)
            }

        }

        binding.carClassText.setText((localize("Or similar") + " " + model.car?.carclass))
        Timber.d("policies = ${model.filter?.policies}")
        Timber.d("policies = ${filter?.policies}")
        // Only the car's first policy index is used; it picks the label from the adapter's filter,
        // and a missing label gives an empty text.
        model.filter?.policies?.forEachIndexed { index, policyIndex ->
            if (index == 0) {


                binding.policyText.setText(filter?.policies?.get(policyIndex)?.valueDisplay ?: "")

            }

        }

        with (binding.priceText) {
            val context = this.context
            // numProviders is a string: "3" gives from + 3 + sites, while "1" names the cheapest
            // provider instead.
            if (model.numProviders != "1") {
                this.setText(context.getString(R.string.from) + model.numProviders + context.getString(R.string.sites))
            } else  {
                this.setText(context.getString(R.string.from) + model.cheapestProviderName)
            }
        }

        binding.bookView.setOnClickListener(ClickHandler(carInterface,model, 2))

        binding.carView.setOnClickListener(CarClickListener(carInterface,model,position))

        // Both stay hidden until a feature matches.
        binding.doorsText.setVisibility(View.GONE)
        binding.airconView.setVisibility(View.GONE)
        model.car?.features?.forEach {
            // A match shows the door count and goes on to the next feature. For example, "4 doors"
            // gives "4".
            if (it.contains(localize("doors"))) {

                with(binding.doorsText) {
                    val context = this.context
                    // The match tests the feature as given, but the removal works on its lowercase
                    // form before spaces are dropped.
                    var doors = it.lowercase(Locale.ROOT).replace(localize("doors"), "")

                    doors = doors.replace(" ", "")
                    this.setText(doors + " " + context.getString(R.string.doors))
                    this.setVisibility(View.VISIBLE)
                }
                return@forEach
            }
            // Any air conditioning feature shows the icon; "ac" counts only as a word of its own.
            if (it.lowercase(Locale.ROOT).contains(localize("air conditioning")) ||
                it.lowercase(Locale.ROOT).contains(localize("aircon")) ||
                it.lowercase(Locale.ROOT).contains(localize("a/c")) ||
                it.lowercase(Locale.ROOT).split(" ").contains(localize("ac"))) {
                binding.airconView.setVisibility(View.VISIBLE)
            }
        }




    }



}
