/*
 * An open view model with a single LiveData that a binding and its screen share to pass the tapped
 * choice.
 */
package app.card

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The login card's model: the card binding writes the tapped choice into selection (1 for the
 * card, 3 for the label).
 */
open class CardItem(application: Application) : AndroidViewModel(application) {
    @JvmField
    val selection = MutableLiveData<Int>()
}
