/*
 * Acts on settings codes through the fragment it was built with. The fragment supplies the
 * context, starts each activity and hosts the log-out dialog.
 */
package app.settings

import android.content.Intent
import app.main.NotificationDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lormelio.cars.R
import com.lormelio.cars.ui.about.AboutActivity4
import com.lormelio.cars.ui.currency.CurrencyActivity4
import com.lormelio.cars.ui.login.LoginActivity
import com.lormelio.cars.ui.region.RegionActivity4
import com.lormelio.cars.ui.setting.SettingFragment

/**
 * Opens what the tapped settings entry stands for: 0 goes back, 1 currency, 2 region and language,
 * 3 about, 7 the log-out confirmation, 8 sign-in. The app has no screen for the other codes.
 */
class SettingsClickHandler(private val fragment: SettingFragment) : (Int?) -> Unit {
    override fun invoke(code: Int?) {
        // This is read before the when, so even a code with no branch throws IllegalStateException
        // if the fragment is no longer attached.
        val context = fragment.requireContext()
        // null and codes without a branch, such as 4, fall through and do nothing.
        when (code) {
            0 -> fragment.requireActivity().onBackPressed()
            1 -> fragment.startActivity(Intent(context, CurrencyActivity4::class.java))
            2 -> fragment.startActivity(Intent(context, RegionActivity4::class.java))
            3 -> fragment.startActivity(Intent(context, AboutActivity4::class.java))
            // Cancel has a null listener, so it only closes the dialog; OK hands the fragment and
            // 1 to NotificationDialogClickListener.
            7 -> MaterialAlertDialogBuilder(context)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_message)
                .setPositiveButton(android.R.string.ok, NotificationDialogClickListener(fragment, 1))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            8 -> fragment.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
