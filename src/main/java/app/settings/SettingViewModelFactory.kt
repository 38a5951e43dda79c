/*
 * Creates AndroidViewModel types, SettingViewModel among them, through their constructor that
 * takes the Application.
 */
package app.settings

import android.app.Application
import androidx.lifecycle.ViewModelProvider

class SettingViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
