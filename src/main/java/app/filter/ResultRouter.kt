/*
 * Routes callbacks from several unrelated APIs through one class, using the untyped target and the
 * integer index to decide what target is cast to and which handler runs. For activity results,
 * index 0 treats target as the filter screen and merges the returned section into its filter
 * model. Any other index treats target as the search screen and stores the whole returned filter.
 * Each remaining interface method forwards to a static helper on the type target is cast to, so a
 * mismatched target fails with ClassCastException.
 */
package app.filter

import android.database.Cursor
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.lormelio.cars.R
import com.lormelio.cars.dataprovider.FilterOptionsModel
import com.lormelio.cars.ui.filter.FilterActivity4
import com.lormelio.cars.ui.searchmain.SearchMainActivity
import com.facebook.GraphResponse
import com.facebook.gamingservices.ContextChooseDialog
import com.facebook.gamingservices.cloudgaming.DaemonRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import i5.LogEventDropped
import store.LocalDataStore
import timber.log.Timber

class ResultRouter(val target: Any?, val index: Int) : ActivityResultCallback<ActivityResult>,
    DaemonRequest.Callback, LocalDataStore.RowMapper<Cursor, Any?>, BreadcrumbSource, Continuation<Any?, Any?> {

    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                (target as FilterActivity4).apply {
                    // Only result code 100 is handled; any other code, including a cancel, leaves
                    // the screen unchanged.
                    if (result.resultCode == 100) {
                        val intent = result.data
                        val data = intent?.getSerializableExtra("filterData") as? FilterOptionsModel
                        val section = intent?.getStringExtra("item") ?: ""
                        // The returned item label is compared with localized string resources, so
                        // only the section whose title matches is copied from the result. A
                        // missing label becomes an empty string, and an unmatched label changes
                        // nothing.
                        if (section.equals(getString(R.string.car_type))) {
                            filterModel?.carClass = data?.carClass
                            val newList = filterModel?.carClass ?: emptyList()
                            carclassAdapter.replaceItems(newList)
                            // Collapsing after replaceItems and notifying again is needed because
                            // setting showAll alone does not redraw. The car class list then shows
                            // at most three entries.
                            carclassAdapter.showAll = false
                            carclassAdapter.notifyDataSetChanged()
                            viewModel.updateCarClassState(newList)
                        } else if (section.equals(getString(R.string.locations))) {
                            filterModel?.pickUpAirportLocation = data?.pickUpAirportLocation
                            filterModel?.pickUpNonAirportLocation = data?.pickUpNonAirportLocation

                            titleAdapter.refresh(filterModel)
                        } else if (section.equals(getString(R.string.suppliers))) {
                            filterModel?.agency = data?.agency
                            titleAdapter.refresh(filterModel)
                        } else if (section.equals(getString(R.string.options))) {
                            filterModel?.features = data?.features
                            titleAdapter.refresh(filterModel)
                        } else if (section.equals(getString(R.string.booksites))) {
                            filterModel?.sites = data?.sites
                            titleAdapter.refresh(filterModel)
                        }
                    }
                }
            }

            else -> {

                (target as SearchMainActivity).apply {
                    if (result.resultCode == 100) {
                        val intent = result.data
                        val data = intent?.getSerializableExtra("filterData") as? FilterOptionsModel
                        // A missing or wrongly typed extra makes data null, which still overwrites
                        // any previously stored filter.
                        viewModel.filter = data
                        Timber.d("FilterOptionsModel = $data")

                        // Filters are applied only once the search is completed. Before that
                        // the filter is just stored.
                        if (viewModel.searchCompleted == true) {
                            viewModel.applyFilters()
                        }
                    }
                }
            }

        }
    }

    /**
     * Reads every cursor row as a count in column 0 and a source name in column 1, and records
     * each row as dropped events with reason MAX_RETRIES_REACHED; always returns null.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = target as LocalDataStore
        while (cursor.moveToNext()) {
            val count = cursor.getLong(0)
            val source = cursor.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, source)
        }
        return null
    }

    override fun onCompleted(response: GraphResponse?) {
        ContextChooseDialog.onResponse(target as ContextChooseDialog, response)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.registerBreadcrumbHandler(target as AnalyticsDeferredProxy, handler)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Index 5 forwards the task's outcome to a TaskCompletionSource target; every other index
        // treats target as FirebaseRemoteConfig.
        return when (index) {
            5 -> {
                Utils.passOnOutcome(target as TaskCompletionSource<Any?>, task)
            }

            else -> {
                FirebaseRemoteConfig.activationSucceeded(target as FirebaseRemoteConfig, task)
            }
        }

    }
}
