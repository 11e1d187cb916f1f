package models;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import ixvelio.app.remove.R;

/** A grid tile for an image whose page is still loading. */
public class LoadingModel extends EpoxyModelWithHolder<ClickTileHolder> {
    @Override
    protected int getDefaultLayout() {
        return R.layout.item_picker_loading;
    }

    @Override
    protected ClickTileHolder createNewHolder(@NonNull ViewParent parent) {
        return new ClickTileHolder();
    }
}
