package ixvelio.app.remove.screen.setting;

import androidx.lifecycle.u0_2;

import app.function.Function0;
import settings.SettingViewModel;
import utils.BooleanUtils;

import runtime.Lambda;
import runtime.Reflection;

// Lazily resolves the settings view model for the given owner.
public final class SettingViewModelInitializer extends Lambda implements Function0 {

    public final u0_2 owner;

    public SettingViewModelInitializer(u0_2 owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Resolves SettingViewModel for the owner passed at construction, so the view model is scoped
     * to that activity.
     */
    @Override
    public final Object invoke() {
        return BooleanUtils.resolveViewModel(this.owner, null, Reflection.getOrCreateKotlinClass(SettingViewModel.class), null);
    }

}
