// Stand-in for datatransport's TransportScheduleCallback: null on success, else the error.
package app.ads;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
