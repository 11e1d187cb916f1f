/*
 * Property delegate for the controller's loading flag, started from the given value; its c
 * override asks the owning controller to rebuild.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.gms.internal.ads.we_2;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

// Rebuilds the controller's models whenever the loading flag changes.
public final class LoadingProperty extends we_2 {

    public final SkyBackgroundSelectionController this$0;

    public LoadingProperty(Boolean initialValue, SkyBackgroundSelectionController skyBackgroundSelectionController) {
        super(initialValue);
        this.this$0 = skyBackgroundSelectionController;
    }

    @Override
    public final void c(KProperty property) {
        // A null property reference throws here before any rebuild is requested.
        Intrinsics.checkNotNullParameter(property, "property");
        this.this$0.requestModelBuild();
    }

}
