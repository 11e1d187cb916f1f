/*
 * Shows one clickable row per album in an Epoxy list and passes the album of a clicked row to an
 * optional selection listener. The album list is read only when buildModels runs, so callers set
 * it first and then request a model build.
 */
package ixvelio.app.remove.screen.picker;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import callbacks.ModelClickCallback;

import models.AlbumItemModel;
import models.AlbumItemModelBase.EpoxyClickHolder;

import java.util.List;

import kotlin.collections.EmptyList;

import gallery.Album;

public final class AlbumPickerController extends EpoxyController {
    /**
     * Starts as Kotlin's empty list, so a build that runs before any albums are set adds no rows.
     */
    private List<Album> album = EmptyList.INSTANCE;
    private AlbumSelectionListener listener;

    /**
     * Static click handler: a click with no listener set does nothing; otherwise the album stored
     * on the clicked model goes to the listener.
     */
    public static void handleAlbumClick(AlbumPickerController controller, AlbumItemModel albumModel, EpoxyClickHolder holder, View view, int position) {
        AlbumSelectionListener albumSelectionListener = controller.listener;
        if (albumSelectionListener != null) {
            Album album = albumModel.album;
            albumSelectionListener.onAlbumSelected(album);
        }
    }

    @Override
    public void buildModels() {
        for (Album album : album) {
            AlbumItemModel m = new AlbumItemModel();
            // Using the album's id as the model id lets Epoxy match the same album's row across
            // rebuilds.
            m.id(album.id);
            m.album = album;
            ModelClickCallback m2 = new ModelClickCallback(this, 4);
            m.clickListener = new WrappedEpoxyModelClickListener<>(m2);
            add(m);
        }
    }

    public final List<Album> getAlbum() {
        return this.album;
    }

    public final AlbumSelectionListener getListener() {
        return this.listener;
    }

    /**
     * Replacing the list does not rebuild on its own; the rows change on the next model build.
     */
    public final void setAlbum(List<Album> list) {
        this.album = list;
    }

    public final void setListener(AlbumSelectionListener listener) {
        this.listener = listener;
    }

    public interface AlbumSelectionListener {
        void onAlbumSelected(Album album);
    }
}
