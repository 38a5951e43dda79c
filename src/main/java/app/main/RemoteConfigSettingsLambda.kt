package app.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

// Allows remote config fetches without a minimum interval.
val RemoteConfigSettingsLambda: (FirebaseRemoteConfigSettings.Builder) -> Unit =
{
        b: FirebaseRemoteConfigSettings.Builder ->

    b
        .setMinimumFetchIntervalInSeconds(0L)


}
