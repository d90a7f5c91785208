package consent;

/** Stand-in for the consent SDK's provider of its consent information. */
public final class ProviderRegistry {
    private final ConsentInformation information = new ConsentInformation();

    public Object provide() {
        return information;
    }
}
