package location;

import android.app.Activity;

/**
 * Location requests of the activity; a failed request may be resolved on it.
 */
public final class LocationServiceHandler {
    public final Activity activity;

    public LocationServiceHandler(Activity activity) {
        this.activity = activity;
    }
}
