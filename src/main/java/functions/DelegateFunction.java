/*
 * Looks up the NavController on every call through the NavHostFragment found by id in the
 * activity's fragment manager; invoke does not read the type field.
 */
package functions;

import androidx.navigation.fragment.NavHostFragment;

import daltania.R;
import daltania.ui.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * Type 7 gives the activity's NavController, held by the nav host of its layout.
 */
public final class DelegateFunction implements Function0<Object> {
    public final int type;
    public final MainActivity activity;

    public DelegateFunction(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // If no fragment has that id, the null passes the cast and getNavController throws a
        // NullPointerException; a fragment of another class throws ClassCastException.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }
}
