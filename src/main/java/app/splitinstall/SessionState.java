package app.splitinstall;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract view of one install session; subclasses supply every value, and languages() copies theirs. Status,
 * error code and error type are plain ints, so their meaning rests with the implementation.
 */
public abstract class SessionState {

    /**
     * Returns the id of the session.
     */
    public abstract int sessionId();

    /**
     * Returns the installation status of the session.
     */
    public abstract int status();

    /**
     * Returns the error code of the session.
     */
    public abstract int errorCode();

    /**
     * Returns the error type of the session.
     */
    public abstract int errorType();

    /**
     * Returns the resolution {@link PendingIntent} of the session.
     */
    public abstract PendingIntent resolutionIntent();

    /**
     * Returns the total size of the module or modules being installed in bytes.
     */
    public abstract long totalBytesToDownload();

    /**
     * Returns the amount of data downloaded by the session in bytes.
     */
    public abstract long bytesDownloaded();

    /**
     * Returns a {@link List<String>} of names of modules that are requested
     */
    public abstract List<String> moduleNames();

    /**
     * Returns the arguments of the session.
     */
    public abstract String args();

    /**
     * Returns the requested languages as the subclass holds them, or null.
     */
    protected abstract List<String> requestedLanguages();

    /**
     * Returns a copy of the requested languages, or an empty list if there are none.
     */
    public List languages() {
        return requestedLanguages() != null ? new ArrayList<>(requestedLanguages()) : new ArrayList<>();
    }

}
