// Stand-in for Firebase Crashlytics' CrashlyticsReport (the artifact's members are not callable
// under the names used here): a crash report as JSON text.
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {
    public final String json;

    public CrashlyticsReport(String json) {
        this.json = json;
    }
}
