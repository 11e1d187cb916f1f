package app.remove.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * DialogFragment under the member names of the shrunk build, which the app's Java dialogs override
 * and call: each hook runs from its real lifecycle method and each helper hands on to the real call.
 * D onCreate, E onCreateView, F onDestroyView, O onStart, Q onViewCreated, i0 onCreateDialog;
 * a0 requireContext, k getActivity, k0 setCancelable, l0 setStyle(STYLE_NORMAL, theme), o
 * getLayoutInflater, s getResources, v/w getString. H0 and mDialog hold the dialog made by
 * onCreateDialog, h_3 the arguments; E is the flag the shrunk lifecycle methods set (mCalled).
 */
public abstract class ShrunkDialogFragment extends DialogFragment {
    protected Dialog H0;
    protected Dialog mDialog;
    protected Bundle h_3;
    protected boolean E;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h_3 = getArguments();
        D(savedInstanceState);
    }

    public void D(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return E(inflater, container, savedInstanceState);
    }

    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        h_3 = getArguments();
        // A subclass that makes its dialog in its own onCreateDialog leaves these to be read here.
        H0 = getDialog();
        mDialog = H0;
        Q(view);
    }

    public void Q(View view) {
    }

    @Override
    public void onStart() {
        super.onStart();
        O();
    }

    public void O() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        F();
    }

    public void F() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = i0(savedInstanceState);
        if (dialog == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        H0 = dialog;
        mDialog = dialog;
        return dialog;
    }

    public Dialog i0(Bundle savedInstanceState) {
        return null;
    }

    public final Context a0() {
        return requireContext();
    }

    public final FragmentActivity k() {
        return getActivity();
    }

    public final void k0(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final void l0(int theme) {
        setStyle(STYLE_NORMAL, theme);
    }

    public final LayoutInflater o() {
        return getLayoutInflater();
    }

    public final Resources s() {
        return getResources();
    }

    public final String v(int resId) {
        return getString(resId);
    }

    public final String w(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
