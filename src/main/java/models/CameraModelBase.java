/*
 * Shows the picker's camera tile and connects its root view to the given click listener while it
 * is bound. The model holds no data, so the equality it inherits from Epoxy decides when it is
 * redrawn.
 */
package models;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/**
 * The picker's camera tile: takes a photo.
 */
public abstract class CameraModelBase extends EpoxyModelWithHolder<CameraModelBase.CameraClickHolder> {
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_picker_camera;
    }

    @Override
    protected CameraClickHolder createNewHolder(@NonNull ViewParent parent) {
        return new CameraClickHolder();
    }

    @Override
    public void bind(@NonNull CameraClickHolder holder) {
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull CameraClickHolder holder) {
        // Clearing the listener on unbind stops a recycled tile from running the previous model's
        // action.
        holder.root.setOnClickListener(null);
    }

    public static class CameraClickHolder extends ClickTileHolder {
    }
}
