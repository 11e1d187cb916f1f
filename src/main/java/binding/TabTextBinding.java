/*
 * Wraps a single TextView that only inflate can create.
 */
package binding;

import android.view.LayoutInflater;
import android.widget.TextView;

/** View binding of item_tab_text: a tab's custom view, one TextView. */
public final class TabTextBinding {
    public final TextView rootView;

    private TabTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied. The result is
     * cast straight to TextView, which throws ClassCastException if the root is another type.
     */
    public static TabTextBinding inflate(LayoutInflater inflater) {
        return new TabTextBinding((TextView) inflater.inflate(ixvelio.app.remove.R.layout.item_tab_text, null, false));
    }

    public final TextView getRoot() {
        return rootView;
    }
}
