/*
 * Wraps one TextView; inflate creates the view and the binding together.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ixvelio.app.remove.R;

/** Layout item_tab_layout_text: the TextView a remove-background tab shows. */
public final class ItemTabLayoutTextBinding {
    public final TextView rootView;

    public ItemTabLayoutTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater ignores the root's layout_ attributes, so the tab hosting
     * this view supplies its layout params. A root that is not a TextView makes the cast throw
     * ClassCastException.
     */
    public static ItemTabLayoutTextBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_tab_layout_text, null, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemTabLayoutTextBinding((TextView) root);
    }
}
