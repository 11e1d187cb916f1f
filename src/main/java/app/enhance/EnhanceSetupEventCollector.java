/*
 * Coroutine body that reacts to one UI event of the enhance screen per invocation. create builds a
 * new collector holding the incoming event, invoke chains create with invokeSuspend, and
 * invokeSuspend compares the event for equality against each singleton instance in turn. Each
 * branch works directly on the activity's views, dialogs, ads or shared preferences and returns
 * Unit without suspending. Idle, Reset and any event matched by no branch fall through with no
 * effect.
 */
package app.enhance;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.remove.dialog.ConfirmDialogFragment;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import binding.EnhanceImageBinding;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;

import app.util.PrefsUtil;

import events.UiEvent;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

import com.google.android.gms.internal.measurement.d6_2;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageActivity$setupEvent$1", f = "EnhanceImageActivity.kt", l = {}, m = "invokeSuspend")
public final class EnhanceSetupEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and read once in invokeSuspend; each event is handled by its own collector
    // instance.
    public Object event;
    public final EnhanceImageActivity activity;

    public EnhanceSetupEventCollector(EnhanceImageActivity enhanceImageActivity, Continuation<? super EnhanceSetupEventCollector> continuation) {
        super(2, (Continuation) continuation);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new collector is built for every event, so repeated invocations each keep their own
        // event value.
        EnhanceSetupEventCollector enhanceSetupEventCollector = new EnhanceSetupEventCollector(this.activity, (Continuation) continuation);
        enhanceSetupEventCollector.event = obj;
        return (Continuation<Unit>) (Continuation) enhanceSetupEventCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EnhanceSetupEventCollector) (Object) create((UiEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any UI work is done.
        ResultKt.throwOnFailure(obj);
        UiEvent uiEvent = (UiEvent) this.event;
        if (Intrinsics.areEqual(uiEvent, UiEvent.ShowProcessing.INSTANCE)) {
            EnhanceImageBinding enhanceImageBinding = this.activity.binding;
            // binding must be non-null here, otherwise this check throws a NullPointerException.
            Intrinsics.checkNotNull(enhanceImageBinding);
            View view = enhanceImageBinding.blockView;
            Intrinsics.checkNotNullExpressionValue(view, "binding.blockView");
            // While processing, the block view covers the screen and
            // Retry is hidden.
            view.setVisibility(View.VISIBLE);
            EnhanceImageBinding enhanceImageBinding2 = this.activity.binding;
            Intrinsics.checkNotNull(enhanceImageBinding2);
            View view2 = enhanceImageBinding2.btnRetry;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.btnRetry");
            view2.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(uiEvent, UiEvent.HideProcessing.INSTANCE)) {
            EnhanceImageBinding enhanceImageBinding3 = this.activity.binding;
            Intrinsics.checkNotNull(enhanceImageBinding3);
            View view3 = enhanceImageBinding3.blockView;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.blockView");
            view3.setVisibility(View.GONE);
            d6_2.d(this.activity, android.R.color.transparent, true);
            IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
            // The tutorial is set up when either the slider tutorial or the models tutorial is not
            // yet marked as shown in the snap_edit preferences; it is skipped only when both flags
            // are true.
            if (!IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)
                    || !IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                EnhanceImageBinding enhanceImageBinding4 = this.activity.binding;
                Intrinsics.checkNotNull(enhanceImageBinding4);
                // The listener is attached before inflate is called, so it runs during the
                // inflation and builds the tutorial binding.
                enhanceImageBinding4.tutorialStub.setOnInflateListener(new EnhanceTutorialInflateListener(this.activity));
                // Inflating only while tutorialBinding is null keeps the stub from being inflated
                // twice; a ViewStub removes itself from its parent on inflation and cannot be
                // inflated again.
                if (this.activity.tutorialBinding == null) {
                    EnhanceImageBinding enhanceImageBinding5 = this.activity.binding;
                    Intrinsics.checkNotNull(enhanceImageBinding5);
                    ViewStub viewStub = enhanceImageBinding5.tutorialStub;
                    viewStub.inflate();
                }
            }
        } else if (Intrinsics.areEqual(uiEvent, UiEvent.ShowPopup.INSTANCE)) {
            // ShowPopup, ShowAlternatePopup and SaveFailed all lead to the same showSecondaryPopup
            // call.
            this.activity.showSecondaryPopup();
        } else if (Intrinsics.areEqual(uiEvent, UiEvent.ShowAlternatePopup.INSTANCE)) {
            this.activity.showSecondaryPopup();
        } else if (!Intrinsics.areEqual(uiEvent, UiEvent.Idle.INSTANCE) && !Intrinsics.areEqual(uiEvent, UiEvent.Reset.INSTANCE)) {
            if (Intrinsics.areEqual(uiEvent, UiEvent.SavingImage.INSTANCE)) {
                EnhanceImageActivity enhanceImageActivity3 = this.activity;
                // The saving message is resolved from resources and passed to showLoading; the
                // HideLoading and ImageSaved branches call hideLoading.
                String string = enhanceImageActivity3.getString(R.string.popup_loading_save_image);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_save_image)");
                enhanceImageActivity3.showLoading(string);
            } else if (Intrinsics.areEqual(uiEvent, UiEvent.SaveFailed.INSTANCE)) {
                this.activity.showSecondaryPopup();
            } else if (Intrinsics.areEqual(uiEvent, UiEvent.HideLoading.INSTANCE)) {
                this.activity.hideLoading();
            } else if (Intrinsics.areEqual(uiEvent, UiEvent.ImageSaved.INSTANCE)) {
                // For users who are not premium, the general saved-image count goes up by one and
                // an interstitial ad is shown; premium users skip both.
                if (!premium.PremiumState.isPremium.getValue()) {
                    PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1);
                    this.activity.showInterstitialAd();
                }
                IxveLioApplication ixveLioApplication2 = IxveLioApplication.instance;
                // The enhance save counter goes up on every save, premium or not; starting from
                // the default 0, the first save stores 1.
                int i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) + 1;
                IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt("SAVED_ENHANCE_IMAGE_COUNT", i2).apply();
                this.activity.hideLoading();
                // The saved popup gets the URI the view model recorded for this save, plus empty
                // strings for the other two arguments.
                this.activity.showSavedImagePopup(this.activity.getViewModel().savedImageUri, "", "");
            } else if (Intrinsics.areEqual(uiEvent, UiEvent.NoFacesDetected.INSTANCE)) {
                // When no faces are found, every option label is tinted ink400 before the dialog
                // appears.
                for (TextView textView : this.activity.getOptionViews()) {
                    EnhanceImageActivity enhanceImageActivity4 = this.activity;
                    Object lock = null;
                    textView.setTextColor(ContextCompat.getColor(enhanceImageActivity4, R.color.ink400));
                }
                EnhanceImageActivity enhanceImageActivity5 = this.activity;
                String string2 = enhanceImageActivity5.getString(R.string.popup_no_detected_faces_body);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.popup_no_detected_faces_body)");
                FacesDialogOkAction dt = new FacesDialogOkAction(enhanceImageActivity5);
                // The dialog has no title, icon, primary action or dismiss callback. Its only
                // button is the OK action, which just dismisses it, and setCancelable(false) stops
                // back press or an outside touch from closing it.
                ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                confirmDialogFragment.title = "";
                confirmDialogFragment.message = string2;
                confirmDialogFragment.title = "";
                confirmDialogFragment.primaryAction = null;
                confirmDialogFragment.secondaryAction = dt;
                confirmDialogFragment.setCancelable(false);
                confirmDialogFragment.iconResId = null;
                confirmDialogFragment.gravity = Gravity.CENTER;
                confirmDialogFragment.onDismissCallback = null;
                // Shown with a null tag through the activity's support fragment manager.
                confirmDialogFragment.show(enhanceImageActivity5.getSupportFragmentManager(), null);
            } else if (Intrinsics.areEqual(uiEvent, UiEvent.ClearFaces.INSTANCE)) {
                // The controller is cleared before the view model's faces, and this branch returns
                // early. If faceController is null, the branch throws and the view model's faces
                // are left untouched.
                FacesController faceController = this.activity.faceController;
                if (faceController != null) {
                    faceController.clear();
                    this.activity.getViewModel().clearFaces();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
