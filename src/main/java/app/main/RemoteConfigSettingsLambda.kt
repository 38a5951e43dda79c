package app.main

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

// Allows remote config fetches without a minimum interval.
val RemoteConfigSettingsLambda: (FirebaseRemoteConfigSettings.Builder) -> Unit =
{
        builder: FirebaseRemoteConfigSettings.Builder ->

    builder
        .setMinimumFetchIntervalInSeconds(0L)


}
