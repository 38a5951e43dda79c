/*
 * Gives views a non-null listener whose clicks are ignored.
 */
package app.carlist

import android.view.View

/**
 * A click listener that does nothing.
 */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
