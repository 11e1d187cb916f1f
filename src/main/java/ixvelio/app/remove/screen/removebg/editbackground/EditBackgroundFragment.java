/*
 * Fragment for the edit-background screen. It loads the file named by the navigation arguments
 * into a lazily created view model. It then builds a binding from its layout and wires the back,
 * save, undo, redo and preview buttons, the slider and the background list to listeners and to
 * BackgroundSelectionController. onViewCreated launches three coroutines with this fragment. Undo
 * and redo enable themselves from the view model's stacks. Loading is shown through the host
 * activity and a blocking overlay. Saving goes through a download-tier dialog or straight to the
 * pro path.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.q0_2;
import androidx.activity.result.contract.ActivityResultContracts;
import app.remove.base.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsEvent;
import binding.FragmentEditBackgroundBinding;
import app.callbacks.BackgroundUploadCallback;
import app.callbacks.ResultCallback2;
import app.remove.dialog.ActionClickListener2;
import app.remove.dialog.MultiClickListener2;
import app.remove.dialog.UndoClickListener;
import editor.BlockTouchListener;
import launcher.CoroutineLauncher;
import app.ui.listeners.DialogActionClickListener;

import com.airbnb.epoxy.EpoxyRecyclerView;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.j1_2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.ScrollCenterLayoutManager;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

/**
 * Screen for editing the background behind an image. The binding is set only in onCreateView and
 * cleared in onDestroyView, so every read of it must fall between those two calls.
 */
public final class EditBackgroundFragment extends androidx.fragment.app.Fragment {
    public static final int ZERO = 0;

    /**
     * Created on the first getValue, under a lock, by ViewModelInitializer with this fragment as
     * the ViewModelStoreOwner.
     */
    public final kotlin.Lazy viewModelLazy;
    /**
     * Builds EditBackgroundFragmentArgs on first access from the Bundle that ArgumentsProvider
     * supplies.
     */
    public final androidx.navigation.NavArgsLazy navArgsLazy;
    public FragmentEditBackgroundBinding binding;
    /**
     * Created once per fragment, so it outlives any one view. Each onViewCreated gives it new
     * callbacks and sets it on the new RecyclerView.
     */
    public final BackgroundSelectionController backgroundController;
    public final androidx.activity.result.ActivityResultLauncher pickImageLauncher;
    public final androidx.activity.result.ActivityResultLauncher pickBackgroundLauncher;

