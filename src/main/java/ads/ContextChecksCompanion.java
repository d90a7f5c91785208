/*
 * Empty final class; ContextChecks holds one shared instance of it in Companion.
 */
package ads;

public final class ContextChecksCompanion {
}
