package jf;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.androidx.viewmodel.GetViewModelKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * App helpers merged by R8 under this name: a null-safe Boolean check, the loading spinner's
 * rotation, and the Koin view model of a ViewModelStoreOwner.
 */
public final class BooleanUtils {
	private BooleanUtils() {
	}

	/** True only for a non-null TRUE. */
	public static boolean isTrue(Boolean value) {
		return Boolean.TRUE.equals(value);
	}

	/** One turn a second around the view's centre, repeated until cleared. */
	public static Animation spinAnimation() {
		RotateAnimation rotation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1000L);
		rotation.setRepeatCount(Animation.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
		return rotation;
	}

	/** The owner's view model of clazz, created by the Koin definition on first use. */
	public static <T extends ViewModel> T getViewModel(ViewModelStoreOwner owner, Qualifier qualifier, KClass<T> clazz,
			Function0 parameters) {
		CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
				? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
				: CreationExtras.Empty.INSTANCE;
		return (T) GetViewModelKt.resolveViewModel(clazz, owner.getViewModelStore(), null, extras, qualifier,
				KoinJavaComponent.getKoin().getScopeRegistry().getRootScope(), parameters);
	}
}
