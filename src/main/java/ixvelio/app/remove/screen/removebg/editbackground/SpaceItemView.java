/*
 * Spacer view that inflates the space_8dp layout into itself and holds no state.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class SpaceItemView extends FrameLayout {
   public SpaceItemView(@NonNull Context context) {
      // Passes a null AttributeSet, so no XML attributes reach the FrameLayout.
      super(context, (AttributeSet)null);
      Intrinsics.checkNotNullParameter(context, "context");
      inflate(context, R.layout.space_8dp, (ViewGroup)this);
   }
}
