/*
 * Maps the main screen's bottom navigation onto its pager by setting the pager page from the
 * tapped item.
 */
package main

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.lormelio.cars.R
import com.lormelio.cars.ui.main.MainActivity2

/**
 * Bottom navigation of the main screen: page_1 shows the search page, the other item the
 * settings page.
 */
class NavigationItemSelectedListener(val activity: MainActivity2, val type: Int) :
    NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Any item but page_1 goes to page 1; returning true keeps the tapped item shown as
        // selected.
        activity.binding.pager.currentItem = if (item.itemId == R.id.page_1) 0 else 1
        return true
    }
}
