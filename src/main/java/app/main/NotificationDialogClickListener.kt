/*
 * Handles the positive button of two dialogs, chosen by kind. With kind 0, target is cast to
 * MainActivity2 and the notification permission is requested through its launcher. With any other
 * kind, target is cast to SettingFragment and the user is logged out. A target of the wrong type
 * for its kind makes the cast throw.
 */
package app.main

import android.content.DialogInterface
import android.content.Intent
import com.lormelio.cars.ui.login.LoginActivity
import com.lormelio.cars.ui.main.MainActivity2
import com.lormelio.cars.ui.setting.SettingFragment
import com.google.firebase.auth.FirebaseAuth
import org.json.JSONObject

class NotificationDialogClickListener (val target: Any,

                                       val kind : Int

)



    : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int){



        when(kind) {
            0 -> {


                        val activity = target as
                                MainActivity2



                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // versions this click does nothing.
                if(android.os.Build.VERSION.SDK_INT>=33)

                {activity
                    .
                    permissionLauncher
                    .launch("android.permission.POST_NOTIFICATIONS")

                } }
            else -> {


            val fragment = target as
                    SettingFragment
            dialog!!.cancel()
            val viewModel = fragment.viewModel
            try {
                // A tracking failure is printed and does not stop the logout.
                viewModel.mixpanel.track("Clicked Logout", JSONObject())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Signs out first, then opens login and finishes the host activity, so Back does not
            // return to the signed-in screen.
            FirebaseAuth.getInstance().signOut()
            fragment.startActivity(Intent(fragment.requireActivity(), LoginActivity::class.java))
            fragment.requireActivity().finish()


      }}
    }



}
