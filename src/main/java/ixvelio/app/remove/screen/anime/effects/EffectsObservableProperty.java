/*
 * A property delegate for EffectsEpoxyController's effects list. It passes EmptyList.c to the we_2
 * constructor, and its c override requests a model rebuild on the owning controller.
 */
package ixvelio.app.remove.screen.anime.effects;

import com.google.android.gms.internal.ads.we_2;

import kotlin.reflect.KProperty;
import ji.EmptyList;
import vi.Intrinsics;

public final class EffectsObservableProperty extends we_2 {
    public final EffectsEpoxyController this$0;

    public EffectsObservableProperty(EffectsEpoxyController effectsEpoxyController) {
        super(EmptyList.c);
        this.this$0 = effectsEpoxyController;
    }

    @Override
    public final void c(KProperty property) {
        Intrinsics.f(property, "property");
        this.this$0.requestModelBuild();
    }
}
