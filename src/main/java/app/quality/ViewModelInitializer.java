/*
 * Lazy initializer for the sheet's viewModel. It asks Koin for a RenderRequest held in the sheet's
 * own ViewModelStore, so the same instance is returned while that store lives, including across
 * configuration changes.
 */
package app.quality;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final QualitySelectorSheet owner;

    public ViewModelInitializer(QualitySelectorSheet owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        KClass kClass = Reflection.getOrCreateKotlinClass(RenderRequest.class);
        // The null arguments leave Koin's optional settings at their defaults, and the sheet's
        // Koin scope and default creation extras supply the rest.
        return GetViewModelKt.resolveViewModel(kClass, owner.getViewModelStore(), null, owner.getDefaultViewModelCreationExtras(), null, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(owner), null);
    }
}
