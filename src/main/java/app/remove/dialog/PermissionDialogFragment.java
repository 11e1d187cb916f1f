/*
 * Non-cancelable permission dialog with two panels: the left panel's click goes to a ClickHandler
 * of kind 1, and the right panel's to MultiClickListener kind 0, which sends an event, dismisses
 * and then runs onGoSettingsListener. The view binding is inflated lazily on its first read in
 * onCreateView, and onViewCreated reuses that same binding to wire the panels. On every dismissal,
 * onDismissListener runs after the superclass has handled the dismiss.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import binding.DualPanelBinding;
import com.google.protobuf.j1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.editor.ClickHandler;
import ixvelio.app.remove.R;

public final class PermissionDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Lazy, so inflation happens on first read rather than at construction, and every later read
     * returns the same binding.
     */
    public final kotlin.Lazy<DualPanelBinding> binding = kotlin.LazyKt.lazy(new BindingInflater());
    /**
     * Optional; invoked from onDismiss when set.
     */
    public Function0<Unit> onDismissListener;
    /**
     * Optional; read by the go-to-settings click after the dialog is dismissed.
     */
    public Function0<Unit> onGoSettingsListener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The CenterDialog style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The rounded background is applied only when both the dialog and its window exist;
        // otherwise the default background stays.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Back presses and outside touches cannot close the dialog, leaving the two panels as the
        // user's way out.
        setCancelable(false);
        ConstraintLayout constraintLayout = this.binding.getValue().rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Both listeners hold this fragment, so their click handling acts on this dialog and its
        // listener fields.
        this.binding.getValue().leftContainer.setOnClickListener(new ClickHandler(this, 1));
        this.binding.getValue().rightContainer.setOnClickListener(new MultiClickListener(this, 0));
    }

    final class BindingInflater extends Lambda<DualPanelBinding> implements Function0<DualPanelBinding> {

        BindingInflater() {
            super(0);
        }

        @Override
        public DualPanelBinding invoke() {
            // Inflated with no parent and no attach, so the inflated root itself becomes the
            // binding's ConstraintLayout.
            View inflate = PermissionDialogFragment.this.getLayoutInflater().inflate(R.layout.dialog_permission, (ViewGroup) null, false);
            // i always holds the ID currently being looked up, so a failure can name the missing
            // view.
            int i = R.id.imgPermission;
            // The lookups run in order and the first null result skips the rest and falls through
            // to the exception.
            ImageView imageView = (ImageView) j1_2.f(R.id.imgPermission, inflate);
            if (imageView != null) {
                i = R.id.tvPermission;
                TextView textView = (TextView) j1_2.f(R.id.tvPermission, inflate);
                if (textView != null) {
                    i = R.id.vCancel;
                    LinearLayout linearLayout = (LinearLayout) j1_2.f(R.id.vCancel, inflate);
                    if (linearLayout != null) {
                        i = R.id.vGoSetting;
                        LinearLayout linearLayout2 = (LinearLayout) j1_2.f(R.id.vGoSetting, inflate);
                        if (linearLayout2 != null) {
                            // The image and text views must exist, but only the root and the two
                            // LinearLayouts are passed into the binding.
                            return new DualPanelBinding((ConstraintLayout) inflate, linearLayout, linearLayout2);
                        }
                    }
                }
            }
            // For example, if vGoSetting is missing, i still holds R.id.vGoSetting, and the
            // exception message names that resource.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The superclass handles the dismissal first, then the optional listener runs.
        super.onDismiss(dialogInterface);
        Function0<Unit> listener = this.onDismissListener;
        if (listener != null) {
            listener.invoke();
        }
    }
}
