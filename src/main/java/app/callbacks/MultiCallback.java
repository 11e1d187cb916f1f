/*
 * Serves many unrelated callback interfaces from one class: each method casts the shared owner to
 * the type it expects, and the two methods that contain a switch also use the kind code to pick a
 * branch. It installs the crash-analytics receiver and logger once a connector is available,
 * handles images picked for the cropper and for the background editor, reports available player
 * commands, schedules work for active transport contexts, routes clicks in the image picker and
 * the service selector, and decides whether cached campaigns are still fresh. Which method is
 * valid depends entirely on the owner the instance was built with.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.applovin.exoplayer2.l.p;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.internal.ads.vj0;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.EventReceiver;
import analytics.TimedEventLogger;
import app.util.args.Pair2;
import binding.HomeBinding;
import campaigns.CampaignCache;
import collections.CollectionUtils;
import connector.AnalyticsConnector;
import dispatch.IndexedCallback;
import filters.Predicate;
import inject.Deferred;
import inject.Provider;
import app.media.FlagSet;
import app.media.Player;
import picker.ImageItem;
import picker.ImageItemModel;
import proto.CampaignsResponse;
import reporting.AnalyticsListener;
import reporting.DeferredAnalytics;
import runtime.TransportContext;
import scheduling.WorkInitializer;
import services.ServiceItem;
import services.ServiceItemModel;
import sources.EventHandler;
import synchronization.Guard;
import tracking.AnalyticsEvent;
import util.ListenerSet;

import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.picker.ImagePickerController;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup.PhotoGroup;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

public final class MultiCallback
        implements
        ListenerSet.IterationFinishedEvent,
        p.a_2,
        ActivityResultCallback,
        Guard.CriticalSection,
        Deferred.DeferredHandler,
        Predicate,
        OnModelClickListener {

    /**
     * Read only by onActivityResult, where 2 selects the cropper and any other value the
     * background editor, and by onClick, where 6 selects the service selector and any other value
     * the image picker.
     */
    public final int kind;

    /**
     * Cast separately by each method to the type that method needs, so an owner of another type
     * makes that method throw ClassCastException.
     */
    public final Object owner;

    public MultiCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handle(Provider provider) {
        DeferredAnalytics analytics = (DeferredAnalytics) owner;

        analytics.getClass();

        AnalyticsConnector connector = (AnalyticsConnector) provider.get();
        IndexedCallback callback = new IndexedCallback(connector, 10);
        AnalyticsListener listener = new AnalyticsListener();

        // Registers under the name clx and falls back to crash only when that returns no handle;
        // if both return null, the analytics keep their current source and logger.
        AnalyticsConnector.Handle handle = connector.registerListener("clx", listener);
        if (handle == null) {
            handle = connector.registerListener("crash", listener);
        }

        if (handle != null) {
            final EventReceiver receiver = new EventReceiver();

            TimedEventLogger logger = new TimedEventLogger(callback, TimeUnit.MILLISECONDS);

            // Uses the same lock as DelegatingListener.register, so recorders queued while the
            // disabled source was active are seen here before the source is replaced.
            synchronized (analytics) {
                for (Object handler : analytics.handlers) {
                    // Each queued handler is assigned in turn to the receiver's single handler
                    // field, so after the loop it holds the last one in the list.
                    receiver.handler = (EventHandler) handler;
                }

                listener.receiver = receiver;
                listener.logger = logger;
                // From here on, register and logEvent calls on the analytics reach this receiver
                // and logger.
                analytics.source = receiver;
                analytics.logger = logger;
            }
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            case 2:
                CropImageActivity cropImageActivity = (CropImageActivity) owner;
                Uri uri = (Uri) obj;

                // A null uri means nothing was picked, so the cropper sets result code 0, which is
                // Activity.RESULT_CANCELED, and finishes.
                if (uri == null) {
                    cropImageActivity.setResult(0);
                    cropImageActivity.finish();
                } else {
                    // The uri is stored before loading, so it is kept even while the crop view is
                    // still null; when the view exists it loads the image asynchronously.
                    cropImageActivity.y = uri;
                    CropImageView cropImageView = cropImageActivity.A;
                    if (cropImageView != null) {
                        cropImageView.setImageUriAsync(cropImageActivity.y);
                    }
                }
                return;
            default:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) owner;
                ActivityResult activityResult = (ActivityResult) obj;

                // -1 is Activity.RESULT_OK; any other code, including a cancelled picker, sends
                // only the failed upload status.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                            viewModel.getClass();
                            kotlinx.coroutines.flow.MutableStateFlow uiModel = viewModel.state;

                            // Nothing is added when the types list is null or when the selected
                            // tab holds something other than a photo group.
                            List backgroundTypes = ((EditBackgroundUiModel) uiModel.getValue()).backgroundTypes;
                            if (backgroundTypes != null) {
                                int selectedTabIndex = ((EditBackgroundUiModel) uiModel.getValue()).selectedTabIndex;
                                // get throws if the selected tab index lies outside the types
                                // list.
                                Object selected = backgroundTypes.get(selectedTabIndex);
                                if (selected instanceof PhotoGroup) {
                                    PhotoGroup photoGroup = (PhotoGroup) selected;
                                    // Works on copies so the lists in the current state are left
                                    // as they are: with three backgrounds in the group on tab 1,
                                    // the new group holds four and replaces entry 1 in a copied
                                    // types list.
                                    List bgList = CollectionUtils.toMutableList(photoGroup.backgrounds);
                                    String nameKey = photoGroup.name;
                                    String str = data.toString();
                                    String str2 = data.toString();
                                    bgList.add(new PhotoBackground(nameKey, "", str, str2, true));
                                    List copiedList = CollectionUtils.toList(bgList);
                                    PhotoGroup copiedGroup = new PhotoGroup(nameKey, copiedList, photoGroup.isLocalPhoto);
                                    List copiedListBackgroundTypes = CollectionUtils.toMutableList(backgroundTypes);
                                    copiedListBackgroundTypes.set(selectedTabIndex, copiedGroup);


                                    Object current;
                                    EditBackgroundUiModel uiModel2;
                                    String addedId;
                                    // Retried until no other update slipped in between
                                    do {
                                        // The types list was built once from the earlier read, so
                                        // each retry keeps the other fields of the latest state
                                        // but always writes that list together with a pair of the
                                        // new group and the uri string.
                                        current = uiModel.getValue();
                                        uiModel2 = (EditBackgroundUiModel) current;
                                        addedId = data.toString();
                                    } while (!uiModel.compareAndSet(current, EditBackgroundUiModel.copy(
                                            uiModel2, null, copiedListBackgroundTypes,
                                            0, new Pair2<>(copiedGroup, addedId),
                                            0.0f, 0.0f, null, null, false, 501)));
                                    // Runs only after compareAndSet has stored the new state.
                                    viewModel.pushHistory();
                                }
                            }
                        }
                    }
                    // The succeeded status is sent for any OK result, including those where no uri
                    // or photo group let a background be added.
                    new AnalyticsEvent(vj0.d(new Pair2<>("upload_status", "succeeded")), "REMOVEBG_EDITBG_UPLOAD_STATUS").send();
                } else {
                    new AnalyticsEvent(vj0.d(new Pair2<>("upload_status", "failed")), "REMOVEBG_EDITBG_UPLOAD_STATUS").send();
                }
                return;
        }
    }

    @Override
    public final void onFinished(Object obj, FlagSet flagSet) {
        PlayerImpl player = (PlayerImpl) owner;
        Player.Listener listener = (Player.Listener) obj;
        // getClass here only makes a null player throw before any listener is notified.
        player.getClass();
        // Wraps the flags gathered for this iteration in a Commands object for each listener.
        listener.onAvailableCommandsChanged(new Player.Commands(flagSet));
    }

    @Override
    public final Object execute() {
        WorkInitializer initializer = (WorkInitializer) owner;
        // Every context the store reports as active is passed to the scheduler with the value 1;
        // an empty result schedules nothing, and the section returns null.
        for (TransportContext context : initializer.store.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final void onClick(EpoxyModel model, Object obj, View view, int position) {
        int kind = this.kind;
        Object owner = this.owner;

        switch (kind) {
            // Java matches case 6 regardless of where default is written, so every kind except 6
            // is treated as an image-picker click.
            default:
                ImagePickerController imagePickerController = (ImagePickerController) owner;
                ImageItemModel item = (ImageItemModel) model;

                // The owner must be an ImagePickerController and the holder an ImageClickHolder,
                // or the casts throw.
                ImagePickerController.handleItemClick(imagePickerController, item, (ImageItem.ImageClickHolder) obj, view, position);
                return;
            case 6:
                HomeActivity homeActivity = (HomeActivity) owner;
                ServiceItem serviceItem = (ServiceItemModel) model;
                ServiceItem.Holder holder = (ServiceItem.Holder) obj;

                // The same service name is used for the permission request and as the service_name
                // analytics parameter, and the picker is closed between the two.
                homeActivity.requestStoragePermission(serviceItem.getService().name);
                HomeBinding homeBinding = homeActivity.binding;

                homeBinding.servicePicker.close();
                Pair2[] params = {new Pair2("service_name", serviceItem.getService().name)};
                new AnalyticsEvent(vj0.d(params), "SELECTOR_CLICK_SERVICE").send();
        }
    }

    @Override
    public final boolean test(Object obj) {
        final CampaignCache cache = (CampaignCache) owner;
        final CampaignsResponse campaignProto = (CampaignsResponse) obj;
        cache.getClass();


        // A nonzero expiration decides alone: with expiration 5,000 and a clock reading 4,999 the
        // result is true, and at 5,000 it is false.
        long firelogLastUpdateMillis = campaignProto.getExpirationMillis();


        long currentTimeMillis = cache.clock.now();
        File file = new File(cache.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        // Without an expiration, the cache file counts as fresh for one day after it was written
        if (firelogLastUpdateMillis != 0) {
            if (currentTimeMillis < firelogLastUpdateMillis) {
                return true;
            }
        } else {
            // With no expiration, a missing cache file yields true; a file last modified at
            // 1,000,000 ms stays fresh until the clock reaches 87,400,000 ms, one day of
            // 86,400,000 ms later.
            if (!file.exists()) {
                return true;
            } else if (currentTimeMillis < file.lastModified() + TimeUnit.DAYS.toMillis(1L)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invoke(Object obj) {
        // Passes the owner and the event object to a static library method; both must have the
        // cast types, or the casts throw.
        com.applovin.exoplayer2.a.a_2.h((com.applovin.exoplayer2.a.b_2.a_2) owner, (com.applovin.exoplayer2.a.b_2) obj);
    }
}
