/*
 * Callback that reads the pad view's onBrushChange handler at call time rather than capturing it,
 * invokes it, and does nothing when no handler is set.
 */
package app.ui.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.IxveLioPadView;

public final class BrushChangeNotifier extends Lambda<Unit> implements Function0<Unit> {

    public final IxveLioPadView view;

    public BrushChangeNotifier(final IxveLioPadView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Unit invoke() {
        Function0<Unit> onBrushChange = view.getOnBrushChange();
        if (onBrushChange != null) {
            onBrushChange.invoke();
        }
        return Unit.INSTANCE;
    }
}
