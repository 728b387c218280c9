/*
 * Serves the Flutter side's reminder calls. A reminder is either a time, scheduled as an exact
 * wake-up alarm, or a position, registered as a geofence with a fixed radius; both deliver a
 * broadcast to NotificationCallbackReceiver. The PendingIntent is built the same way from the
 * reminder uuid in register and deregister, so re-registering and deregistering address the same
 * entry. The class also stores a callback handle and enqueues a unique periodic
 * NotificationSyncWorker. onMethodCall routes by method name and converts any thrown Throwable
 * into an error with code "500".
 */
package app.notifications

import I3.k
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.OperationKt.launchOperation
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.EnqueueUniquePeriodicRunnable
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.SerialExecutorImpl
import a3.f_2
import a7.w_2
import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import de.bradetor.mobil.mitarbeiter.notification.NotificationCallbackReceiver
import de.bradetor.mobil.mitarbeiter.notification.NotificationSyncWorker
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.joda.time.format.ISODateTimeFormat

class NotificationHandler(val context: Context) : MethodCallHandler {
    /**
     * Built with the sync worker's simple class name; registerCallback writes the Flutter callback
     * handle into it.
     */
    val workerStore: storage.KeyedPreference = storage.KeyedPreference(context, NotificationSyncWorker::class.java.simpleName)
    /**
     * Every geofence uses this same radius, and registerGeofence checks that it is positive before
     * building the request.
     */
    val radius: Float = 200.0f

    fun getAlarmManager() = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun cancelGeofence(intent: PendingIntent) {
        // The alarm is cancelled first and the geofence removal follows, so one call clears a
        // reminder of either kind.
        getAlarmManager().cancel(intent)

        // Remove the geofence bound to this intent.
        val client: f_2 = r3.a_2(context, null, r3.a_2.i, a3.b_2.a, a3.e_2.b)
        val callBuilder = O3.d_2.b()
        callBuilder.d = w_2(intent, 23)
        callBuilder.b = 2425
        client.c(1, callBuilder.a())
    }

