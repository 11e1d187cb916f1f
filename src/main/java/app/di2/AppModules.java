/*
 * Builds one ModuleRegistry at class load, lets ModuleConfig.instance fill it, and exposes the
 * filled registry as appModule.
 */
package app.di2;

import app.module.ModuleRegistry;

public final class AppModules {
    public static final ModuleRegistry appModule;

    static {
        ModuleConfig config = ModuleConfig.instance;
        ModuleRegistry module = new ModuleRegistry(false);
        config.invoke(module);
        appModule = module;
    }
}
