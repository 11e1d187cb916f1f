/*
 * Epoxy model for one color swatch. Callers chain color, colorType, itemSelected and
 * clickListener, and c rejects the model unless color and colorType were both set. h builds a
 * ColorItemView in code, and f or e copy the model's fields onto it. b then renders from the
 * view's stored values: it paints the image view with the parsed color or a transparency drawable,
 * shows both selection views when the item is selected, and installs the stored click listener. s
 * clears that listener, and equals and hashCode cover the color, the colorType, the selected flag
 * and whether a listener exists.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import colorclick.ColorClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.google.android.material.imageview.ShapeableImageView;

import app.util.ColorItemBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.BitSet;

import ixvelio.app.remove.R;

public final class ColorItemViewModel extends ItemEpoxyModel<ColorItemView> implements GeneratedModel<ColorItemView> {

   // bits 0 and 1 mark color and colorType as set
   public final BitSet requiredFields = new BitSet(4);

   /**
    * Set only through color(String), which rejects null; e, f, equals, hashCode and toString read
    * it.
    */
   public String color;

   public boolean itemSelected = false;

   public WrappedEpoxyModelClickListener clickListener = null;

   public BackgroundGroup.ColorGroup colorType;

   public final ColorItemViewModel clickListener(ColorClickListener clickListener) {

      p();
      // Each call makes a new WrappedEpoxyModelClickListener around the ColorClickListener, and it
      // is this wrapper that f or e hand to the view.
      this.clickListener = new WrappedEpoxyModelClickListener(clickListener);
      return this;
   }

   public final ColorItemViewModel itemSelected(boolean itemSelected) {
      p();
      this.itemSelected = itemSelected;
      return this;
   }

   /** colorType for a palette typed as BackgroundType.Color (always a ColorGroup). */
   public final ColorItemViewModel colorType(BackgroundType.Color colorType) {
      // The cast throws ClassCastException for any BackgroundType.Color that is not a ColorGroup;
      // a null passes the cast and is then rejected by the overload below.
      return colorType((BackgroundGroup.ColorGroup) colorType);
   }

   public final BackgroundGroup.ColorGroup colorType() {
      return this.colorType;
   }

   public final ColorItemViewModel colorType(BackgroundGroup.ColorGroup colorType) {
      if (colorType == null) {
         throw new IllegalArgumentException("colorType cannot be null");
      }
      // The bit is set before p() and the assignment, and nothing here clears it, so c can only
      // tell that the setter ran at least once.
      requiredFields.set(1);
      p();
      this.colorType = colorType;
      return this;
   }

   public final ColorItemViewModel color(String color) {

      if (color == null) {
         throw new IllegalArgumentException("color cannot be null");
      }
      requiredFields.set(0);
      p();
      this.color = color;
      return this;
   }

   @Override
   public final int i() { throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically."); }

   @Override
   public final void b(int position, Object object) {
      ColorItemView view = (ColorItemView) object;
      t(position, "The model was changed during the bind call.");
      ColorItemBinding binding = view.binding;
      ShapeableImageView imageView = (ShapeableImageView) binding.imageView;
      // getColor throws if the view's color was never set, so f or e must have run on this view
      // before b.
      String colorValue = view.getColor();
      int visible = 0;
      int parsedColor = 0;
      try {
         // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
         // IllegalArgumentException otherwise, which the catch swallows, leaving 0. For example,
         // #FF0000 gives 0xFFFF0000 and is painted directly, while #00000000 gives 0.
         parsedColor = Color.parseColor(colorValue);
      } catch (Exception exception){
      }

      // an unparsable or fully transparent color shows the transparency pattern instead
      if (parsedColor == 0) {
         imageView.setBackgroundResource(R.drawable.ic_transparent_circle);
      } else {
         imageView.setBackgroundColor(parsedColor);
      }

      View selectedBg1 = (View)binding.selectedBg1;
      Intrinsics.checkNotNullExpressionValue(selectedBg1, "binding.selectedBg1");
      // When itemSelected is true, both selection views are VISIBLE; when it is false, they are
      // GONE and take no layout space.
      selectedBg1.setVisibility(view.itemSelected ? View.VISIBLE : View.GONE);
      View selectedBg2 = (View)binding.selectedBg2;
      Intrinsics.checkNotNullExpressionValue(selectedBg2, "binding.selectedBg2");
      // visible holds 0, the value of View.VISIBLE, so this follows the same rule as selectedBg1.
      selectedBg2.setVisibility(!view.itemSelected ? View.GONE : visible);


      // The listener comes from the view's field, filled by f or e, so after s it is null and no
      // click handler is installed.
      view.setOnClickListener(view.clickListener);
   }

   @Override
   public final int j(int position) {
      return position;
   }

   @Override
   public final void a(Object object, int position) {
      ColorItemView view = (ColorItemView) object;
      t(position, "The model was changed between being added to the controller and being bound.");
   }

   @Override
   public final void c(EpoxyController controller) {
      super.c(controller);
      // The checks run after the superclass step and d, with color checked first, so a model
      // missing both fields reports setColor.
      d(controller);
      BitSet localBitSet = requiredFields;
      if (!localBitSet.get(0)){
         throw new IllegalStateException("A value is required for setColor");
      }
      if(!localBitSet.get(1)){
         throw new IllegalStateException("A value is required for setColorType");
      }
   }

   // Only pushes attributes that differ from the previously bound model.
   @Override
   public final void e(EpoxyModel info, Object object) {
      ColorItemView view = (ColorItemView) object;
      // A previous model of another class gives no baseline, so all four fields are pushed, just
      // as in f.
      if (!(info instanceof ColorItemViewModel)) {
         view.setColor(color);
         view.setClickListener(clickListener);
         view.setItemSelected(itemSelected);
         view.setColorType(colorType);
      } else {
         ColorItemViewModel previous = (ColorItemViewModel) info;
         String color = this.color;
         if (color != null ? !color.equals(previous.color) : previous.color != null) {
            view.setColor(this.color);
         }

         WrappedEpoxyModelClickListener clickListener = this.clickListener;
         if ((clickListener == null) != (previous.clickListener == null)) {
            view.setClickListener(clickListener);
         }

         boolean itemSelected = this.itemSelected;
         // Example: if only the selected flag flips from false to true between models, this is the
         // single setter called.
         if (itemSelected != previous.itemSelected) {
            view.setItemSelected(itemSelected);
         }

         BackgroundGroup.ColorGroup colorType = this.colorType;
         BackgroundGroup.ColorGroup previousColorType = previous.colorType;
         // Uses ColorGroup.equals, so an equal but separately built group does not trigger
         // setColorType.
         if (colorType != null
                 ? !colorType.equals(previousColorType) : previousColorType != null
         ) {
            view.setColorType(this.colorType);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ColorItemViewModel)) {
         return false;
      } else if (!super.equals(other)) {
         return false;
      } else {
         ColorItemViewModel that = (ColorItemViewModel) other;

         String color = this.color;
         if (color != null ? !color.equals(that.color) : that.color != null) {
            return false;
         }
         BackgroundGroup.ColorGroup colorType = this.colorType;
         if (colorType != null ? !colorType.equals(that.colorType) : that.colorType != null) {
            return false;
         } else if (this.itemSelected != that.itemSelected) {
            return false;
         } else {
            // Only listener presence is compared, matching e and hashCode, so swapping one
            // listener for another leaves the models equal.
            return (this.clickListener == null) == (that.clickListener == null);
         }
      }
   }

   @Override
   public final void f(Object object) {
      ColorItemView view = (ColorItemView) object;
      view.setColor(color);
      view.setClickListener(clickListener);
      view.setItemSelected(itemSelected);
      view.setColorType(colorType);
   }

   @Override
   public final View h(ViewGroup parent) {
      Context context = parent.getContext();
      Intrinsics.checkNotNullParameter(context, "context");
      View view = new ColorItemView(context, null);
      // -2 is WRAP_CONTENT for both width and height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
      return view;
   }

   @Override
   public final int hashCode() {
      int result = super.hashCode() * 31;
      String color = this.color;
      // The four zero terms only multiply by 31; color, colorType, itemSelected and listener
      // presence are then folded in, in that order, with int overflow wrapping.
      result = (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (color != null ? color.hashCode() : 0)) * 31;
      BackgroundGroup.ColorGroup colorType = this.colorType;
      return ((result + (colorType != null ? colorType.hashCode() : 0)) * 31 + (itemSelected ? 1 : 0)) * 31
              + (clickListener != null ? 1 : 0);
   }

   @Override
   public final void s(Object object) {
      ((ColorItemView) object).setClickListener(null);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ColorItemViewModel_{color_String=");
      builder.append(this.color);
      builder.append(", colorType_Color=");
      builder.append(this.colorType);
      builder.append(", itemSelected_Boolean=");
      builder.append(this.itemSelected);
      builder.append(", clickListener_OnClickListener=");
      builder.append(this.clickListener);
      builder.append("}");
      builder.append(super.toString());
      return builder.toString();
   }

   @Override
   public final int k() {
      return 0;
   }

   @Override
   public final EpoxyModel l(long id) {
      super.l(id);
      return this;
   }
}