    fun registerGeofence(call: MethodCall, result: Result) {
        Log.d("Notification", "NATIVE: Registering notification...")

        // parseArguments throws when uuid or a trigger flag is missing or mistyped, and that
        // exception reaches onMethodCall's catch.
        val reminder = parseArguments(call)
        // Throws IllegalStateException if both are null, so one of the two branches below runs.
        check(reminder.position != null || reminder.timestamp != null) {
            "A notification for a reminder requires either a position or a timestamp. Received: $reminder."
        }
        val reminderId: String = reminder.uuid
        val reminderIntent = Intent(context, NotificationCallbackReceiver::class.java)
        // The action is the uuid, so two reminders whose uuids share a hashCode still get distinct
        // PendingIntents, because the request code and the action both take part in matching.
        reminderIntent.action = reminder.uuid
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent; FLAG_IMMUTABLE states the
        // mutability that Android S and later require.
        val reminderPendingIntent = PendingIntent.getBroadcast(
            context,
            reminderId.hashCode(),
            reminderIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Clean up on re-register.
        cancelGeofence(reminderPendingIntent)

        // A timestamp wins when both fields are set, and the position is then ignored.
        if (reminder.timestamp != null) {
            getAlarmManager().cancel(reminderPendingIntent)

            // Parse the ISO timestamp into epoch millis.
            val timestamp: String = reminder.timestamp
            // dateTimeParser accepts ISO date or date-time text with or without an offset; without
            // one the default zone applies, and millis gives the epoch milliseconds that
            // RTC_WAKEUP expects.
            val triggerAt = ISODateTimeFormat.dateTimeParser().parseDateTime(timestamp).millis
            // On Android S and later this throws SecurityException if exact alarms are not
            // allowed, which onMethodCall returns as an error.
            getAlarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, reminderPendingIntent)
            result.success(true)
        } else if (reminder.position != null) {
            // The position must look like "lat|lng": "52.5|13.4" gives latitude 52.5 and longitude
            // 13.4. A missing separator throws IndexOutOfBoundsException and a non-number throws
            // NumberFormatException, both reported through onMethodCall.
            val splitted = reminder.position.split("|")
            val latitude: Double = splitted[0].toDouble()
            val longitude: Double = splitted[1].toDouble()

            val requestId: String = reminder.uuid

            val expirationDurationMillis: Long = -1L
            require(latitude >= -90 && latitude <= 90) { "Invalid latitude: $latitude" }
            require(longitude >= -180 && longitude <= 180) { "Invalid longitude: $longitude" }
            require(radius > 0) { "Invalid radius: $radius" }
            // Transition flags: 1 = enter, 2 = exit, 3 = both.
            val transitions = if (reminder.onEnter && reminder.onExit)
                3
            else if (reminder.onEnter)
                1
            else if (reminder.onExit)
                2
            else
                1
            require(transitions != 0) { "Transitions types not set." }
            val geofence: r3.m_2 = r3.m_2(
                requestId,
                transitions,
                1.toShort(),
                latitude,
                longitude,
                radius,
                expirationDurationMillis,
                0,
                -1
            )
            val geofences: MutableList<r3.m_2> = ArrayList()
            geofences.add(geofence)
            require(!geofences.isEmpty()) { "No geofence has been added to this request." }
            val df = y3.a_2(
                1,
                null,
                ArrayList(geofences)
            )

            // Check for permissions.
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                else
                    Manifest.permission.ACCESS_FINE_LOCATION
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e("Notification", "Missing permission $permission")
                // Thrown before any request is sent; onMethodCall's catch returns it as a "500"
                // error.
                throw IllegalStateException("Can't register geofence without background permission")
            }
            val client: f_2 = r3.a_2(context, null, r3.a_2.i, a3.b_2.a, a3.e_2.b)
            val callBuilder = O3.d_2.b()
            callBuilder.d = io.flutter.plugin.editing.f_2(df, 5, reminderPendingIntent)
            callBuilder.b = 2424
            // The caller is answered once the registration task has succeeded or failed.
            val task = client.c(1, callBuilder.a())
            task.b(k.a) {
                Log.d("Notification", "Successfully registered ${reminder.uuid}")
                result.success(true)
            }
            // registerGeofence has already returned by now, so this listener answers the Result
            // itself, in the same error format onMethodCall uses.
            task.j {
                Log.d("Notification", "Failed to register ${reminder.uuid}")
                result.error("500", "${it.javaClass.simpleName}: ${it.message}", it.stackTrace.joinToString("\n"))
            }
        }
    }

    fun startSyncWorker(result: Result) {
        Log.d("Notification", "Starting Sync Worker...")

        // Register for sync worker.
        val unit = TimeUnit.MILLISECONDS
        val requestBuilder = PeriodicWorkRequest.Builder(NotificationSyncWorker::class.java)
        // The builder's WorkSpec is edited directly, so interval and flex are set before build().
        val workSpec = requestBuilder.workSpec
        // Periodic interval and flex of 15 minutes, clamped to the allowed range.
        val minInterval = 900000L
        // Worked through: 900000 ms is 15 minutes and not below the minimum, so no warning is
        // logged and the interval stays 900000. Flex is coerced into [300000, 900000] and also
        // stays 900000, so each run may fall anywhere in its 15-minute window.
        var flexMillis = unit.toMillis(900000L)
        val tag = WorkSpec.TAG
        if (flexMillis < 900000L) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        val intervalMillis = if (flexMillis < 900000L) 900000L else flexMillis
        if (flexMillis < 900000L) {
            flexMillis = 900000L
        }
        if (intervalMillis < 900000L) {
            Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
        }
        workSpec.intervalDuration = if (intervalMillis >= 900000L) intervalMillis else minInterval
        if (flexMillis < 300000L) {
            Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
        }
        if (flexMillis > workSpec.intervalDuration) {
            Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to $intervalMillis")
        }
        workSpec.flexDuration = flexMillis.coerceIn(300000L, workSpec.intervalDuration)
        // The first run waits 2 seconds, and retries back off linearly.
        val syncWorkRequest = requestBuilder
            .setInitialDelay(2L, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, unit)
            .build()

        // Unique periodic work, kept if already enqueued.
        val workManager = WorkManagerImpl.getInstance(context)
        if (ExistingPeriodicWorkPolicy.KEEP == ExistingPeriodicWorkPolicy.UPDATE) {
            val tracer = workManager.configuration.tracer
            val operationName = "enqueueUniquePeriodic_" + NotificationSyncWorker::class.java.simpleName
            val serialExecutor = workManager.workTaskExecutor.serialTaskExecutor as SerialExecutorImpl
            launchOperation(tracer, operationName, serialExecutor, EnqueueUniquePeriodicRunnable(workManager, 2, syncWorkRequest))
        } else {
            // The unique name is the worker's simple class name with KEEP, so a repeated sync call
            // while work of that name exists leaves the existing schedule in place.
            WorkContinuationImpl(
                workManager,
                NotificationSyncWorker::class.java.simpleName,
                ExistingWorkPolicy.KEEP,
                Collections.singletonList(syncWorkRequest)
            ).enqueue()
        }

        // Answered as soon as the work is enqueued, before the worker runs.
        result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            when (call.method) {
                "register" -> registerGeofence(call, result)
                "deregister" -> {
                    // Rebuilds the same uuid-keyed intent as registerGeofence so the PendingIntent
                    // matches the registered one; an unknown uuid still yields true.
                    val reminderId = parseArguments(call).uuid
                    val reminderIntent = Intent(context, NotificationCallbackReceiver::class.java)
                    reminderIntent.action = reminderId
                    val reminderPendingIntent = PendingIntent.getBroadcast(
                        context,
                        reminderId.hashCode(),
                        reminderIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    cancelGeofence(reminderPendingIntent)
                    result.success(true)
                }
                "registerCallback" -> {
                    // The Flutter codec may deliver the handle as Int or Long, so the Int read is
                    // widened; when the argument is absent, null is passed to store.
                    val handle: Long? = try {
                        call.argument<Long>("handle")
                    } catch (e: ClassCastException) {
                        call.argument<Int>("handle")?.toLong()
                    }
                    workerStore.store(handle)
                    result.success(null)
                }
                "sync" -> {
                    startSyncWorker(result)
                }
                else -> result.notImplemented()
            }
        } catch (throwable: Throwable) {
            result.error("500", "${throwable.javaClass.simpleName}: ${throwable.message}", throwable.stackTrace.joinToString("\n"))
        }
    }

    companion object {
        /**
         * Reads the channel arguments as a map. uuid and both trigger flags must be present with
         * the right types or a cast throws, while timestamp and position may be null.
         */
        fun parseArguments(call: MethodCall): Reminder {
            val args = call.arguments as Map<*, *>
            Log.d("Notification", "arguments: $args")

            val uuid = args["uuid"] as String
            val timestamp = args["timestamp"] as String?
            val position = args["position"] as String?
            val onEnter = args["triggerOnEnter"] as Boolean
            val onExit = args["triggerOnExit"] as Boolean

            return Reminder(
                uuid,
                timestamp,
                position,
                onEnter,
                onExit
            )
        }
    }
}
