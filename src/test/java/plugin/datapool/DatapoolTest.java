/*
 * Drives the app's method-channel plugins through the Flutter engine of a Robolectric-built
 * MainActivity, sending MethodCalls from the engine's Dart end and checking the reply envelopes.
 * It covers the datapool plugin, which queries another app's content provider and returns its rows
 * as maps; the app's own provider; the launcher plugin's open, store and installed calls;
 * fingerprint authentication through DatapoolHandler; and the providers of the component
 * DatapoolHandler builds.
 */
package plugin.datapool;

import android.app.*;
import android.content.*;
import android.database.*;
import android.hardware.fingerprint.*;
import android.net.*;
import android.os.*;
import assembly.*;
import auth.*;
import cancellation.*;
import components.*;
import de.bradetor.mobil.mitarbeiter.*;
import hardware.*;
import io.flutter.plugin.common.*;
import java.security.*;
import java.util.*;
import javax.crypto.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadow.api.*;
import org.robolectric.shadows.*;

import static java.util.Arrays.*;
import static java.util.Collections.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DatapoolTest {

    /** Another app's data source: its rows echo what the query handed it. */
    public static class RowsProvider extends ContentProvider {
        /**
         * The path picks the behaviour: /fail throws, /none gives no cursor, and any other path
         * gives one row of five typed columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().equals("/fail")) throw new IllegalStateException("broken");
            if (uri.getPath().equals("/none")) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            // 1L << 33 lies beyond the int range, and the third column echoes its inputs, so the
            // test's "a=?", "x" and "s" produce "a=?xs".
            cursor.addRow(new Object[] {1L << 33, 0.1, selection + args[0] + sortOrder, new byte[] {1}, null});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Sending from the Dart end lets a test act as the Flutter side and reach the handlers the
     * activity registered.
     */
    private final BinaryMessenger dart =
            Robolectric.buildActivity(MainActivity.class).create().get().getFlutterEngine().getDartExecutor().getDartEnd();

    /** The reply envelope: [value], [code, message, details], or null for not implemented. */
    private List<?> call(String channel, String method, Object... keysAndValues) {
        Map<String, Object> args = new HashMap<>();
        // Arguments come as key, value pairs read two at a time; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) args.put((String) keysAndValues[i], keysAndValues[i + 1]);
        // A one-slot array lets the lambda store the reply; if no reply arrives before send
        // returns, the caller gets ["no reply"].
        List<?>[] reply = {asList("no reply")};
        dart.send("de.bradetor.mobil.mitarbeiter/" + channel, new MethodCall(method, args), r -> reply[0] = (List<?>) r);
        return reply[0];
    }

    /**
     * The tests register the provider under appId plus ".datapool" and choose its branch through
     * handlerId, so the plugin's URI carries both; the projection names match the provider's five
     * values.
     */
    private List<?> query(String appId, String handlerId) {
        return call("datapool_plugin", "query", "appId", appId, "handlerId", handlerId,
                "projection", asList("n", "f", "s", "b", "z"), "selection", "a=?",
                "selectionArgs", asList("x"), "sortOrder", "s");
    }

    @Test
    public void queryAnswersTheOtherAppsRowsAsMaps() {
        Robolectric.setupContentProvider(RowsProvider.class, "other.app.datapool");
        // HashMap is needed because Map.of rejects nulls; the byte-array column is expected back
        // as null, like the real null in z.
        Map<String, Object> row = new HashMap<>(Map.of("n", 1L << 33, "f", 0.1, "s", "a=?xs"));
        row.put("b", null);
        row.put("z", null);
        assertEquals(singletonList(singletonList(row)), query("other.app", "rows"));
    }

    @Test
    public void queryAnswersNullCursorFailureAndOtherMethods() {
        Robolectric.setupContentProvider(RowsProvider.class, "other.app.datapool");
        // A null cursor is answered as a success holding null, and the provider's exception as
        // error code "600" with its message.
        assertEquals(singletonList(null), query("other.app", "none"));
        assertEquals(asList("600", "broken"), query("other.app", "fail").subList(0, 2));
        // A method the plugin doesn't handle yields a null envelope, meaning not implemented.
        assertNull(call("datapool_plugin", "insert"));
    }

    @Test
    public void ownProviderKnowsNoDataSourceAndChangesNothing() {
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://de.bradetor.mobil.mitarbeiter.datapool/persons");
        // The app's own provider rejects every query with an IllegalArgumentException that quotes
        // the URI; the remaining operations return null or 0.
        assertEquals("Die angefragte Datenquelle \"" + uri + "\" ist unbekannt",
                assertThrows(IllegalArgumentException.class, () -> resolver.query(uri, null, null, null, null)).getMessage());
        assertNull(resolver.getType(uri));
        assertNull(resolver.insert(uri, new ContentValues()));
        assertEquals(0, resolver.update(uri, new ContentValues(), null, null));
        assertEquals(0, resolver.delete(uri, null, null));
    }

    @Test
    public void launcherOpensAppShowsStoreAndKnowsInstalled() {
        ComponentName target = new ComponentName("other.app", "other.app.Main");
        // The launcher finds the target by an action built from appId plus ".actions.APP_ACTION"
        // in the default category, so both must be registered for the open to succeed.
        IntentFilter filter = new IntentFilter("other.app.actions.APP_ACTION");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
        Map<String, Object> args = Map.of("name", "Ann", "count", 3, "late", true, "skipped", asList(1));
        assertEquals(singletonList(true), call("app_launcher_plugin", "open", "appId", "other.app", "url", "https://x", "args", args));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("other.app.actions.APP_ACTION", started.getAction());
        // The url goes into the APP_ACTION_URL extra; string, integer and boolean args become
        // extras of their own type, and the list value is left out.
        assertEquals(asList("https://x", "Ann", 3, true, false), asList(started.getStringExtra("APP_ACTION_URL"),
                started.getStringExtra("name"), started.getIntExtra("count", 0), started.getBooleanExtra("late", false), started.hasExtra("skipped")));

        assertEquals(singletonList(null), call("app_launcher_plugin", "showInStore", "appId", "other.app"));
        started = shadowOf(app).getNextStartedActivity();
        // showInStore answers null and starts a VIEW intent for the store's details URI of the
        // appId.
        assertEquals(asList(Intent.ACTION_VIEW, Uri.parse("market://details?id=other.app")), asList(started.getAction(), started.getData()));

        // The app's own package always exists, so isInstalled answers true without any setup.
        assertEquals(singletonList(true), call("app_launcher_plugin", "isInstalled", "appId", app.getPackageName()));
    }

    @Test
    public void launcherAnswersFalseForNothingAndSixHundredForMissingArguments() {
        // An app with no matching activity gives false, and nothing is started.
        assertEquals(singletonList(false), call("app_launcher_plugin", "open", "appId", "gone.app", "url", "u"));
        assertNull(shadowOf(app).getNextStartedActivity());
        for (String method : asList("open", "showInStore", "isInstalled")) {
            // Each launcher method reports a missing appId as code "600" with null details, and
            // open checks url the same way.
            assertEquals(asList("600", "appId is null", null), call("app_launcher_plugin", method, "url", "u"));
        }
        assertEquals(asList("600", "url is null", null), call("app_launcher_plugin", "open", "appId", "gone.app"));
        assertNull(call("app_launcher_plugin", "close"));
    }

    private final List<Object> results = new ArrayList<>();
    private final AuthenticationCallback callback = new AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            FingerprintManager.CryptoObject crypto = result.getCryptoObject();
            // Records the cipher if set, otherwise the signature, otherwise the mac, which the
            // tests use to see which primitive went into the CryptoObject.
            results.add(crypto.getCipher() != null ? crypto.getCipher() : crypto.getSignature() != null ? crypto.getSignature() : crypto.getMac());
        }

        @Override
        public void onAuthenticationFailed() {
            results.add("failed");
        }
    };

    private void authenticate(CryptoObjectHolder holder, CancellationHolder cancellation) {
        new DatapoolHandler(app, 1).authenticateFingerprint(holder, cancellation, callback);
    }

    private ShadowFingerprintManager fingerprints() {
        // The shadow is used to fire success or failure on the authentication that was started, if
        // any.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    @Test
    public void fingerprintAuthenticatesWithTheHoldersCipher() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.fingerprint", true);
        CryptoObjectHolder holder = new CryptoObjectHolder(0, false);
        holder.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        authenticate(holder, new CancellationHolder());
        // Failure first and then success gives "failed" followed by the holder's cipher in
        // results.
        fingerprints().authenticationFails();
        fingerprints().authenticationSucceeds();
        assertEquals(asList("failed", holder.cipher), results);
    }

    @Test
    public void fingerprintTakesSignatureBeforeMacAndHonoursEarlierCancel() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.fingerprint", false);
        authenticate(new CryptoObjectHolder(0, false), null);
        // Without the fingerprint feature no authentication is started, so there is nothing to
        // succeed and the shadow throws.
        assertThrows(IllegalStateException.class, fingerprints()::authenticationSucceeds);

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.fingerprint", true);
        CryptoObjectHolder holder = new CryptoObjectHolder(0, false);
        Signature signature = Signature.getInstance("SHA256withRSA");
        holder.signature = signature;
        holder.mac = Mac.getInstance("HmacSHA256");
        // With both a signature and a mac set, the signature is used; once it is cleared, the next
        // authentication uses the mac.
        authenticate(holder, null);
        fingerprints().authenticationSucceeds();
        holder.signature = null;
        authenticate(holder, null);
        fingerprints().authenticationSucceeds();
        assertEquals(asList(signature, holder.mac), results);

        CancellationHolder cancellation = new CancellationHolder();
        cancellation.canceled = true;
        // A cancellation already marked as cancelled causes its signal to be cancelled during the
        // authenticate call.
        authenticate(holder, cancellation);
        assertTrue(((CancellationSignal) cancellation.signal).isCanceled());
    }

    @Test
    public void buildComponentGivesWhatItsProvidersSay() {
        // A handler built without context and mode cannot build a component.
        assertThrows(IllegalStateException.class, () -> new DatapoolHandler().buildComponent());
        DatapoolComponent component = new DatapoolHandler(app, 1).buildComponent();
        assertEquals(asList(ComponentModule.instance, app, app.getPackageManager()),
                asList(component.moduleProvider.get(), component.channelProvider.get(), component.packageProvider.get()));
        assertTrue(component.messengerProvider.get() instanceof Messenger);
        DatapoolHandler launcher = (DatapoolHandler) component.handlerProvider.get();
        assertEquals(asList(1, app), asList(launcher.mode, launcher.context));
        // The factory must receive the component's own provider instances, not copies, and its
        // repository shares the channel provider as its context provider.
        ComponentFactory factory = (ComponentFactory) component.componentProvider.get();
        assertEquals(asList(component.moduleProvider, component.messengerProvider, component.handlerProvider, component.channelProvider),
                asList(factory.moduleProvider, factory.messengerProvider, factory.handlerProvider, factory.repository.contextProvider));
    }
}
