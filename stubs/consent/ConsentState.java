package consent;

/** Stand-in for the consent SDK's answer to whether ads may be requested. */
public interface ConsentState {
    boolean isAllowed();
}
