package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.content.Intent;

import ixvelio.app.remove.screen.anime.result.QuaroVikActivity;

public final class OpenResultAction extends vi.k_2 implements ui.a_2 {
    public final EffectSelectionActivity activity;
    public OpenResultAction(EffectSelectionActivity activity) {
        super(0);
        this.activity = activity;
    }
    /**
     * Started from the activity itself, so the result screen opens in the current task without
     * extra intent flags.
     */
    @Override
    public Object n() {
        Context context = activity;
        context.startActivity(new Intent(context, QuaroVikActivity.class));
        return ii.m_2.a;
    }
}
