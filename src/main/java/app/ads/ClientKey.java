package app.ads;

public final class ClientKey implements j4.g_2 {
    public final i4.a_2 client;

    public ClientKey() {
        this.client = DefaultFunctions.navigateUpFallback;
    }

    @Override
    public final X3.c_2 a() {
        return client;
    }

    /**
     * Equal to any other ClientKey with an equal a(). ClientKey always implements j4.g_2, so the
     * last false branch never runs.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ClientKey)) {
            return false;
        }
        else if ((other instanceof j4.g_2)) {
            return g3.f_2.j(client, ((j4.g_2) other).a());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return client.hashCode();
    }
}
