/*
 * Chooses what a click does from `type`: 0 leaves IntroActivity for MainActivity2 and finishes the
 * intro, and any other value runs the back action of SuppliersActivity4.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lormelio.cars.ui.intro.IntroActivity
import com.lormelio.cars.ui.main.MainActivity2
import com.lormelio.cars.ui.suppliers.SuppliersActivity4

class NavigationClickListener(
    val host: AppCompatActivity,
    val type: Int
) : View.OnClickListener {
    @Suppress("USELESS_CAST")
    override fun onClick(view: View?) {
        // The host must match the type, or the cast throws a ClassCastException at click time.
        when(type) {
            0 ->(host as IntroActivity).apply {
                startActivity(Intent(this, MainActivity2::class.java))
                finish()

            }
            else -> (host as SuppliersActivity4).apply {
                onBackPressed()
            }
        }

    }
}
