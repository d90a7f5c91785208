package runtime;

/** Stand-in for the consent SDK's request parameters. */
public final class LoadOptions {
    public boolean underAge;
    public String appId;
    public Object debugSettings;
}
