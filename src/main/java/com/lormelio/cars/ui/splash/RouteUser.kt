/*
 * Chooses and starts the first screen after the splash. A signed-in Firebase user wins over the
 * skipLogin flag, which reads false when it was never stored in AppPrefs.sharedPref.
 */
package com.lormelio.cars.ui.splash

import android.app.Activity
import android.content.Intent
import app.region2.AppPrefs
import com.google.firebase.auth.FirebaseUser
import com.lormelio.cars.ui.intro.IntroActivity
import com.lormelio.cars.ui.login.LoginActivity
import com.lormelio.cars.ui.main.MainActivity2

/**
 * Opens the first screen: Main for a signed-in user; otherwise the intro when the stored remote
 * flag lets users skip the login, else Login.
 */
fun routeUser(user: FirebaseUser?, activity: Activity) {
    val next = when {
        user != null -> MainActivity2::class.java
        AppPrefs.sharedPref.getBoolean("skipLogin", false) -> IntroActivity::class.java
        else -> LoginActivity::class.java
    }
    // routeUser starts the next screen but does not finish the calling activity.
    activity.startActivity(Intent(activity, next))
}
