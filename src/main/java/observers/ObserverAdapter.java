/*
 * Bridges a LiveData observer to a Kotlin function: every delivered value, null included, is
 * passed straight on, and the function's result is dropped; type is not read.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Hands each value a LiveData delivers to a function.
 */
public final class ObserverAdapter implements Observer<Object> {
    public final int type;
    public final Function1 function;

    public ObserverAdapter(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
