/*
 * Card view for one color swatch. The constructor inflates color_item_view into itself, collects
 * its image view and two selection views into a ColorItemBinding, and sets elevation and corner
 * radius from dimension resources. The other members only store state: the color, the colorType,
 * the click listener and the selected flag. ColorItemViewModel writes that state through the
 * setters, and its b reads it back and applies it to the child views.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.j1_2;

import app.util.ColorItemBinding;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class ColorItemView extends CardView {
   @NonNull
   public final ColorItemBinding binding;

   public String color;

   public BackgroundGroup.ColorGroup colorType;

   public View.OnClickListener clickListener;

   public boolean itemSelected;

   public ColorItemView(Context context, @Nullable AttributeSet attributeSet) {
      super(context, attributeSet);
      inflate(context, R.layout.color_item_view, this);
            // id of the child being looked up, reported if that child is missing
            int missingId = R.id.image_view;
            ShapeableImageView image = (ShapeableImageView) j1_2.f(R.id.image_view, this);
            if (image != null) {
               missingId = R.id.selected_bg1;
               View selectedBg1 = (View)j1_2.f(R.id.selected_bg1, this);
               if (selectedBg1 != null) {
                  missingId = R.id.selected_bg2;
                  View selectedBg2 = (View)j1_2.f(R.id.selected_bg2, this);
                  if (selectedBg2 != null) {
                     // Reached only when all three lookups returned non-null; because binding is
                     // final, every other path has to end in the throw below.
                     this.binding = new ColorItemBinding(this, image,
                        selectedBg1, selectedBg2);
                     // getDimensionPixelSize turns the dimension into whole pixels, which are cast
                     // to float for the CardView setters.
                     this.setCardElevation((float)this.getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                     this.setRadius((float)this.getResources().getDimensionPixelSize(R.dimen.margin_3));
                     return;
                  }
               }
            }

            // missingId still names the first lookup that failed; for example, if the image view
            // is found but selected_bg1 is not, the message names selected_bg1.
            String resourceName = this.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void setColor(@NonNull String color) {
      Intrinsics.checkNotNullParameter(color, "<set-?>");
      this.color = color;
   }

   public final void setColorType(@NonNull BackgroundGroup.ColorGroup colorType) {
      Intrinsics.checkNotNullParameter(colorType, "<set-?>");
      this.colorType = colorType;
   }

   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   @NonNull
   public final String getColor() {
      String color = this.color;
      if (color == null) {
         // color stays null until setColor runs, and reading it before then throws here instead of
         // returning null; getColorType below behaves the same way.
         Intrinsics.throwUninitializedPropertyAccessException("color");
         throw null;
      }

      return color;
   }

   @NonNull
   public final BackgroundGroup.ColorGroup getColorType() {
      BackgroundGroup.ColorGroup colorType = this.colorType;
      if (colorType == null) {
         Intrinsics.throwUninitializedPropertyAccessException("colorType");
         throw null;
      }

      return colorType;
   }

   /**
    * Only stores the listener; ColorItemViewModel.b is what installs it as the view's click
    * handler.
    */
   public final void setClickListener(View.OnClickListener listener) {
      this.clickListener = listener;
   }

   /**
    * Only stores the flag; the selection views change visibility when ColorItemViewModel.b runs.
    */
   public final void setItemSelected(boolean itemSelected) {
      this.itemSelected = itemSelected;
   }

}
