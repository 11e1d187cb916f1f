/*
 * Passes each slider value change to updateOpacity with the flag false, the same as a drag step in
 * SliderChangeListener, so nothing here marks a value as final.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import slider.ValueChangeCallback;

public final class SliderValueListener implements ValueChangeCallback {
    public final EditBackgroundFragment fragment;

    public SliderValueListener(EditBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(Object obj, float value) {
        EditBackgroundFragment fragment = this.fragment;
        fragment.getViewModel().updateOpacity(value, false);
    }
}
