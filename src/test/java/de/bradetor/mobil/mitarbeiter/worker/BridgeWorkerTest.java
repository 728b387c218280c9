/*
 * Robolectric tests for the background sync workers. Each test registers the app's plugins on a
 * fresh engine and hands a Dart callback to a plugin under handle 7, then triggers a sync or
 * enqueues a worker directly. The worker starts the callback, which notes the notification showing
 * at that moment and answers on the result channel. `await` then polls the work manager until the
 * run ends and returns its outcome. The checks cover the notification channel and content, the
 * mapping of the callback's result to a success, retry or failure, the release of the background
 * engine, and the case where notifications are not allowed.
 */
package de.bradetor.mobil.mitarbeiter.worker;

import de.bradetor.mobil.mitarbeiter.R;
import androidx.work.impl.*;
import androidx.work.impl.model.*;
import android.*;
import android.app.*;
import android.content.*;
import android.os.*;
import de.bradetor.mobil.mitarbeiter.*;
import de.bradetor.mobil.mitarbeiter.comservice.*;
import de.bradetor.mobil.mitarbeiter.dimex.*;
import io.flutter.embedding.engine.*;
import io.flutter.plugin.common.*;
import io.flutter.view.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import workers.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BridgeWorkerTest {
    /**
     * Prefix shared by every plugin and result channel name.
     */
    private static final String APP = "de.bradetor.mobil.mitarbeiter/";

    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Each test instance gets its own engine, and `start` registers the plugins on it.
     */
    private final FlutterEngine engine = new FlutterEngine(context);
    /**
     * Filled in by the Dart callback while the worker runs: the notification it saw, the last
     * reply on the result channel, and the background engine's Dart end.
     */
    private Notification shown;
    private Object reply;
    private BinaryMessenger backgroundDart;

    /**
     * Workers need POST_NOTIFICATIONS to post; the test that wants no notifications denies it
     * itself.
     */
    @Before
    public void start() {
        services.PluginRegistrar.register(engine);
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The replacement's pool outlives the test: a later run of its work then finds nothing to show or launch. */
    @After
    public void end() {
        // Registers each plugin again with an empty map, that is, with no handle.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        for (String plugin : new String[] {"comservice_plugin", "dimex_plugin", "notification_plugin"}) {
            dart(APP + plugin, "registerCallback", Collections.emptyMap());
        }
    }

    private void dart(String channel, String method, Object arguments) {
        new MethodChannel(engine.getDartExecutor().getDartEnd(), channel).invokeMethod(method, arguments);
    }

    /** Plays the Dart callback the workers launch: it notes the notification shown, then answers on the result channel. */
    private void callback(String resultChannel, int notificationId, String method, String result) {
        // Handle 7 must match the "handle" each test passes to registerCallback. The notification
        // is read while the worker is still running, before it is cancelled.
        FlutterCallbackInformation.register(7L, dartEnd -> {
            backgroundDart = dartEnd;
            shown = shadowOf(manager).getNotification(notificationId);
            dartEnd.send(resultChannel, new MethodCall(method, Collections.singletonMap("result", result)), answer -> reply = answer);
        });
    }

    /**
     * Polls up to 3000 times with a 10 ms sleep, about 30 s in all, idling the main looper each
     * time so work posted there can run. Once the run count is positive, it idles once more so
     * main-thread follow-ups finish before the outcome is returned.
     */
    private Object await(String workName) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            WorkManagerImpl.Work work = WorkManagerImpl.getInstance(context).works.get(workName);
            if (work != null && work.runs > 0) {
                shadowOf(Looper.getMainLooper()).idle();
                return work.outcome;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(workName + " did not run");
    }

    /** The notification was shown on the created channel, is cancelled now, and the background engine is released. */
    private void assertShownAndReleased(String resultChannel, String channelId, int id, int name, int description, int title, int text) {
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        assertEquals(context.getString(name), channel.getName());
        assertEquals(context.getString(description), channel.getDescription());
        assertEquals(channelId, shown.getChannelId());
        assertEquals(context.getString(title), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(text), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The mask tests only the auto-cancel bit and ignores any other flags.
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(android.R.drawable.stat_notify_sync, shown.icon);
        assertNull(shadowOf(manager).getNotification(id));
        // The marker distinguishes "no reply yet" from a null reply; null afterwards means nothing
        // on the released background engine answers the result channel.
        reply = "unanswered";
        backgroundDart.send(resultChannel, new MethodCall("done", null), answer -> reply = answer);
        assertNull(reply);
    }

    @Test
    public void comServiceWorkerRunsItsCallbackUnderItsNotification() throws Exception {
        // A callback answering "success" is expected to end the work with `WorkSuccess`.
        callback(APP + "comservice_result_channel", 10000, "done", "success");
        dart(APP + "comservice_plugin", "registerCallback", Collections.singletonMap("handle", 7));
        dart(APP + "comservice_plugin", "sync", null);
        assertTrue(await("ComServiceWorker") instanceof WorkSuccess);
        assertShownAndReleased(APP + "comservice_result_channel", "COMSERVICE_WORKER_CHANNEL", 10000, R.string.bg_notification_channel_name,
                R.string.bg_notification_channel_description, R.string.bg_comservice_synchronization_title,
                R.string.bg_comservice_synchronization_working_message);
    }

    @Test
    public void dimexWorkerRunsItsCallbackUnderItsNotification() throws Exception {
        // "retry" is expected to map to `WorkRetry`.
        callback(APP + "dimex_result_channel", 20000, "done", "retry");
        dart(APP + "dimex_plugin", "registerCallback", Collections.singletonMap("handle", 7));
        dart(APP + "dimex_plugin", "sync", null);
        assertTrue(await("DimexWorker") instanceof WorkRetry);
        assertShownAndReleased(APP + "dimex_result_channel", "DIMEX_WORKER_CHANNEL", 20000, R.string.bg_notification_channel_name_dimex,
                R.string.bg_notification_channel_description_dimex, R.string.bg_comservice_synchronization_title,
                R.string.bg_dimex_synchronization_working_message);
    }

    @Test
    public void notificationSyncWorkerRunsItsCallbackUnderItsNotification() throws Exception {
        // "later" is not a recognised result, so the work is expected to end with `WorkFailure`.
        callback(APP + "notification_result_channel", 30000, "done", "later");
        dart(APP + "notification_plugin", "registerCallback", Collections.singletonMap("handle", 7));
        dart(APP + "notification_plugin", "sync", null);
        assertTrue(await("NotificationSyncWorker") instanceof WorkFailure);
        // This channel id carries the app prefix, and the notification reuses the channel's name
        // and description as its title and text.
        assertShownAndReleased(APP + "notification_result_channel", APP + "notification_sync_channel", 30000,
                R.string.channel_name_notification_sync, R.string.channel_description_notification_sync,
                R.string.channel_name_notification_sync, R.string.channel_description_notification_sync);
    }

    @Test
    public void scheduleWorkerStartsOneComServiceRunAndWorkWithNothingStoredEndsAtOnceLeavingNoNotification() throws Exception {
        // Without the permission, both runs are expected to end with the plain `WorkOutcome`
        // class, neither subclass, and no channel or notification is expected to appear.
        shadowOf(context).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManagerImpl.getInstance(context).enqueue("ScheduleComServiceWorker", new WorkSpec(ScheduleComServiceWorker.class), false);
        assertEquals(WorkOutcome.class, await("ScheduleComServiceWorker").getClass());
        assertEquals(WorkOutcome.class, await("ComServiceWorker").getClass());
        assertNull(manager.getNotificationChannel("COMSERVICE_WORKER_CHANNEL"));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // Even with the permission back, a `DimexWorker` run with nothing stored is expected to
        // post nothing.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WorkManagerImpl.getInstance(context).enqueue("DimexWorker", new WorkSpec(DimexWorker.class), false);
        assertEquals(WorkOutcome.class, await("DimexWorker").getClass());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void unknownResultMethodAnswers501AndFailsAndAnExistingChannelKeepsItsSettings() throws Exception {
        // A channel already existing under the worker's id must keep its own name, description and
        // importance.
        NotificationChannel own = new NotificationChannel("DIMEX_WORKER_CHANNEL", "Eigener Kanal", NotificationManager.IMPORTANCE_LOW);
        own.setDescription("eigene Beschreibung");
        manager.createNotificationChannel(own);
        // "cancel" is unknown to the result handler, so the reply is expected to be a list
        // starting with "501" and the work to fail.
        callback(APP + "dimex_result_channel", 20000, "cancel", null);
        dart(APP + "dimex_plugin", "registerCallback", Collections.singletonMap("handle", 7));
        WorkManagerImpl.getInstance(context).enqueue("DimexWorker", new WorkSpec(DimexWorker.class), false);
        assertTrue(await("DimexWorker") instanceof WorkFailure);
        assertEquals("501", ((List<?>) reply).get(0));
        NotificationChannel channel = manager.getNotificationChannel("DIMEX_WORKER_CHANNEL");
        assertEquals("Eigener Kanal", channel.getName());
        assertEquals("eigene Beschreibung", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
    }
}
