package services;

import android.view.View;

import analytics.AnalyticsEvent;
import com.airbnb.epoxy.OnModelClickListener;

import models.ServiceModel;
import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * A tap on a service of the home screen's main grid: asks for the storage permission, then opens
 * that service (HomeActivity.requestStoragePermission).
 */
public final class ServiceViewCreator implements OnModelClickListener<ServiceModel, ServiceModel.Holder> {
    public final HomeActivity activity;

    public ServiceViewCreator(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(ServiceModel model, ServiceModel.Holder parentView, View clickedView, int position) {
        String name = model.service.name;
        activity.requestStoragePermission(name);
        new AnalyticsEvent("HOMEPAGE_CLICK_SERVICE", null, name).log();
    }
}
