package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The shrunk build's BottomSheetDialogFragment: a ShrunkDialogFragment whose dialog is a bottom sheet (as
 * BottomSheetDialogFragment.onCreateDialog makes it), unless a subclass's i0 makes its own.
 */
public abstract class ShrunkBottomSheetDialogFragment extends ShrunkDialogFragment {

    @Override
    public Dialog i0(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
