/*
 * Robolectric tests that drive the app's method channels from the Dart side of a freshly set-up
 * MainActivity engine and check the effects on Android services. They cover alarms and geofences
 * from register and deregister, storage of callback handles, periodic sync work, exact-alarm
 * checks, the background dispatch that answers a fired alarm, and the FCM service that starts the
 * sync. The geofence request map and the work manager are static, so startApp resets both before
 * each test.
 */
package app.notifications;

import androidx.work.impl.*;
import android.*;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.*;
import app.alarms.*;
import de.bradetor.mobil.mitarbeiter.*;
import de.bradetor.mobil.mitarbeiter.notification.*;
import io.flutter.plugin.common.*;
import io.flutter.view.*;
import java.lang.ref.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import r3.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the alarm service, used to inspect and fire the alarms that register schedules.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * Messenger on the Dart side of the activity's engine; calls sent through it reach the app's
     * channel handlers as if they came from Dart.
     */
    private BinaryMessenger dart;

    @Before
    public void startApp() {
        // Each test sets up a new MainActivity and takes its engine's Dart end, so the handlers it
        // talks to are the ones registered by this activity.
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor().getDartEnd();
        // The geofence request map is static, so clearing it keeps one test's geofences out of the
        // next.
        r3.a_2.requests.clear();
        WorkManagerImpl.getInstance(app); // a new instance ends the work an earlier test enqueued
    }

    /**
     * Sends a method call on the named app channel and returns the first answer: the result on
     * success, code and message joined by a space on error, or the text notImplemented. Idling the
     * main looper first lets handlers that answer through it finish; if nothing answered, get(0)
     * throws IndexOutOfBoundsException.
     */
    private Object call(String channel, String method, Object arguments) {
        List<Object> answer = new ArrayList<>();
        new MethodChannel(dart, "de.bradetor.mobil.mitarbeiter/" + channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            public void success(Object result) {
                answer.add(result);
            }

            public void error(String code, String message, Object details) {
                answer.add(code + " " + message);
            }

            public void notImplemented() {
                answer.add("notImplemented");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return answer.get(0);
    }

    /**
     * Builds the reminder map that register expects; a null timestamp or position is sent as a
     * null entry.
     */
    private Object register(String uuid, String timestamp, String position, boolean onEnter, boolean onExit) {
        Map<String, Object> reminder = new HashMap<>();
        reminder.put("uuid", uuid);
        reminder.put("timestamp", timestamp);
        reminder.put("position", position);
        reminder.put("triggerOnEnter", onEnter);
        reminder.put("triggerOnExit", onExit);
        return call("notification_plugin", "register", reminder);
    }

    /**
     * Returns the first geofence of the first stored request; it throws when no request is stored,
     * so call it only after a geofence registration.
     */
    private m_2 geofence() {
        return r3.a_2.requests.values().iterator().next().geofences.get(0);
    }

    @Test
    public void notificationPluginSetsAlarmsGeofencesCallbackAndSync() {
        // The timestamp carries a +01:00 offset, so the alarm must fire at the same instant
        // written in UTC, one clock hour earlier, and must be of the waking RTC type.
        assertEquals(true, register("r1", "2030-01-02T04:04:05.000+01:00", null, false, false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(Instant.parse("2030-01-02T03:04:05Z").toEpochMilli(), alarm.triggerAtTime);
        // The uuid becomes the intent's action, so each reminder's pending intent stays distinct;
        // intents whose actions differ are not filterEquals.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("r1", fired.getAction());
        assertEquals(NotificationCallbackReceiver.class.getName(), fired.getComponent().getClassName());

        // Geofences need background location permission; without it, register fails, as the next
        // test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertEquals(true, register("r2", null, "52.5|13.4", true, false));
        m_2 geofence = geofence();
        // The position text is split at the bar into latitude and longitude; an enter-only
        // reminder gives transition type 1, and the radius is expected to be 200.
        assertEquals(Arrays.asList("r2", 1, 52.5, 13.4, 200f),
                Arrays.asList(geofence.requestId, geofence.transitionTypes, geofence.latitude, geofence.longitude, geofence.radius));

        // Deregistering by uuid must remove both the alarm and the geofence request, although both
        // flags are sent as false.
        assertEquals(true, call("notification_plugin", "deregister", Map.of("uuid", "r1", "triggerOnEnter", false, "triggerOnExit", false)));
        assertEquals(true, call("notification_plugin", "deregister", Map.of("uuid", "r2", "triggerOnEnter", false, "triggerOnExit", false)));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(r3.a_2.requests.isEmpty());

        // registerCallback answers null and stores the handle under the sync worker's simple class
        // name in worker_callback_storage.
        assertEquals(null, call("notification_plugin", "registerCallback", Map.of("handle", 7L)));
        assertEquals(7L, app.getSharedPreferences("worker_callback_storage", 0).getLong(NotificationSyncWorker.class.getSimpleName(), 0));
        // A handle that arrives as an Integer must be stored as the same long value.
        call("notification_plugin", "registerCallback", Map.of("handle", 8));
        assertEquals(8L, app.getSharedPreferences("worker_callback_storage", 0).getLong(NotificationSyncWorker.class.getSimpleName(), 0));

        // sync enqueues periodic work keyed by the worker's simple name with interval 900000. A
        // second sync must keep that same work entry instead of replacing it.
        assertEquals(null, call("notification_plugin", "sync", null));
        WorkManagerImpl.Work work = WorkManagerImpl.getInstance(app).works.get(NotificationSyncWorker.class.getSimpleName());
        assertEquals(Arrays.asList(NotificationSyncWorker.class, 900000L), Arrays.asList(work.request.workerClass, work.request.intervalDuration));
        call("notification_plugin", "sync", null);
        assertSame(work, WorkManagerImpl.getInstance(app).works.get(NotificationSyncWorker.class.getSimpleName()));

        // Methods the handler does not know answer notImplemented.
        assertEquals("notImplemented", call("notification_plugin", "snooze", null));
    }

    @Test
    public void registerAnswers500ForBadReminders() {
        // Timestamps are parsed strictly. The 500 error carries the exception's class and message,
        // and a malformed tail is quoted in that message.
        assertEquals("500 IllegalArgumentException: Invalid format: \"soon\"", register("r1", "soon", null, false, false));
        assertEquals("500 IllegalArgumentException: Invalid format: \"2030-01-02 x\" is malformed at \" x\"",
                register("r1", "2030-01-02 x", null, false, false));
        // A geofence registration without background location fails before any request is stored.
        assertEquals("500 IllegalStateException: Can't register geofence without background permission",
                register("r1", null, "52.5|13.4", true, false));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // With location turned off, the geofence request itself fails, and its status text is
        // passed through in the message.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertEquals("500 IllegalStateException: 1000: GEOFENCE_NOT_AVAILABLE", register("r1", null, "52.5|13.4", true, false));
        // A reminder with neither a timestamp nor a position is rejected, and the message embeds
        // the reminder's toString.
        assertEquals("500 IllegalStateException: A notification for a reminder requires either a position or a timestamp. Received: "
                + new Reminder("r1", null, null, false, false) + ".", register("r1", null, null, false, false));
        // No failed register may leave an alarm or a geofence request behind.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(r3.a_2.requests.isEmpty());
    }

    @Test
    public void geofenceTransitionsFollowTheFlags() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Each register reuses uuid r1, and geofence() must see the latest flags: both flags give
        // 3, exit only gives 2, and neither flag falls back to 1, the same as enter only.
        register("r1", null, "1|2", true, true);
        assertEquals(3, geofence().transitionTypes);
        register("r1", null, "1|2", false, true);
        assertEquals(2, geofence().transitionTypes);
        register("r1", null, "1|2", false, false);
        assertEquals(1, geofence().transitionTypes);
    }

    @Test
    public void exactAlarmPluginAnswersFromAlarmManagerAndOpensSettings() throws Exception {
        // The answer mirrors what AlarmManager reports and is read again on each call.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertEquals(true, call("exact_alarm_plugin", "checkCanScheduleExactAlarms", null));
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        assertEquals(false, call("exact_alarm_plugin", "checkCanScheduleExactAlarms", null));

        // Opening the settings answers true and starts the exact-alarm request screen with this
        // app's package URI.
        assertEquals(true, call("exact_alarm_plugin", "openAlarmsAndRemindersSettings", null));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());

        // ExactAlarmHandler's package lookups answer for the app's own package.
        ExactAlarmHandler handler = new ExactAlarmHandler(app, 0);
        assertEquals(app.getPackageName(), handler.getPackageInfo2(0, app.getPackageName()).packageName);
        assertEquals(app.getPackageName(), handler.getApplicationInfo2(0, app.getPackageName()).packageName);
        assertEquals(false, handler.isCallerInstantApp());
        // Setting the instant flag on the shadow's stored package info flips the answer, so the
        // handler reads the flag on each call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.privateFlags |=
                ApplicationInfo.PRIVATE_FLAG_INSTANT;
        assertEquals(true, handler.isCallerInstantApp());
    }

    @Test
    public void reminderBroadcastShowsTheNotificationThroughTheDartDispatcher() throws Exception {
        // Registers a fake Dart dispatcher for handle 11. It answers each background call by
        // invoking done on the result channel with the method name and its first two arguments.
        FlutterCallbackInformation.register(11L, dartEnd -> new MethodChannel(dartEnd, "de.bradetor.mobil.mitarbeiter/dart_background_receiver")
                .setMethodCallHandler((call, result) -> {
                    List<?> arguments = (List<?>) call.arguments;
                    new MethodChannel(dartEnd, "de.bradetor.mobil.mitarbeiter/dart_background_receiver_result")
                            .invokeMethod("done", call.method + " " + arguments.get(0) + " " + arguments.get(1));
                }));
        // init stores the dispatcher handle and the showNotification handle; it accepts the int 11
        // and the long 12 alike.
        call("background_method_handler", "init", Map.of("dispatcherHandle", 11, "showNotificationHandle", 12L));
        register("r1", "2030-01-02T03:04:05Z", null, false, false);
        // Firing the alarm sends the reminder broadcast. The dispatch then finishes off the test
        // thread, and its result is logged through the main looper, so the test must poll for it.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());

        // The fake dispatcher echoes the method name, handle 12 and uuid r1, and ResultPoster
        // prefixes that echo in its log line.
        String posted = "Background callback result: showNotification 12 r1";
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so the wait
        // is about five seconds plus idle time at most.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Notification").stream().noneMatch(log -> log.msg.equals(posted)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowLog.getLogsForTag("Notification").stream().anyMatch(log -> log.msg.equals(posted)));
    }

    @Test
    public void backgroundTaskWithoutHandlesFails() {
        // With no stored dispatcher handle, the task fails with an Error that asks for init.
        BackgroundCallbackTask task = new BackgroundCallbackTask(new Intent("r1"), new WeakReference<>(app));
        assertEquals("No callback dispatcher defined. Make sure to initialize the Dart Background Plugin by calling init()",
                assertThrows(Error.class, () -> task.doInBackground(new Void[0])).getMessage());
        // Once a dispatcher handle is stored, the failure moves on to the callback lookup; this
        // test expects handle 11 to be unknown there.
        app.getSharedPreferences("worker_callback_storage", 0).edit().putLong("DartBackgroundMethodHandler.dispatcherStorage", 11L).commit();
        assertEquals("This callback handle has not been registered with the plugin yet.",
                assertThrows(Error.class, () -> task.doInBackground(new Void[0])).getMessage());
    }

    @Test
    public void fcmMessageAndNewTokenStartTheSync() {
        // An FCM message started on the listener service must enqueue the sync work. Removing that
        // work lets the new-token case show that it enqueues the work again.
        Robolectric.buildService(FcmListenerService.class, new Intent("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 1);
        assertNotNull(WorkManagerImpl.getInstance(app).works.remove(NotificationSyncWorker.class.getSimpleName()));
        Robolectric.buildService(FcmListenerService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t"))
                .create().startCommand(0, 2);
        // A new token also schedules the sync with the same interval.
        assertEquals(900000L, WorkManagerImpl.getInstance(app).works.get(NotificationSyncWorker.class.getSimpleName()).request.intervalDuration);
    }
}
