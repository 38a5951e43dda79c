/*
 * Acts on LoginViewModel's selection through the LoginActivity it holds; null and codes other than
 * 1 and 3 are ignored.
 */
package login

import android.view.View
import com.lormelio.cars.ui.login.LoginActivity

/**
 * The card starts the Google sign-in (its result comes back to onActivityResult as request 104);
 * the label skips sign-in.
 */
class LoginObserverHandler(private val activity: LoginActivity) : (Int?) -> Unit {
    override fun invoke(selection: Int?) {
        when (selection) {
            1 -> {
                // The loading bar is shown before the intent starts, so it covers the wait for the
                // sign-in result.
                activity.binding.loadingBar.visibility = View.VISIBLE
                activity.startActivityForResult(activity.googleSignInClient.signInIntent, 104)
            }
            3 -> activity.goToMainActivity()
        }
    }
}
