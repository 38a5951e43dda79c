// Stand-in for Firebase Crashlytics' DataTransportCrashlyticsReportSender (the artifact's members are
// not callable under these names): whether a report has anything to send.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    public static boolean hasContent(CrashlyticsReport report) {
        return !report.json.isEmpty();
    }
}
