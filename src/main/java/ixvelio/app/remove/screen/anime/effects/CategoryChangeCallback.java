/*
 * Acts as a one-argument Kotlin function that takes a native ad, passes it to the activity's
 * bindNativeAd when it is non-null, ignores a null argument, and always returns Unit.
 */
package ixvelio.app.remove.screen.anime.effects;

public final class CategoryChangeCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EffectSelectionActivity activity;
    public CategoryChangeCallback(EffectSelectionActivity activity) {
        super(1);
        this.activity = activity;
    }
    @Override
    public Object invoke(Object o) {
        com.google.android.gms.ads.nativead.NativeAd adContent = (com.google.android.gms.ads.nativead.NativeAd) o;
        if (adContent!=null){
            activity.bindNativeAd(adContent);
        }
        return kotlin.Unit.INSTANCE;
    }
}
