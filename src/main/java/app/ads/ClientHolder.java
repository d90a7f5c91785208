package app.ads;

public abstract class ClientHolder {
    /**
     * One static instance, built around DefaultFunctions.clientInitializer and shared by every
     * caller.
     */
    public static final X3.l_2 client = new X3.l_2(DefaultFunctions.clientInitializer);
}
