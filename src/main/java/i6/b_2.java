package i6;

import android.view.View;
import android.widget.TextView;

/**
 * App view binding merged by R8 under this name: layout/category_item_view (merged into
 * CategoryItemView), whose only view is the name text.
 */
public final class b_2 {
	public final View root;
	public final TextView categoryText;

	public b_2(View root, TextView name) {
		this.root = root;
		this.categoryText = name;
	}
}
