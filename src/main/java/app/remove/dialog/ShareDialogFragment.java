/*
 * Shows a centered share dialog and logs a launch event each time it is created. The binding is
 * inflated lazily from onCreateView, which also gives the dialog window a rounded background.
 * onViewCreated sets listeners on the toggle button and the end panel, and hides the start panel
 * while still giving it a listener.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.protobuf.j1_2;

import app.ui.listeners.OptionClickListener;
import kotlin.Lazy;
import kotlin.Unit;
import binding.ToggleRowBinding;
import ixvelio.app.remove.R;
import analytics.AnalyticsEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDialogFragment extends DialogFragment {
    public static final int $stable = 0;
    /**
     * Optional callback that a caller may set; this class does not call it itself.
     */
    public Function0<Unit> onDismiss;
    /**
     * Checks eight views but builds the binding from only the root and three of them.
     */
    public final Lazy<ToggleRowBinding> binding = kotlin.LazyKt.lazy(new Function0<ToggleRowBinding>() {
        @Override
        public final ToggleRowBinding invoke() {
            View view = ShareDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_share, null, false);
            int i;
            ImageButton btnClose = (ImageButton) j1_2.f(R.id.btnClose, view);
            if (btnClose == null) {
                i = R.id.btnClose;
            } else {
                LinearLayout btnExit = (LinearLayout) j1_2.f(R.id.btnExit, view);
                if (btnExit == null) {
                    i = R.id.btnExit;
                } else {
                    LinearLayout linearLayout = (LinearLayout) j1_2.f(R.id.btnShare, view);
                    if (linearLayout == null) {
                        i = R.id.btnShare;
                    } else {
                        ImageView ivShareImage = (ImageView) j1_2.f(R.id.ivShareImage, view);
                        if (ivShareImage == null) {
                            i = R.id.ivShareImage;
                        } else {
                            TextView tvCancel = (TextView) j1_2.f(R.id.tvCancel, view);
                            if (tvCancel == null) {
                                i = R.id.tvCancel;
                            } else {
                                TextView tvConfirm = (TextView) j1_2.f(R.id.tvConfirm, view);
                                if (tvConfirm == null) {
                                    i = R.id.tvConfirm;
                                } else {
                                    TextView tvShareBody = (TextView) j1_2.f(R.id.tvShareBody, view);
                                    if (tvShareBody == null) {
                                        i = R.id.tvShareBody;
                                    } else {
                                        TextView tvShareTitle = (TextView) j1_2.f(R.id.tvShareTitle, view);
                                        if (tvShareTitle == null) {
                                            i = R.id.tvShareTitle;
                                        } else {
                                            // btnShare is passed under the name linearLayout. The
                                            // title, body and text views are checked for existence
                                            // only.
                                            return new ToggleRowBinding((ConstraintLayout) view, btnClose, btnExit, linearLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
        // onCreate runs again when the fragment is recreated, so the launch event can be logged
        // more than once for one logical display.
        new AnalyticsEvent("POPUP_SHARE_APP_LAUNCH").log();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Without a dialog window, the rounded background is simply skipped.
            if (window != null) window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        ConstraintLayout constraintLayout = getBinding().rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The toggle button and the end panel each get a listener built from this fragment and
        // code 1.
        getBinding().toggleButton.setOnClickListener(new ActionClickListener3(this, 1));
        getBinding().endPanel.setOnClickListener(new ActionClickListener4(this, 1));
        View view2 = getBinding().startPanel;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.btnExit");
        // GONE means the exit panel takes no space in the layout. It still gets a listener below,
        // so making it visible again needs no rewiring.
        view2.setVisibility(View.GONE);
        getBinding().startPanel.setOnClickListener(new OptionClickListener(this, 2));
    }

    public final ToggleRowBinding getBinding() {
        return (ToggleRowBinding) this.binding.getValue();
    }
}
