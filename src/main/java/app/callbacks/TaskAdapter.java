/*
 * Adapts six callback interfaces onto one class, each method casting the untyped target to what it
 * needs. invoke notifies player or analytics listeners by type. apply builds, for a campaign, a
 * deferred value filtered on whether its id appears among stored impressions. b applies an
 * image-pick result, and run logs an impression and notifies listeners. then turns an RPC response
 * bundle into a registration id or an IOException, and execute delegates to a ValueLoader. Only
 * invoke reads type.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.Collection;

import app.campaigns.CampaignContent;
import app.checks.Checks;
import app.fuseable.ScalarSource;
import app.fuseable.ToStreamFusible;
import app.guard.SynchronizationGuard;
import app.iid.RpcClient;
import app.inappmessaging.CampaignCallback;
import app.inappmessaging.CampaignFilter;
import app.inappmessaging.ImpressionEvent;
import app.inappmessaging.ImpressionStore;
import app.inappmessaging.ListenerManager;
import app.inappmessaging.MetricsLogger;
import app.logging.ErrorLogger;
import app.mapping.ValueMapper;
import app.maybe.DeferredToStream;
import app.maybe.FilteredDeferred;
import app.maybe.MappedDeferred;
import app.media.IndexedFilter;
import app.media.IndexedFlattener;
import app.media.IndexedKeyMapper;
import app.media.IndexedMapper;
import app.media.Player;
import app.messages.BannerMessage;
import app.messages.CardMessage;
import app.messages.ImageOnlyMessage;
import app.messages.InAppMessage;
import app.messages.ModalMessage;
import app.observable.AnyMatch;
import app.observable.EmptyStream;
import app.observable.FlatMapStream;
import app.observable.MappedStream;
import app.observable.ScalarFlatMapStream;
import app.reactive.Deferred;
import app.reactive.Stream;
import app.reactive.Streams;
import app.rxfunctions.Procedure;
import app.rxfunctions.Transform;
import app.rxinternal.ConstantFunction;
import app.rxinternal.EqualsPredicate;
import app.single.ErrorPeekSingle;
import app.single.JustSingle;
import app.single.ResumeSingle;
import app.single.SuccessPeekSingle;
import app.source.ListenerTask;
import app.support.AnalyticsListener;
import app.support.ImpressionCallback;
import app.sync.ValueLoader;
import app.ui.ImagePickerFragment;
import app.util.ListenerSet;
import app.values.Ordinals;

public final class TaskAdapter implements ListenerSet.Event, SynchronizationGuard.CriticalSection, Procedure, Transform,
        Continuation, b_2 {

    public final int type;
    public final Object target;

    @Override
    public final void invoke(Object value) {
        switch (type) {
            case 0: {
                ((Player.Listener) value).onIsPlayingChanged(PlayerImpl.isPlaying((PlaybackPosition) target));
                break;
            }
            default:
                ((AnalyticsListener) value).getClass();
        }
    }

    @Override
    public final Object apply(Object value) {
        CampaignFilter this$0 = ((CampaignFilter) target);
        CampaignContent appData = (CampaignContent) value;
        this$0.getClass();
        Deferred result;
        // Test campaigns pass through unchanged without reading impressions.
        if (appData.isTestCampaign()) {
            result = Deferred.of(appData);
        } else {
            ImpressionStore inAppMessagingDisplayResources = this$0.impressionStore;
            inAppMessagingDisplayResources.getClass();
            String campaignId;
            // The campaign id comes from the vanilla payload when payloadCase matches 1, and from
            // the experimental payload otherwise.
            if (Ordinals.matches(appData.payloadCase(), 1)) {
                campaignId = appData.vanillaPayload().campaignId();
            } else {
                campaignId = appData.experimentalPayload().campaignId();
            }
            Deferred impressions = inAppMessagingDisplayResources.loadImpressions();
            // Stored impressions are mapped, flattened to single entries, turned into campaign ids
            // by keyMapper, and then searched for this campaign id.
            MappedDeferred mappedImpressions = new MappedDeferred<>(impressions, new IndexedMapper(7));
            IndexedFlattener flattener = new IndexedFlattener(10);
            Stream impressionStream;
            // A source that can turn itself into a stream does so; any other is wrapped in
            // DeferredToStream.
            if ((Object) mappedImpressions instanceof ToStreamFusible) {
                impressionStream = ((ToStreamFusible) (Object) mappedImpressions).toStream();
            } else {
                impressionStream = new DeferredToStream<>(mappedImpressions);
            }
            impressionStream.getClass();
            int bufferSize = Streams.bufferSize;
            // Concurrency is unbounded at Integer.MAX_VALUE and the buffer comes from
            // Streams.bufferSize; both must be positive.
            Checks.requirePositive(Integer.MAX_VALUE, "maxConcurrency");
            Checks.requirePositive(bufferSize, "bufferSize");
            Stream flattened;
            // A scalar source is resolved at once: a null value yields EmptyStream and a value is
            // flat-mapped directly. Other sources go through FlatMapStream.
            if (impressionStream instanceof ScalarSource) {
                Object scalar = ((ScalarSource) impressionStream).call();
                if (scalar == null) {
                    flattened = EmptyStream.INSTANCE;
                } else {
                    flattened = new ScalarFlatMapStream<>(flattener, scalar);
                }
            } else {
                flattened = new FlatMapStream<>(impressionStream, flattener, bufferSize);
            }
            IndexedKeyMapper keyMapper = new IndexedKeyMapper(6);
            flattened.getClass();
            MappedStream seenCampaignIds = new MappedStream<>(flattened, keyMapper);
            // A null campaign id throws here, while the chain is being built.
            if (campaignId == null) {
                throw new NullPointerException("element is null");
            }
            EqualsPredicate sameCampaign = new EqualsPredicate<>(campaignId);
            AnyMatch isImpressed = new AnyMatch<>(seenCampaignIds, sameCampaign);
            // Errors from the impression check go to ErrorLogger and are then replaced by a
            // fallback of false.
            ErrorPeekSingle loggedErrors = new ErrorPeekSingle<>(isImpressed, new ErrorLogger());
            Boolean fallback = Boolean.FALSE;
            if (fallback == null) {
                throw new NullPointerException("value is null");
            }
            JustSingle fallbackSingle = new JustSingle<>(fallback);
            ResumeSingle resumed = new ResumeSingle<>(loggedErrors, new ConstantFunction<>(fallbackSingle));
            // CampaignCallback sees the outcome, IndexedFilter(6) decides whether it passes, and
            // ValueMapper maps a passing result together with appData.
            SuccessPeekSingle peeked = new SuccessPeekSingle<>(resumed, new CampaignCallback(appData, 1));
            FilteredDeferred notImpressed = new FilteredDeferred<>(peeked, new IndexedFilter(6));
            result = new MappedDeferred<>(notImpressed, new ValueMapper(appData, 5));
        }
        return result;
    }

    @Override
    public final void b(Object value) {
        ImagePickerFragment this$0 = (ImagePickerFragment) target;
        a_2 result = (a_2) value;
        // Any result code other than -1 cancels the pick. A successful result with data calls
        // replaceImage, whereas CallbackAdapter calls setImage.
        if (result.c != -1) {
            this$0.getViewModel().cancelPick();
            return;
        }
        Intent d = result.d;
        if (d != null) {
            this$0.isSampleImage = d.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false);
        }
        if (d != null) {
            Uri data = d.getData();
            if (data != null) {
                this$0.getViewModel().replaceImage(data);
            }
        }
    }

    @Override
    public final void run() {
        ImpressionEvent event = ((ImpressionEvent) target);
        MetricsLogger logger = event.metricsLogger;
        logger.getClass();
        InAppMessage message = event.message;
        // Test messages skip the installation-id lookup and impression event, but listeners below
        // are still notified.
        if (!message.campaignMetadata.isTestMessage) {
            // ImpressionCallback runs on logger.executor once the installation id task succeeds.
            logger.installations.getId().addOnSuccessListener(logger.executor, new ImpressionCallback(logger, 4, message));
            boolean z = true;

            // The impression counts as dismissible when the message offers no valid action.
            switch (message.messageType) {
                // A card with only a valid secondary action still gives false, since both actions
                // must be invalid.
                case CARD: {
                    CardMessage card = (CardMessage) message;
                    z = !MetricsLogger.isValidAction(card.primaryAction) && !MetricsLogger.isValidAction(card.secondaryAction);
                    break;
                }
                case MODAL:
                    z = !MetricsLogger.isValidAction(((ModalMessage) message).action);
                    break;
                case BANNER:
                    z = !MetricsLogger.isValidAction(((BannerMessage) message).action);
                    break;
                case IMAGE_ONLY:
                    z = !MetricsLogger.isValidAction(((ImageOnlyMessage) message).action);
                    break;
                // Any other message type logs the impression with false.
                default:
                    z = false;
                    break;
            }

            logger.logEvent(message, "fiam_impression", z);
        }
        ListenerManager listenerManager = logger.listenerManager;
        for (ListenerManager.ListenerEntry monitor :
                (Collection<ListenerManager.ListenerEntry>) listenerManager.listeners.values()) {

            // Each registered listener gets its own ListenerTask, carrying code 3 and the message,
            // queued on the listener manager's executor.
            listenerManager.executor.execute(new ListenerTask(monitor, 3, message));
        }
    }

    @Override
    public final Object then(Task task) throws Exception {
        RpcClient iid = (RpcClient) target;
        iid.getClass();
        // getResult rethrows an IOException raised by the task; a null bundle becomes
        // SERVICE_NOT_AVAILABLE.
        Bundle response = (Bundle) task.getResult(IOException.class);
        if (response == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        String registrationId = response.getString("registration_id");
        // A registration id is returned first, then the unregistered value. Failing both, an error
        // of RST becomes INSTANCE_ID_RESET, any other error is thrown as its own message, and no
        // error at all gives SERVICE_NOT_AVAILABLE.
        if (registrationId == null) {
            registrationId = response.getString("unregistered");
            if (registrationId == null) {
                String error = response.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                response.toString();
                new Throwable();
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            return registrationId;
        }
        return registrationId;
    }

    public TaskAdapter(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object execute() {
        // Returns whatever ValueLoader.load returns, unchanged.
        return ((ValueLoader) target).load();
    }
}
