/*
 * Holds one constant, state, fixed at zero; no instance can be made.
 */
package actions;

public final class SourcesState {
    public static final int state = 0;

    private SourcesState() {
    }
}
