package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Shows the saving message, then asks the view model to save the image.
 */
public final class SaveImageClickCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        RemoveObjectActivity activity = this.activity;
        String string = activity.getString(ixvelio.app.remove.R.string.popup_loading_save_image);
        vi.j_2.e(string, "getString(R.string.popup_loading_save_image)");
        activity.showProgress(string);
        activity.getViewModel().saveImage();
        return ii.m_2.a;
    }

    public SaveImageClickCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}
