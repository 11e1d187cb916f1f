/*
 * Shows one picker image. Bind asks Glide to load imageUri, center-cropped, into the tile's
 * ImageView and sets the click listener on that same view; unbind removes the listener. Equality
 * includes the URI, so Epoxy redraws a tile only when its image changes.
 */
package models;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;

import java.util.Objects;

import ixvelio.app.remove.R;

/**
 * One image tile of the picker grid (gallery image or bundled sample), loaded with Glide.
 */
public abstract class ImageItemModelBase extends EpoxyModelWithHolder<ImageItemModelBase.ImageClickHolder> {
    public Uri imageUri;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_picker_image;
    }

    @Override
    protected ImageClickHolder createNewHolder(@NonNull ViewParent parent) {
        return new ImageClickHolder();
    }

    @Override
    public void bind(@NonNull ImageClickHolder holder) {
        // Glide.with(view) ties the request to that view's lifecycle, and into() replaces any
        // earlier load on the same recycled view.
        Glide.with(holder.image).load(imageUri).centerCrop().into(holder.image);
        holder.image.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull ImageClickHolder holder) {
        holder.image.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItemModelBase && super.equals(o) && Objects.equals(imageUri, ((ImageItemModelBase) o).imageUri);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(imageUri);
    }

    public static class ImageClickHolder extends EpoxyHolder {
        public ImageView image;

        @Override
        protected void bindView(@NonNull View itemView) {
            // The item layout's root must be the ImageView itself, or this cast fails.
            image = (ImageView) itemView;
        }
    }
}
