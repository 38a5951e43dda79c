/*
 * Waits for the intro's exit animation to finish, then opens MainActivity2 and finishes
 * IntroActivity so that Back does not return to the intro. The start, repeat and cancel callbacks
 * do nothing, so a cancelled animation does not navigate.
 */
package app.ui.listeners

import android.animation.Animator
import android.content.Intent
import com.lormelio.cars.ui.intro.IntroActivity
import com.lormelio.cars.ui.main.MainActivity2

class IntroAnimatorListener(val activity: IntroActivity) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) {
        val myIntent = Intent(activity, MainActivity2::class.java)
        activity.startActivity(myIntent)
        activity.finish()
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit


}
