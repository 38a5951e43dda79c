/*
 * Creates Android view models exactly as the standard factory does.
 */
package app.currency

import android.app.Application
import androidx.lifecycle.ViewModelProvider

class CurrencyViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
