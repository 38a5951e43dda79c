/*
 * Hosts the main two-page screen and starts the app's background services once it opens.
 * `onCreate` runs in order: it may show a notification bottom sheet, binds the layout and view
 * model, and launches the session request. It then builds a pager holding search and settings and
 * wires the bottom navigation. Finally it connects install referrer, fetches remote config,
 * registers for OneSignal subscription changes, sends user identity to Mixpanel and, on first use,
 * requests a review flow. `trackUser` runs again whenever push subscription turns on.
 */
package com.lormelio.cars.ui.main

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.cardetail.ClickHandler
import com.android.installreferrer.api.InstallReferrerClient
import com.lormelio.cars.R
import com.lormelio.cars.ui.setting.SettingFragment
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OSSubscriptionStateChanges
import com.onesignal.OneSignal
import app.databinding.MainPagerBaseBinding
import app.events.EventHandler
import app.main.InstallReferrerListener
import app.main.IntegerResultLambda
import app.main.MainPagerAdapter
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.main.getSessionId
import kotlinx.coroutines.launch
import main.NavigationItemSelectedListener
import app.main.ObjectCallbackAdapter
import app.main.RemoteConfigSettingsLambda
import app.main.SkipSheetClickListener
import org.json.JSONObject
import app.search.SearchFragment
import app.region2.AppPrefs
import app.data.tasks.TaskBridge
import timber.log.Timber

class MainActivity2 : BaseActivity(), OSSubscriptionObserver {

