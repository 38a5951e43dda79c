/*
 * Groups small callbacks in one class. Through apply it reads booleans and longs from databases,
 * statements and cursors. It also parses Crashlytics JSON, creates Facebook Graph POST requests,
 * reports the app's minimum SDK level as text, and forwards a feature flag. Kind picks the branch
 * only in apply and onCompleted; parse, createPostRequest and extract act the same for every
 * instance.
 */
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import androidx.arch.core.util.Function;

import org.json.JSONObject;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import store.LocalDataStore;

public final class MinSdkCallbacks implements Function, FacebookSdk.GraphRequestCreator, FeatureManager.Callback, LocalDataStore.RowMapper, LibraryVersionComponent.VersionExtractor, CrashlyticsReportJsonTransform.ObjectParser {
    /**
     * Fixed at construction. It is shared by apply and onCompleted, so a single value has meaning
     * in both switches.
     */
    public final int kind;

    public MinSdkCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 0 and 1 expect a database and kind 2 a statement. Any other kind expects a Cursor.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).inTransaction());
            case 1:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).yieldIfContendedSafely());
            case 2:
                // simpleQueryForLong returns column 0 of the first result row. Unlike the cursor
                // branch below, a query with no rows throws instead of giving 0.
                return Long.valueOf(((SupportSQLiteStatement) input).simpleQueryForLong());
            default: {
                Cursor cursor = (Cursor) input;
                // An empty result gives 0 rather than null, so callers cannot tell no row apart
                // from a stored zero. Only column 0 of the first row is read.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return CrashlyticsReportJsonTransform.c(jsonReader);
    }

    @Override
    public final GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject json, GraphRequest.Callback callback) {
        return FacebookSdk.i(accessToken, path, json, callback);
    }

    @Override
    public final String extract(Object context) {
        // minSdkVersion is an int field of ApplicationInfo; String.valueOf turns a level such as
        // 21 into the text "21".
        return String.valueOf(((Context) context).getApplicationInfo().minSdkVersion);
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Only kind 4 goes to AppEventsManager. Every other kind, including 0 to 3 used by apply,
        // goes to InstrumentManager.
        switch (this.kind) {
            case 4:
                AppEventsManager$start$1.e(enabled);
                return;
            default:
                InstrumentManager.b(enabled);
                return;
        }
    }
}
