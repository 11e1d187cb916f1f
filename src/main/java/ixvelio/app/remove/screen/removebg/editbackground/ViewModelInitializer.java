package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.lifecycle.u0_2;

public final class ViewModelInitializer extends vi.k_2 implements ui.a_2 {
    public final u0_2 owner;

    public ViewModelInitializer(u0_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object n() {
        // Resolves an EditBackgroundViewModel for the owner given to the constructor.
        vi.e viewModelClass = vi.x_2.a(EditBackgroundViewModel.class);
        return jf.b_2.c(this.owner, null, viewModelClass, null);
    }
}
