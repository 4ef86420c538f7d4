/*
 * Two possible results, Dismissed or ActionPerformed, for callers to switch on.
 */
package app.core;

public enum SnackbarOutcome {
   Dismissed,
   ActionPerformed
}
