package app.remove.dialog;

import jl.EffectItem;

/**
 * A stateless mapper from an EffectItem to its id. Use the shared INSTANCE.
 */
public final class ItemIdSelector extends vi.k_2 implements ui.l_2 {

    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    public ItemIdSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        EffectItem it = (EffectItem) obj;
        vi.j_2.f(it, "it");
        return it.id;
    }
}
