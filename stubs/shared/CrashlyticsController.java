// Stand-in for the crash reporting controller: holds the data collection helper.
package shared;

public class CrashlyticsController {
    public final CollectionHelper collectionHelper;

    public CrashlyticsController(CollectionHelper collectionHelper) {
        this.collectionHelper = collectionHelper;
    }
}
