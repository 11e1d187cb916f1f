/*
 * Renders the empty-state tile and sends taps on its root view to clickListener, which must be set
 * before bind. If the listener is null, a tap does nothing.
 */
package models;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/**
 * The picker's empty-state tile shown when the album has no image: opens the camera.
 */
public abstract class EmptyImageModelBase extends EpoxyModelWithHolder<EmptyImageModelBase.EmptyClickHolder> {
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_picker_empty;
    }

    @Override
    protected EmptyClickHolder createNewHolder(@NonNull ViewParent parent) {
        return new EmptyClickHolder();
    }

    @Override
    public void bind(@NonNull EmptyClickHolder holder) {
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull EmptyClickHolder holder) {
        // Unbind removes the listener so the recycled view keeps no reference to this model's
        // handler.
        holder.root.setOnClickListener(null);
    }

    public static class EmptyClickHolder extends ClickTileHolder {
    }
}
