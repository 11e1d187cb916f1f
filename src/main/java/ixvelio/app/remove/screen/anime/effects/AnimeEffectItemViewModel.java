/*
 * An Epoxy model that builds an AnimeEffectItemView in code and holds the Effect and click
 * listener for it. The setters call onMutation before writing. addTo rejects the model unless
 * setEffect was called, which bit 0 of setFlags tracks. Binding copies the fields into the view,
 * the overload with a previous model copies only what changed, and handlePostBind then calls the
 * view's bind to render. equals and hashCode compare the effect but only whether a listener is
 * present, so one listener swapped for another counts as no change.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ixvelio.app.remove.data.Effect;
import vi.Intrinsics;

public final class AnimeEffectItemViewModel
extends EpoxyModel
implements GeneratedModel<AnimeEffectItemView> {
    public Effect effect;
    /**
     * Bit 0 records that setEffect was called; it is the only bit this class sets or reads.
     */
    public final BitSet setFlags;
    public View.OnClickListener clickListener;

    public AnimeEffectItemViewModel() {
        this.setFlags = new BitSet(2);
        this.clickListener = null;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, AnimeEffectItemView object, int position) {
        // Epoxy check that the model was not changed after it was added to the controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(AnimeEffectItemView object, int position) {
        AnimeEffectItemView view = (AnimeEffectItemView) object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has pushed the effect and listener into the view, so the render uses
        // current values.
        view.bind();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-effect check runs only after the model has been handed to the controller,
        // so a missing effect throws IllegalStateException after adding.
        this.addWithDebugValidation(controller);
        if (this.setFlags.get(0)) {
            return;
        }
        throw new IllegalStateException("A value is required for setEffect");
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        AnimeEffectItemView view = (AnimeEffectItemView) object;
        // With a previous model of this type, only changed fields are copied: the effect when
        // equals says it differs, and the listener only when its presence changes, for example
        // from null to set. Two different non-null listeners therefore leave the view's listener
        // as it was.
        if (previousModel instanceof AnimeEffectItemViewModel) {
            AnimeEffectItemViewModel previous = (AnimeEffectItemViewModel) previousModel;
            Effect effect = this.effect;
            if (effect != null ? !effect.equals(previous.effect) : previous.effect != null) {
                view.setEffect(this.effect);
            }
            View.OnClickListener clickListener = this.clickListener;
            if ((clickListener == null ? 1 : 0) != (previous.clickListener != null ? 0 : 1)) {
                view.setClickListener(clickListener);
            }
        } else {
            // Any other previous model falls back to a full copy of both fields.
            view.setEffect(this.effect);
            view.setClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AnimeEffectItemViewModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        AnimeEffectItemViewModel other = (AnimeEffectItemViewModel) object;
        Effect effect = this.effect;
        if (effect != null ? !effect.equals(other.effect) : other.effect != null) {
            return false;
        }
        // Listeners count as equal when both are null or both are set, whatever the objects are.
        return (this.clickListener == null ? 1 : 0) == (other.clickListener == null ? 1 : 0);
    }

    @Override
    public final void bind(Object object) {
        AnimeEffectItemView view = (AnimeEffectItemView) object;
        view.setEffect(this.effect);
        view.setClickListener(this.clickListener);
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        Intrinsics.f(context, "context");
        View view = new AnimeEffectItemView(context, null);
        // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final int hashCode() {
        // After the base hash, four zero terms only multiply the running value by 31. Then the
        // effect's hash (0 for null) and a 1 or 0 for listener presence are mixed in the same way.
        int result = super.hashCode() * 31;
        Effect effect = this.effect;
        return (((((result + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + (effect != null ? effect.hashCode() : 0)) * 31
                + (this.clickListener != null ? 1 : 0);
    }

    @Override
    public final int getDefaultLayout() {
        // buildView supplies the view, so any request for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int n, int position, int itemCount) {
        // By default an item takes the whole span count passed in. EffectsEpoxyController sets a
        // span size override that returns 1 instead.
        return n;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns this so builder calls can chain.
        super.id(id);
        return this;
    }

    /**
     * Clears only the listener on unbind; the effect stays in the view until the next bind
     * replaces it.
     */
    @Override
    public final void unbind(Object object) {
        ((AnimeEffectItemView) object).setClickListener(null);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AnimeEffectItemViewModel_{effect_Effect=");
        stringBuilder.append(this.effect);
        stringBuilder.append(", clickListener_OnClickListener=");
        stringBuilder.append(this.clickListener);
        stringBuilder.append("}");
        // The base model's own string comes after the closing brace.
        stringBuilder.append(super.toString());
        return stringBuilder.toString();
    }

    public final AnimeEffectItemViewModel setClickListener(EffectItemClickListener effectItemClickListener) {
        // onMutation runs before the write, so Epoxy can reject changes to a model already added
        // to a controller.
        this.onMutation();
        this.clickListener = effectItemClickListener;
        return this;
    }

    public final AnimeEffectItemViewModel setEffect(Effect effect) {
        // The flag is set even for a null effect, so a null effect still passes the addTo check.
        this.setFlags.set(0);
        this.onMutation();
        this.effect = effect;
        return this;
    }
}
