/*
 * Two static helpers. c resolves a ViewModel of clazz in the owner's ViewModelStore through Koin's
 * root scope. f turns a nullable Boolean into a plain boolean.
 */
package jf;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The shrunk build's merged helper: c = Koin's getViewModel(owner), f = Boolean?.orFalse(). */
public final class b_2 {
    private b_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends ViewModel> T c(ViewModelStoreOwner owner, Qualifier qualifier, KClass<T> clazz, Function0 parameters) {
        // Passes empty creation extras and a null key, whatever extras the owner offers.
        return (T) GetViewModelKt.resolveViewModel(clazz, owner.getViewModelStore(), null, CreationExtras.Empty.INSTANCE,
                qualifier, KoinJavaComponent.getKoin().getScopeRegistry().getRootScope(), parameters);
    }

    public static boolean f(Boolean value) {
        // The null check runs before unboxing, so null gives false instead of throwing.
        return value != null && value;
    }
}
