// Stand-in for the crash reporting entry point (FirebaseCrashlytics): holds its controller.
package shared;

public class CrashReporter {
    public final CrashlyticsController controller;

    public CrashReporter(ComponentRegistry registry) {
        controller = new CrashlyticsController(new CollectionHelper(registry));
    }
}
