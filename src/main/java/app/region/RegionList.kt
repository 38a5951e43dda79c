/*
 * Starts loading the regions in the given scope as soon as it is constructed. It keeps the full
 * list privately and publishes either that list or a filtered copy of it in shown.
 */
package app.region

import androidx.lifecycle.MutableLiveData
import com.lormelio.cars.dataprovider.RegionModel
import com.lormelio.cars.network.ResultCallback
import com.lormelio.cars.network.RetrofitRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The backend's regions, loaded once, and of them those shown: all of them, or those whose
 * country or currency holds the search text.
 */
class RegionList(scope: CoroutineScope) {
    val shown = MutableLiveData<List<RegionModel>>()
    /**
     * Stays empty until the load succeeds, so a search before then, or after a failure, shows
     * nothing.
     */
    private var regions = listOf<RegionModel>()

    init {
        scope.launch {
            RetrofitRepository.dataManager.getRegions(object : ResultCallback<List<RegionModel>> {
                @Suppress("UNCHECKED_CAST")
                override fun <R> onSuccess(result: R) {
                    regions = result as List<RegionModel>
                    shown.value = regions
                }

                override fun onError(code: Int, errorMessage: String) {
                    Timber.d("regions not loaded: $code $errorMessage")
                }
            })
        }
    }

    fun search(text: String) {
        // Matches text as a case-insensitive substring of the country name or the currency code,
        // so "eu" matches a region with currency EUR. Empty text matches every region that has
        // either value, and a region with neither never matches.
        shown.value = regions.filter {
            it.countryName?.contains(text, true) == true || it.currencyCode?.contains(text, true) == true
        }
    }
}