    lateinit var binding: MainPagerBaseBinding
    lateinit var viewModel: MainViewModel
    lateinit var pagerAdapter: MainPagerAdapter
    /**
     * Assigned in `onCreate` before `startConnection`, and `InstallReferrerListener` receives this
     * activity.
     */
    lateinit var installReferrerClient: InstallReferrerClient
    /**
     * This is initialized at construction, before onCreate, so AppPrefs.context must be set
     * first.
     */
    val mixpanel = MixpanelAPI.getInstance(AppPrefs.context, "YOUR_MIXPANEL_TOKEN")
    /**
     * Assigned only when the `AppPrefs.first` flag is false. Reading it in any other case throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var reviewManager: ReviewManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.getInsetsController(window, window.decorView)?.apply {
            isAppearanceLightStatusBars = false
        }

        Firebase.auth
        FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener(androidx.room.InstanceIdListener(3))
        // Android 13+: show the notification bottom sheet unless it was skipped before
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!AppPrefs.sharedPref.getBoolean(AppPrefs.skip, false)) {
                val bottomSheetDialog = BottomSheetDialog(this)
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_notification)
                bottomSheetDialog.show()
                // `findViewById` can return null, so the safe calls simply leave a missing button
                // without a listener.
                val allowButton = bottomSheetDialog.findViewById<TextView>(R.id.allowCard)
                val skipButton = bottomSheetDialog.findViewById<TextView>(R.id.textView46)
                allowButton?.setOnClickListener(ClickHandler(bottomSheetDialog, this, 2))
                skipButton?.setOnClickListener(SkipSheetClickListener(bottomSheetDialog, this))
            }
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        viewModel = ViewModelProvider(this, MainViewModelFactory(application)).get(MainViewModel::class.java)
        // The app's session, which the search form's ads and the results ask the backend with.
        viewModel.scope.launch { viewModel.getSessionId(AppPrefs.userId, AppPrefs.getRegion()?.countryCode ?: "") }
        binding.bindViews()
        binding.lifecycleOwner = this
        var fragments = ArrayList<Fragment>()
        // List order fixes page order: search is index 0 and settings is index 1. `onBackPressed`
        // treats index 0 as the home page.
        fragments.add(SearchFragment())
        fragments.add(SettingFragment())
        pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        binding.pager.adapter = pagerAdapter
        // Swiping is disabled, so users change pages through the bottom navigation rather than by
        // gesture.
        binding.pager.isUserInputEnabled = false
        // With only two pages, a limit of 1 keeps both fragments created whichever page is shown.
        binding.pager.offscreenPageLimit = 1
        pagerAdapter.fragments = fragments
        // The adapter is told to refresh after its fragment list is replaced, so the pager picks
        // up both pages.
        pagerAdapter.notifyDataSetChanged()
        // A null tint list draws the navigation icons in their own colours instead of tinting
        // them.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.setOnItemSelectedListener(NavigationItemSelectedListener(this, 0))
        viewModel.resultEvent.observe(this, Observer(IntegerResultLambda(this)))
        installReferrerClient = InstallReferrerClient.newBuilder(this).build()
        installReferrerClient.startConnection(InstallReferrerListener(this))
        val remoteConfig : FirebaseRemoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings(RemoteConfigSettingsLambda)
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Passing the activity scopes the completion listener to its lifecycle. `TaskBridge`
        // receives both the config and the activity.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, TaskBridge(remoteConfig, this))
        // Registers this activity so OneSignal calls `onOSSubscriptionChanged` on subscription
        // changes.
        OneSignal.addSubscriptionObserver(this)
        trackUser()
        // The review flow is requested only while `AppPrefs.first` is false. The result goes to
        // `EventHandler` with the activity.
        if (!AppPrefs.sharedPref.getBoolean(AppPrefs.first, false)) {
            reviewManager = ReviewManagerFactory.create(applicationContext)
            val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
            request.addOnCompleteListener(EventHandler(this, 2))
        }
    }

    override fun onBackPressed() {
        // From any page other than 0, back selects `page_1` instead of leaving. Setting
        // `selectedItemId` also fires the item-selected listener.
        if (binding.pager.currentItem == 0) {
            super.onBackPressed()
        } else {
            binding.bottomNavigation.selectedItemId = R.id.page_1
        }
    }



    override fun onOSSubscriptionChanged(stateChanges: OSSubscriptionStateChanges) {
        // Only a change from unsubscribed to subscribed re-sends identity. Subscribed to
        // subscribed, or unsubscribing, does nothing.
        if(!stateChanges.from.isSubscribed && stateChanges.to.isSubscribed){
            trackUser()
        }
    }



    /**
     * Identifies the stored user in Mixpanel. An empty uid skips everything, and a missing region
     * still identifies the user but sets no profile properties. Any exception is caught and
     * printed, so tracking cannot abort `onCreate` or the subscription callback.
     */
    fun trackUser(){
        // A null device state or null id both become an empty string before logging and sending.
        var oneSignalUserId = OneSignal.getDeviceState()?.userId
        if (oneSignalUserId == null) {
            oneSignalUserId = ""
        }
        var adid = ""
        val googleAdID = ""

        val uid = AppPrefs.getUserId()
        Timber.d("ADJUST adid = " + adid)
        Timber.d("ADJUST oneSignalUserID = " + oneSignalUserId)
        Timber.d("ADJUST gaid = " + googleAdID)

        try {

            if (uid.length > 0) {
                // The same uid is used for both events and the people profile, so they join under
                // one identity.
                viewModel.mixpanel.identify(uid)
                viewModel.mixpanel.people.identify(uid)

                val region = AppPrefs.getRegion()
                val instanceId = AppPrefs.getInstanceId()
                if (region != null) {
                    val props = JSONObject()
                    props.put("Language", AppPrefs.primaryLanguage)
                    props.put("Currency", region.currencyCode)
                    props.put("Build", "ANDROID")
                    props.put("instance_id", instanceId)
                    props.put("Uid", AppPrefs.getUserId())
                    props.put("uid", AppPrefs.getUserId())
                    props.put("gps_adid", googleAdID)
                    props.put("adjustid", adid)
                    props.put("Onesignalid", oneSignalUserId)
                    props.put("adid", "")
                    // Sends all collected values to the identified user's people profile in a
                    // single `set` call.
                    viewModel.mixpanel.people.set(props)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Registering in a property initializer happens during construction. This meets the rule that
     * launchers be registered before the activity reaches the STARTED state.
     * `ObjectCallbackAdapter` receives the permission result with the activity.
     */
    val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(), ObjectCallbackAdapter(this))

}
