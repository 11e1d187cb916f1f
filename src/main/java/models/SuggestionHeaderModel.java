/*
 * Binds a picker section header. Title and count go straight into their text views. The icon view
 * is hidden when icon holds the -1 sentinel, and otherwise shown with that drawable. There is no
 * click handling, so no unbind is needed. Equality covers title, icon and count, so a change to
 * any of them rebinds the header.
 */
package models;

import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import java.util.Objects;

import ixvelio.app.remove.R;

/**
 * A section header of the picker grid: title, an optional icon (-1 = none) and an image count.
 */
public class SuggestionHeaderModel extends EpoxyModelWithHolder<SuggestionHeaderModel.Holder> {
    public String title;
    public int icon = -1;
    public String count = "";

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_picker_header;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.title.setText(title);
        holder.count.setText(count);
        // Visibility is set in both branches because a recycled header may arrive with the icon
        // hidden or shown by an earlier binding.
        if (icon == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(icon);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SuggestionHeaderModel) || !super.equals(o)) return false;
        SuggestionHeaderModel that = (SuggestionHeaderModel) o;
        return icon == that.icon && Objects.equals(title, that.title) && Objects.equals(count, that.count);
    }

    @Override
    public int hashCode() {
        // Objects.hash uses the same fields as equals, which keeps hashCode consistent with it.
        return Objects.hash(super.hashCode(), title, icon, count);
    }

    public static class Holder extends EpoxyHolder {
        public TextView title;
        public TextView count;
        public ImageView icon;

        @Override
        protected void bindView(@NonNull View itemView) {
            title = itemView.findViewById(R.id.tvHeaderTitle);
            count = itemView.findViewById(R.id.tvHeaderCount);
            icon = itemView.findViewById(R.id.ivHeaderIcon);
        }
    }
}
