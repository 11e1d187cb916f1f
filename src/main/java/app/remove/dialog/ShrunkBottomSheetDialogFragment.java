package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * BottomSheetDialogFragment under the member names of the shrunk build, which the app's Java dialogs override
 * and call: each hook (ShrunkFragmentNames, and E onCreateView) runs from its real lifecycle method. H0 and mDialog hold the dialog
 * made by onCreateDialog, h_3 the arguments; E is the flag the shrunk lifecycle methods set (mCalled).
 */
public abstract class ShrunkBottomSheetDialogFragment extends BottomSheetDialogFragment implements ShrunkFragmentNames {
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

    @Override
    public void onStart() {
        super.onStart();
        O();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        F();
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
}
