/*
 * Shows the splash screen and styles the status bar. It starts a Firebase Remote Config fetch and
 * runs region detection, then hands the current Firebase user to routeUser and closes itself.
 */
package com.lormelio.cars.ui.splash

import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.lormelio.cars.R
import app.region2.detectRegion
import base.BaseActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.coroutines.launch
import app.remoteconfig.RemoteConfigCallback

class SplashActivity2 : BaseActivity() {

    private lateinit var auth: FirebaseAuth


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.setAppearanceLightStatusBars(true)

        window.statusBarColor = ContextCompat.getColor(this, R.color.stscolor)

        auth = Firebase.auth

        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings { }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // The fetch runs asynchronously. Passing this activity ties the listener to the activity's
        // lifecycle, and the routing below does not wait for the fetch to finish.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, RemoteConfigCallback(remoteConfig, 1))

        detectRegion()

        // The user is read once, before the coroutine starts, so routing uses the sign-in state at
        // creation time.
        val user = auth.currentUser
        lifecycleScope.launch {

            // finish runs only after routeUser returns inside the coroutine.
            routeUser(user,this@SplashActivity2)
            finish()

        }
    }



}
