/*
 * Event value naming the kind of sync failure; OAuth is the only kind defined.
 */
package am.sunrise.android.calendar.sync.events;

public class SyncError {
    public enum Error { OAuth }

    public final Error error;

    public SyncError(Error error) {
        this.error = error;
    }
}
