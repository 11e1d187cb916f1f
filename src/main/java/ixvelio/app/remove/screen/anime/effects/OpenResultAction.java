/*
 * Zero-argument Kotlin function that opens the result screen: invoke starts QuaroVikActivity from
 * the captured activity, used as the Context, with an explicit intent and no extras, then returns
 * Unit.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.content.Intent;

import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

public final class OpenResultAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final EffectSelectionActivity activity;
    public OpenResultAction(EffectSelectionActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public kotlin.Unit invoke() {
        Context context = activity;
        context.startActivity(new Intent(context, QuaroVikActivity.class));
        return kotlin.Unit.INSTANCE;
    }
}
