/*
 * Builds the image picker grid from paged gallery images, with extra rows placed in front of them.
 * buildItemModel turns each loaded image into a clickable cell and each not-yet-loaded slot into a
 * loading row. addModels then puts rows before the page: an optional "suggested" section of
 * bundled sample images for the current editing type, an album header, and either an empty-state
 * row or a camera tile. Clicks go through the static handlers to ImagePickerListener, which is
 * told whether the image was a suggestion, and each image pick is logged as an analytics event.
 * The album should be set before models are built so the header can show its name and count.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.paging3.PagingDataEpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.applovin.exoplayer2.a.y_2;
import androidx.core.os.BundleKt;
import kotlin.collections.CollectionsKt;

import models.CameraModelView;
import models.CameraModelBase.CameraClickHolder;
import models.EmptyImageModel;
import models.ImageItemModel;
import models.LoadingModel;
import models.SuggestionHeaderModel;
import models.EmptyImageModelBase.EmptyClickHolder;
import models.ImageItemModelBase.ImageClickHolder;

import androidx.paging.PagingData;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import home.FixedSpanSize;

import callbacks.ControllerClickCallback;
import app.callbacks.ImageItemClickCallback;

import app.background.removal.RemoteConfig;

import listeners.EmptyStateClickCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import gallery.Album;
import gallery.PagingImage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import analytics.AnalyticsEvent;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class ImagePickerController extends PagingDataEpoxyController<PagingImage> {
    public static final Companion Companion = new Companion();
    /**
     * Each sample list holds three raw resource ids; addModels picks one list by type.
     */
    private static final List<Integer> sampleImages = CollectionsKt.listOf(Integer.valueOf(R.raw.ixvelio_demo_1), Integer.valueOf(R.raw.ixvelio_demo_2), Integer.valueOf(R.raw.ixvelio_demo_3));
    private static final List<Integer> enhanceSample = CollectionsKt.listOf(Integer.valueOf(R.raw.ixvelio_enhance_demo_1), Integer.valueOf(R.raw.ixvelio_enhance_demo_2), Integer.valueOf(R.raw.ixvelio_enhance_demo_3));
    private static final List<Integer> restyleSamples = CollectionsKt.listOf(Integer.valueOf(R.raw.restyle_demo_1), Integer.valueOf(R.raw.restyle_demo_2), Integer.valueOf(R.raw.restyle_demo_3));
    private static final List<Integer> animeSamples = CollectionsKt.listOf(Integer.valueOf(R.raw.anime_demo_1), Integer.valueOf(R.raw.anime_demo_2), Integer.valueOf(R.raw.anime_demo_3));
    private static final List<Integer> removeBgSamples = CollectionsKt.listOf(Integer.valueOf(R.raw.remove_bg_demo_1), Integer.valueOf(R.raw.remove_bg_demo_2), Integer.valueOf(R.raw.remove_bg_demo_3));
    private static final List<Integer> skySamples = CollectionsKt.listOf(Integer.valueOf(R.raw.sky_demo_1), Integer.valueOf(R.raw.sky_demo_2), Integer.valueOf(R.raw.sky_demo_3));
    private static final List<Integer> restoreSamples = CollectionsKt.listOf(Integer.valueOf(R.raw.restore_demo_1), Integer.valueOf(R.raw.restore_demo_2), Integer.valueOf(R.raw.restore_demo_3));
    /**
     * Width of a full row in grid columns; the span overrides and span lambdas below use the same
     * value, 3, written directly.
     */
    private static final int FULL_ROW_SPAN_COUNT = 3;
    private Album album;
    private final Context context;
    /**
     * Number of paged models passed to the last addModels call, not counting the header, sample,
     * camera or empty rows added in front.
     */
    private int itemCount;
    private final ImagePickerListener listener;
    /**
     * The editing type picks the saved-image counter, the sample set and whether the camera tile
     * appears; any value not matched falls back to the restyle choices.
     */
    private final String type;

    public ImagePickerController(String type, Context context, ImagePickerListener listener) {
        super();
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each of these span functions ignores its arguments and returns 3, so the item fills a whole
     * row.
     */
    public static int getEmptySpanSize$lambda$2(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    public static int getHeaderSpanSize$lambda$1(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    public static int getSuggestedSpanSize$lambda$0(int totalSpanCount, int position, int itemCount) {
        return 3;
    }

    /**
     * A camera click and an empty-state click (below) both just ask the listener to start a pick.
     */
    public static void handleCameraClick(ImagePickerController controller, CameraModelView cameraModelView, CameraClickHolder cameraClickHolder, View view, int position) {
        controller.listener.onPickRequested();
    }

    public static void handleEmptyClick(ImagePickerController controller, EmptyImageModel emptyImageModel, EmptyClickHolder emptyClickHolder, View view, int position) {
        controller.listener.onPickRequested();
    }

    /**
     * A gallery image pick reports fromSuggestion false, and the event is logged after the
     * listener has been called.
     */
    public static void handleItemClick(ImagePickerController controller, ImageItemModel imageItemModel, ImageClickHolder imageClickHolder, View view, int position) {
        ImagePickerListener imagePickerListener = controller.listener;
        Uri uri = imageItemModel.imageUri;
        imagePickerListener.onImageSelected(false, uri);
        new AnalyticsEvent("IMAGE_PICKER_GALLERY").log();
    }

    /**
     * The first position is the sample's index, logged as the string parameter "position" (0 to 2
     * for the three samples); the trailing adapter position is not used.
     */
    public static void handleSuggestedImageClick(ImagePickerController controller, int position, ImageItemModel imageItemModel, ImageClickHolder imageClickHolder, View view, int position2) {
        ImagePickerListener imagePickerListener = controller.listener;
        Uri uri = imageItemModel.imageUri;
        imagePickerListener.onImageSelected(true, uri);
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("IMAGE_PICKER_SUGGESTED_IMAGE");
        Pair[] pairs = new Pair[1];
        String valueOf = String.valueOf(position);
        pairs[0] = new Pair<>("position", valueOf);
        analyticsEvent.putParams(BundleKt.bundleOf(pairs));
        analyticsEvent.log();
    }

    @Override
    public void addModels(List<? extends EpoxyModel<?>> list) {
        // Records the page size before any header rows are put in front of it.
        this.itemCount = list.size();
        List arrayList = new ArrayList();
        String str = this.type;
        int i2;
        // Reads how many images have been saved for this type from the "snap_edit" preferences; a
        // missing key counts as 0, and "restyle" or any unknown type uses the restyle counter.
        switch (str) {
            case "sky_wizard":
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_SKY_WIZARD_IMAGE_COUNT", 0);
                break;
            case "enhance_image":
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0);
                break;
            case "anime":
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_ANIME_IMAGE_COUNT", 0);
                break;
            case "remove_background":
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_REMOVE_BG_IMAGE_COUNT", 0);
                break;
            case "restoration":
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_RESTORATION_IMAGE_COUNT", 0);
                break;
            case "remove_object":
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_REMOVE_IMAGE_COUNT", 0);
                break;
            default:
                i2 = IxveLioApplication.Companion.getContext().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0);
                break;
        }
        Integer hideSuggestionImagesAfterSaved = RemoteConfig.getFetchConfig().getHideSuggestionImagesAfterSaved();
        // The remote threshold defaults to 3 when it is absent. With the default, 2 saved images
        // still show the suggestions and 3 hide them.
        int intValue = hideSuggestionImagesAfterSaved != null ? hideSuggestionImagesAfterSaved.intValue() : 3;
        if (i2 < intValue) {
            SuggestionHeaderModel m = new SuggestionHeaderModel();
            m.id("SUGGESTION_IMAGE_ID");
            String string = this.context.getString(R.string.image_picker_section_suggested_images);
            m.title = string;
            m.icon = R.drawable.ic_star_24dp;
            // An empty count leaves the suggestions header without a number.
            m.count = "";
            m.spanSizeOverride(new FixedSpanSize(3));
            arrayList.add(m);
            List list2;
            String str2 = this.type;
            switch (str2) {
                case "sky_wizard":
                    list2 = skySamples;
                    break;
                case "enhance_image":
                    list2 = enhanceSample;
                    break;
                case "anime":
                    list2 = animeSamples;
                    break;
                case "remove_background":
                    list2 = removeBgSamples;
                    break;
                case "restoration":
                    list2 = restoreSamples;
                    break;
                case "remove_object":
                    list2 = sampleImages;
                    break;
                default:
                    list2 = restyleSamples;
                    break;
            }
            Iterable<Number> iterable = list2;
            // The initial capacity is the list's size (3 here), or 10 for an iterable that is not
            // a collection.
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Number intValue2 : iterable) {
                // Makes an android.resource URI for this package whose path is the numeric raw
                // resource id, so the sample can be loaded like any other image URI.
                Uri build = new Uri.Builder().scheme("android.resource").authority("ixvelio.app.remove").appendEncodedPath(String.valueOf(intValue2.intValue())).build();
                arrayList2.add(build);
            }
            int i3 = 0;
            for (Object next : (Iterable) arrayList2) {
                int i4 = i3 + 1;
                // Index overflow guard in the style of Kotlin's indexed loops; with three samples
                // the index only runs from 0 to 2.
                if (i3 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Uri uri = (Uri) next;
                ImageItemModel d = new ImageItemModel();
                // The id combines a fixed prefix with the URI, so each sample model gets a
                // distinct and stable id.
                d.id("SnapImageModelView", uri.toString());
                d.imageUri = uri;
                y_2 clickCallback = new y_2(this, i3);
                d.clickListener = new WrappedEpoxyModelClickListener<>(clickCallback);
                arrayList.add(d);
                i3 = i4;
            }
        }
        // The album header is always added, whether or not suggestions are shown.
        SuggestionHeaderModel m2 = new SuggestionHeaderModel();
        m2.id("SELECTED_ALBUM_IMAGE_ID");
        Album album2 = this.album;
        // With no album set, the title falls back to the "all photos" string and the count stays
        // empty.
        String b2 = album2 != null ? album2.name : null;
        if (b2 == null) {
            b2 = this.context.getString(R.string.image_picker_section_all_photos);
        }
        m2.title = b2;
        m2.icon = -1;
        Album album3 = this.album;
        String num = album3 != null ? Integer.valueOf(album3.imageCount).toString() : null;
        String count = num != null ? num : "";
        m2.count = count;
        m2.spanSizeOverride(new FixedSpanSize(3));
        arrayList.add(m2);
        // With no paged models, a full-row empty-state row replaces the camera tile. With images
        // present, the camera tile appears only for the six listed types, so "enhance_image" and
        // unknown types get none.
        if (list.isEmpty()) {
            EmptyImageModel m3 = new EmptyImageModel();
            m3.id("EmptyImageEpoxyModel");
            m3.spanSizeOverride(new FixedSpanSize(3));
            EmptyStateClickCallback emptyClickCallback = new EmptyStateClickCallback(this);
            m3.clickListener = new WrappedEpoxyModelClickListener<>(emptyClickCallback);
            arrayList.add(m3);
        } else {
            String str3 = this.type;
            if (Intrinsics.areEqual(str3, "remove_object") ? true : Intrinsics.areEqual(str3, "restyle") ? true : Intrinsics.areEqual(str3, "anime") ? true : Intrinsics.areEqual(str3, "remove_background") ? true : Intrinsics.areEqual(str3, "sky_wizard") ? true : Intrinsics.areEqual(str3, "restoration")) {
                CameraModelView m4 = new CameraModelView();
                m4.id("CameraModelView");
                ControllerClickCallback cameraClickCallback = new ControllerClickCallback(this);
                m4.clickListener = new WrappedEpoxyModelClickListener<>(cameraClickCallback);
                arrayList.add(m4);
            }
        }
        // Paged models always come after every prepended row, and a read-only copy of the combined
        // list goes to the base class.
        arrayList.addAll((Collection) list);
        super.addModels(CollectionsKt.toList(arrayList));
    }

    @Override
    public EpoxyModel<?> buildItemModel(int i, PagingImage pagingImage) {
        EpoxyModel<?> m;
        // A null item is a slot whose page has not loaded yet; it shows as a loading row under one
        // fixed id.
        if (pagingImage != null) {
            ImageItemModel d = new ImageItemModel();
            d.imageUri = pagingImage.uri;
            Long l = pagingImage.id;
            // Spreads the image id's hash with xorshift steps (shifts of 21, 35 and 4) before
            // using it as the model id. For a hash of 1: 1 ^ (1<<21) = 2097153; the shift right by
            // 35 gives 0, so the value stays 2097153; then 2097153 ^ (2097153<<4) = 35651601. A
            // null id starts from 0, which stays 0 through every step.
            long hashCode = l != null ? (long) l.hashCode() : 0;
            long j = hashCode ^ (hashCode << 21);
            long j2 = j ^ (j >>> 35);
            d.id(j2 ^ (j2 << 4));
            ImageItemClickCallback multiCallback = new ImageItemClickCallback(this);
            m = d;
            d.clickListener = new WrappedEpoxyModelClickListener<>(multiCallback);
        } else {
            m = new LoadingModel();
            m.id("LoadingEpoxyModel");
        }
        return m;
    }

    public final Album getAlbum() {
        return this.album;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final void setAlbum(Album album2) {
        this.album = album2;
    }

    @Override
    public Object submitData(PagingData<PagingImage> pagingData, Continuation<? super Unit> continuation) {
        // Returns the suspension marker while the base submit is suspended, otherwise Unit, so
        // callers see the usual coroutine result.
        Object submitData = super.submitData(pagingData, continuation);
        return submitData == CoroutineSingletons.COROUTINE_SUSPENDED ? submitData : Unit.INSTANCE;
    }

    public interface ImagePickerListener {
        /**
         * fromSuggestion is true only for the bundled sample images and false for gallery images.
         */
        void onImageSelected(boolean fromSuggestion, Uri uri);

        void onPickRequested();
    }

    public static final class Companion {}
}
