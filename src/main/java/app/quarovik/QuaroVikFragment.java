/*
 * Screen fragment that inflates the result layout, gathers its three buttons and zoomable image
 * into a binding holder, and displays images loaded from files. onCreateView builds the holder,
 * onViewCreated wires the touch and click listeners and starts an ImageResultStateCollector, and
 * onDestroyView drops the holder, so requireBinding works only between view creation and
 * destruction. The view model comes from the host activity on first use.
 */
package app.quarovik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.android.gms.internal.ads.r70;
import com.google.protobuf.j1_2;
import com.otaliastudios.zoom.ZoomImageView;



import app.ui.editor.ClickHandler;

import java.io.File;

import app.ui.listeners.PopupClickListener;

import coil.ImageLoader;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

import coil.Coil;

public final class QuaroVikFragment extends Fragment {
    public static final int NO_ID = 0;
    public r70 _binding;
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must happen on one thread; the
     * initializer calls requireActivity, which throws if the fragment is not attached.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this));

    public QuaroVikFragment() {
        super(R.layout.fragment_anime_image_result);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The super call inflates the layout passed to the constructor; with no view there is
        // nothing to bind, so null is returned.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (view != null) {
            View findChildViewById;
            // id always holds the view being looked up, so the exception names the first one
            // missing, e.g. the undo button's id when compare and redo were found.
            int id = R.id.btnCompare;
            if ((findChildViewById = j1_2.f(id, view)) != null) {
                ImageButton imageButton = (ImageButton) findChildViewById;
                id = R.id.btnRedo;
                if ((findChildViewById = j1_2.f(id, view)) != null) {
                    ImageButton imageButton2 = (ImageButton) findChildViewById;
                    id = R.id.btnUndo;
                    if ((findChildViewById = j1_2.f(id, view)) != null) {
                        ImageButton imageButton3 = (ImageButton) findChildViewById;
                        id = R.id.vSnapPad;
                        if ((findChildViewById = j1_2.f(id, view)) != null) {
                            ZoomImageView zoomImageView = (ZoomImageView) findChildViewById;
                            this._binding = new r70((ConstraintLayout) view, imageButton, imageButton2, imageButton3, zoomImageView);
                            return view;
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this the holder would keep the destroyed views; later requireBinding calls throw
        // until onCreateView runs again.
        this._binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageButton) requireBinding().d).setOnTouchListener(new ResultTouchListener(this));


        ((ImageButton) requireBinding().f).setOnClickListener(new PopupClickListener(this, 3));
        ((ImageButton) requireBinding().e).setOnClickListener(new ClickHandler(this, 3));
        new ImageResultStateCollector(this).start();
    }

    public final void showResultImage(String str) {
        ZoomImageView zoomImageView = (ZoomImageView) requireBinding().g;
        zoomImageView.getEngine().clear();
        File file = new File(str);
        ImageLoader.Builder b = Coil.imageLoader(requireContext()).newBuilder();
        // Crossfade off makes each swap immediate, which matters when the touch listener switches
        // images on press and release.
        b.crossfade(false);
        ImageLoader build = b.build();
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(zoomImageView.getContext());
        imageRequestBuilder.data(file);
        imageRequestBuilder.target(zoomImageView);
        // enqueue returns at once; the image appears in the view when loading finishes.
        build.enqueue(imageRequestBuilder.build());
    }

    /**
     * Throws IllegalArgumentException before onCreateView has bound the views or after
     * onDestroyView.
     */
    public final r70 requireBinding() {
        r70 binding = this._binding;
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return binding;
    }
}
