package binding;

import android.view.View;

/** activity_remove_object under the name the editor's Java callbacks use; see ActivityRemoveObjectBinding. */
public class RemoveObjectBinding extends ActivityRemoveObjectBinding {
    protected RemoveObjectBinding(View root) {
        super(root);
    }
}
