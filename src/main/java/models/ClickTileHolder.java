package models;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;

/** The holder of a tile that only needs its root view (camera, empty state, loading). */
public class ClickTileHolder extends EpoxyHolder {
    public View root;

    @Override
    protected void bindView(@NonNull View itemView) {
        root = itemView;
    }
}
