/*
 * Shows a two-state intro screen whose icons, texts and button label depend on `step`. `updateUi`
 * draws one of two fixed layouts: the first when `step` equals `INITIAL_STEP`, the second for any
 * other value. `onCreate` inflates the binding, hands the activity to the three click listeners
 * and draws the first state. Back press from the second state returns to the first instead of
 * leaving. Anything that changes `step` must call `updateUi` afterwards, or the screen keeps
 * showing the old state.
 */
package com.lormelio.cars.ui.intro

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import app.ui.clicks.ActionClickListener
import com.lormelio.cars.R
import app.databinding.SubscriptionBaseBinding
import app.ui.listeners.NavigationClickListener
import app.ui.listeners.SkipSelectClickListener

class IntroActivity : AppCompatActivity() {


    /**
     * Assigned in `onCreate`; calling `updateUi` earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding : SubscriptionBaseBinding

    /**
     * Only equality with `INITIAL_STEP` is tested, so 1 and 5 both select the second layout.
     */
    var step = INITIAL_STEP

    override fun onBackPressed() {
        // Only from the first state does the default back behaviour run; any other step is reset
        // to 0 and redrawn instead.
        if(step == INITIAL_STEP){
            super.onBackPressed()
        }else{
            step = INITIAL_STEP
            updateUi()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = false
        }
        // Let the layout draw behind the system bars
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // The views referenced below exist only after this inflation, so the listener wiring and
        // `updateUi` must come after it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro)
        binding.lifecycleOwner = this
        binding.backIcon.setOnClickListener(ActionClickListener(this, 1))
        binding.skipText.setOnClickListener(NavigationClickListener(this, 0))
        binding.subscribeButton.setOnClickListener(SkipSelectClickListener(this, 0))
        // Draws the state that matches `step` before the first frame; a new instance starts at
        // `INITIAL_STEP`.
        updateUi()
    }


    /**
     * Both branches set every view they touch, so switching in either direction fully overwrites
     * the previous state.
     */
    fun updateUi(){
        if(step == INITIAL_STEP){
            binding.skipText.visibility = View.VISIBLE
            binding.thirdIcon.visibility = View.VISIBLE
            binding.secondIcon.visibility = View.VISIBLE
            binding.fourthIcon.visibility = View.GONE
            binding.fifthIcon.visibility = View.GONE
            binding.descriptionText.text = getString(R.string.letsmake)
            binding.priceText.text = getString(R.string.allowus)
            binding.subscribeLabel.text = getString(R.string.allow)
        }else{
            binding.skipText.visibility = View.GONE
            binding.thirdIcon.visibility = View.GONE
            // `INVISIBLE` rather than `GONE` keeps this icon's space in the layout, so the
            // neighbouring views stay where they were.
            binding.secondIcon.visibility = View.INVISIBLE
            binding.fourthIcon.visibility = View.VISIBLE
            binding.fifthIcon.visibility = View.VISIBLE
            binding.descriptionText.text = getString(R.string.urredy)
            binding.priceText.text = getString(R.string.wearegratefull)
            binding.subscribeLabel.text = getString(R.string.continues)
        }
    }

    companion object{
        const val INITIAL_STEP = 0
    }
}
