/*
 * An exception that carries a status code and a pending intent. startResolution sends that
 * intent's sender from the given activity, so the outcome comes back to the activity's result
 * callback under requestCode.
 */
package apierrors;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * A failure that the user can resolve: startResolution starts the status's resolution for a result.
 */
public final class ResolvableException extends Exception {
    public final Status status;

    public ResolvableException(Status status) {
        super("Resolvable status " + status.statusCode);
        this.status = status;
    }

    public void startResolution(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // A null fill-in intent and zero flag masks send the pending intent exactly as it was
        // made.
        activity.startIntentSenderForResult(status.resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    public static final class Status {
        public final int statusCode;
        public final PendingIntent resolution;

        public Status(int statusCode, PendingIntent resolution) {
            this.statusCode = statusCode;
            this.resolution = resolution;
        }
    }
}
