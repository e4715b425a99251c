// Stand-in for the map Firebase's RemoteMessage.getData() returns: the payload's string pairs.
package shared;

import java.util.HashMap;

public final class DataMap extends HashMap<String, String> {
}
