/*
 * Groups callbacks that each need a single read. Through apply it reports a database's read-only
 * state, a statement's changed-row count, and whether a cursor has rows. It also parses
 * Crashlytics JSON, reports the app's target SDK level as text, forwards a Facebook feature flag,
 * and chains Remote Config's step after defaults are updated. Only apply looks at kind; the other
 * methods ignore it.
 */
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import androidx.arch.core.util.Function;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import store.LocalDataStore;

public final class TargetSdkCallbacks implements Function, FeatureManager.Callback, LocalDataStore.RowMapper, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.ObjectParser, SuccessContinuation {
    public final int kind;

    public TargetSdkCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kind 0 expects a database and kind 1 a statement. Any other kind expects a Cursor.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).isReadOnly());
            case 1:
                // Boxes the count of rows the statement changed.
                return Integer.valueOf(((SupportSQLiteStatement) input).executeUpdateDelete());
            default: {
                Cursor cursor = (Cursor) input;
                // True when the query returned at least one row. getCount leaves the cursor
                // position unchanged.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.b(jsonReader);
    }

    @Override
    public final String extract(Object context) {
        // targetSdkVersion is an int field of ApplicationInfo, so a level such as 26 becomes the
        // text "26".
        return String.valueOf(((Context) context).getApplicationInfo().targetSdkVersion);
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // The flag is forwarded the same way whatever the kind.
        FacebookSdk.g(enabled);
    }

    @Override
    public final Task then(Object container) {
        // The Task from afterDefaultsUpdate is returned unchanged, so the continuation completes
        // when that task does. An input that is not a ConfigContainer fails the cast.
        return FirebaseRemoteConfig.afterDefaultsUpdate((ConfigContainer) container);
    }
}
