// Stand-in for a parcel type of the measurement service's binder interface (no member of it is used).
package app.ads;

public final class EventData {
}
