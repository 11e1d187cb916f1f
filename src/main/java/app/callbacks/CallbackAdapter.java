/*
 * Adapts three callback interfaces onto one class, with an untyped target that each method casts
 * to the type it expects. invoke notifies a Player.Listener of a repeat mode or an error. apply
 * builds, for a DeviceId, a completable that deletes it from the repository's local data source
 * and reports through DeleteFidCallback. b applies an image-pick result to ImagePickerFragment.
 * Only invoke reads type.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import java.util.Objects;

import app.completable.ActionCompletable;
import app.completable.ObservedCompletable;
import app.inappmessaging.DeleteFidAction;
import app.inappmessaging.DeviceId;
import app.inappmessaging.InstallationLocalDataSource;
import app.inappmessaging.InstallationRepository;
import app.media.Player;
import app.media.PlaybackException;
import app.rxfunctions.Transform;
import app.rxinternal.FunctionHelpers;
import app.support.DeleteFidCallback;
import app.ui.ImagePickerFragment;
import app.util.ListenerSet;

public final class CallbackAdapter implements ListenerSet.Event, Transform, b_2 {
    public final int type;
    public final Object target;

    @Override
    public final void invoke(Object value) {
        switch (type) {
            // Type 0 reads repeatMode from a PlaybackPosition target; any other type treats the
            // target as a PlaybackException.
            case 0:
                ((Player.Listener) value).onRepeatModeChanged(((PlaybackPosition) target).repeatMode);
                break;
            default:
                ((Player.Listener) value).onPlayerError(((PlaybackException) target));
        }
    }

    @Override
    public final Object apply(Object value) {
        InstallationRepository this$0 = ((InstallationRepository) target);
        DeviceId deviceId = (DeviceId) value;
        InstallationLocalDataSource appInstallationsLocalDataSource = this$0.localDataSource;
        // A repository without a local data source fails here with NullPointerException, before
        // any deletion is wrapped.
        Objects.requireNonNull(appInstallationsLocalDataSource);
        DeleteFidAction deleteFid = new DeleteFidAction(appInstallationsLocalDataSource, deviceId);
        ActionCompletable completable = new ActionCompletable(deleteFid);
        DeleteFidCallback callback = new DeleteFidCallback(this$0, deviceId);
        return new ObservedCompletable(completable, FunctionHelpers.NO_OP_CONSUMER, callback);
    }

    @Override
    public final void b(Object value) {
        ImagePickerFragment this$0 = (ImagePickerFragment) target;
        a_2 result = (a_2) value;
        // Any result code other than -1 cancels the pick in the view model and returns.
        if (result.c != -1) {
            this$0.getViewModel().cancelPick();
            return;
        }
        Intent d = result.d;
        // A null Intent leaves isSampleImage unchanged and sets no image. An Intent without data
        // updates only the flag.
        if (d != null) {
            this$0.isSampleImage = d.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
        }
        if (d != null) {
            Uri data = d.getData();
            if (data != null) {
                this$0.getViewModel().setImage(data);
            }
        }
    }

    public CallbackAdapter(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
}
