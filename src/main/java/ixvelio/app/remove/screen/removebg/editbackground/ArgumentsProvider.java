/*
 * Function that returns the fragment's argument Bundle when invoked, for use by NavArgsLazy. It
 * throws IllegalStateException when the fragment has no arguments.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.os.Bundle;

public final class ArgumentsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final androidx.fragment.app.Fragment fragment;

    public ArgumentsProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.Fragment owner = this.fragment;
        Bundle arguments = owner.getArguments();
        // The arguments are read at call time, so this must run only after the fragment has
        // received its arguments.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + owner + " has null arguments");
        }
        return arguments;
    }
}
