/*
 * Creates AndroidViewModel types such as LoginViewModel through their constructor that takes the
 * Application.
 */
package login

import android.app.Application
import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
