package androidx.fragment.app;

import androidx.activity.result.ActivityResultLauncher;

/** A registered activity-result launcher under the shrunk build's name: a(input) = launch(input). */
public final class r_2 {
    private final ActivityResultLauncher launcher;

    public r_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @SuppressWarnings("unchecked")
    public void a(Object input) {
        launcher.launch(input);
    }

    public ActivityResultLauncher getLauncher() {
        return launcher;
    }
}
