/*
 * Epoxy controller for the sky background picker. Four delegated properties (backgrounds, selected
 * id, loading flag and callbacks) each request a model rebuild from their c override. buildModels
 * turns each background into an item model marked selected when its url matches the selected id.
 * It shows loading only on that selected item and puts a spacer between neighbours. Item clicks
 * come back through onItemClick and reach Callbacks.onBackgroundSelected if callbacks are set.
 */
package ixvelio.app.remove.screen.skywizard;

import android.view.View;

import callbacks.SkyItemClickListener;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.gms.internal.ads.we_2;
import com.google.android.gms.internal.measurement.d6_2;

import java.util.List;

import properties.PropertyDelegate;
import kotlin.reflect.KProperty;

import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpModel;

import runtime.DelegatedPropertyReference;
import kotlin.jvm.internal.Intrinsics;

public final class SkyBackgroundSelectionController extends EpoxyController {
    /**
     * Index order is relied on by every getter and setter: 0 is backgrounds, 1 is selectedItemId,
     * 2 is isLoading and 3 is callbacks. Reordering this array would pair delegates with the wrong
     * property reference.
     */
    static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new DelegatedPropertyReference(SkyBackgroundSelectionController.class, "backgrounds", "getBackgrounds()Ljava/util/List;"), new DelegatedPropertyReference(SkyBackgroundSelectionController.class, "selectedItemId", "getSelectedItemId()Ljava/lang/String;"), new DelegatedPropertyReference(SkyBackgroundSelectionController.class, "isLoading", "isLoading()Z"), new DelegatedPropertyReference(SkyBackgroundSelectionController.class, "callbacks", "getCallbacks()Lsnapedit/app/remove/screen/skywizard/SkyBackgroundSelectionController$Callbacks;")};

    private final PropertyDelegate backgrounds$delegate;
    private final PropertyDelegate selectedItemId$delegate;
    private final PropertyDelegate isLoading$delegate;
    private final PropertyDelegate callbacks$delegate;

    public interface Callbacks {
        void onBackgroundSelected(PhotoBackground background);
    }

    // Every property change triggers a model rebuild.
    public SkyBackgroundSelectionController() {
        final List list = null;
        this.backgrounds$delegate = new we_2(list) {
            @Override
            public final void c(KProperty property) {
                Intrinsics.checkNotNullParameter(property, "property");
                SkyBackgroundSelectionController.this.requestModelBuild();
            }
        };
        final String str = null;
        this.selectedItemId$delegate = new we_2(str) {
            @Override
            public final void c(KProperty property) {
                Intrinsics.checkNotNullParameter(property, "property");
                SkyBackgroundSelectionController.this.requestModelBuild();
            }
        };
        final Boolean bool = Boolean.FALSE;
        // Starts as false, so no item shows loading until setLoading(true) is called.
        this.isLoading$delegate = new LoadingProperty(bool, this);
        final Callbacks callbacks = null;
        this.callbacks$delegate = new we_2(callbacks) {
            @Override
            public final void c(KProperty property) {
                Intrinsics.checkNotNullParameter(property, "property");
                SkyBackgroundSelectionController.this.requestModelBuild();
            }
        };
    }

    /**
     * If no callbacks are set, the click is simply dropped. Otherwise the clicked model's
     * background is passed on.
     */
    private static final void onItemClick$lambda$1(SkyBackgroundSelectionController controller, SkyBackgroundItemViewModel model, SkyBackgroundItemView itemView, View view, int position) {
        Intrinsics.checkNotNullParameter(controller, "this$0");
        Callbacks callbacks = controller.getCallbacks();
        if (callbacks != null) {
            PhotoBackground photoBackground = model.photoBackground;
            Intrinsics.checkNotNullExpressionValue(photoBackground, "model.photoBackground()");
            callbacks.onBackgroundSelected(photoBackground);
        }
    }

    @Override
    public void buildModels() {
        // A null list builds no models at all, giving an empty picker.
        List backgrounds = getBackgrounds();
        if (backgrounds != null) {
            int index = 0;
            for (Object item : backgrounds) {
                int nextIndex = index + 1;
                // Guards the counter against int overflow; a list would need more than
                // Integer.MAX_VALUE items to reach it.
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PhotoBackground photoBackground = (PhotoBackground) item;
                // Selection is decided by url equality with selectedItemId, so two backgrounds
                // sharing a url would both show as selected.
                boolean isSelected = Intrinsics.areEqual(photoBackground.getUrl(), getSelectedItemId());
                SkyBackgroundItemViewModel skyBackgroundItemViewModel = new SkyBackgroundItemViewModel();
                // The url is the Epoxy id that Epoxy diffs by, so each url identifies one item
                // across rebuilds.
                skyBackgroundItemViewModel.id(photoBackground.getUrl());
                skyBackgroundItemViewModel.photoBackground(photoBackground);
                // Loading shows only on the selected item. For example, with isLoading true and
                // the second item selected, only that item gets loading true, and all others get
                // false.
                skyBackgroundItemViewModel.loading(isLoading() && isSelected);
                skyBackgroundItemViewModel.selected(isSelected);
                skyBackgroundItemViewModel.clickListener(new SkyItemClickListener(this, 5));
                add(skyBackgroundItemViewModel);
                // The list is re-read here for the size check; checkNotNull holds because the null
                // case was excluded above.
                List currentBackgrounds = getBackgrounds();
                Intrinsics.checkNotNull(currentBackgrounds);
                // Spacer between items, none after the last one.
                if (index < currentBackgrounds.size() - 1) {
                    Space8dpModel space8dpModel = new Space8dpModel();
                    // The space_ prefix keeps the spacer id distinct from the item id, which is
                    // the bare url.
                    space8dpModel.id("space_" + photoBackground.getUrl());
                    add(space8dpModel);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Public entry point that forwards to the private click handler with the same arguments.
     */
    public static void onItemClick(SkyBackgroundSelectionController controller, SkyBackgroundItemViewModel model, SkyBackgroundItemView itemView, View view, int position) {
        onItemClick$lambda$1(controller, model, itemView, view, position);
    }

    public final List<PhotoBackground> getBackgrounds() {
        return (List) this.backgrounds$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final Callbacks getCallbacks() {
        return (Callbacks) this.callbacks$delegate.getValue(this, $$delegatedProperties[3]);
    }

    public final String getSelectedItemId() {
        return (String) this.selectedItemId$delegate.getValue(this, $$delegatedProperties[1]);
    }

    public final boolean isLoading() {
        return ((Boolean) this.isLoading$delegate.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    /**
     * Each setter writes through its delegate with the matching property reference from
     * $$delegatedProperties.
     */
    public final void setBackgrounds(List<PhotoBackground> list) {
        this.backgrounds$delegate.setValue(list, $$delegatedProperties[0]);
    }

    public final void setCallbacks(Callbacks callbacks) {
        this.callbacks$delegate.setValue(callbacks, $$delegatedProperties[3]);
    }

    public final void setLoading(boolean z) {
        this.isLoading$delegate.setValue(Boolean.valueOf(z), $$delegatedProperties[2]);
    }

    public final void setSelectedItemId(String str) {
        this.selectedItemId$delegate.setValue(str, $$delegatedProperties[1]);
    }
}
