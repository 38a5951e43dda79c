// Stand-in for Firebase Crashlytics' CrashlyticsReportPersistence (the artifact's members are not
// callable under these names): only the session file check that crashlytics.files uses.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    /** True when the file belongs to the session: its name starts with the session id. */
    public static boolean isSessionFile(File file, String sessionId) {
        return file.getName().startsWith(sessionId);
    }
}
