/*
 * Answers Flutter method-channel calls about exact alarms. onMethodCall dispatches by method name
 * and either reports whether exact alarms may be scheduled or opens the system screen where the
 * user can allow them. Any Throwable raised while handling becomes an error with code "500". The
 * class also offers package and instant-app lookups that read only the Context held in its single
 * field.
 */
package app.alarms

import android.app.AlarmManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import com.google.android.gms.instantapps.InstantApps
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class ExactAlarmHandler : MethodCallHandler {
    /**
     * Set by whichever constructor runs; all system services and package queries below go through
     * it.
     */
    val context: Context

    // kind does not change what is stored.
    constructor(context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) {
        this.context = context
    }

    @Suppress("unused")
    constructor(service: Service) {
        // The application context is kept rather than the Service itself; the !! throws
        // NullPointerException if the service returns none.
        val applicationContext = service.applicationContext!!
        context = applicationContext
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo {
        // Throws NameNotFoundException when no installed package has this name; flags are passed
        // through unchanged.
        return context.packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        return context.packageManager.getPackageInfo(packageName, flags)
    }

    fun isCallerInstantApp(): Boolean {
        // When the caller is this same process, InstantApps is asked about our own context;
        // otherwise, on Android O and later, the calling uid is resolved to a name and
        // PackageManager is asked. Below O, or when the uid has no name, the answer is false.
        val callingUid = Binder.getCallingUid()
        if (callingUid == Process.myUid()) {
            return InstantApps.isInstantApp(context)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val packagesForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (packagesForUid != null) {
                return context.packageManager.isInstantApp(packagesForUid)
            }
        }
        return false
    }

    fun openAlarmsSettings(result: Result) {
        Log.d("Alarms", "NATIVE: Open alarms and reminders settings...")
        val intent = Intent()
        // The package: URI points the settings screen at this app.
        intent.data = Uri.parse("package:${context.packageName}")
        // Android S added the exact-alarm permission screen; older versions fall back to the app's
        // details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
        else
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Needed because the context need not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        // true only means the screen was launched, not that anything was granted; if no activity
        // handles the intent, startActivity throws and onMethodCall turns it into an error.
        result.success(true)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            when (call.method) {
                "checkCanScheduleExactAlarms" -> {
                    Log.d("Alarms", "NATIVE: Check can schedule exact alarms...")
                    // Before Android S exact alarms need no grant, so the answer is true without
                    // asking; the || short-circuits, so canScheduleExactAlarms is only called on S
                    // and later.
                    result.success(
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                            || (context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                            .canScheduleExactAlarms()
                    )
                }
                "openAlarmsAndRemindersSettings" -> {
                    openAlarmsSettings(result)
                }
                else -> result.notImplemented()
            }
        } catch (throwable: Throwable) {
            // Errors carry code "500", a message such as "IllegalStateException: text", and the
            // stack frames joined by newlines as details.
            result.error("500", "${throwable.javaClass.simpleName}: ${throwable.message}", throwable.stackTrace.joinToString("\n"))
        }
    }
}
