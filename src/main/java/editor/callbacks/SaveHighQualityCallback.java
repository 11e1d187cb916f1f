package editor.callbacks;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Starts saving the image at HIGH quality, passing false as the second argument.
 */
public final class SaveHighQualityCallback extends vi.k_2 implements ui.a_2 {
    public final RemoveObjectActivity activity;

    @Override
    public final Object n() {
        activity.getViewModel().saveImageInQuality(ImageQuality.HIGH, false);
        return ii.m_2.a;
    }

    public SaveHighQualityCallback(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }
}
