/*
 * Builds a module callback that binds the application's Context. invoke wraps the captured context
 * in a ContextProvider and builds one definition with the Singleton lifetime. The definition is
 * passed to the module under a key derived from the Context class and the qualifier. That same
 * factory object is then passed again under a key built from Application, so both lookups resolve
 * through one factory instance rather than two separate singletons.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import ixvelio.app.remove.IxveLioApplication;

import java.util.Collection;

public final class AppModule extends Lambda implements Function1<uk.a_2, Unit> {

    public final Context context;

    public AppModule(final IxveLioApplication context) {
        super(1);
        // The application is stored as a plain Context, and that is the only value the factory
        // built in invoke can ever return.
        this.context = (Context) context;
    }

    @Override
    public final Unit invoke(final uk.a_2 module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The provider hands back this captured context on every call, so the registration never
        // creates a new object.
        ContextProvider contextRegularFactory = new ContextProvider((Context) context);
        qk.c_2 lifetime = qk.c_2.Singleton;
        KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
        wk.b_2 qualifier = xk.a_2.c;
        qk.a_2 definition =
                new qk.a_2<>(
                        qualifier,
                        contextClass,
                        contextRegularFactory,
                        lifetime);
        String key =
                db.v0_2.o(
                        definition.b,
                        null,
                        qualifier);
        sk.c_2 factory =
                new sk.c_2<>(definition);
        // This registration passes false as its last argument, while the Application registration
        // below passes true.
        module.a(key, factory, false);
        // The factory joins module.b only when module.a is set. The second registration below does
        // not repeat this, so the factory is added to that collection at most once.
        if (module.a) {
            module.b.add(factory);
        }
        // Also register the same singleton under Application
        KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
        // definition.f is reassigned from Application and its previous value before the second
        // call, so the shared definition reflects both bindings.
        definition.f = ji.n_2.Q(applicationClass, (Collection) definition.f);
        module.a(
                db.v0_2.o(
                        applicationClass,
                        null,
                        definition.a_5),
                factory,
                true);
        return Unit.INSTANCE;
    }
}
