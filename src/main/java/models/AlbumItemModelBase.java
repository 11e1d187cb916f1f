/*
 * Binds an album to a row holder that is reused. Epoxy creates the holder, and bindView finds the
 * root and the two text views once. Then bind fills them from the album each time the row is
 * shown. The click listener is set on bind and removed on unbind, so a recycled row never keeps an
 * old listener.
 */
package models;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.Objects;

import gallery.Album;
import ixvelio.app.remove.R;

/**
 * One row of the picker's album list: the album name and its image count.
 */
public abstract class AlbumItemModelBase extends EpoxyModelWithHolder<AlbumItemModelBase.EpoxyClickHolder> {
    public Album album;
    public View.OnClickListener clickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_picker_album;
    }

    @Override
    protected EpoxyClickHolder createNewHolder(@NonNull ViewParent parent) {
        return new EpoxyClickHolder();
    }

    @Override
    public void bind(@NonNull EpoxyClickHolder holder) {
        // A null album shows empty text instead of failing, so the model can be bound before its
        // album is set.
        holder.name.setText(album != null ? album.name : "");
        holder.count.setText(album != null ? String.valueOf(album.imageCount) : "");
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull EpoxyClickHolder holder) {
        holder.root.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        // Equality adds the album to Epoxy's own comparison, so a row is rebound when its album
        // changes. The click listener does not count.
        return o instanceof AlbumItemModelBase && super.equals(o) && Objects.equals(album, ((AlbumItemModelBase) o).album);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Objects.hashCode(album);
    }

    public static class EpoxyClickHolder extends EpoxyHolder {
        public View root;
        public TextView name;
        public TextView count;

        @Override
        protected void bindView(@NonNull View itemView) {
            root = itemView;
            name = itemView.findViewById(R.id.tvAlbumName);
            count = itemView.findViewById(R.id.tvAlbumCount);
        }
    }
}
