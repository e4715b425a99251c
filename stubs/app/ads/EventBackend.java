// Stand-in for datatransport's TransportBackend: a destination events are scheduled to.
package app.ads;

public interface EventBackend {
}
