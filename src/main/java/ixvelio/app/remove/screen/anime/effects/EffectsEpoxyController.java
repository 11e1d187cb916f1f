/*
 * An Epoxy controller that shows the current effects as AnimeEffectItemView models, one grid span
 * each. The effects list and the callback live in delegated properties whose c overrides request a
 * model rebuild. buildModels makes one model per effect, with the effect name as its id and an
 * EffectItemClickListener built from this controller and that effect. onEffectClick passes the
 * effect to whatever callback is set at that moment.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.gms.internal.ads.we_2;

import java.util.List;

import ixvelio.app.remove.data.Effect;

import kotlin.reflect.KProperty;
import vi.Intrinsics;
import vi.Reflection;

public final class EffectsEpoxyController extends EpoxyController {
    /**
     * Index 0 is the callback property and index 1 the effects property; both delegates are read
     * and written with these.
     */
    static final KProperty<Object>[] delegatedProperties;
    /**
     * Its c override rebuilds the models of this controller.
     */
    private final kotlin.properties.ReadWriteProperty callbackDelegate = new we_2(null) {
        @Override
        public final void c(KProperty property) {
            Intrinsics.f(property, "property");
            EffectsEpoxyController.this.requestModelBuild();
        }
    };
    /**
     * Holds the effects list; its c override, in EffectsObservableProperty, also requests a
     * rebuild.
     */
    private final kotlin.properties.ReadWriteProperty effectsDelegate = new EffectsObservableProperty(this);

    static {
        KProperty[] properties = new KProperty[2];
        kotlin.jvm.internal.MutablePropertyReference1Impl reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(EffectsEpoxyController.class, "callback",
                "getCallback()Lsnapedit/app/remove/screen/anime/effects/EffectsEpoxyController$Callback;", 0);
        Reflection.a.getClass();
        properties[0] = reference;
        properties[1] = new kotlin.jvm.internal.MutablePropertyReference1Impl(EffectsEpoxyController.class, "effects", "getEffects()Ljava/util/List;", 0);
        delegatedProperties = properties;
    }

    private static final void onEffectClickImpl(EffectsEpoxyController controller, Effect effect, View view) {
        Intrinsics.f(controller, "this$0");
        Intrinsics.f(effect, "$it");
        Callback callback = controller.getCallback();
        // With no callback set, the click does nothing.
        if (callback != null) {
            callback.onEffectSelected(effect);
        }
    }

    @Override
    public void buildModels() {
        for (Effect effect : this.getEffects()) {
            AnimeEffectItemViewModel model = new AnimeEffectItemViewModel();
            // The effect name is the id, so effects sharing a name share an id.
            model.id(effect.getName());
            model.setEffect(effect);
            model.setClickListener(new EffectItemClickListener(this, effect));
            // Replaces the model's default of the whole row with 1 span, so a grid of 3 spans
            // shows 3 effects per row.
            model.spanSizeOverride((totalSpanCount, position, itemCount) -> spanSize(totalSpanCount, position, itemCount));
            this.add(model);
        }
    }

    /**
     * Writes through the delegate, not a field; this method does not request a rebuild itself.
     */
    public final void setEffects(List<Effect> list) {
        Intrinsics.f(list, "<set-?>");
        this.effectsDelegate.setValue(this, delegatedProperties[1], list);
    }

    /**
     * Static bridge used by the span size lambda in buildModels.
     */
    public static int spanSize(int totalSpanCount, int position, int itemCount) {
        return spanSizeImpl(totalSpanCount, position, itemCount);
    }

    /**
     * Static entry point that forwards to onEffectClickImpl.
     */
    public static void onEffectClick(EffectsEpoxyController controller, Effect effect, View view) {
        onEffectClickImpl(controller, effect, view);
    }

    // every effect item takes a single span
    private static final int spanSizeImpl(int totalSpanCount, int position, int itemCount) {
        return 1;
    }

    public final Callback getCallback() {
        return (Callback) this.callbackDelegate.getValue(this, delegatedProperties[0]);
    }

    public final List<Effect> getEffects() {
        return (List<Effect>) this.effectsDelegate.getValue(this, delegatedProperties[1]);
    }

    public final void setCallback(Callback callback) {
        this.callbackDelegate.setValue(this, delegatedProperties[0], callback);
    }

    public interface Callback {
        void onEffectSelected(Effect effect);
    }
}
