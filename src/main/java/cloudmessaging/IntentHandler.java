/*
 * Finishes the handling of the given intent.
 */
package cloudmessaging;

import android.content.Intent;

public interface IntentHandler {
    void finish(Intent intent);
}
