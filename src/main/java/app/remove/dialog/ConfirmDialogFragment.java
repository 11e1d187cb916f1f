/*
 * Shows a non-cancelable confirmation dialog sized to 80% of the screen width, built from the
 * dialog_common layout. The binding is inflated lazily on first use and then shared by
 * onCreateView, onViewCreated and every getBinding caller, so they all see the same views. An
 * empty title, a null action or a null icon hides the matching view. Button clicks go to
 * MultiClickListener and ResultClickListener with this fragment as target, and onDismissCallback
 * runs after the framework's own dismiss handling.
 */
package app.remove.dialog;

import android.view.View;

import com.google.protobuf.j1_2;

import binding.DialogCommonBinding;
import jf.BooleanUtils;

/**
 * Dialog with an optional title, message, optional icon and up to two buttons. The fields are set
 * before the view is created, and onViewCreated reads them once to fill the views.
 */
public final class ConfirmDialogFragment extends androidx.fragment.app.DialogFragment {

    public static final int DEFAULT_INDEX;

    /**
     * Kotlin lazy holder: the first getValue runs BindingInflater, and later calls return that
     * same binding for the life of the fragment instance.
     */
    public final kotlin.Lazy binding$delegate;
    /**
     * Optional; onDismiss invokes it after super, so a null value means dismissal has no extra
     * effect.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissCallback;
    /**
     * A null primary action hides vPrimary; its label is not checked.
     */
    public DialogItem primaryAction;
    /**
     * A null value hides vSecondary; a non-null action also has its label tested before the button
     * is shown.
     */
    public DialogItem secondaryAction;
    /**
     * An empty string hides tvTitle in onViewCreated.
     */
    public java.lang.String title = "";
    public java.lang.CharSequence message = "";
    /**
     * Applied to both tvTitle and tvContent.
     */
    public int gravity = android.view.Gravity.CENTER;
    /**
     * A null value leaves the icon image unset and hides ivIcon.
     */
    public java.lang.Integer iconResId;

    static {
        DEFAULT_INDEX = 0;
    }

