package ixvelio.app.remove.screen.anime.effects;

public final class CategoryChangeCallback extends vi.k_2 implements ui.l_2 {
    public final EffectSelectionActivity activity;
    public CategoryChangeCallback(EffectSelectionActivity activity) {
        super(1);
        this.activity = activity;
    }
    /**
     * Null content is ignored, and the callback returns normally either way.
     */
    @Override
    public Object invoke(Object o) {
        ca.b_2 adContent = (ca.b_2) o;
        if (adContent!=null){
            activity.bindNativeAd(adContent);
        }
        return ii.m_2.a;
    }
}
