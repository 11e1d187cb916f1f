package callbacks;

import android.view.View;

import com.airbnb.epoxy.OnModelClickListener;
import androidx.core.os.BundleKt;

import kotlin.Pair;
import binding.HomeBinding;
import models.ServiceBottomSheetModel;
import analytics.AnalyticsEvent;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * A service cell of Home's tools sheet: asks for the storage permission for that service, closes
 * the sheet and logs the pick (the app branch of the merged MultiCallback, kind 6).
 */
public final class ActivityModelClickCallback implements OnModelClickListener<ServiceBottomSheetModel, ServiceBottomSheetModel.Holder> {

    public final int kind;

    public final HomeActivity homeActivity;

    public ActivityModelClickCallback(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(ServiceBottomSheetModel serviceItem, ServiceBottomSheetModel.Holder holder, View view, int position) {
        HomeActivity homeActivity = this.homeActivity;

        // Requests storage permission for the chosen service before closing the picker and
        // logging the click.
        homeActivity.requestStoragePermission(serviceItem.service.name);
        HomeBinding homeBinding = homeActivity.binding;

        homeBinding.toolsView.hide();
        Pair[] params = {new Pair("service_name", serviceItem.service.name)};
        new AnalyticsEvent(BundleKt.bundleOf(params), "SELECTOR_CLICK_SERVICE").send();
    }
}
