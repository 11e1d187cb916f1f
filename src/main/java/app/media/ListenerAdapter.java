/*
 * Callback with several roles chosen by interface and type. It builds MediaItem.RequestMetadata
 * from a Bundle, delegates JSON reading, runs nothing as an action and forwards player events. In
 * c, type 2 registers crash, error and ANR report handlers. Type 3 schedules a background task,
 * and any other type turns the event logger's shared flag on or off. The type 3 path and the
 * logger paths skip their work when CrashShield has disabled the class, and send thrown errors to
 * CrashShield.handleThrowable.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import json.JsonReaders;

public final class ListenerAdapter implements ArgsFactory.Creator, com.applovin.exoplayer2.l.p.b_2, com.facebook.internal.e.a_2, JsonReaders.ValueReader, functions.Action {
    public final int type;

    public ListenerAdapter(int type) {
        this.type = type;
    }

    @Override
    public final ArgsFactory createFromBundle(Bundle bundle) {
        // Each field is null when its key is missing.
        MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
        builder.uri = (Uri) bundle.getParcelable(MediaItem.RequestMetadata.keyForField(0));
        builder.text = bundle.getString(MediaItem.RequestMetadata.keyForField(1));
        builder.extras = bundle.getBundle(MediaItem.RequestMetadata.keyForField(2));
        return new MediaItem.RequestMetadata(builder);
    }

    @Override
    public final Object readJson(JsonReader jsonReader) {
        return JsonReaders.parse(jsonReader);
    }

    // Nothing to run.
    @Override
    public final void run() {
    }

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        // Passes the listener and flags on unchanged to a static helper.
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    @Override
    public final void c(boolean enabled) {
        switch (this.type) {
            case 2:
                sdk.SdkCore sdkCore = sdk.SdkCore.INSTANCE;
                // Handlers are registered only when enabled is true and SdkSettings also reports
                // enabled; each handler is paired with its report kind before being handed on.
                if (enabled && sdk.SdkSettings.isEnabled()) {
                    com.facebook.internal.e featureManager = com.facebook.internal.e.a;
                    com.facebook.internal.e.b_2 crashReport = com.facebook.internal.e.b_2.CrashReport;
                    handlers.CrashReportHandler crashReportHandler = new handlers.CrashReportHandler(3);
                    com.facebook.internal.g_2.c(new com.facebook.internal.f_2(crashReportHandler, crashReport));
                    com.facebook.internal.e.b_2 errorReport = com.facebook.internal.e.b_2.ErrorReport;
                    ErrorReportHandler errorReportHandler = new ErrorReportHandler(4);
                    com.facebook.internal.g_2.c(new com.facebook.internal.f_2(errorReportHandler, errorReport));
                    com.facebook.internal.e.b_2 anrReport = com.facebook.internal.e.b_2.AnrReport;
                    AnrReportHandler anrReportHandler = new AnrReportHandler(4);
                    com.facebook.internal.g_2.c(new com.facebook.internal.f_2(anrReportHandler, anrReport));
                }
                return;
            case 3:
                // Nothing is scheduled when enabled is false.
                if (enabled) {
                    background.BackgroundManager backgroundManager = background.BackgroundManager.INSTANCE;
                    if (!safety.CrashShield.isDisabled(background.BackgroundManager.class)) {
                        try {
                            try {
                                sdk.SdkCore.getExecutor().execute(new background.BackgroundTask());
                            } catch (Exception ignored) {
                                // An exception while getting the executor or submitting the task
                                // is swallowed here; only errors that are not exceptions reach the
                                // outer handler.
                                com.facebook.internal.v_2 utility = com.facebook.internal.v_2.a;
                                sdk.SdkCore core = sdk.SdkCore.INSTANCE;
                            }
                        } catch (Throwable throwable) {
                            safety.CrashShield.handleThrowable(background.BackgroundManager.class, throwable);
                        }
                    }
                }
                return;
            default:
                features.FeatureRegistry featureRegistry = features.FeatureRegistry.INSTANCE;
                // true sets the shared flag and false clears it; both paths return without change
                // when CrashShield has disabled EventLogger.
                if (enabled) {
                    logging.EventLogger eventLogger = logging.EventLogger.INSTANCE;
                    if (!safety.CrashShield.isDisabled(logging.EventLogger.class)) {
                        try {
                            logging.EventLogger.enabled.set(true);
                            return;
                        } catch (Throwable throwable) {
                            safety.CrashShield.handleThrowable(logging.EventLogger.class, throwable);
                            return;
                        }
                    }
                    return;
                }
                logging.EventLogger eventLogger = logging.EventLogger.INSTANCE;
                if (safety.CrashShield.isDisabled(logging.EventLogger.class)) {
                    return;
                }
                try {
                    logging.EventLogger.enabled.set(false);
                    return;
                } catch (Throwable throwable) {
                    safety.CrashShield.handleThrowable(logging.EventLogger.class, throwable);
                    return;
                }
        }
    }
}
