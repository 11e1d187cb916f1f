/*
 * Implements four callback interfaces over one untyped target that each method casts as it needs.
 * It passes analytics bundles to whatever logger the deferred analytics currently hold, reports
 * the playback state to player listeners, completes a task continuation with the stored response,
 * and forwards face-item clicks to the faces controller.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import analytics.EventLogger;
import faces.FaceItem;
import faces.FaceItemModel;
import installations.TokenResult;
import app.media.Player;
import reporting.DeferredAnalytics;
import ixvelio.app.remove.screen.enhance.FacesController;
import util.ListenerSet;

public final class ListenerBinding implements ListenerSet.Event, EventLogger, SuccessContinuation, OnModelClickListener {

    public final Object target;

    public ListenerBinding(Object target) {
        this.target = target;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        DeferredAnalytics analytics = (DeferredAnalytics) target;
        // The logger field is read on every call, so once MultiCallback.handle installs the timed
        // logger, later bundles go to it.
        analytics.logger.logEvent(bundle);
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) target;
        Player.Listener listener = (Player.Listener) obj;
        int state = playbackInfo.playbackState;
        listener.onPlaybackStateChanged(state);
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) target;

        TokenResult tokenResult = (TokenResult) obj;
        // Returns an already completed task holding the response given as target, whatever value
        // the previous task produced.
        return Tasks.forResult(response);
    }

    @Override
    public final void onClick(EpoxyModel model, Object obj, View view, int position) {
        // Needs a FacesController as target and a FaceItem.Holder as the object, or the casts
        // throw.
        FacesController.handleFaceClick((FacesController) target, (FaceItemModel) model, (FaceItem.Holder) obj, view, position);
    }
}
