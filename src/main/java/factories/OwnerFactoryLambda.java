/*
 * Function0 adapter that forwards each invoke to the held OwnerLambda and returns its result
 * unchanged, so the owner producer can go where a Kotlin lambda is expected.
 */
package factories;

import fragments.OwnerLambda;

import kotlin.jvm.functions.Function0;

/**
 * Asks the owner producer for the view-model owner.
 */
public final class OwnerFactoryLambda implements Function0<Object> {
    public final OwnerLambda producer;
    public final int type;

    public OwnerFactoryLambda(OwnerLambda producer, int type) {
        this.producer = producer;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        return producer.invoke();
    }
}
