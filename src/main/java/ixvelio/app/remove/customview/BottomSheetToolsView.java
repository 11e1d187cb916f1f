/*
 * Covers its area with a scrim color and hosts a bottom sheet whose root is a ConstraintLayout.
 * Taps on the scrim go to a ClickDispatcher built with this view, while taps on the sheet root are
 * absorbed by the sheet's own listener. hide() notifies the callback and then starts the
 * SheetAnimator, which receives a callback that sets this view GONE when the animator invokes it.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.protobuf.j1_2;

import kotlin.Unit;

import app.ui.editor.ClickDispatcher;
import app.ui.editor.ToolsClickIgnorer;
import app.ui.editor.SheetAnimator;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.R;

public final class BottomSheetToolsView extends FrameLayout {

    public static final int DEFAULT_VALUE = 0;
    public final SheetAnimator binding;
    public OnHideListener callback;

    public BottomSheetToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching and then added by hand, so view is the sheet root itself
        // rather than this frame.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.bottom_sheet_tools_view, this, false);
        addView(view);
        ConstraintLayout root = (ConstraintLayout) view;
        // Only the recycler view is checked; it is looked up but not kept.
        if ((EpoxyRecyclerView) j1_2.f(R.id.rvServicesBottomSheet, view) == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rvServicesBottomSheet)));
        }
        this.binding = new SheetAnimator(root);

        setBackgroundColor(ContextCompat.getColor(context, R.color.scrim));
        setOnClickListener(new ClickDispatcher(this, 0));

        // Because the root has its own click listener, it consumes taps on the sheet, so they
        // never reach this frame's listener.
        root.setOnClickListener(new ToolsClickIgnorer());
    }


    public final void hide() {
        // The listener runs before the animation starts, while the view is still visible.
        OnHideListener listener = this.callback;
        if (listener != null) {
            listener.onHidden();
        }

        SheetAnimator bind = this.binding;
        final class HideCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
            @Override
            public final Unit invoke(Boolean value) {
                setVisibility(GONE);
                return Unit.INSTANCE;
            }

            HideCallback() {
                super(1);
            }
        };

        // The flag is passed as false. The view becomes GONE only when the animator calls
        // HideCallback, not when hide() returns.
        bind.animateIn(new HideCallback(), false);
    }

    public final void setCallback(OnHideListener onHiddenListener) {
        this.callback = onHiddenListener;

    }

    public interface OnHideListener {
        void onHidden();
    }

}
