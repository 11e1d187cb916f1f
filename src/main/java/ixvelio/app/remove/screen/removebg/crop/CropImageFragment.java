/*
 * Crop screen: reads an image path and a mask path from navigation arguments, seeds a
 * fragment-scoped CropViewModel with them, and builds a view with a crop view, a ratio list and
 * back and done buttons. The ratio list is driven by a RatioEpoxyController whose selection
 * callback comes back into applyRatio, which locks or unlocks the crop view's aspect ratio. The
 * binding exists only between onCreateView and onDestroyView, and each access checks it is
 * non-null, so view work outside that window fails. Lazy fields resolve the view models and
 * arguments on first use.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import app.background.removal.BitmapHandler;
import app.ui.editor.ClickHandler;
import analytics.AnalyticsKt;
import app.ui.listeners.PopupClickListener;
import kotlin.Lazy;
import kotlin.Pair;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.canhub.cropper.CropImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.c_2;
import com.google.protobuf.j1_2;

import java.io.File;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CropImageFragment extends Fragment {

	public static final int REQUEST_CODE = 0;
	public static final int DEFAULT_STATE = 0;

	public c_2 binding;
	/**
	 * Created once per fragment instance on first access, so the same controller and its selection
	 * outlive a destroyed and recreated view.
	 */
	public final Lazy ratioController = kotlin.LazyKt.lazy(RatioControllerFactory.INSTANCE);
	/**
	 * Resolved against this fragment's own ViewModelStore, so the crop view model and the uri it
	 * holds persist across view recreation.
	 */
	public final Lazy editViewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new EditViewModelProvider(this));
	/**
	 * Resolves a RemoveBackgroundViewModel with the activity as owner; NONE mode does no locking,
	 * so read it from one thread and only while the fragment is attached.
	 */
	public final Lazy dependencies = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new DependencyProvider(this));
	/**
	 * Parses CropArgs from the fragment's arguments bundle; a fragment created without arguments
	 * throws on first read.
	 */
	public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CropArgs.class), new FragmentArgsProvider(this));

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		CropViewModel editViewModel = getEditViewModel();
		String bitmapPath = ((CropArgs) this.navArgs.getValue()).getBitmapPath();
		// Both paths are required; a null path from the arguments fails here before the view model
		// is touched.
		Intrinsics.checkNotNullExpressionValue(bitmapPath, "args.bitmapPath");
		String maskPath = ((CropArgs) this.navArgs.getValue()).getMaskPath();
		Intrinsics.checkNotNullExpressionValue(maskPath, "args.maskPath");
		editViewModel.maskPath = maskPath;
		editViewModel.bitmapPath = bitmapPath;
		MutableStateFlow imageUri = editViewModel.imageUri;
		// Only set the source image when no uri has been set yet
		if (imageUri.getValue() == null) {
			Object current;
			do {
				current = imageUri.getValue();
			} while (!imageUri.compareAndSet(current, Uri.fromFile(new File(bitmapPath))));
		}
		AnalyticsKt.logEvent("REMOVEBG_RESULT_CROP_LAUNCH");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		View viewInflate = inflater.inflate(ixvelio.app.remove.R.layout.fragment_crop, container, false);
		// i always holds the id of the view being looked up, so when a lookup returns null the
		// exception below names that view's resource; a layout without the done button, for
		// example, reports the done id.
		int i = ixvelio.app.remove.R.id.back;
		ImageButton imageButton = (ImageButton) j1_2.f(ixvelio.app.remove.R.id.back, viewInflate);
		if (imageButton != null) {
			i = ixvelio.app.remove.R.id.bottom_layout;
			ConstraintLayout constraintLayout = (ConstraintLayout) j1_2.f(ixvelio.app.remove.R.id.bottom_layout, viewInflate);
			if (constraintLayout != null) {
				i = ixvelio.app.remove.R.id.crop_image_view;
				CropImageView cropImageView = (CropImageView) j1_2.f(ixvelio.app.remove.R.id.crop_image_view, viewInflate);
				if (cropImageView != null) {
					i = ixvelio.app.remove.R.id.done;
					MaterialButton materialButton = (MaterialButton) j1_2.f(ixvelio.app.remove.R.id.done, viewInflate);
					if (materialButton != null) {
						i = ixvelio.app.remove.R.id.rv_shapes;
						EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) j1_2.f(ixvelio.app.remove.R.id.rv_shapes, viewInflate);
						if (epoxyRecyclerView != null) {
							i = ixvelio.app.remove.R.id.title;
							TextView textView = (TextView) j1_2.f(ixvelio.app.remove.R.id.title, viewInflate);
							if (textView != null) {
								i = ixvelio.app.remove.R.id.toolbar;
								Toolbar toolbar = (Toolbar) j1_2.f(ixvelio.app.remove.R.id.toolbar, viewInflate);
								if (toolbar != null) {
									// The inflated root must be a ConstraintLayout for this cast
									// to hold.
									ConstraintLayout root = (ConstraintLayout) viewInflate;
									this.binding = new c_2(root, imageButton, constraintLayout, cropImageView, materialButton, epoxyRecyclerView, textView, toolbar);
									Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026ding = it }\n        .root");
									return root;
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the binding releases the destroyed views; any later access through the
		// checkNotNull calls fails instead of touching stale views.
		this.binding = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		c_2 binding = this.binding;
		Intrinsics.checkNotNull(binding);
		((ImageButton) binding.b).setOnClickListener(new ClickHandler(this, 7));
		// Callbacks are attached before the initial selection so later clicks reach applyRatio;
		// setting the selection from code does not fire the callbacks, which is why applyRatio is
		// called directly with the same free ratio.
		RatioEpoxyController ratioEpoxyController = (RatioEpoxyController) this.ratioController.getValue();
		ratioEpoxyController.setCallbacks(new RatioSelectionTracker(this));
		((RatioEpoxyController) this.ratioController.getValue()).setSelectedRatio(Ratio.FreeRatio.INSTANCE);
		applyRatio(Ratio.FreeRatio.INSTANCE);
		c_2 listBinding = this.binding;
		Intrinsics.checkNotNull(listBinding);
		EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) listBinding.f;
		recyclerView.setItemSpacingDp(8);
		recyclerView.setController((RatioEpoxyController) this.ratioController.getValue());
		c_2 doneBinding = this.binding;
		Intrinsics.checkNotNull(doneBinding);
		((MaterialButton) doneBinding.e).setOnClickListener(new PopupClickListener(this, 6));
		// The collectors start last, once the binding, the ratio list and both button listeners
		// are in place.
		CropUriCollectorKt.collectCropUri(this);
		CropStateCollectorKt.collectCropState(this);
		CropErrorCollectorKt.collectCropErrors(this);
	}

	/**
	 * Configures the crop view for a ratio: free unlocks the aspect ratio, a fixed ratio locks it
	 * to width:height without moving the crop rectangle, and original locks it to the decoded
	 * image size and resets the rectangle to the whole image. Other Ratio types are ignored.
	 * Requires a live binding.
	 */
	public final void applyRatio(Ratio ratio) {
		if (Intrinsics.areEqual(ratio, Ratio.OriginalRatio.INSTANCE)) {
			CropViewModel editViewModel = getEditViewModel();
			String bitmapPath = editViewModel.bitmapPath;
			Pair pair = null;
			// Without a bitmap path or a decodable size, the original ratio falls back to a free
			// crop.
			if (bitmapPath != null) {
				BitmapHandler bitmapHandler = editViewModel.bitmapHandler;
				// getClass only forces a null check on the handler; decodeSize itself is called
				// statically.
				bitmapHandler.getClass();
				pair = BitmapHandler.decodeSize(bitmapPath);
			}
			if (pair != null) {
				c_2 binding = this.binding;
				Intrinsics.checkNotNull(binding);
				CropImageView cropImageView = (CropImageView) binding.d;
				Number width = (Number) pair.getFirst();
				int widthValue = width.intValue();
				Number height = (Number) pair.getSecond();
				int heightValue = height.intValue();
				CropImageView overlayView = cropImageView;
				Intrinsics.checkNotNull(overlayView);
				// For a 1200x800 image the ratio is locked to 1200:800 and the crop rectangle
				// spans (0,0) to (1200,800), selecting the full image.
				overlayView.setAspectRatio(widthValue, heightValue);
				cropImageView.setFixedAspectRatio(true);
				c_2 rectBinding = this.binding;
				Intrinsics.checkNotNull(rectBinding);
				((CropImageView) rectBinding.d).setCropRect(new Rect(0, 0, width.intValue(), height.intValue()));
			} else {
				c_2 binding = this.binding;
				Intrinsics.checkNotNull(binding);
				((CropImageView) binding.d).setFixedAspectRatio(false);
			}
		} else if (Intrinsics.areEqual(ratio, Ratio.FreeRatio.INSTANCE)) {
			c_2 binding = this.binding;
			Intrinsics.checkNotNull(binding);
			((CropImageView) binding.d).setFixedAspectRatio(false);
		} else if (ratio instanceof Ratio.FixedRatio) {
			c_2 binding = this.binding;
			Intrinsics.checkNotNull(binding);
			CropImageView cropImageView = (CropImageView) binding.d;
			Ratio.FixedRatio fixedRatio = (Ratio.FixedRatio) ratio;
			int width = fixedRatio.width;
			CropImageView overlayView = cropImageView;
			Intrinsics.checkNotNull(overlayView);
			// For FixedRatio(16, 9) the crop view is locked to 16:9 while its current crop
			// rectangle is kept.
			overlayView.setAspectRatio(width, fixedRatio.height);
			cropImageView.setFixedAspectRatio(true);
		}
	}

	/**
	 * The first call creates the view model through EditViewModelProvider; later calls return the
	 * same instance.
	 */
	public final CropViewModel getEditViewModel() {
		return (CropViewModel) this.editViewModel.getValue();
	}

	/** The same view model as getEditViewModel(), under the name the click listeners use. */
	public final CropViewModel getViewModel() {
		return getEditViewModel();
	}

	/** getActivity under the shrunk build's name (the loading coroutines call it). */
	public final androidx.fragment.app.FragmentActivity k() {
		return getActivity();
	}

	/** getString under the shrunk build's name. */
	public final String v(int resId) {
		return getString(resId);
	}
}
