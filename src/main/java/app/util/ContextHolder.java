/*
 * Plain holder that keeps a Context reference for later use.
 */
package app.util;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
