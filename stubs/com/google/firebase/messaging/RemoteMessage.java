// Stand-in for Firebase Messaging's RemoteMessage (FCM is a service we don't have): the message's data.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    public final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }
}
