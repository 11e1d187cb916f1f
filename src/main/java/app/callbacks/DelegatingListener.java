/*
 * Serves five callback interfaces from one untyped target, and each method casts that target to
 * the type it needs, so an instance only works through the interface that matches what it was
 * built with. It forwards event-recorder registration to deferred analytics, records stored rows
 * as dropped events, routes face-item clicks to the faces controller, and reports playback state
 * with play-when-ready to player listeners.
 */
package app.callbacks;

import android.database.Cursor;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;

import core.EventRecorder;
import events.DroppedEvent;
import faces.FaceItem;
import faces.FaceItemModel;
import app.media.Player;
import persistence.EventStore;
import reporting.DeferredAnalytics;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.enhance.FacesController;
import sources.DisabledHandlerSource;
import sources.HandlerSource;
import util.ListenerSet;

public final class DelegatingListener
        implements
        ListenerSet.Event,
        EventStore.Function,
        HandlerSource,
        BottomToolsView.ToolSelectedListener,
        OnModelClickListener {

    /**
     * Cast again on every call; a target of another type makes the cast throw ClassCastException.
     */
    public final Object target;

    @Override
    public final void register(EventRecorder recorder) {
        DeferredAnalytics analytics = (DeferredAnalytics) target;

        // Takes the same lock that MultiCallback.handle holds while it replaces the source, so a
        // recorder is either queued before the swap or registered with the new source after it.
        synchronized (analytics) {
            // Kept so they can be handed to the real source once it is set up
            if (analytics.source instanceof DisabledHandlerSource) {
                analytics.handlers.add(recorder);
            }

            analytics.source.register(recorder);
        }
    }

    @Override
    public final Object apply(Object obj) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) obj;
        store.getClass();
        // Each row supplies a count from column 0 and a detail string from column 1; every row is
        // recorded with the max-retries reason, an empty cursor records nothing, and the method
        // returns null.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String detail = cursor.getString(1);
            store.recordDropped(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, detail);
        }
        return null;
    }

    public DelegatingListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(EpoxyModel model, Object obj, View view, int position) {
        // The target must be a FacesController and the holder a FaceItem.Holder, or the casts
        // throw.
        FacesController.handleFaceSelect((FacesController) target, (FaceItemModel) model, (FaceItem.Holder) obj, view, position);
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) target;
        Player.Listener listener = (Player.Listener) obj;
        var state = playbackInfo.playbackState;
        var playWhenReady = playbackInfo.playWhenReady;
        // Reads both fields from the playback info at the moment the event is delivered to this
        // listener.
        listener.onPlayerStateChanged(state, playWhenReady);
    }
}
