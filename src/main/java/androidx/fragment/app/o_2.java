package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Fragment with the lifecycle hooks under the shrunk build's names, for the screens that still
 * override them: D = onCreate, E = onCreateView, G = onDestroyView, Q = onViewCreated (view only);
 * a0 = requireContext, Y = registerForActivityResult (callback first). Field E is the old
 * "super called" flag, kept for the subclasses that set it.
 */
public class o_2 extends Fragment {
    public boolean E;

    public void D(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void G() {
    }

    public void Q(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        D(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return E(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Q(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        G();
    }

    public final Context a0() {
        return requireContext();
    }

    public final <I, O> ActivityResultLauncher<I> Y(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return registerForActivityResult(contract, callback);
    }
}
