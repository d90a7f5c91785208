/*
 * Supplies a value on demand for a fragment: its arguments Bundle when type is 3, and the fragment
 * itself for every other type, so what an instance returns is fixed when it is built.
 */
package fragments;

import android.os.Bundle;

import daltania.ui.FeedFragment;

import kotlin.jvm.functions.Function0;

/**
 * Type 3 gives the fragment's arguments, type 4 the fragment itself as the view-model owner.
 */
public final class OwnerLambda implements Function0<Object> {
    public final int type;
    public final FeedFragment fragment;

    public OwnerLambda(int type, FeedFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (type == 3) {
            Bundle arguments = fragment.getArguments();
            // A missing Bundle fails at once instead of handing null to the caller.
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            }
            return arguments;
        }
        return fragment;
    }
}
