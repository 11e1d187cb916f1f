/*
 * Bottom-sheet dialog that offers two render qualities. Launcher.show first filters the
 * remote-config render types against RenderType. Only when two or more match does it create the
 * sheet and store the caller's callback in onQualitySelected. The fragment lifecycle then calls
 * onCreateDialog, which supplies the themed dialog, and onCreateView, which binds every required
 * view into binding. Finally onViewCreated rounds and loads the preview through the RenderRequest
 * view model, wires the click listeners, and expands the sheet after layout. getBinding must only
 * be called after onCreateView has set binding.
 */
package app.quality;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

import app.remove.dialog.DispatchClickListener;

import app.background.removal.BitmapHandler;
import app.background.removal.RemoteConfig;

import analytics.AnalyticsKt;
import app.ui.listeners.MultiActionClickListener;

import coil.Coil;
import kotlin.Lazy;
import kotlin.Unit;

import com.google.android.gms.internal.ads.ma0;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.j1_2;

import kotlin.text.StringsKt;

import coil.ImageLoader;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

import layout.GlobalLayoutListener;

import analytics.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class QualitySelectorSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    public static final int DEFAULT_STATE = 0;
    /**
     * Resolved on its first getValue, in onViewCreated, by ViewModelInitializer. SYNCHRONIZED mode
     * makes the initializer run at most once, even if several threads read it.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this));
    /**
     * Set only by Launcher.show before the sheet is shown. The two option listeners are
     * constructed with this fragment, so they can reach it from there.
     */
    public Function0<Unit> onQualitySelected;
    /**
     * Null until onCreateView binds every view. It is read through getBinding, which throws while
     * it is still null.
     */
    public ma0 binding;

    /**
     * Runs on every creation of the fragment, including recreation by the system, so the launch
     * event string reaches AnalyticsKt.logEvent each time.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsKt.logEvent("ANIME_QUALITY_SELECTOR_LAUNCH");
    }

    /**
     * Inflates with attachToRoot false because the fragment machinery adds the returned view
     * itself. It then looks up ten required child views in a fixed order.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(ixvelio.app.remove.R.layout.bottom_sheet_render_type_selection, container, false);
        // id always holds the ID of the view currently being looked up, so the exception after the
        // nested checks names the first one that came back null. For example, a layout lacking
        // close leaves id at R.id.close, and the message ends with that resource's name.
        int id = ixvelio.app.remove.R.id.best_look;
        ConstraintLayout bindBestLook = (ConstraintLayout) j1_2.f(ixvelio.app.remove.R.id.best_look, inflate);
        if (bindBestLook != null) {
            id = ixvelio.app.remove.R.id.best_look_ad;
            TextView bindBestLookAd = (TextView) j1_2.f(ixvelio.app.remove.R.id.best_look_ad, inflate);
            if (bindBestLookAd != null) {
                id = ixvelio.app.remove.R.id.close;
                ImageView bindClose = (ImageView) j1_2.f(ixvelio.app.remove.R.id.close, inflate);
                if (bindClose != null) {
                    id = ixvelio.app.remove.R.id.fast_render;
                    ConstraintLayout bindFastRender = (ConstraintLayout) j1_2.f(ixvelio.app.remove.R.id.fast_render, inflate);
                    if (bindFastRender != null) {
                        id = ixvelio.app.remove.R.id.fast_render_ad;
                        TextView bindFastRenderAd = (TextView) j1_2.f(ixvelio.app.remove.R.id.fast_render_ad, inflate);
                        if (bindFastRenderAd != null) {
                            id = ixvelio.app.remove.R.id.icon_best_look;
                            ImageView bindIconBestLook = (ImageView) j1_2.f(ixvelio.app.remove.R.id.icon_best_look, inflate);
                            if (bindIconBestLook != null) {
                                id = ixvelio.app.remove.R.id.icon_fast_render;
                                ImageView bindIconFastRender = (ImageView) j1_2.f(ixvelio.app.remove.R.id.icon_fast_render, inflate);
                                if (bindIconFastRender != null) {
                                    id = ixvelio.app.remove.R.id.image;
                                    ShapeableImageView bindImage = (ShapeableImageView) j1_2.f(ixvelio.app.remove.R.id.image, inflate);
                                    if (bindImage != null) {
                                        id = ixvelio.app.remove.R.id.title_best_look;
                                        TextView bindTitleBestLook = (TextView) j1_2.f(ixvelio.app.remove.R.id.title_best_look, inflate);
                                        if (bindTitleBestLook != null) {
                                            id = ixvelio.app.remove.R.id.title_fast_render;
                                            TextView bindTitleFastRender = (TextView) j1_2.f(ixvelio.app.remove.R.id.title_fast_render, inflate);
                                            if (bindTitleFastRender != null) {
                                                // Reached only when all ten lookups are non-null.
                                                // The inflated root itself becomes the first binding
                                                // argument.
                                                binding = new ma0((ConstraintLayout) inflate, bindBestLook, bindBestLookAd, bindClose, bindFastRender, bindFastRenderAd, bindIconBestLook, bindIconFastRender, bindImage, bindTitleBestLook, bindTitleFastRender);
                                                // Read back through getBinding, which cannot throw
                                                // here because binding was assigned on the line
                                                // above.
                                                ConstraintLayout root = (ConstraintLayout) getBinding().a;
                                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null. getResourceName turns id into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Clicking the close ImageView logs ANIME_QUALITY_SELECTOR_CLICK_CLOSE and calls dismiss.
     * dismiss does not trigger onCancel, so the back event is not logged on that path. Two
     * ConstraintLayouts get a MultiActionClickListener and a DispatchClickListener, each built
     * with this fragment and an integer code.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getDimensionPixelSize rounds to whole pixels. The same value is used below for both top
        // corners.
        float dimensionPixelSize = (float) getResources().getDimensionPixelSize(ixvelio.app.remove.R.dimen.radius_12dp);

        ShapeableImageView shapeableImageView = (ShapeableImageView) getBinding().i;
        ShapeAppearanceModel shapeAppearanceModel = ((ShapeableImageView) getBinding().i).getShapeAppearanceModel();
        shapeAppearanceModel.getClass();
        // The builder starts from the image's current model, so the bottom corners keep whatever
        // the layout or style gave them; only the two top corners change.
        ShapeAppearanceModel.Builder shapeAppearanceBuilder = shapeAppearanceModel.toBuilder();
        float topRightSize = -1.0f; shapeAppearanceBuilder.setTopRightCorner(CornerFamily.ROUNDED, dimensionPixelSize);
        if (topRightSize != -1.0f) {
            shapeAppearanceBuilder.setTopRightCornerSize(topRightSize);
        }
        shapeAppearanceBuilder.setTopRightCornerSize(dimensionPixelSize);
        float topLeftSize = -1.0f; shapeAppearanceBuilder.setTopLeftCorner(CornerFamily.ROUNDED, dimensionPixelSize);
        if (topLeftSize != -1.0f) {
            shapeAppearanceBuilder.setTopLeftCornerSize(topLeftSize);
        }
        shapeAppearanceBuilder.setTopLeftCornerSize(dimensionPixelSize);
        // The new shape is applied before the image load is enqueued, and ShapeableImageView clips
        // its content to it.
        shapeableImageView.setShapeAppearanceModel(shapeAppearanceBuilder.build());

        // First access here creates the RenderRequest through Koin. getClass() throws
        // NullPointerException if its bitmapHandler is null, yet the URL itself comes from the
        // static BitmapHandler.getPreviewImage.
        RenderRequest viewModel = (RenderRequest) this.viewModel.getValue();
        viewModel.bitmapHandler.getClass();
        String imageUrl = BitmapHandler.getPreviewImage();

        ImageView imageView = (ImageView) shapeableImageView;
        // Coil's image loader for this context. enqueue loads asynchronously and sets the result
        // on imageView when done, so onViewCreated returns without waiting.
        ImageLoader app = Coil.imageLoader(imageView.getContext());

        ImageRequest.Builder imageLoader = new ImageRequest.Builder(imageView.getContext());
        imageLoader.data(imageUrl);
        imageLoader.target(imageView);
        app.enqueue(imageLoader.build());

        ((ImageView) getBinding().d).setOnClickListener(v -> { new AnalyticsEvent("ANIME_QUALITY_SELECTOR_CLICK_CLOSE").log(); dismiss(); });
        ((ConstraintLayout) getBinding().b).setOnClickListener(new MultiActionClickListener(this, 4));
        ((ConstraintLayout) getBinding().e).setOnClickListener(new DispatchClickListener(this, 3));

        // Expansion is deferred to a global layout pass because SheetLayoutListener reads the
        // view's measured height, which is 0 before the view has been measured.
        SheetLayoutListener listener = new SheetLayoutListener(this);
        View anchor = view;
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(anchor, listener));

        RemoteConfig.INSTANCE.getClass();
        // One flag picks both subtitles. When it is true, the plain quality_super and
        // quality_simple strings are used; when it is false, their _pro variants are used.
        boolean isAdmobEnabled = RemoteConfig.isAdmobEnabled();
        ((TextView) getBinding().c).setText(isAdmobEnabled ? getString(ixvelio.app.remove.R.string.anime_subtitle_quality_super) : getString(ixvelio.app.remove.R.string.anime_subtitle_quality_super_pro));
        ((TextView) getBinding().f).setText(isAdmobEnabled ? getString(ixvelio.app.remove.R.string.anime_subtitle_quality_simple) : getString(ixvelio.app.remove.R.string.anime_subtitle_quality_simple_pro));
    }

    /**
     * Called when the dialog is cancelled, for example by back press or a touch outside, but not
     * by dismiss, so only those paths log the back event.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        new AnalyticsEvent("ANIME_QUALITY_SELECTOR_CLICK_BACK").log();
    }

    /**
     * Supplies the dialog that hosts the sheet, themed with ActionSheetStyle.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), ixvelio.app.remove.R.style.ActionSheetStyle);
    }

    /**
     * Throws IllegalArgumentException with "Required value was null." if called before
     * onCreateView has assigned binding, or after a failed binding.
     */
    public final ma0 getBinding() {
        ma0 value = binding;
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public static final class Launcher {
        /**
         * Decides whether a choice is needed at all. For example, config types ["SUPER", "simple",
         * "hd"] give [BEST_LOOK, FAST_RENDER] after "hd" is dropped, so the sheet is shown. With
         * ["simple", "hd"], only one type matches, so onQualitySelected runs at once and no sheet
         * is created.
         */
        public static void show(FragmentManager fragmentManager, Function0<Unit> onQualitySelected) {
            RemoteConfig.INSTANCE.getClass();
            // A null element in this list makes checkNotNullParameter throw before any matching is
            // done.
            Iterable<String> types = (Iterable) RemoteConfig.getAnimeTransformConfig().getRenderTypes();
            ArrayList list = new ArrayList<>();
            Iterator<String> iterator = types.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Intrinsics.checkNotNullParameter(key, "type");
                RenderType renderType = null;
                // Linear scan where the first label equal to key, ignoring case, wins, and
                // unmatched strings add nothing. A duplicated config entry such as "super" twice
                // adds BEST_LOOK twice and counts toward the size check.
                for (RenderType candidate : RenderType.values()) {
                    if (StringsKt.equals(candidate.label, key, true)) {
                        renderType = candidate;
                        break;
                    }
                }
                if (renderType != null) {
                    list.add(renderType);
                }
            }
            // with at most one known render type there is nothing to choose from
            if (list.size() <= 1) {
                onQualitySelected.invoke();
                return;
            }

            QualitySelectorSheet sheet = new QualitySelectorSheet();
            // The callback is stored before show, so it is in place by the time the fragment's
            // lifecycle callbacks and listeners run.
            sheet.onQualitySelected = onQualitySelected;
            sheet.show(fragmentManager, null);
        }
    }
}
