/*
 * Holds one client, built lazily by DefaultFunctions.clientInitializer on first access.
 */
package app.ads;

public abstract class ClientHolder {
    public static final kotlin.Lazy client = kotlin.LazyKt.lazy(DefaultFunctions.clientInitializer);
}
