/*
 * Implements many callback interfaces in one class. apply covers a database integrity check,
 * turning transport_contexts rows into TransportContext objects, a cursor step, and a Crashlytics
 * report content check. parse picks between two Crashlytics JSON readers, and onCompleted sends a
 * feature flag to one of four receivers. Kind 6 expects the column order of the query in
 * InstanceIdListener: id, backend name, priority, extras.
 */
package androidx.room;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import androidx.arch.core.util.Function;

import java.util.ArrayList;

import androidx.sqlite.db.SupportSQLiteDatabase;

import store.LocalDataStore;


/**
 * One class serves several callback interfaces. The kind given at construction picks the branch in
 * each method, so an instance only fits the interface its kind was meant for.
 */
public final class TransportContextsMapper implements Function, FeatureManager.Callback, androidx.activity.result.ActivityResultCallback, LocalDataStore.RowMapper, CrashlyticsReportJsonTransform.ObjectParser, Transformer {
    public final int kind;

    public TransportContextsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Ignores kind, so any instance used as an ActivityResultCallback hands the result to
        // LoginButton. A result of another type fails the cast.
        LoginButton.onActivityResult((CallbackManager.ActivityResultParameters) result);
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 1 to 5 and 8 are meant for the other interfaces. Here they fall to the default
        // branch and cast input to a CrashlyticsReport.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((SupportSQLiteDatabase) input).isDatabaseIntegrityOk());
            // Reads every remaining row from the cursor's current position. An empty cursor gives
            // an empty list, never null.
            case 6: {
                Cursor cursor = (Cursor) input;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    // Column 0, the id, is not read; the built context does not carry it.
                    builder.setBackendName(cursor.getString(1));
                    // PriorityMapping.valueOf turns the stored int back into a Priority value.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    // Column 3 may be null. A null payload stays null instead of being decoded.
                    String encoded = cursor.getString(3);
                    // With Base64.DEFAULT the standard alphabet is expected, and a malformed
                    // string makes decode throw IllegalArgumentException, which ends the whole
                    // mapping.
                    builder.setExtras(encoded == null ? null : Base64.decode(encoded, Base64.DEFAULT));
                    list.add(builder.build());
                }
                return list;
            }
            case 7:
                // Each call advances the cursor one row and reports whether a row was there, so
                // repeated calls walk the result.
                return Boolean.valueOf(((Cursor) input).moveToNext());
            default:
                // The input must be a CrashlyticsReport or the cast throws. hasContent then judges
                // the report alone.
                return Boolean.valueOf(DataTransportCrashlyticsReportSender.hasContent((CrashlyticsReport) input));
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Only kind 8 uses b. Every other kind, including those meant for apply or onCompleted,
        // falls to parseValue.
        switch (this.kind) {
            case 8:
                return CrashlyticsReportJsonTransform.b(jsonReader);
            default:
                return CrashlyticsReportJsonTransform.parseValue(jsonReader);
        }
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // Kinds 1 to 3 each go to their own target. Every other kind goes to InstrumentManager.
        switch (this.kind) {
            case 1:
                FacebookSdk.c(enabled);
                return;
            case 2:
                AppEventsManager$start$1.f(enabled);
                return;
            case 3:
                ActivityLifecycleTracker.d(enabled);
                return;
            default:
                InstrumentManager.a(enabled);
                return;
        }
    }
}
