/*
 * A FrameLayout that inflates the category item layout into itself and keeps a binding to its name
 * label. Its model sets a category name, click listener and enabled and selected flags; the
 * setters here only store these values. getCategoryName throws rather than return null when no
 * name is set.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.protobuf.j1_2;

import ixvelio.app.remove.R;
import vi.Intrinsics;

public final class CategoryItemView
extends FrameLayout {
    public final i6.b_2 binding;
    public String categoryName;
    public View.OnClickListener clickListener;
    public boolean enabled;
    public boolean selected;

    public CategoryItemView(Context context) {
        super(context, null);
        Intrinsics.f(context, "context");
        // Inflated with this view as the attached root, so the name lookup below searches this
        // view.
        LayoutInflater.from(context).inflate(R.layout.category_item_view, this);
        TextView textView = (TextView) j1_2.f(R.id.name, this);
        if (textView != null) {
            this.binding = new i6.b_2(this, textView);
            return;
        }
        // Reached only when the name view is absent; the exception names the missing id.
        String resourceName = this.getResources().getResourceName(R.id.name);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws instead of returning null when no name has been assigned.
     */
    public final String getCategoryName() {
        String categoryName = this.categoryName;
        if (categoryName != null) {
            return categoryName;
        }
        Intrinsics.l("categoryName");
        throw null;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setCategoryName(String categoryName) {
        Intrinsics.f(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setItemSelected(boolean selected) {
        this.selected = selected;
    }
}
