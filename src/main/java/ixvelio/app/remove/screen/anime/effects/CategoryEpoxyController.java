/*
 * An Epoxy controller that lists categories as CategoryItemView models and marks the one equal to
 * selectedCategory as selected. setCategories replaces both values and requests a rebuild;
 * buildModels then makes one model per category, with the name as its id. Each model's
 * ItemClickListener of kind 0 routes clicks through onCategoryClick to the callback in place at
 * click time, not at build time. The callback sits in a delegated property whose c override
 * requests a rebuild, and clear sets it to null.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.google.android.gms.internal.ads.we_2;

import java.util.List;

import kotlin.reflect.KProperty;
import ji.EmptyList;
import vi.Intrinsics;
import vi.Reflection;

public final class CategoryEpoxyController extends EpoxyController {
    /**
     * Reference for the callback property, filled in the static block and passed to the delegate's
     * getValue and setValue.
     */
    static final KProperty<Object>[] delegatedProperties;
    private Category selectedCategory;
    private final kotlin.properties.ReadWriteProperty callbackDelegate = new we_2(null) {
        @Override
        public final void c(KProperty property) {
            Intrinsics.f(property, "property");
            CategoryEpoxyController.this.requestModelBuild();
        }
    };
    /**
     * Read only by buildModels; setCategories stores the caller's list itself.
     */
    private List<Category> categories = EmptyList.c;

    static {
        KProperty[] properties = new KProperty[1];
        kotlin.jvm.internal.MutablePropertyReference1Impl reference = new kotlin.jvm.internal.MutablePropertyReference1Impl(CategoryEpoxyController.class, "callback",
                "getCallback()Lsnapedit/app/remove/screen/anime/effects/CategoryEpoxyController$Callback;", 0);
        Reflection.a.getClass();
        properties[0] = reference;
        delegatedProperties = properties;
    }

    private static final void onCategoryClickImpl(CategoryEpoxyController controller, Category category, View view) {
        Intrinsics.f(controller, "this$0");
        Intrinsics.f(category, "$it");
        Callback callback = controller.getCallback();
        // With no callback, for example after clear, the click does nothing.
        if (callback != null) {
            callback.onCategorySelected(category);
        }
    }

    @Override
    public void buildModels() {
        for (Category category : this.categories) {
            // Selection uses equals, so a different instance with the same name and effects is
            // still marked selected.
            boolean selected = Intrinsics.a(this.selectedCategory, category);
            CategoryItemViewModel categoryItemViewModel = new CategoryItemViewModel();
            // The name is the stable model id, so categories sharing a name share an id.
            categoryItemViewModel.id(category.categoryName);
            categoryItemViewModel.categoryName(category.categoryName);
            categoryItemViewModel.itemSelected(selected);
            categoryItemViewModel.itemEnabled();
            // Kind 0 makes ItemClickListener call onCategoryClick with this controller and this
            // category.
            categoryItemViewModel.clickListener(new ItemClickListener(this, 0, category));
            this.add(categoryItemViewModel);
        }
    }

    public final void setCategories(Category selectedCategory, List<Category> categories) {
        Intrinsics.f(categories, "categories");
        this.categories = categories;
        this.selectedCategory = selectedCategory;
        // Neither field is observed, so the rebuild must be requested explicitly.
        this.requestModelBuild();
    }

    /**
     * Static entry point that ItemClickListener calls for kind 0 clicks.
     */
    public static void onCategoryClick(CategoryEpoxyController controller, Category category, View view) {
        onCategoryClickImpl(controller, category, view);
    }

    /**
     * Later clicks then find no callback and do nothing.
     */
    public final void clear() {
        this.setCallback(null);
    }

    public final Callback getCallback() {
        return (Callback) this.callbackDelegate.getValue(this, delegatedProperties[0]);
    }

    public final void setCallback(Callback callback) {
        this.callbackDelegate.setValue(this, delegatedProperties[0], callback);
    }

    public interface Callback {
        void onCategorySelected(Category category);
    }
}
