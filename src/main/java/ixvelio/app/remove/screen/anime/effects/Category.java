/*
 * A value type pairing a category name with its list of effects. Equality and hashing use both
 * fields, so two categories with the same name but different lists are unequal.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.List;

import ixvelio.app.remove.data.Effect;
import vi.Intrinsics;

public final class Category {
    public final String categoryName;
    public final List<Effect> effects;

    public Category(String categoryName, List<Effect> effects) {
        // The check is applied to effects only; categoryName is stored without it.
        Intrinsics.f(effects, "effects");
        this.categoryName = categoryName;
        this.effects = effects;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Category(categoryName=");
        stringBuilder.append(this.categoryName);
        stringBuilder.append(", effects=");
        stringBuilder.append(this.effects);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Category)) {
            return false;
        }
        Category other = (Category) object;
        String otherName = other.categoryName;
        if (!Intrinsics.a(this.categoryName, otherName)) {
            return false;
        }
        if (!Intrinsics.a(this.effects, other.effects)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With name hash h and list hash L the result is 31*h + L, which covers the same two
        // fields as equals.
        int result = this.categoryName.hashCode() * 31;
        return this.effects.hashCode() + result;
    }
}
