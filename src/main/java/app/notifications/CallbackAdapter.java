/*
 * Packs many unrelated one-argument callbacks into one Function1. classId picks a branch in
 * invoke, and wrapped holds the object that branch works on, cast to the type the branch expects.
 * The branches reply to Flutter method results, write to a data store, format labels, and prune
 * date-keyed string sets in a preference map. Others log failed camera task results, rebuild
 * session data after corruption, or fill in a notification. The classId and the wrapped object
 * must match, or the cast throws ClassCastException.
 */
package app.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import camera.CallbackRegistrar;
import camera.Logger;
import camera.OrientationHost;
import camera.TaskResult;

import capture.CameraWorker;
import capture.CountResult;

import choices.ChoiceSet;

import de.bradetor.mobil.mitarbeiter.worker.BridgeWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mapping.ItemMapper;

import model.Item;

import notifications.NotificationBuilder;

import io.flutter.plugin.common.MethodChannel.Result;

import prefs.Key;
import prefs.ValueMap;

import selection.Selector;

import sessions.SessionData;
import sessions.SessionStore;

import storage.KeyScheduler;

import store.DataStoreWriter;

public final class CallbackAdapter implements Function1 {
    /**
     * This selects the branch of invoke, and any value outside 0 to 15 falls through to the
     * notification setup branch.
     */
    public final int classId;
    /**
     * Its type depends on classId: for example, a Result for 2 to 4 or a BridgeWorker for the
     * default branch.
     */
    public final Object wrapped;

