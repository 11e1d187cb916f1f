/*
 * A concrete ImagePickerActivity subclass that adds no behaviour of its own, only a constant.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

public final class RemoveBackgroundImagePickerActivity extends ImagePickerActivity {
    public static final int ZERO = 0;
}
