package app.remove.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * DialogFragment's members under the shrunk build's names, shared by ShrunkDialogFragment and
 * ShrunkBottomSheetDialogFragment: the lifecycle hooks they call (empty unless overridden) and the
 * helpers that hand on to the real call.
 * D onCreate, F onDestroyView, O onStart, Q onViewCreated, i0 onCreateDialog; a0 requireContext, k getActivity,
 * k0 setCancelable, l0 setStyle(STYLE_NORMAL, theme), o getLayoutInflater, s getResources, v/w getString.
 */
public interface ShrunkFragmentNames {
    Context requireContext();

    FragmentActivity getActivity();

    void setCancelable(boolean cancelable);

    void setStyle(int style, int theme);

    LayoutInflater getLayoutInflater();

    Resources getResources();

    String getString(int resId);

    String getString(int resId, Object... formatArgs);

    default void D(Bundle savedInstanceState) {
    }

    default void Q(View view) {
    }

    default void O() {
    }

    default void F() {
    }

    default Dialog i0(Bundle savedInstanceState) {
        return null;
    }

    default Context a0() {
        return requireContext();
    }

    default FragmentActivity k() {
        return getActivity();
    }

    default void k0(boolean cancelable) {
        setCancelable(cancelable);
    }

    default void l0(int theme) {
        setStyle(DialogFragment.STYLE_NORMAL, theme);
    }

    default LayoutInflater o() {
        return getLayoutInflater();
    }

    default Resources s() {
        return getResources();
    }

    default String v(int resId) {
        return getString(resId);
    }

    default String w(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
