/*
 * Shows the settings screen: it inflates the layout by data binding, attaches a SettingViewModel
 * whose selection LiveData goes to a SettingsClickHandler, and fills in the region and signed-in
 * user details. onCreateView builds the binding, view model and FirebaseAuth, then calls
 * updateAuthState, which needs auth to be set first. onResume rewrites the language and currency
 * button texts from the stored region each time the fragment resumes.
 */
package com.lormelio.cars.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lormelio.cars.R
import app.databinding.ProfileBinding
import app.region2.AppPrefs
import app.settings.SettingViewModel
import app.settings.SettingViewModelFactory
import app.settings.SettingsClickHandler
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class SettingFragment : Fragment() {

    private lateinit var binding: ProfileBinding
    lateinit var viewModel: SettingViewModel
    private lateinit var auth: FirebaseAuth
    private var rootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting,
            container,
            false
        )
        val application = requireActivity().application

        // Any exception during setup is printed and swallowed; rootView is only assigned inside
        // this block, so a failure before that line makes this method return null.
        try {
            val viewModelFactory = SettingViewModelFactory(application)
            viewModel = ViewModelProvider(this, viewModelFactory)[SettingViewModel::class.java]
            binding.viewModel = viewModel
            binding.lifecycleOwner = this
            rootView = binding.root
            auth = Firebase.auth
            viewModel.selection.observe(viewLifecycleOwner, Observer(SettingsClickHandler(this)))

            updateAuthState()

        }catch (e:Exception)
        {
            e.printStackTrace()
        }

        return rootView
    }override fun onResume()
{
    super.onResume()
    val region = AppPrefs.getRegion()

    // With no stored region the two button texts keep whatever they already show.
    region?.let {
        binding.changeLanguageButton.text = it.countryName
        binding.changeCurrencyButton.text        = it.currencyCode
    }
}
    fun updateAuthState()
    {

        val user = auth.currentUser
        // Signed out hides the profile card and name and shows the sign-in button; the email text
        // is only written when a user exists.
        if (user == null) {
            binding.profileCardView.visibility = View.GONE
            binding.userNameText.visibility = View.GONE
            binding.signInButton.visibility = View.VISIBLE
        } else {
            binding.profileCardView.visibility = View.VISIBLE
            binding.userNameText.text = user.displayName
            binding.userEmailText.text = user.email
            binding.userNameText.visibility = View.VISIBLE
            binding.signInButton.visibility = View.GONE
        }

    }

}
