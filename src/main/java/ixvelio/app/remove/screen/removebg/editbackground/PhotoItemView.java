/*
 * Card view for one background photo. The constructor inflates photo_item_view into itself, passes
 * this view and its image and two selection views to the bt constructor, and sets elevation and
 * corner radius from dimension resources. The other members only store state: the photo URL, the
 * thumbnail URL, the PhotoGroup, the click listener and the selected flag. PhotoItemViewModel
 * writes that state through the setters and reads it back in its b.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.gms.internal.ads.bt;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.j1_2;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public final class PhotoItemView extends CardView {
   /**
    * Final, so the constructor must either assign it or throw; PhotoItemViewModel.b reads it to
    * reach the child views.
    */
   public final bt binding;

   public String photoUrl;

   public String thumbnailUrl;

   public BackgroundGroup.PhotoGroup photoType;

   public View.OnClickListener clickListener;

   public boolean itemSelected;

   public PhotoItemView(@NonNull Context context,@Nullable AttributeSet attrs) {
      super(context, attrs);
      inflate(context, R.layout.photo_item_view, this);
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
                  // Reached only when all three child lookups were non-null.
                  this.binding = new bt(this, image,
                     selectedBg1, selectedBg2);
                  // Uses elevation_banner and radius_6dp, unlike ColorItemView's
                  // card_elevation_default and margin_3; getDimensionPixelSize gives whole pixels,
                  // which are cast to float.
                  this.setCardElevation((float)this.getResources().getDimensionPixelSize(R.dimen.elevation_banner));
                  this.setRadius((float)this.getResources().getDimensionPixelSize(R.dimen.radius_6dp));
                  return;
               }
            }
         }

         // missingId still names the lookup that failed, so if selected_bg2 alone is absent the
         // message names selected_bg2.
         String resourceName = this.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void setPhotoType(@NonNull BackgroundGroup.PhotoGroup photoType) {
      Intrinsics.checkNotNullParameter(photoType, "<set-?>");
      this.photoType = photoType;
   }

   public final void setPhotoUrl(@NonNull String photoUrl) {
      // Rejects null with an exception, so a null URL accepted by the model's photoUrl setter
      // fails here when f or e push it; setThumbnailUrl behaves the same way.
      Intrinsics.checkNotNullParameter(photoUrl, "<set-?>");
      this.photoUrl = photoUrl;
   }

   public final void setThumbnailUrl(@NonNull String thumbnailUrl) {
      Intrinsics.checkNotNullParameter(thumbnailUrl, "<set-?>");
      this.thumbnailUrl = thumbnailUrl;
   }

   public final View.OnClickListener getClickListener() {
      return this.clickListener;
   }

   /**
    * Throws rather than returning null while photoType is unset; the URL getters below do the
    * same, and b calls getThumbnailUrl.
    */
   public final BackgroundGroup.PhotoGroup getPhotoType() {
      BackgroundGroup.PhotoGroup photoType = this.photoType;
      if (photoType == null) {
         Intrinsics.throwUninitializedPropertyAccessException("photoType");
         throw null;
      }

      return photoType;
   }

   public final String getPhotoUrl() {
      String photoUrl = this.photoUrl;
      if (photoUrl == null) {
         Intrinsics.throwUninitializedPropertyAccessException("photoUrl");
         throw null;
      }

      return photoUrl;
   }

   public final String getThumbnailUrl() {
      String thumbnailUrl = this.thumbnailUrl;
      if (thumbnailUrl == null) {
         Intrinsics.throwUninitializedPropertyAccessException("thumbnailUrl");
         throw null;
      }

      return thumbnailUrl;
   }

   /**
    * Only stores the listener; PhotoItemViewModel.b installs it as the view's click handler.
    */
   public final void setClickListener(View.OnClickListener listener) {
      this.clickListener = listener;
   }

   public final void setItemSelected(boolean itemSelected) {
      this.itemSelected = itemSelected;
   }

}
