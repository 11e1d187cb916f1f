package rm;

import timber.log.Timber;

/** timber.log.Timber under the shrunk build's names: a is the tree (Timber.Forest), j tag, a debug. */
public final class a_2 {
    public static final a_3 a = new a_3();

    private a_2() {
    }

    public static final class a_3 {
        public final void j(String tag) {
            Timber.Forest.tag(tag);
        }

        public final void a(String message) {
            Timber.Forest.d(message, new Object[0]);
        }
    }
}
