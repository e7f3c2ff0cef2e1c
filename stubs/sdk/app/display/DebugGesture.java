// Stand-in for the ads SDK's debug gesture kinds.
package app.display;

public enum DebugGesture {
    SHAKE,
    FLICK,
    NONE
}
