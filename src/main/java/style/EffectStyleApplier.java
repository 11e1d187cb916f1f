package style;

import app.quality.RenderType;

import ixvelio.app.remove.data.Effect;

/**
 * The anime request being built: chosen effect, render type and the picked image path.
 */
public final class EffectStyleApplier {
    public final Effect effect;
    public final RenderType renderType;
    public final String imagePath;

    public EffectStyleApplier() {
        this(null, RenderType.FAST_RENDER, null);
    }

    public EffectStyleApplier(Effect effect, RenderType renderType, String imagePath) {
        this.effect = effect;
        this.renderType = renderType;
        this.imagePath = imagePath;
    }

    public Effect getEffect() {
        return effect;
    }

    public RenderType getRenderType() {
        return renderType;
    }

    /**
     * Kotlin copy$default form: each set bit of mask keeps the previous value (1 effect,
     * 2 renderType, 4 imagePath); the others take the passed value.
     */
    public static EffectStyleApplier copy(EffectStyleApplier prev, Effect effect, RenderType renderType, int mask) {
        return new EffectStyleApplier((mask & 1) != 0 ? prev.effect : effect,
                (mask & 2) != 0 ? prev.renderType : renderType,
                prev.imagePath);
    }

    @Override
    public String toString() {
        return "EffectStyleApplier(effect=" + effect + ", renderType=" + renderType + ", imagePath=" + imagePath + ")";
    }
}
