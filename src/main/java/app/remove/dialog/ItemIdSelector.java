/*
 * Stateless Function1 mapping an EffectItem to its id; it holds no fields, so the shared INSTANCE
 * can be reused everywhere.
 */
package app.remove.dialog;

import items.EffectItem;

public final class ItemIdSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    public ItemIdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        EffectItem it = (EffectItem) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.id;
    }
}
