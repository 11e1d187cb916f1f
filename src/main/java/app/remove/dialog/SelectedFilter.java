/*
 * Predicate over EffectItems that reads the owning fragment's serviceKeys on every call, so it
 * follows changes to that set.
 */
package app.remove.dialog;

import java.util.Set;

import jf.BooleanUtils;
import items.EffectItem;

public final class SelectedFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SimpleDownloadImageFragment owner;

    public SelectedFilter(SimpleDownloadImageFragment simpleDownloadImageFragment) {
        super(1);
        this.owner = simpleDownloadImageFragment;
    }

    // Accepts items whose id is not among the fragment's service keys.
    @Override
    public final Object invoke(Object obj) {
        EffectItem it = (EffectItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        Set<String> set = this.owner.serviceKeys;
        // A null set passes null rather than false to BooleanUtils.isTrue; the item is kept
        // exactly when that call returns false.
        return Boolean.valueOf(!BooleanUtils.isTrue(set != null ? Boolean.valueOf(set.contains(it.id)) : null));
    }
}
