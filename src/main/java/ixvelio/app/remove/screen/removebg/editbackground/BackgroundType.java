package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.annotation.NonNull;

import java.util.List;

import ixvelio.app.remove.data.PhotoBackground;

/**
 * A tab of the edit-background screen: a colour palette (Color) or a list of photos (Photo). The
 * groups themselves are BackgroundGroup.ColorGroup and BackgroundGroup.PhotoGroup.
 */
public abstract class BackgroundType {

    /** The tab title. */
    @NonNull
    public abstract String getName();

    /** A palette of colours ("#AARRGGBB" or "#RRGGBB"). */
    public abstract static class Color extends BackgroundGroup {
        protected Color(String name) {
            super(name);
        }

        @NonNull
        public abstract List<String> getColors();
    }

    /** Background photos; the local group holds the user's own uploads. */
    public abstract static class Photo extends BackgroundGroup {
        protected Photo(String name) {
            super(name);
        }

        @NonNull
        public abstract List<PhotoBackground> getBackgrounds();

        public abstract boolean isLocalPhoto();
    }
}
