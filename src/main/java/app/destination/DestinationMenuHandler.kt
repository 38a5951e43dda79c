/*
 * An observer for the destination screen's back signal: only the value 1 finishes the activity,
 * and null or any other value is ignored.
 */
package app.destination

import com.lormelio.cars.ui.destination.DestinationActivity

/**
 * The back image (goBack 1) closes the screen.
 */
class DestinationMenuHandler(private val activity: DestinationActivity) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (value == 1) {
            activity.finish()
        }
    }
}
