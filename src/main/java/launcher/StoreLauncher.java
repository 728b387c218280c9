package launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of an app.
 */
public final class StoreLauncher {
    public final String appId;

    public StoreLauncher(String appId) {
        this.appId = appId;
    }

    public void open(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        // NEW_TASK is needed when the context is not an activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
