/*
 * Fills a ModuleRegistry with nineteen bean definitions, one per view model or helper type, each
 * pairing a Kotlin class with the singleton that supplies its instances. Every definition shares
 * the same default qualifier and the Factory lifetime. Each definition goes to f_2.e together with
 * the registry, a key from PopupManager.indexKey and false. AppModules calls invoke once, on a
 * fresh registry, during its static initialization and keeps that registry.
 */
package app.di2;

import app.home.HomeViewModel;
import app.util.PopupManager;
import dm.HandlerViewModel;
import app.premium.PremiumViewModel;
import gm.RemoveBackgroundViewModel;
import app.remove.base.BackgroundRemovalBase;
import app.util.args.Unit;
import editor.RemoveBackgroundEditorViewModel;
import ixvelio.app.restore.RestorationViewModel;
import app.restyle.RestyleViewModel;
import app.settingsui.BitmapProcessorView;
import app.remove.dialog.BackgroundRemovalTask;
import nm.ObjectMaskViewModel;
import app.lifecycle.BeanDefinition;
import app.lifecycle.Lifetime;
import ixvelio.app.remove.screen.anime.effects.EffectSelectionViewModel;
import ixvelio.app.remove.screen.removebg.crop.CropViewModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel;
import app.quarovik.QuaroVikViewModel;
import app.function.Function1;
import app.module.ModuleRegistry;
import app.quality.RenderRequest;
import vi.Intrinsics;
import vi.KClass;
import vi.Lambda;
import vi.Reflection;
import app.model.StringValue;
import xk.Qualifier;
import editor.callbacks.RemoveObjectViewModel;
import app.enhance.EnhanceViewModel;

/**
 * The class declares no field besides instance and invoke writes none, so one shared object can
 * fill any number of registries; what a second call on the same registry does depends on f_2.e
 * receiving the same keys again.
 */
public final class ModuleConfig extends Lambda implements Function1 {
    public static final ModuleConfig instance = new ModuleConfig();

