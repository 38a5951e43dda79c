package login

import android.app.Application
import app.card.CardItem

/**
 * The login screen's model. Its selection is the event the activity observes: 1 for the Google
 * card, 3 for the skip label.
 */
class LoginViewModel(application: Application) : CardItem(application)
