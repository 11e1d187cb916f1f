/*
 * Inflates activity_image_picker and keeps its views under two sets of names. inflate looks up
 * each child by id and hands it to the constructor. The constructor stores every view twice, once
 * under a detail-screen name and once under the picker's id name, so both sets of fields always
 * refer to the same objects.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.gms.internal.ads.yf0;

import ixvelio.app.remove.R;

/**
 * Holds the views of the detail screen.
 */
public final class DetailScreenBinding {
    public final ConstraintLayout rootView;
    /**
     * Holds what yf0.bind returns for the view with id adView, not that view itself.
     */
    public final yf0 adView;
    public final ImageButton detailScreenCloseButton;
    public final ImageView imageView;
    public final ConstraintLayout nameLayout;
    public final LinearLayout secondaryCategories;
    public final EpoxyRecyclerView primaryCategories;
    public final EpoxyRecyclerView categoriesRecyclerView;
    public final TextView textViewImageName;
    /** The same views under the ids of activity_image_picker, which the picker reads. */
    public final ConstraintLayout root;
    public final ImageButton ibBack;
    public final ImageView ivToggle;
    public final ConstraintLayout layoutSelectedAlbum;
    public final LinearLayout layoutAlbum;
    public final EpoxyRecyclerView rvGallery;
    public final EpoxyRecyclerView rvAlbum;
    public final TextView tvTitle;

    public DetailScreenBinding(ConstraintLayout rootView, yf0 adView, ImageButton detailScreenCloseButton,
            ImageView imageView, ConstraintLayout nameLayout, LinearLayout secondaryCategories,
            EpoxyRecyclerView primaryCategories, EpoxyRecyclerView categoriesRecyclerView,
            TextView textViewImageName) {
        this.rootView = rootView;
        this.adView = adView;
        this.detailScreenCloseButton = detailScreenCloseButton;
        this.imageView = imageView;
        this.nameLayout = nameLayout;
        this.secondaryCategories = secondaryCategories;
        this.primaryCategories = primaryCategories;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.textViewImageName = textViewImageName;
        // Each alias gets its counterpart's reference: root is rootView, ibBack is
        // detailScreenCloseButton, and so on, so a change made through either name shows through
        // both.
        this.root = rootView;
        this.ibBack = detailScreenCloseButton;
        this.ivToggle = imageView;
        this.layoutSelectedAlbum = nameLayout;
        this.layoutAlbum = secondaryCategories;
        this.rvGallery = primaryCategories;
        this.rvAlbum = categoriesRecyclerView;
        this.tvTitle = textViewImageName;
    }

    /** Inflates activity_image_picker and binds its views. */
    public static DetailScreenBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view detached, and the caller must add
        // it, for example through setContentView, before it appears.
        View view = inflater.inflate(R.layout.activity_image_picker, null, false);
        // The root cast needs the layout's top element to be a ConstraintLayout, or it throws
        // ClassCastException. No lookup here is null-checked, so an id absent from the layout
        // leaves that field null.
        return new DetailScreenBinding((ConstraintLayout) view, yf0.bind(view.findViewById(R.id.adView)),
                view.findViewById(R.id.ibBack), view.findViewById(R.id.ivToggle),
                view.findViewById(R.id.layoutSelectedAlbum), view.findViewById(R.id.layoutAlbum),
                view.findViewById(R.id.rvGallery), view.findViewById(R.id.rvAlbum),
                view.findViewById(R.id.tvTitle));
    }
}