    public CallbackAdapter(Object wrapped, int classId) {
        this.classId = classId;
        this.wrapped = wrapped;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.classId;
        Object obj2 = this.wrapped;
        switch (classId) {
            case 0:
                // Logs the wrapped Reminder through its toString and ignores the argument.
                Log.d("Notification", "Geofence for erinnerung " + ((Reminder) obj2) + " registered successfully");
                return Unit.INSTANCE;
            case 1:
                DataStoreWriter dataStoreWriter = (DataStoreWriter) obj2;
                // getClass serves only as a null check on the store before the write.
                dataStoreWriter.store.getClass();
                dataStoreWriter.write(obj);
                return Unit.INSTANCE;
            case 2:
                Integer num = (Integer) obj;
                // A null argument throws here, before success is called.
                Intrinsics.checkNotNull(num);
                ((Result) obj2).success(num);
                return Unit.INSTANCE;
            case 3:
                ((Result) obj2).success(Double.valueOf((double) ((CountResult) obj).count()));
                return Unit.INSTANCE;
            case 4:
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // Preallocates to the argument's size, or to 10 if it is not a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Item item = (Item) it.next();
                    Intrinsics.checkNotNull(item);
                    arrayList.add(ItemMapper.map(item));
                }
                ((Result) obj2).success(arrayList);
                return Unit.INSTANCE;
            case 5:
                return ((Selector) obj2).select((Integer) obj);
            case 6:
                return ((CameraWorker) obj2).state;
            case 7:
                int intValue = (Integer) obj;
                ChoiceSet choiceSet = (ChoiceSet) obj2;
                // Joins the label at the index with that choice's text; for example, index 2 gives
                // labels[2] + ": " + the text of choice 2. An index past the end of labels throws.
                return choiceSet.labels[intValue] + ": " + choiceSet.choice(intValue).text();
            case 8:
                ValueMap valueMap = (ValueMap) obj;
                KeyScheduler keyScheduler = (KeyScheduler) obj2;
                // Counts the set entries kept after pruning, and the total is stored under
                // DEFAULT_KEY at the end.
                long kept = 0;
                for (Map.Entry entry : (Set<Map.Entry>) valueMap.entries().entrySet()) {
                    // Only set-valued entries are pruned; other value types are left as they are.
                    if (entry.getValue() instanceof Set) {
                        Key key = (Key) entry.getKey();
                        Set<String> set = (Set) entry.getValue();
                        String formatKey = keyScheduler.formatKey(System.currentTimeMillis());
                        // A set containing the current key k is replaced by a set of k alone, and
                        // any other set entry is removed. For example, {a, k} becomes {k}, while
                        // {a, b} is dropped.
                        if (set.contains(formatKey)) {
                            Object[] objArr = {formatKey};
                            HashSet hashSet = new HashSet(1);
                            Object element = objArr[0];
                            // getClass rejects a null formatted key before it is added.
                            element.getClass();
                            if (hashSet.add(element)) {
                                valueMap.put(key, Collections.unmodifiableSet(hashSet));
                                kept++;
                            } else {
                                throw new IllegalArgumentException("duplicate element: " + element);
                            }
                        } else {
                            valueMap.remove(key);
                        }
                    }
                }
                Key key2 = KeyScheduler.DEFAULT_KEY;
                // With nothing kept, the count entry is removed rather than stored as zero;
                // otherwise, for example, two kept sets store 2.
                if (kept == 0) {
                    valueMap.remove(key2);
                    return null;
                }
                valueMap.put(key2, Long.valueOf(kept));
                return null;
            case 9:
                // Cases 9 to 13 share one shape: the wrapped object is only null-checked, and a
                // failed result's error is logged under a tag naming the callback it came from.
                TaskResult taskResult = (TaskResult) obj;
                ((CallbackRegistrar) obj2).getClass();
                if (taskResult.failed) {
                    Throwable th = taskResult.error;
                    // getClass null-checks the error, so a failed result must carry one.
                    th.getClass();
                    Logger.logError("Analyzer.analyze", th);
                }
                return null;
            case 10:
                TaskResult taskResult2 = (TaskResult) obj;
                ((OrientationHost) obj2).getClass();
                if (taskResult2.failed) {
                    Throwable th2 = taskResult2.error;
                    th2.getClass();
                    Logger.logError("DeviceOrientationManager.onDeviceOrientationChanged", th2);
                }
                return null;
            case 11:
                TaskResult taskResult3 = (TaskResult) obj;
                ((CallbackRegistrar) obj2).getClass();
                if (taskResult3.failed) {
                    Throwable th3 = taskResult3.error;
                    th3.getClass();
                    Logger.logError("Observer.onChanged", th3);
                }
                return null;
            case 12:
                TaskResult taskResult4 = (TaskResult) obj;
                ((CallbackRegistrar) obj2).getClass();
                if (taskResult4.failed) {
                    Throwable th4 = taskResult4.error;
                    th4.getClass();
                    Logger.logError("SystemServicesManager.onCameraError", th4);
                }
                return null;
            case 13:
                TaskResult taskResult5 = (TaskResult) obj;
                ((CallbackRegistrar) obj2).getClass();
                if (taskResult5.failed) {
                    Throwable th5 = taskResult5.error;
                    th5.getClass();
                    Logger.logError("VideoRecordEventListener.onEvent", th5);
                }
                return null;
            case 14:
                // Logs the corruption and returns fresh SessionData built from
                // generator.generate(null), with its other two fields null.
                Object obj4 = (CorruptionException) obj;
                Intrinsics.checkNotNullParameter(obj4, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", (Throwable) obj4);
                SessionStore sessionStore = (SessionStore) obj2;
                return new SessionData(sessionStore.generator.generate(null), null, null);
            case 15:
                // The identity check stops a collection that contains itself from recursing when
                // its elements are turned into text.
                if (obj == ((AbstractCollection) obj2)) {
                    return "(this Collection)";
                }
                return String.valueOf(obj);
            default:
                // Fills in the notification for the wrapped BridgeWorker: a tap intent, a title
                // and ticker from a string resource, body text, cleared defaults and flags,
                // auto-cancel and maximum priority.
                final NotificationBuilder notificationBuilder = (NotificationBuilder) obj;
                Intrinsics.checkNotNullParameter(notificationBuilder, "$this$setSingleNotification");
                int sdkInt = Build.VERSION.SDK_INT;
                BridgeWorker bridgeWorker = (BridgeWorker) obj2;
                // Android 12 (S) and later require a mutability flag on a PendingIntent, so
                // FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT below.
                int pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE;
                if (sdkInt < Build.VERSION_CODES.S) {
                    pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                }
                notificationBuilder.contentIntent = PendingIntent.getActivity(bridgeWorker.context, 0, new Intent(), pendingIntentFlags);
                // The value returned by getNotificationPriority is passed to getString as a string
                // resource id, not used as a priority level.
                int notificationPriority = bridgeWorker.getNotificationPriority();
                Object[] copyOf = Arrays.copyOf(new Object[0], 0);
                Context context = bridgeWorker.context;
                String string = context.getString(notificationPriority, copyOf);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The same limited string feeds both the title and the ticker.
                notificationBuilder.contentTitle = NotificationBuilder.limitLength(string);
                notificationBuilder.notification.tickerText = NotificationBuilder.limitLength(string);
                notificationBuilder.contentText = NotificationBuilder.limitLength(context.getString(bridgeWorker.getForegroundServiceType()));
                notificationBuilder.defaults = 0;
                notificationBuilder.flags = 0;
                notificationBuilder.autoCancel = true;
                // PRIORITY_MAX is the highest legacy priority, which applies on devices without
                // notification channels.
                notificationBuilder.priority = Notification.PRIORITY_MAX;
                return Unit.INSTANCE;
        }
    }
}