    /**
     * The 1 passed to the Lambda base matches the single argument invoke accepts, just as
     * LifecycleProviderA and LifecycleProviderB pass 2 for their two.
     */
    public ModuleConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ModuleRegistry: any other type fails this cast with
        // ClassCastException, while null passes the cast and is caught by the check on the next
        // line, which reports it as $this$module.
        ModuleRegistry info = (ModuleRegistry) obj;
        Intrinsics.checkNotNullParameter(info, "$this$module");
        ShareDialogFragment fragment = ShareDialogFragment.instance;
        // One Lifetime and one qualifier are fetched here and reused by every block below, so
        // changing either value changes all nineteen definitions at once; a type that needs a
        // different lifetime must get its BeanDefinition built with its own value.
        Lifetime lifetime = Lifetime.Factory;
        StringValue asd = Qualifier.DEFAULT;
        // First of nineteen blocks of the same shape. Each takes a singleton supplier and gets the
        // KClass of the type it serves. It wraps qualifier, class, supplier and lifetime, in that
        // order, in a BeanDefinition. It then passes the definition, the registry, a key and false
        // to f_2.e.
        KClass clazz = Reflection.getOrCreateKotlinClass(BackgroundRemovalBase.class);
        BeanDefinition beanDefinition = new BeanDefinition(asd, clazz, fragment, lifetime);
        // The key is computed from the definition's primaryType rather than from the local class,
        // with null as its second argument and the shared qualifier; no class is listed twice in
        // this method, so adding a type means repeating this whole pattern with a new supplier and
        // a new class.
        com.applovin.impl.sdk.c.f_2.e(beanDefinition, info, PopupManager.indexKey(beanDefinition.primaryType, null, asd), false);
        HomeViewModelFactory factory = HomeViewModelFactory.instance;
        KClass clazz2 = Reflection.getOrCreateKotlinClass(HomeViewModel.class);
        BeanDefinition beanDefinition2 = new BeanDefinition(asd, clazz2, factory, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition2, info, PopupManager.indexKey(beanDefinition2.primaryType, null, asd), false);
        RemoveObjectViewModelFactory caralho = RemoveObjectViewModelFactory.instance;
        KClass clazz3 = Reflection.getOrCreateKotlinClass(RemoveObjectViewModel.class);
        BeanDefinition beanDefinition3 = new BeanDefinition(asd, clazz3, caralho, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition3, info, PopupManager.indexKey(beanDefinition3.primaryType, null, asd), false);
        // PremiumViewModel is supplied by DialogAction rather than by a class following the
        // ViewModelFactory naming of its neighbours; only the pairing made here decides which
        // supplier serves this class.
        DialogAction bosta = DialogAction.instance;
        KClass classPremiumViewModel = Reflection.getOrCreateKotlinClass(PremiumViewModel.class);
        BeanDefinition beanDefinition4 = new BeanDefinition(asd, classPremiumViewModel, bosta, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition4, info, PopupManager.indexKey(beanDefinition4.primaryType, null, asd), false);
        HandlerViewModelFactory miniCaralho = HandlerViewModelFactory.instance;
        KClass classMiniClazz = Reflection.getOrCreateKotlinClass(HandlerViewModel.class);
        BeanDefinition beanDefinition5 = new BeanDefinition(asd, classMiniClazz, miniCaralho, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition5, info, PopupManager.indexKey(beanDefinition5.primaryType, null, asd), false);
        EnhanceViewModelFactory enhanceFactory = EnhanceViewModelFactory.instance;
        KClass enhanceClass = Reflection.getOrCreateKotlinClass(EnhanceViewModel.class);
        BeanDefinition bConfig = new BeanDefinition(asd, enhanceClass, enhanceFactory, lifetime);
        com.applovin.impl.sdk.c.f_2.e(bConfig, info, PopupManager.indexKey(bConfig.primaryType, null, asd), false);
        RestyleViewModelFactory restyleFactory = RestyleViewModelFactory.instance;
        KClass b2 = Reflection.getOrCreateKotlinClass(RestyleViewModel.class);
        BeanDefinition bConfig2 = new BeanDefinition(asd, b2, restyleFactory, lifetime);
        com.applovin.impl.sdk.c.f_2.e(bConfig2, info, PopupManager.indexKey(bConfig2.primaryType, null, asd), false);
        // BitmapProcessorView extends BackgroundRemovalBase, yet it gets its own definition under
        // its own class and supplier, separate from the base-class definition in the first block,
        // so each class resolves to its own supplier.
        BitmapProcessorViewFactory bDelta = BitmapProcessorViewFactory.instance;
        KClass cira = Reflection.getOrCreateKotlinClass(BitmapProcessorView.class);
        BeanDefinition acc = new BeanDefinition(asd, cira, bDelta, lifetime);
        com.applovin.impl.sdk.c.f_2.e(acc, info, PopupManager.indexKey(acc.primaryType, null, asd), false);
        BackgroundRemovalTaskFactory delta = BackgroundRemovalTaskFactory.instance;
        KClass clazzArgs = Reflection.getOrCreateKotlinClass(BackgroundRemovalTask.class);
        BeanDefinition beanDefinition6 = new BeanDefinition(asd, clazzArgs, delta, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition6, info, PopupManager.indexKey(beanDefinition6.primaryType, null, asd), false);
        QuaroVikViewModelFactory beta = QuaroVikViewModelFactory.instance;
        KClass copyT = Reflection.getOrCreateKotlinClass(QuaroVikViewModel.class);
        BeanDefinition options = new BeanDefinition(asd, copyT, beta, lifetime);
        com.applovin.impl.sdk.c.f_2.e(options, info, PopupManager.indexKey(options.primaryType, null, asd), false);
        EffectSelectionViewModelFactory abcff = EffectSelectionViewModelFactory.instance;
        KClass cba = Reflection.getOrCreateKotlinClass(EffectSelectionViewModel.class);
        BeanDefinition cool = new BeanDefinition(asd, cba, abcff, lifetime);
        com.applovin.impl.sdk.c.f_2.e(cool, info, PopupManager.indexKey(cool.primaryType, null, asd), false);
        // RenderRequest is not a view model, but it is registered in exactly the same way and with
        // the same Factory lifetime as the others.
        RenderRequestFactory gts = RenderRequestFactory.instance;
        KClass klas = Reflection.getOrCreateKotlinClass(RenderRequest.class);
        BeanDefinition bDefinition = new BeanDefinition(asd, klas, gts, lifetime);
        com.applovin.impl.sdk.c.f_2.e(bDefinition, info, PopupManager.indexKey(bDefinition.primaryType, null, asd), false);
        ObjectMaskViewModelFactory instance = ObjectMaskViewModelFactory.instance;
        KClass bTGclass = Reflection.getOrCreateKotlinClass(ObjectMaskViewModel.class);
        BeanDefinition bcmBTG = new BeanDefinition(asd, bTGclass, instance, lifetime);
        com.applovin.impl.sdk.c.f_2.e(bcmBTG, info, PopupManager.indexKey(bcmBTG.primaryType, null, asd), false);
        RemoveBackgroundEditorViewModelFactory vmFactory = RemoveBackgroundEditorViewModelFactory.instance;
        KClass bcm = Reflection.getOrCreateKotlinClass(RemoveBackgroundEditorViewModel.class);
        BeanDefinition bcmDefinition = new BeanDefinition(asd, bcm, vmFactory, lifetime);
        com.applovin.impl.sdk.c.f_2.e(bcmDefinition, info, PopupManager.indexKey(bcmDefinition.primaryType, null, asd), false);
        RemoveBackgroundViewModelFactory anotherVmFactory = RemoveBackgroundViewModelFactory.instance;
        KClass butGuess = Reflection.getOrCreateKotlinClass(RemoveBackgroundViewModel.class);
        BeanDefinition definitionThing = new BeanDefinition(asd, butGuess, anotherVmFactory, lifetime);
        com.applovin.impl.sdk.c.f_2.e(definitionThing, info, PopupManager.indexKey(definitionThing.primaryType, null, asd), false);
        EditBackgroundViewModelFactory anotherMoretVmFactory = EditBackgroundViewModelFactory.instance;
        KClass editBkBkAaToo = Reflection.getOrCreateKotlinClass(EditBackgroundViewModel.class);
        BeanDefinition definitionOtherThing = new BeanDefinition(asd, editBkBkAaToo, anotherMoretVmFactory, lifetime);
        com.applovin.impl.sdk.c.f_2.e(definitionOtherThing, info, PopupManager.indexKey(definitionOtherThing.primaryType, null, asd), false);
        CropViewModelFactory cropper = CropViewModelFactory.instance;
        KClass cropped = Reflection.getOrCreateKotlinClass(CropViewModel.class);
        BeanDefinition beanDefinition7 = new BeanDefinition(asd, cropped, cropper, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition7, info, PopupManager.indexKey(beanDefinition7.primaryType, null, asd), false);
        SkyWizardViewModelFactory skyWiz = SkyWizardViewModelFactory.instance;
        KClass skyWizFactory = Reflection.getOrCreateKotlinClass(SkyWizardViewModel.class);
        BeanDefinition skyRestoration = new BeanDefinition(asd, skyWizFactory, skyWiz, lifetime);
        com.applovin.impl.sdk.c.f_2.e(skyRestoration, info, PopupManager.indexKey(skyRestoration.primaryType, null, asd), false);
        RestorationViewModelFactory gex = RestorationViewModelFactory.instance;
        KClass cls2 = Reflection.getOrCreateKotlinClass(RestorationViewModel.class);
        BeanDefinition beanDefinition8 = new BeanDefinition(asd, cls2, gex, lifetime);
        com.applovin.impl.sdk.c.f_2.e(beanDefinition8, info, PopupManager.indexKey(beanDefinition8.primaryType, null, asd), false);
        // The Unit result carries no data; AppModules ignores it and keeps the registry it passed
        // in, which this method has filled in place.
        return Unit.INSTANCE;
    }
}
