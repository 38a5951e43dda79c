/*
 * Checks in Robolectric that the search layout's drop-off area starts hidden and appears once the
 * right tab sets tabPosition to 1.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.search.SearchViewModel
import com.lormelio.cars.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationCardBindingTest {
    @Test
    fun theDifferentDropOffTabShowsTheDropOffField() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The same binding object is later cast to LocationCardBinding, so fragment_search's
        // binding must implement both types.
        val binding = DataBindingUtil.inflate<DetailBaseBinding>(
            LayoutInflater.from(activity), R.layout.fragment_search, null, false)
        // Without a lifecycle owner, the visibility driven by LiveData would never update.
        binding.lifecycleOwner = activity
        binding.detail = SearchViewModel(activity.application)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.dropoffArea.visibility)

        (binding as LocationCardBinding).rightTab.performClick()
        // Applies the tab change before the visibility is read.
        binding.executePendingBindings()

        assertEquals(1, binding.detail!!.tabPosition.value)
        assertEquals(View.VISIBLE, binding.dropoffArea.visibility)
    }
}