    public ConfirmDialogFragment() {
        super();
        // Inflates dialog_common lazily and fails if a required child view is missing.
        final class BindingInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            public BindingInflater() {
                super(0);
            }

            @Override
            public final java.lang.Object invoke() {
                android.view.LayoutInflater layoutInflater = ConfirmDialogFragment.this.getLayoutInflater();
                android.view.View root = layoutInflater.inflate(ixvelio.app.remove.R.layout.dialog_common, null, false);
                // i always holds the id looked up last, so when a lookup comes back null it names
                // the missing view in the exception below.
                int i = ixvelio.app.remove.R.id.ivIcon;
                android.widget.ImageView ivIcon = (android.widget.ImageView) j1_2.f(i, root);
                // Lookups run in the order ivIcon, tvContent, tvTitle, vPrimary, vSecondary; the
                // first null result skips the rest and falls through to the throw.
                if (ivIcon != null) {
                    i = ixvelio.app.remove.R.id.tvContent;
                    android.widget.TextView tvContent = (android.widget.TextView) j1_2.f(i, root);
                    if (tvContent != null) {
                        i = ixvelio.app.remove.R.id.tvTitle;
                        android.widget.TextView tvTitle = (android.widget.TextView) j1_2.f(i, root);
                        if (tvTitle != null) {
                            i = ixvelio.app.remove.R.id.vPrimary;
                            androidx.appcompat.widget.AppCompatButton vPrimary = (androidx.appcompat.widget.AppCompatButton) j1_2.f(i, root);
                            if (vPrimary != null) {
                                i = ixvelio.app.remove.R.id.vSecondary;
                                androidx.appcompat.widget.AppCompatButton vSecondary = (androidx.appcompat.widget.AppCompatButton) j1_2.f(i, root);
                                if (vSecondary != null) {
                                    return new DialogCommonBinding((android.widget.LinearLayout) root, ivIcon, tvContent, tvTitle, vPrimary, vSecondary);
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric id into its full package:type/name form for
                // the message.
                java.lang.String missingId = root.getResources().getResourceName(i);
                throw new java.lang.NullPointerException(("Missing required view with ID: ".concat(missingId)));
            }
        }
        this.binding$delegate = kotlin.LazyKt.lazy(new BindingInflater());
    }

    public final DialogCommonBinding getBinding() {
        return (DialogCommonBinding) binding$delegate.getValue();
    }

    @Override
    public final android.view.View onCreateView(android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog() can be null when the fragment is not shown as a dialog, so the window
        // background is set only when a dialog window exists.
        android.app.Dialog dialog = this.getDialog();
        if (dialog != null) {
            android.view.Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(ixvelio.app.remove.R.drawable.bg_rounded_action_sheet);
            }
        }
        // Back presses and outside taps no longer dismiss the dialog; it closes only through code
        // that calls dismiss.
        setCancelable(false);
        android.widget.LinearLayout root = getBinding().root;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        android.view.View tvTitleView = getBinding().tvTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvTitleView, "binding.tvTitle");
        tvTitleView.setVisibility(((title.length() > 0) ? android.view.View.VISIBLE : android.view.View.GONE));
        getBinding().tvTitle.setText(title);
        getBinding().tvContent.setText(message);
        android.view.View vSecondary = getBinding().vSecondary;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vSecondary, "binding.vSecondary");
        DialogItem secondary = secondaryAction;
        boolean showSecondary;
        if (secondary != null) {
            java.lang.String label = secondary.getLabel();
            // A null label yields null here rather than a Boolean, and the negated
            // BooleanUtils.isTrue result decides whether the button shows.
            showSecondary = !BooleanUtils.isTrue(label != null ? java.lang.Boolean.valueOf(label.length() == 0) : null);
        } else {
            showSecondary = false;
        }
        vSecondary.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
        android.view.View vPrimary = getBinding().vPrimary;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(vPrimary, "binding.vPrimary");
        // Unlike the secondary button, the primary one shows whenever an action exists, even with
        // an empty label.
        vPrimary.setVisibility((primaryAction != null) ? View.VISIBLE : View.GONE);
        android.widget.TextView secondaryText = getBinding().vSecondary;
        DialogItem secondaryItem = secondaryAction;
        // When the action is null the text is set to null, and the button has already been hidden
        // above.
        secondaryText.setText(((secondaryItem == null) ? null : secondaryItem.getLabel()));
        android.widget.TextView primaryText = getBinding().vPrimary;
        DialogItem primaryItem = primaryAction;
        primaryText.setText(((primaryItem == null) ? null : primaryItem.getLabel()));
        java.lang.Number iconRes = iconResId;
        // setImageResource runs only for a non-null id; the visibility line below reads the same
        // field again.
        if (iconRes != null) {
            int iconId = iconRes.intValue();
            getBinding().ivIcon.setImageResource(iconId);
        }
        android.view.View ivIcon = getBinding().ivIcon;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivIcon, "binding.ivIcon");
        ivIcon.setVisibility(((iconResId != null) ? View.VISIBLE : View.GONE));
        getBinding().tvTitle.setGravity(gravity);
        getBinding().tvContent.setGravity(gravity);
        // Both buttons get listeners built with id 1 and this fragment as target; what each click
        // does is decided in those listener classes.
        getBinding().vSecondary.setOnClickListener(new MultiClickListener(this, 1));
        getBinding().vPrimary.setOnClickListener(new ResultClickListener(this, 1));
    }

    @Override
    public final android.app.Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            android.util.DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Width is 80% of the screen width in pixels, truncated: 1080 px gives 864, and 1081
            // px gives 864 (from 864.8); -2 is WRAP_CONTENT for the height.
            int width = (int)(((double)displayMetrics.widthPixels) * 0.8);
            window.setLayout(width, -2);
        }
        return dialog;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        // super runs first, so the framework finishes its dismiss work before onDismissCallback is
        // invoked.
        super.onDismiss(dialog);
        kotlin.jvm.functions.Function0<kotlin.Unit> callback = onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
