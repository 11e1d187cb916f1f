package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.util.AttributeSet;

import ixvelio.app.remove.R;

/** The large "add photo" card shown while the upload tab is empty (layout add_photo_item_view_large). */
public final class AddPhotoItemView2 extends AddPhotoItemView {

    public AddPhotoItemView2(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.add_photo_item_view_large);
    }
}
