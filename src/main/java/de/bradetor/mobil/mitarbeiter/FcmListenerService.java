/*
 * Firebase messaging service that handles an incoming message and a token refresh the same way.
 * Each calls NotificationHelper.sync with the application context and FALSE.
 */
package de.bradetor.mobil.mitarbeiter;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import services.NotificationHelper;

public final class FcmListenerService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        // The message's contents are not read; any message triggers the same sync.
        NotificationHelper.sync(appContext, Boolean.FALSE);
    }

    @Override
    public void onNewToken(String token) {
        // The token is only null-checked and is not passed on.
        Intrinsics.checkNotNullParameter(token, "refreshedToken");

        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        NotificationHelper.sync(appContext, Boolean.FALSE);
    }
}
