/*
 * Uses the stock Android factory, which builds AndroidViewModel classes from the Application.
 */
package app.region

import android.app.Application
import androidx.lifecycle.ViewModelProvider

class RegionViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
