/*
 * Steps through the intro with its button and back icon, and checks that both ways out start
 * MainActivity2 and close the intro.
 */
package com.lormelio.cars.ui.intro

import android.os.Looper
import com.lormelio.cars.R
import com.lormelio.cars.ui.main.MainActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    @Test
    fun theButtonStepsOnThenAnimatesIntoMainAndBackStepsBack() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals(intro.getString(R.string.allow), intro.binding.subscribeLabel.text)

        // The first tap moves one step on, which swaps the label from allow to continue.
        intro.binding.subscribeButton.performClick()
        assertEquals(intro.getString(R.string.continues), intro.binding.subscribeLabel.text)
        intro.binding.backIcon.performClick()
        assertEquals(IntroActivity.INITIAL_STEP, intro.step)

        intro.binding.subscribeButton.performClick()
        intro.binding.subscribeButton.performClick()
        // The second of two taps from the start reaches the end, but main starts only after the
        // animation, hence a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainActivity2::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun theTitleSkipsToMain() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The skip text opens main at once, without idling.
        intro.binding.skipText.performClick()
        assertEquals(MainActivity2::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        assertTrue(intro.isFinishing)
    }
}
