// Stand-in for Google measurement's screen tracker: currentScreen is the current screen, null when none.
package measurement;

public final class ScreenTracker {
    public volatile ScreenRecord currentScreen;
}
