// Stand-in for Firebase Remote Config (not served on Maven Central): only the members the app
// calls. Fetching reads the values from the settings file remote_config.properties on the class
// path (src/main/resources), at most once per minimum fetch interval; activation makes them the
// values getString returns.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private Properties active = new Properties();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once here, unlike Remote Config, which stores the settings on a background
     * executor.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(false);
        }
        lastFetchMillis = now;
        try (InputStream in = FirebaseRemoteConfig.class.getClassLoader()
                .getResourceAsStream("remote_config.properties")) {
            Properties fetched = new Properties();
            fetched.load(in);
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }

    // Continuations of the client's own tasks, reached from bundled library code: a fetch and a
    // defaults update complete with no value, a fetch is followed by activation, and an
    // activation reports whether it succeeded.
    public static Task<Void> afterFetch(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    public static Task<Void> afterDefaultsUpdate(ConfigContainer container) {
        return Tasks.forResult(null);
    }

    @SuppressWarnings("unchecked")
    public static Task<Object> fetchAndActivateAfter(FirebaseRemoteConfig config, Void unused) {
        return (Task<Object>) (Task<?>) config.fetchAndActivate();
    }

    public static Boolean activationSucceeded(FirebaseRemoteConfig config, Task<?> task) {
        return task.isSuccessful();
    }
}
