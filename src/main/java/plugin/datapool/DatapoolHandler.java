/*
 * Serves Flutter method-channel calls on Android. The mode fixed at construction decides what it
 * serves: reading rows from another app's content provider and returning them as a list of maps,
 * or opening an app through a custom intent action, opening its store page, or reporting whether
 * it is installed. Arguments come from the MethodCall and every outcome goes back through the
 * Result, with code 600 for missing or failing arguments and 500 for throwables that escape those
 * handlers. The context held on the instance is shared by all paths, including fingerprint
 * authentication and the assembly of a DatapoolComponent graph.
 */
package plugin.datapool;

import registry.PackageProvider;

import cancellation.CancellationHolder;

import hardware.CryptoObjectHolder;

import util.ErrorUtils;

import components.DatapoolComponent;
import components.ComponentModule;

import injection.ComponentMapperImpl;
import injection.FactoryBinder;
import injection.ServiceFactory;
import injection.ProviderInjector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.CancellationSignal;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import kotlin.io.CloseableKt;

import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import providers.ContextProvider;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import launcher.StoreLauncher;

import factories.ProviderFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import constants.ConstantFactory;

import assembly.ComponentFactory;

import binders.ComponentBinder;

import modules.ModuleBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The mode picks which set of channel methods onMethodCall serves; the plugin builds it with mode
 * 0, the datapool query set.
 */
public final class DatapoolHandler implements MethodCallHandler {
    /**
     * Fixed per instance; 0 selects datapool queries and any other value selects the app launcher
     * methods.
     */
    public final int mode;
    /**
     * Read by every call path; the no-argument constructor leaves it null until assigned.
     */
    public Context context;

    /**
     * Context stays null here, so buildComponent throws IllegalStateException and the other paths
     * fail unless context is assigned first.
     */
    public DatapoolHandler() {
        this.mode = 1;
    }

    /**
     * Modes other than 4 reject a null context with Kotlin's null-parameter exception; mode 4
     * stores whatever is passed.
     */
    public DatapoolHandler(Context context, int mode) {
        this.mode = mode;
        switch (mode) {
            case 3:
                Intrinsics.checkNotNullParameter(context, "context");
                this.context = context;
                return;
            case 4:
                this.context = context;
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                this.context = context;
                return;
        }
    }

