/*
 * Handles Google sign-in feeding Firebase authentication, then hands off to the main screen.
 * `onCreate` binds the login view model, observes its `selection` through `LoginObserverHandler`,
 * and prepares `auth` and `googleSignInClient`. A result with request code 104 is turned into a
 * Firebase credential and signed in, with completion passed to `EventHandler`. On Google failure
 * the loading bar is hidden. `goToMainActivity` hides it too and replaces this screen with
 * `MainActivity2`. `auth` must be set in `onCreate` before any sign-in result arrives.
 */
package com.lormelio.cars.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.lormelio.cars.R
import com.lormelio.cars.ui.main.MainActivity2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.mixpanel.android.mpmetrics.MixpanelAPI
import app.databinding.CardProgressBaseBinding
import app.events.EventHandler
import login.LoginObserverHandler
import login.LoginViewModel
import login.LoginViewModelFactory
import app.region2.AppPrefs
import timber.log.Timber

class LoginActivity : BaseActivity() {

    lateinit var binding: CardProgressBaseBinding
    lateinit var viewModel: LoginViewModel

    /**
     * Assigned in `onCreate`, and `onActivityResult` uses it. A result delivered before `onCreate`
     * would throw.
     */
    lateinit var auth: FirebaseAuth

    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * This is built when the activity object is constructed, before onCreate, so
     * AppPrefs.context must already be set by then.
     */
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = true
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.stscolor)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        // The provider returns the same view model across configuration changes of this activity.
        // The factory receives the application.
        viewModel = ViewModelProvider(this, LoginViewModelFactory(application)).get(LoginViewModel::class.java)
        binding.cardItem = viewModel
        binding.lifecycleOwner = this
        auth = Firebase.auth
        // The observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        viewModel.selection.observe(this, Observer(LoginObserverHandler(this)))

        // `requestIdToken` makes the returned account carry the ID token that `onActivityResult`
        // needs for the Firebase credential. `requestEmail` adds the email address.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID").requestEmail().build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 104 is handled; any other result goes no further than `super`.
        if (requestCode == 104) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)
                Timber.d("firebaseAuthWithGoogle:")
                // The `!!` requires the account to carry an ID token and throws
                // `NullPointerException` otherwise. Only `ApiException` is caught here.
                val credential = GoogleAuthProvider.getCredential(account.idToken!!, null)
                // Passing the activity ties the completion listener to its lifecycle, so it is
                // removed when the activity stops.
                auth.signInWithCredential(credential).addOnCompleteListener(this, EventHandler(this, 1))
            } catch (e: ApiException) {
                // Google Sign In failed
                Timber.d("Google sign in failed " + e.status)
                // Hiding the bar on failure leaves the screen usable; the success path hides it in
                // `goToMainActivity`.
                binding.loadingBar.visibility = View.GONE
            }
        }
    }


    fun goToMainActivity(){
        binding.loadingBar.visibility = View.GONE
        startActivity(Intent(this, MainActivity2::class.java))
        // Finishing removes the login screen from the back stack, so back from the main screen
        // does not return here.
        finish()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
