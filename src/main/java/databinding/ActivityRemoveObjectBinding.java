/*
 * Binds the remove-object layout by passing its root to the shared RemoveObjectBinding, which
 * holds the views. inflate builds a parentless tree from the layout, while bind wraps a root that
 * was already inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import binding.RemoveObjectBinding;

/** View binding of activity_remove_object, the layout of RemoveObjectActivity. */
public final class ActivityRemoveObjectBinding extends RemoveObjectBinding {
    private ActivityRemoveObjectBinding(View root) {
        super(root);
    }

    public static ActivityRemoveObjectBinding inflate(LayoutInflater inflater) {
        return new ActivityRemoveObjectBinding(inflater.inflate(ixvelio.app.remove.R.layout.activity_remove_object, null, false));
    }

    public static ActivityRemoveObjectBinding bind(View root) {
        return new ActivityRemoveObjectBinding(root);
    }
}
