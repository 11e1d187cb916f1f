/*
 * Builds HomeActivity's view model when the lazy first asks for it, resolving HomeViewModel
 * through Koin against the activity's ViewModelStore and default creation extras, so the store
 * holds one instance for the activity.
 */
package ixvelio.app.remove.screen.home;

import androidx.lifecycle.ViewModelStoreOwner;

import androidx.activity.ComponentActivity;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class HomeViewModelLazy extends Lambda implements Function0
{
    public final ViewModelStoreOwner owner;
    
    public HomeViewModelLazy(final ViewModelStoreOwner owner) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        // Although the field is typed as ViewModelStoreOwner, the cast requires a
        // ComponentActivity; any other owner throws ClassCastException here.
        final ComponentActivity activity = (ComponentActivity) this.owner;
        return GetViewModelKt.resolveViewModel(viewModelClass, activity.getViewModelStore(), null,
                activity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(activity), null);
    }
}