    /**
     * Keeps the application context rather than the activity, so the handler does not hold the
     * activity itself.
     */
    public DatapoolHandler(Activity activity) {
        this.mode = 2;
        this.context = activity.getApplicationContext();
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // Mode 0 answers datapool queries; every other mode launches or looks up apps.
        switch (this.mode) {
            // Only "query" is served here; any other method name gets notImplemented.
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                try {
                    if (Intrinsics.areEqual(call.method, "query")) {
                        queryDatapool(call, result);
                    } else {
                        result.notImplemented();
                    }
                } catch (Throwable th3) {
                    // Throwables that escape queryDatapool, which itself only catches Exception,
                    // are reported as code 500 with a message combining the simple class name and
                    // the message, and the stack trace as details.
                    String message5 = ErrorUtils.concat(th3.getClass().getSimpleName(), ": ", th3.getMessage());
                    StackTraceElement[] stackTrace3 = th3.getStackTrace();
                    result.error("500", message5, stackTrace3);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                try {
                    String method = call.method;
                    // A call with no method name is treated as unimplemented rather than as an
                    // error.
                    if (method != null) {
                        Context context2 = this.context;

                        // Dispatch order: "open" goes to openApp, "showInStore" and "isInstalled"
                        // are handled inline, and any other name gets notImplemented.
                        if (!Objects.equals(method, "open")) {
                            if (!Objects.equals(method, "showInStore")) {
                                if (!Objects.equals(method, "isInstalled")) {
                                    result.notImplemented();
                                    return;
                                }
                                try {
                                    String appId = (String) call.argument("appId");
                                    if (appId == null) {
                                        result.error("600", "appId is null", null);
                                        return;
                                    }
                                    boolean isInstalled;
                                    try {
                                        // getPackageGids throws NameNotFoundException when no
                                        // package with this id is installed, so returning normally
                                        // means installed; the gid array itself is ignored.
                                        context2.getPackageManager().getPackageGids(appId);
                                        isInstalled = true;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        isInstalled = false;
                                    }
                                    result.success(isInstalled);
                                    return;
                                } catch (Exception e2) {
                                    String message = e2.getMessage();
                                    result.error("600", message, e2);
                                    return;
                                }
                            } else {
                                try {
                                    String appId = (String) call.argument("appId");
                                    if (appId == null) {
                                        result.error("600", "appId is null", null);
                                        return;
                                    }
                                    // Success is sent with null once open returns without
                                    // throwing.
                                    new StoreLauncher(appId).open(context2);
                                    result.success(null);
                                    return;
                                } catch (Exception e3) {
                                    String message2 = e3.getMessage();
                                    result.error("600", message2, e3);
                                    return;
                                }
                            }
                        } else {
                            openApp(call, result);
                            return;
                        }
                    } else {
                        result.notImplemented();
                        return;
                    }
                } catch (Throwable th2) {
                    // Catches Throwables that escape the inner Exception handlers and reports them
                    // as code 500, with the same message format as mode 0.
                    String message4 = ErrorUtils.concat(th2.getClass().getSimpleName(), ": ", th2.getMessage());
                    StackTraceElement[] stackTrace2 = th2.getStackTrace();
                    result.error("500", message4, stackTrace2);
                    return;
                }
        }
    }

    /**
     * Starts the target app's custom action and answers true if an activity was started or false
     * if none resolves; appId and url are required and their absence is error 600.
     */
    public void openApp(MethodCall call, Result result) {
        try {
            String appId = (String) call.argument("appId");
            String url = (String) call.argument("url");
            Map map = (Map) call.argument("args");
            if (appId == null) {
                result.error("600", "appId is null", null);
                return;
            }
            if (url == null) {
                result.error("600", "url is null", null);
                return;
            }

            // The action is derived from appId; for appId "com.example.app" it becomes
            // "com.example.app.actions.APP_ACTION".
            Intent intent = new Intent(appId + ".actions.APP_ACTION");
            // NEW_TASK is needed because the context may be an application context rather than an
            // activity; CLEAR_TOP and NO_ANIMATION shape how the target activity is brought up.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("APP_ACTION_URL", url);
            if (map != null) {
                // Only string, number and boolean arguments are passed on as extras.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Keys are cast to String, so a non-string key throws ClassCastException and
                    // the whole call fails with error 600.
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();

                    if (value instanceof String) {
                        String value2 = (String) value;
                        Intrinsics.checkNotNullParameter(key, "key");
                        Intrinsics.checkNotNullParameter(value2, "value");
                        intent.putExtra(key, value2);
                    } else if (value instanceof Integer) {
                        int intValue = ((Number) value).intValue();
                        Intrinsics.checkNotNullParameter(key, "key");
                        intent.putExtra(key, intValue);
                    } else if (value instanceof Long) {
                        long longValue = ((Number) value).longValue();
                        Intrinsics.checkNotNullParameter(key, "key");
                        intent.putExtra(key, longValue);
                    } else if (value instanceof Float) {
                        float floatValue = ((Number) value).floatValue();
                        Intrinsics.checkNotNullParameter(key, "key");
                        intent.putExtra(key, floatValue);
                    } else if (value instanceof Double) {
                        double doubleValue = ((Number) value).doubleValue();
                        Intrinsics.checkNotNullParameter(key, "key");
                        intent.putExtra(key, doubleValue);
                    } else if (value instanceof Boolean) {
                        boolean booleanValue = ((Boolean) value).booleanValue();
                        Intrinsics.checkNotNullParameter(key, "key");
                        intent.putExtra(key, booleanValue);
                    }
                }
            }
            // Fails with a null-parameter exception, reported as error 600, if context was never
            // set.
            Context context2 = this.context;
            Intrinsics.checkNotNullParameter(context2, "context");
            boolean started;
            // Checking resolveActivity first means an unmatched action yields false instead of an
            // ActivityNotFoundException.
            if (intent.resolveActivity(context2.getPackageManager()) != null) {
                context2.startActivity(intent);
                started = true;
            } else {
                started = false;
            }
            result.success(started);
        } catch (Exception e6) {
            String message3 = e6.getMessage();
            result.error("600", message3, e6);
        }
    }

