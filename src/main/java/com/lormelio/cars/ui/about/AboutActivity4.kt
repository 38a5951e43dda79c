/*
 * Shows the about screen from the activity_about layout with light status-bar icons, and hands
 * taps on the icon view to a ClickDispatcher built with this activity and initialValue (0).
 */
package com.lormelio.cars.ui.about

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import com.lormelio.cars.R
import app.databinding.CarOptionBinding
import listeners.ClickDispatcher

class AboutActivity4 : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setting isAppearanceLightStatusBars to false draws the status-bar icons light, for a
        // dark bar background.
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false

        val binding = DataBindingUtil.setContentView<CarOptionBinding>(
            this, R.layout.activity_about
        )

        binding.icon.setOnClickListener(
            ClickDispatcher(
                this,
                initialValue
            )
        )
    }

    companion object {
        const val initialValue = 0
    }
}
