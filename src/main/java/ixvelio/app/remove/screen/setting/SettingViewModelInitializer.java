/*
 * Resolves SettingViewModel through Koin from the owner's ViewModelStore, creation extras and Koin
 * scope; SettingActivity runs it once through its lazy delegate.
 */
package ixvelio.app.remove.screen.setting;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import settings.SettingViewModel;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.GetViewModelKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Lazily resolves the settings view model for the given owner.
public final class SettingViewModelInitializer extends Lambda implements Function0 {

    public final ComponentActivity owner;

    public SettingViewModelInitializer(ComponentActivity owner) {
        // Arity 0, matching Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Because the store belongs to the owner, the same view model instance comes back across
        // configuration changes. The null arguments leave the remaining resolve options unset.
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(SettingViewModel.class), owner.getViewModelStore(), null,
                owner.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(owner), null);
    }

}