    public EditBackgroundFragment() {
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this));
        this.navArgsLazy = new androidx.navigation.NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EditBackgroundFragmentArgs.class), new ArgumentsProvider(this));
        this.backgroundController = new BackgroundSelectionController();
        ActivityResultContracts.StartActivityForResult pickImageContract = new ActivityResultContracts.StartActivityForResult();
        // Both launchers are registered in the constructor. That keeps registration ahead of the
        // lifecycle point after which AndroidX refuses new result registrations.
        this.pickImageLauncher = (androidx.activity.result.ActivityResultLauncher) this.registerForActivityResult(pickImageContract, new BackgroundUploadCallback(this));
        ActivityResultContracts.StartActivityForResult pickBackgroundContract = new ActivityResultContracts.StartActivityForResult();
        this.pickBackgroundLauncher = (androidx.activity.result.ActivityResultLauncher) this.registerForActivityResult(pickBackgroundContract, new ResultCallback2(this, 4));
    }

    public final EditBackgroundViewModel getViewModel() {
        return (EditBackgroundViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditBackgroundViewModel viewModel = this.getViewModel();
        // The first read of navArgsLazy parses the arguments. A missing or null editFilePath
        // throws IllegalArgumentException, and absent arguments throw IllegalStateException from
        // ArgumentsProvider.
        String editFilePath = ((EditBackgroundFragmentArgs) this.navArgsLazy.getValue()).getEditFilePath();
        // Loading is started in onCreate, not in onViewCreated, so it runs once per fragment
        // instance rather than again for each recreated view.
        viewModel.loadEditFile(editFilePath);
        new AnalyticsEvent("REMOVEBG_EDITBG_LAUNCH").log();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_background, container, false);
        // id of the view checked last, reported when it is missing
        int id2 = R.id.back;
        ImageButton backButton = (ImageButton) j1_2.f(R.id.back, rootView);
        if (backButton != null) {
            id2 = R.id.blockView;
            View blockView = j1_2.f(R.id.blockView, rootView);
            if (blockView != null) {
                id2 = R.id.bottom_layout;
                // bottom_layout, btn_refresh and toolbar are only checked for presence. They are
                // not passed into the binding.
                if ((ConstraintLayout) j1_2.f(R.id.bottom_layout, rootView) != null) {
                    id2 = R.id.btn_refresh;
                    if ((TextView) j1_2.f(R.id.btn_refresh, rootView) != null) {
                        id2 = R.id.preview;
                        ImageButton previewButton = (ImageButton) j1_2.f(R.id.preview, rootView);
                        if (previewButton != null) {
                            id2 = R.id.redo;
                            ImageButton redoButton = (ImageButton) j1_2.f(R.id.redo, rootView);
                            if (redoButton != null) {
                                id2 = R.id.rv_background;
                                EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) j1_2.f(R.id.rv_background, rootView);
                                if (recyclerView != null) {
                                    id2 = R.id.save;
                                    TextView saveButton = (TextView) j1_2.f(R.id.save, rootView);
                                    if (saveButton != null) {
                                        id2 = R.id.slider;
                                        Slider slider = (Slider) j1_2.f(R.id.slider, rootView);
                                        if (slider != null) {
                                            id2 = R.id.slider_title;
                                            TextView sliderTitle = (TextView) j1_2.f(R.id.slider_title, rootView);
                                            if (sliderTitle != null) {
                                                id2 = R.id.tab_layout;
                                                TabLayout tabLayout = (TabLayout) j1_2.f(R.id.tab_layout, rootView);
                                                if (tabLayout != null) {
                                                    id2 = R.id.toolbar;
                                                    if ((Toolbar) j1_2.f(R.id.toolbar, rootView) != null) {
                                                        id2 = R.id.undo;
                                                        ImageButton undoButton = (ImageButton) j1_2.f(R.id.undo, rootView);
                                                        if (undoButton != null) {
                                                            id2 = R.id.vSnapPad;
                                                            EditBackgroundView snapPad = (EditBackgroundView) j1_2.f(R.id.vSnapPad, rootView);
                                                            if (snapPad != null) {
                                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                                // The binding keeps eleven views besides the root.
                                                                // The cast to ConstraintLayout relies on the
                                                                // layout's top element being one.
                                                                this.binding = new FragmentEditBackgroundBinding(root, backButton, blockView, previewButton, redoButton, recyclerView, saveButton, slider, sliderTitle, tabLayout, undoButton, snapPad);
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
                    }
                }
            }
        }

        // Reached only when a lookup returned null. id2 then holds the ID of that view, so its
        // resource name appears in the exception.
        String resourceName = rootView.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the old view tree from being retained; any binding read after
        // this and before the next onCreateView sees null.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentEditBackgroundBinding currentBinding = this.binding;
        // checkNotNull turns a missing binding into an exception. onCreateView set the binding
        // just before this method runs. The field is read again before each later use.
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.backButton.setOnClickListener(new ActionClickListener2(this, 2));
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.saveButton.setOnClickListener(v -> onSaveClick());
        BackgroundSelectionController controller = this.backgroundController;
        // The controller lives as long as the fragment, so each new view gets a fresh
        // BackgroundSelectionCallbacks bound to this fragment.
        controller.setCallbacks(new BackgroundSelectionCallbacks(this));
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        ScrollCenterLayoutManager layoutManager = new ScrollCenterLayoutManager(this.requireContext());
        EpoxyRecyclerView recyclerView = currentBinding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setController(controller);
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.slider.addOnChangeListener(new SliderValueListener(this));
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.slider.addOnSliderTouchListener(new SliderChangeListener(this));
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.previewButton.setOnTouchListener(new BlockTouchListener(this, 1));
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.undoButton.setOnClickListener(new UndoClickListener(1, this));
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        currentBinding.redoButton.setOnClickListener(new MultiClickListener2(this, 4));
        // Sets the undo and redo states from the view model's current stacks before the collectors
        // below are launched.
        this.updateButtons();
        CoroutineLauncher.launch(this, new UiStateCollector(this, null));
        CoroutineLauncher.launch(this, new ErrorEventCollector(this, null));
        CoroutineLauncher.launch(this, new ErrorObserverCoroutine(this, null));
    }

    public final void updateButtons() {
        FragmentEditBackgroundBinding currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        // Undo needs more than one entry: a stack of size 1 leaves the button disabled, and size 2
        // enables it.
        currentBinding.undoButton.setEnabled(this.getViewModel().undoStack.size() > 1);
        currentBinding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(currentBinding);
        // Redo is enabled as soon as its stack holds a single entry.
        currentBinding.redoButton.setEnabled(!this.getViewModel().redoStack.isEmpty());
    }

    /** Runs block now if the screen is shown, else once its view is started. */
    public final void doAfterShown(Function0<Unit> block) {
        // Runs the block at once only when a view exists and its lifecycle is at least STARTED.
        if (getView() != null && getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            block.invoke();
        } else if (getView() != null) {
            getView().post(block::invoke);
        }
    }

    /** The loading dialog (message resource, or none) and the block view over the screen. */
    public final void showLoading(Integer messageRes) {
        // Only a BaseActivity host shows the loading dialog. A null messageRes gives an empty
        // message string.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(messageRes != null ? getString(messageRes) : "");
        }
        // The null check lets this be called when no binding exists; then only the activity's
        // dialog changes.
        if (this.binding != null) {
            this.binding.blockView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
        if (this.binding != null) {
            // GONE also removes the overlay from layout, not just from sight.
            this.binding.blockView.setVisibility(View.GONE);
        }
    }

    /**
     * Save: with the pro tier on offer the user picks free (premium screen) or pro (an ad, then
     * the save) in the download dialog; otherwise the pro path runs at once.
     */
    public final void onSaveClick() {
        new AnalyticsEvent("REMOVEBG_EDITBG_CLICK_SAVE").log();
        // One SaveActionListener serves both paths: it becomes the dialog's listener or is called
        // directly.
        SaveActionListener saveActions = new SaveActionListener(this);
        // Boolean.TRUE.equals treats a null getPro() result as false, so in that case the save
        // goes straight to the pro path.
        if (Boolean.TRUE.equals(app.background.removal.RemoteConfig.getAvailableTiersConfig().getPro())) {
            app.remove.dialog.DownloadSelectionDialogFragment dialog = new app.remove.dialog.DownloadSelectionDialogFragment();
            // The dialog receives remove_background under the BUNDLE_SERVICE key.
            dialog.setArguments(androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("BUNDLE_SERVICE", "remove_background")));
            dialog.listener = saveActions;
            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            dialog.show(getChildFragmentManager(), "DownloadSelectionDialogFragment");
        } else {
            saveActions.onProSelected();
        }
    }
}