    public void queryDatapool(MethodCall call, Result result) {
        try {
            String appId = (String) call.argument("appId");
            String handlerId = (String) call.argument("handlerId");
            // projection and selectionArgs arrive as lists and are converted to String arrays; a
            // null list passes null, meaning all columns or no arguments.
            List projection = (List) call.argument("projection");
            String selection = (String) call.argument("selection");
            List selectionArgs = (List) call.argument("selectionArgs");
            String sortOrder = (String) call.argument("sortOrder");
            if (appId == null) {
                result.error("600", "appId is null", null);
                return;
            }
            if (handlerId == null) {
                result.error("600", "handlerId is null", null);
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("content://");
            sb.append(appId);
            sb.append(".datapool/");
            sb.append(handlerId);
            Uri uri = Uri.parse(sb.toString());

            // A list element that is not a String makes toArray throw ArrayStoreException, which
            // ends as error 600.
            Cursor cursor = context.getContentResolver().query(uri, projection != null ? (String[]) projection.toArray(new String[projection.size()]) : null, selection, selectionArgs != null ? (String[]) selectionArgs.toArray(new String[selectionArgs.size()]) : null, sortOrder);
            try {
                Cursor cursor2 = cursor;
                // A null cursor is answered with null, which the caller can tell apart from an
                // empty list of rows.
                if (cursor2 == null) {
                    result.success(null);
                } else {
                    // Each row becomes a map from column name to its value.
                    ArrayList arrayList = new ArrayList();
                    while (cursor2.moveToNext()) {
                        // Column names are fetched again for every row; position i of the name
                        // array matches column index i.
                        String[] columnNames = cursor2.getColumnNames();
                        Intrinsics.checkNotNullExpressionValue(columnNames, "getColumnNames(...)");
                        int i = 0;
                        ArrayList arrayList2 = new ArrayList(columnNames.length);

                        int length = columnNames.length;
                        int column = 0;
                        while (i < length) {
                            String name = columnNames[i];
                            int nextColumn = column + 1;
                            // Type codes follow the Cursor constants: 1 is integer, 2 is float and
                            // 3 is string. Blobs and SQL nulls both become null. Integers are read
                            // as 64-bit longs and floats as doubles, so both arrive intact.
                            int type = cursor2.getType(column);
                            arrayList2.add(new Pair(name, type != Cursor.FIELD_TYPE_INTEGER ? type != Cursor.FIELD_TYPE_FLOAT ? type != Cursor.FIELD_TYPE_STRING ? null : cursor2.getString(column) : Double.valueOf(cursor2.getDouble(column)) : Long.valueOf(cursor2.getLong(column))));
                            i++;
                            column = nextColumn;
                        }
                        // If two columns share a name, toMap keeps the value of the later column.
                        arrayList.add(MapsKt.toMap(arrayList2));
                    }
                    result.success(arrayList);
                }
            } catch (Throwable th) {
                // Rethrows after closing the cursor with the original throwable, so the failure
                // still reaches the outer handler as error 600.
                try {
                    throw th;
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(cursor, th);
                    throw th2;
                }
            }
            // The cursor is closed only after the result was sent; the rows were already copied
            // into lists and maps, so closing does not affect them.
            CloseableKt.closeFinally(cursor, null);
        } catch (Exception e) {
            String message = e.getMessage();
            result.error("600", message, e);
        }
    }

    /**
     * Returns null on devices without the fingerprint feature, letting callers skip authentication
     * instead of calling into a missing service.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint"))
            return context.getSystemService(FingerprintManager.class);
        else return null;
    }

    /**
     * Starts fingerprint authentication using this instance's context; if the device has no
     * fingerprint feature it returns without invoking the callback.
     */
    public void authenticateFingerprint(CryptoObjectHolder cryptoObjectHolder,
                                        CancellationHolder cancellationHolder,
                                        auth.AuthenticationCallback authenticationCallback) {
        CancellationSignal cancellationSignal;
        // Locking the holder keeps a concurrent cancel request and the signal's creation
        // consistent: a cancel flagged before the signal existed is applied as soon as it is
        // created.
        if (cancellationHolder != null) {
            // The signal is created once; a cancel requested before that is applied right away.
            synchronized (cancellationHolder) {
                if ((CancellationSignal) cancellationHolder.signal == null) {
                    CancellationSignal signal = new CancellationSignal();
                    cancellationHolder.signal = signal;
                    if (cancellationHolder.canceled) {
                        signal.cancel();
                    }
                }
                cancellationSignal = (CancellationSignal) cancellationHolder.signal;
            }
        } else {
            cancellationSignal = null;
        }
        // The cancellation signal is prepared before this check, so it exists even when
        // authentication is never started.
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        if (fingerprintManager == null) {
            return;
        }
        FingerprintManager.CryptoObject cryptoObject = null;
        // Only one primitive is wrapped, chosen in order cipher, signature, mac; if the holder or
        // all three are null, authentication runs without a crypto object.
        if (cryptoObjectHolder != null) {
            Cipher cipher = (Cipher) cryptoObjectHolder.cipher;
            if (cipher != null) {
                cryptoObject = new FingerprintManager.CryptoObject(cipher);
            } else {
                Signature signature = (Signature) cryptoObjectHolder.signature;
                if (signature != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(signature);
                } else {
                    Mac mac = (Mac) cryptoObjectHolder.mac;
                    if (mac != null) {
                        cryptoObject = new FingerprintManager.CryptoObject(mac);
                    }
                }
            }
        }
        fingerprint.FingerprintCallbackAdapter fingerprintCallbackAdapter = new fingerprint.FingerprintCallbackAdapter(authenticationCallback);
        // Flags are 0 and the handler is null, so callbacks are delivered on the main looper
        // through the adapter that forwards to the given callback.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, fingerprintCallbackAdapter, null);
    }

    /**
     * Wires a DatapoolComponent from this instance's context; it throws IllegalStateException
     * naming android.content.Context when context was never set.
     */
    public DatapoolComponent buildComponent() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        DatapoolComponent datapoolComponent2 = new DatapoolComponent();
        // Each DoubleCheck.provider wrapper runs its factory at most once and caches the instance,
        // so these providers act as singletons within this component.
        datapoolComponent2.moduleProvider = DoubleCheck.provider(ComponentModule.instance);
        ContextProvider contextProvider = new ContextProvider(context, 15);
        datapoolComponent2.channelProvider = contextProvider;
        ProviderFactory providerFactory = new ProviderFactory(contextProvider, 15);
        datapoolComponent2.messengerProvider = DoubleCheck.provider(new ServiceFactory(contextProvider, 8, providerFactory));
        // component3 is the same ContextProvider stored as channelProvider, reused so every
        // provider below shares one context source.
        ContextProvider component3 = datapoolComponent2.channelProvider;
        datapoolComponent2.packageProvider = new PackageProvider(component3);
        Provider handlerProvider1 = DoubleCheck.provider(new ContextProvider(component3, 20));
        PackageProvider channelProvider = datapoolComponent2.packageProvider;
        // This cached handlerProvider is passed to several of the factories below, so they all
        // receive the same instance.
        Provider handlerProvider = DoubleCheck.provider(new ProviderInjector(channelProvider, 12, handlerProvider1));
        datapoolComponent2.handlerProvider = handlerProvider;

        ConstantFactory aPWrapper = new ConstantFactory(26);
        component3 = datapoolComponent2.channelProvider;
        ComponentMapperImpl repository = new ComponentMapperImpl(component3, handlerProvider, aPWrapper, 5);
        Provider moduleProvider = datapoolComponent2.moduleProvider;
        Provider messengerProvider = datapoolComponent2.messengerProvider;
        ComponentFactory componentFactory = new ComponentFactory(moduleProvider, messengerProvider, repository, handlerProvider, handlerProvider);
        ComponentBinder component4 = new ComponentBinder(component3, messengerProvider, handlerProvider, repository, moduleProvider, handlerProvider, handlerProvider, 2);
        ModuleBinder component5 = new ModuleBinder(moduleProvider, handlerProvider, repository, handlerProvider, 4);
        // The final component provider is built from the factory and both binders, and it is also
        // cached, so the component hands out one instance.
        datapoolComponent2.componentProvider = DoubleCheck.provider(new FactoryBinder(componentFactory, component4, component5, 4));
        return datapoolComponent2;
    }
}
