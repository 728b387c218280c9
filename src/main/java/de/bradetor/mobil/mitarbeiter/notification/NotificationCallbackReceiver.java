/*
 * Hands each received broadcast intent to a BackgroundCallbackTask and starts it. The receiver's
 * context is held only weakly, so the task may find it already cleared.
 */
package de.bradetor.mobil.mitarbeiter.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notifications.BackgroundCallbackTask;

import java.lang.ref.WeakReference;

public final class NotificationCallbackReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    final BackgroundCallbackTask task = 
    new BackgroundCallbackTask(intent, new WeakReference<Context>(context));
    task.execute(new Void[0]);
  }
}
