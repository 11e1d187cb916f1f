package models;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

import items.EffectItem;
import ixvelio.app.remove.R;

/**
 * One cell of the home screen's service bottom sheet (6-span grid). displayMode 1 stacks the icon above the title,
 * 2 puts them side by side.
 */
public class ServiceBottomSheetModel extends EpoxyModelWithHolder<ServiceBottomSheetModel.Holder> {
    public EffectItem service;
    public int displayMode = 1;
    public View.OnClickListener clickListener;

    public EffectItem getService() {
        return service;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_home_service_bottom_sheet;
    }

    @Override
    protected Holder createNewHolder(@NonNull android.view.ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.root.setOrientation(displayMode == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (service != null) {
            holder.title.setText(service.title);
            holder.icon.setImageResource(service.icon);
        }
        holder.root.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(@NonNull Holder holder) {
        holder.root.setOnClickListener(null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceBottomSheetModel) || !super.equals(o)) return false;
        ServiceBottomSheetModel that = (ServiceBottomSheetModel) o;
        return displayMode == that.displayMode
                && (service == null ? that.service == null : service.equals(that.service))
                && ((clickListener == null) == (that.clickListener == null));
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (service != null ? service.hashCode() : 0);
        result = 31 * result + displayMode;
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    public static class Holder extends EpoxyHolder {
        public LinearLayout root;
        public ImageView icon;
        public TextView title;

        @Override
        protected void bindView(@NonNull View itemView) {
            root = (LinearLayout) itemView;
            icon = itemView.findViewById(R.id.ivServiceIcon);
            title = itemView.findViewById(R.id.tvServiceTitle);
        }
    }
}
