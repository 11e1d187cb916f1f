/*
 * A card view that inflates a layout holding a name label, a premium badge and a thumbnail, and
 * shows one Effect in them. The owner sets effect and clickListener and then calls bind, which
 * copies the effect's premium flag, name and thumbnail URL into those child views and attaches the
 * listener. getEffect never returns null: with no effect assigned it throws.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.j1_2;

import binding.PhotoCardBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;
import vi.Intrinsics;

public final class AnimeEffectItemView extends CardView {
    public final PhotoCardBinding binding;
    public View.OnClickListener clickListener;
    public Effect effect;

    public AnimeEffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.f(context, "context");
        // Inflated with attachToRoot false, so the returned view is the layout root; it is then
        // added as a child of this card.
        View view = LayoutInflater.from(context).inflate(R.layout.anime_effect_item_view, this, false);
        this.addView(view);
        // id of the child being looked up, reported if it is missing
        int missingId = R.id.name;
        // Each required child is looked up in turn, and missingId moves ahead before each lookup
        // so the exception names the first one not found. For example, a layout without a premium
        // view stops at the second lookup and reports R.id.premium.
        TextView name = (TextView) j1_2.f(R.id.name, view);
        if (name != null) {
            missingId = R.id.premium;
            CardView premium = (CardView) j1_2.f(R.id.premium, view);
            if (premium != null) {
                missingId = R.id.thumbnail;
                ShapeableImageView thumbnail = (ShapeableImageView) j1_2.f(R.id.thumbnail, view);
                if (thumbnail != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new PhotoCardBinding(name, premium, thumbnail);
                    // Rounds the card corners by the dimension resource, converted to whole
                    // pixels.
                    this.setRadius(this.getResources().getDimensionPixelSize(R.dimen.anime_effect_item_radius));
                    TypedValue typedValue = new TypedValue();
                    // Resolves the theme's selectableItemBackground so the card draws standard
                    // touch feedback as its foreground; passing true follows attribute references
                    // down to a resource id.
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                    int resourceId = typedValue.resourceId;
                    Object lock = null;
                    this.setForeground(androidx.core.content.ContextCompat.getDrawable(context, resourceId));
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Call only after setEffect, because getEffect throws when no effect is set. The listener is
     * read here, so a listener set after bind reaches the view only on the next bind.
     */
    public final void bind() {
        PhotoCardBinding binding = this.binding;
        View premium = binding.cardView;
        Intrinsics.e(premium, "binding.premium");
        // GONE rather than INVISIBLE, so a non-premium item's badge takes up no space.
        premium.setVisibility(this.getEffect().isPremium() ? View.VISIBLE : View.GONE);
        String name = this.getEffect().getName();
        binding.textView.setText(name);
        ShapeableImageView thumbnail = binding.imageView;
        RequestManager requestManager = Glide.with(thumbnail);
        String thumbnailUrl = this.getEffect().getThumbnailUrl();
        // Glide shows the placeholder until the URL loads, then center-crops the image into the
        // thumbnail view.
        RequestBuilder<Drawable> options = requestManager.load(thumbnailUrl)
                .placeholder(R.drawable.ic_anime_placeholder);
        options.centerCrop().into(thumbnail);
        this.setOnClickListener(this.clickListener);
    }

    public final Effect getEffect() {
        Effect effect = this.effect;
        if (effect != null) {
            return effect;
        }
        Intrinsics.l("effect");
        throw null;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Storing the effect changes nothing on screen until bind runs again.
     */
    public final void setEffect(Effect effect) {
        Intrinsics.f(effect, "<set-?>");
        this.effect = effect;
    }
}
