package ixvelio.app.remove.screen.removebg.editbackground;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

/**
 * Base of the hand-written (generated-style) Epoxy models of the edit-background list. R8 renamed
 * the EpoxyModel/GeneratedModel members the models override; each real member here hands on to the
 * short name: a = handlePreBind, b = handlePostBind, c = addTo, d = addWithDebugValidation,
 * e = bind(view, previous), f = bind(view), h = buildView, i = getDefaultLayout, j = getSpanSize,
 * k = getViewType, l = id(long), m = id(CharSequence), p = onMutation, s = unbind,
 * t = validateStateHasNotChangedSinceAdded.
 */
public abstract class ItemEpoxyModel<T> extends EpoxyModel<T> {

    public void a(Object view, int position) {
    }

    public void b(int position, Object view) {
    }

    /** addTo: adds this model to the controller. */
    public void c(EpoxyController controller) {
        super.addTo(controller);
    }

    public final void d(EpoxyController controller) {
        addWithDebugValidation(controller);
    }

    public void e(EpoxyModel previousModel, Object view) {
        f(view);
    }

    public void f(Object view) {
    }

    public View h(ViewGroup parent) {
        return super.buildView(parent);
    }

    public int i() {
        return 0;
    }

    public int j(int totalSpanCount) {
        return 1;
    }

    public int k() {
        return super.getViewType();
    }

    public EpoxyModel l(long id) {
        return super.id(id);
    }

    public EpoxyModel m(CharSequence id) {
        return super.id(id);
    }

    public final void p() {
        onMutation();
    }

    public void s(Object view) {
    }

    public final void t(int position, String message) {
        validateStateHasNotChangedSinceAdded(message, position);
    }

    public void handlePreBind(EpoxyViewHolder holder, T view, int position) {
        a(view, position);
    }

    public void handlePostBind(T view, int position) {
        b(position, view);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        c(controller);
    }

    @Override
    public final void bind(T view, EpoxyModel<?> previouslyBoundModel) {
        e(previouslyBoundModel, view);
    }

    @Override
    public final void bind(T view) {
        f(view);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        return h(parent);
    }

    @Override
    protected final int getDefaultLayout() {
        return i();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return j(totalSpanCount);
    }

    @Override
    protected final int getViewType() {
        return k();
    }

    @Override
    public final void unbind(T view) {
        s(view);
    }
}
