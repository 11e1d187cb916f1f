/*
 * Gives DownloadLimitDialog a fixed set of static int resource ids, grouped in nested classes the
 * way an R class groups them. Each field is set from the field of the same name in
 * ixvelio.app.remove.R, so a lookup such as ShrunkResources.R.id_2.btnClose gives exactly the
 * app's btnClose id. Nothing is looked up or computed at run time.
 */
package app.remove.dialog;

/**
 * The app's R as DownloadLimitDialog names it: the shrunk build kept the ids of its layout in a
 * second group, id_2. Each value is the app's own (ixvelio.app.remove.R).
 */
public final class ShrunkResources {
    /**
     * The outer class and its nested holders have private constructors and are never instantiated;
     * they only carry constants.
     */
    private ShrunkResources() {
    }

    public static final class R {
        private R() {
        }

        /**
         * Only the ids listed here can be named through id_2; adding another means a new field set
         * from the matching ixvelio.app.remove.R.id entry.
         */
        public static final class id_2 {
            public static final int btnClose = ixvelio.app.remove.R.id.btnClose;
            public static final int btnSubscribe = ixvelio.app.remove.R.id.btnSubscribe;
            public static final int btnWatchAds = ixvelio.app.remove.R.id.btnWatchAds;
            public static final int imageView = ixvelio.app.remove.R.id.imageView;
            public static final int imageViewAds = ixvelio.app.remove.R.id.imageViewAds;
            public static final int saveUsedLayout = ixvelio.app.remove.R.id.saveUsedLayout;
            public static final int tvSaveUsedSubtitle = ixvelio.app.remove.R.id.tvSaveUsedSubtitle;
            public static final int tvSaveUsedTitle = ixvelio.app.remove.R.id.tvSaveUsedTitle;
            public static final int tvUpgradeButtonSubtitle = ixvelio.app.remove.R.id.tvUpgradeButtonSubtitle;
            public static final int tvUpgradeButtonTitle = ixvelio.app.remove.R.id.tvUpgradeButtonTitle;
            public static final int tvUpgradeToSaveMessage = ixvelio.app.remove.R.id.tvUpgradeToSaveMessage;
            public static final int tvWatchAdsSubtitle = ixvelio.app.remove.R.id.tvWatchAdsSubtitle;
            public static final int tvWatchAdsTitle = ixvelio.app.remove.R.id.tvWatchAdsTitle;
        }

        public static final class layout {
            /**
             * The only layout constant held here.
             */
            public static final int dialog_download_limit = ixvelio.app.remove.R.layout.dialog_download_limit;
        }

        public static final class string {
            public static final int popup_upgrade_to_save_used_count_title = ixvelio.app.remove.R.string.popup_upgrade_to_save_used_count_title;
        }

        public static final class style {
            /**
             * The only style held here; every field must name an existing app resource, or this
             * class will not compile.
             */
            public static final int ActionSheetStyle = ixvelio.app.remove.R.style.ActionSheetStyle;
        }
    }
}
