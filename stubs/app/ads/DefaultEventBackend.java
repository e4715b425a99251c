// Stand-in for datatransport's default (CCT) backend: decorate() returns a copy of the event with
// the device metadata it sends along (locale and time zone offset).
package app.ads;

import java.util.Locale;
import java.util.TimeZone;

public final class DefaultEventBackend implements EventBackend {
    public TransportEvent decorate(TransportEvent event) {
        TransportEvent decorated = new TransportEvent(event.name, event.payload);
        decorated.metadata.putAll(event.metadata);
        decorated.metadata.put("locale", Locale.getDefault().toLanguageTag());
        decorated.metadata.put("tz-offset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000));
        return decorated;
    }
}
