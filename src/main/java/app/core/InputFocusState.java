/*
 * Three focus states of an input: focused, or unfocused empty/non-empty.
 */
package app.core;

public enum InputFocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty
}
