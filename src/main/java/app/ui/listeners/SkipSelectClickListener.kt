/*
 * Gives one button two meanings, chosen by `type`. In IntroActivity the first tap advances from
 * INITIAL_STEP and refreshes the UI, and a later tap slides fifthIcon off screen and leaves
 * through IntroAnimatorListener. For any other type the host must be SuppliersActivity4, and every
 * option in both adapters is marked selected.
 */
package app.ui.listeners

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lormelio.cars.ui.intro.IntroActivity
import com.lormelio.cars.ui.suppliers.SuppliersActivity4

class SkipSelectClickListener(
    val host: AppCompatActivity,
    val type: Int
) : View.OnClickListener {

    @Suppress("USELESS_CAST")
    override fun onClick(v: View?) {

        when (type) {
            0 -> (host as IntroActivity).apply {
                if (step == IntroActivity.INITIAL_STEP) {
                    step++
                    updateUi()

                } else {
                    // One slide only: further taps are ignored until the intro is left.
                    v?.isEnabled = false
                    // Moves the icon 1200 pixels to the right over 750 ms.
                    val animator = ObjectAnimator.ofFloat(
                        binding.fifthIcon,
                        "translationX", 1200f
                    ).apply {
                        duration = 750
                    }
                    animator.start()

                    // Adding the listener right after start still works, because the end callback
                    // only fires once the 750 ms have passed.
                    animator.addListener(IntroAnimatorListener(this))
                }
            }

            else -> (host as SuppliersActivity4).apply{
                    // Flags are changed in place, so each adapter must be told to rebind its rows.
                    primaryAdapter.options.forEach {
                        it.selected = true
                    }
                    primaryAdapter.notifyDataSetChanged()

                    secondaryAdapter.options.forEach {
                        it.selected = true
                    }
                    secondaryAdapter.notifyDataSetChanged()
                }
            }
        }
}
