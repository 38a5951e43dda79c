package com.lormelio.cars.ui.setting

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import base.BaseActivity
import com.lormelio.cars.R
import androidx.core.view.WindowInsetsControllerCompat

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.setAppearanceLightStatusBars(false)
        // Flags and mask are both FLAG_LAYOUT_NO_LIMITS, so only that bit is switched on and all
        // other window flags keep their values.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        setContentView(R.layout.activity_setting)

    }
}
