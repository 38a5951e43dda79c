package app.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The code of the settings entry last tapped.
     */
    val selection = MutableLiveData<Int>()

    fun setSelection(code: Int) {
        selection.postValue(code)
    }
}
