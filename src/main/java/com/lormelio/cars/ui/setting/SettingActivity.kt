package com.lormelio.cars.ui.setting

import android.os.Build
import android.os.Bundle
import base.BaseActivity
import com.lormelio.cars.R
import androidx.core.view.WindowInsetsControllerCompat

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.decorView
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.setAppearanceLightStatusBars(false)
        // Flags and mask are both 512, so only that bit is switched on and all other window flags
        // keep their values.
        window.setFlags(512,512)

        setContentView(R.layout.activity_setting)

    }
}
