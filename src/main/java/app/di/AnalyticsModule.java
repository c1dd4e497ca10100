/*
 * Has no members; AnalyticsFactory only requires a non-null instance of it before building a
 * tracker.
 */
package app.di;

public final class AnalyticsModule {
}
