/*
 * Holds one AnalyticsEvents instance, created when the class loads and returned to every caller of
 * getEvents.
 */
package unnamed;

public final class AnalyticsEventsHolder {
    private static final AnalyticsEvents events = new AnalyticsEvents();

    private AnalyticsEventsHolder() {
    }

    public static AnalyticsEvents getEvents() {
        return events;
    }
}
