/*
 * Robolectric tests for the app's main activity. Each test plays the Dart side of its Flutter
 * engine through method channels and checks what the native side answers. Other tests send USB
 * broadcasts and check the smart-card reader's lifecycle and the NFC foreground dispatch.
 * `resetShared` clears the static singletons and handlers before every test, because the reader
 * and database tests depend on them.
 */
package de.bradetor.mobil.mitarbeiter;

import com.acs.smartcard.Reader;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.hardware.usb.*;
import android.net.*;
import android.nfc.*;
import android.os.*;
import com.acs.smartcard.*;
import hardware.*;
import io.flutter.plugin.common.*;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadow.api.*;
import org.robolectric.shadows.*;
import plugin.databasechannel.*;

import static java.nio.charset.StandardCharsets.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix shared by every channel name the app uses.
     */
    static final String P = "de.bradetor.mobil.mitarbeiter/";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single shadow device is used throughout, so the tests can check identity with
     * `assertSame`.
     */
    final UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);

    /**
     * These statics would otherwise carry one test's reader, crypto holder or database listeners
     * into the next test.
     */
    @Before
    public void resetShared() {
        CryptoObjectHolder.instance = null;
        SmartCardReaderHelper.instance = null;
        DatabaseChannelPlugin.handlers.clear();
    }

    /**
     * Messages sent on this end look to the app as if they came from Dart.
     */
    static BinaryMessenger dart(MainActivity activity) {
        return activity.getFlutterEngine().getDartExecutor().getDartEnd();
    }

    /** Plays a Dart call; answers the value, "error <code>", or "none" when not implemented or unhandled. */
    static Object call(BinaryMessenger dart, String channel, String method, Object arguments) {
        // The array lets the anonymous `Result` write the answer. The answer is read as soon as
        // `invokeMethod` returns, so only a reply delivered during the call counts, and
        // `notImplemented` leaves "none" in place.
        Object[] answer = {"none"};
        new MethodChannel(dart, P + channel).invokeMethod(method, arguments, new MethodChannel.Result() {
            public void success(Object result) { answer[0] = result; }
            public void error(String code, String message, Object details) { answer[0] = "error " + code; }
            public void notImplemented() { }
        });
        return answer[0];
    }

    /**
     * Idles the main looper so the registered receivers run before this method returns.
     */
    void broadcast(String action, boolean granted) {
        app.sendBroadcast(new Intent(action).putExtra(UsbManager.EXTRA_DEVICE, device)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startPutsEveryChannelOnTheEngine() {
        BinaryMessenger dart = dart(Robolectric.setupActivity(MainActivity.class));
        // Pairs of channel and method; each must answer with a success or an error, because "none"
        // means no handler is attached.
        String[][] calls = {{"openConfigPluginChannel", "get"}, {"external_nfc_reader_plugin", "isOpened"},
                {"databasechannel_plugin", "send"}, {"datapool_plugin", "query"},
                {"notification_plugin", "registerCallback"}, {"exact_alarm_plugin", "checkCanScheduleExactAlarms"},
                {"app_launcher_plugin", "isInstalled"}, {"background_method_handler", "init"},
                {"comservice_plugin", "registerCallback"}, {"dimex_plugin", "registerCallback"}};
        for (String[] c : calls) {
            assertNotEquals(c[0], "none", call(dart, c[0], c[1], null));
        }
    }

    @Test
    public void nfcForegroundDispatchLetsTheSystemFillInTheTag() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The foreground-dispatch `PendingIntent` must wrap a mutable intent, or the system could
        // not add the tag extras.
        assertFalse(shadowOf(shadowOf(NfcAdapter.getDefaultAdapter(activity)).getIntent()).isImmutable());
    }

    @Test
    public void configChannelAnswersTheTextOfTheStartingUriOrNull() {
        Uri uri = Uri.parse("content://files/config.json");
        // A value of 9000 x's makes the text longer than 9000 bytes, so the answer must be the
        // whole text and not a leading part of it.
        String config = "{\"k\":\"" + String.join("", Collections.nCopies(9000, "x")) + "\"}";
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(config.getBytes(UTF_8)));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertEquals(config, call(dart(opened), "openConfigPluginChannel", "get", null));
        // Without a data URI, the channel answers null.
        assertNull(call(dart(Robolectric.setupActivity(MainActivity.class)), "openConfigPluginChannel", "get", null));
    }

    @Test
    public void readerReadsACardFromAttachToDetach() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> got = new ArrayList<>();
        new MethodChannel(dart(controller.get()), P + "external_nfc_reader_manager")
                .setMethodCallHandler((c, r) -> got.add(c.method + " " + c.arguments));
        // Attaching without a grant should make the activity ask for permission. `FLAG_NO_CREATE`
        // returns only an existing `PendingIntent` with the same action, package and flags, so a
        // non-null result shows the request was made.
        broadcast(UsbManager.ACTION_USB_DEVICE_ATTACHED, false);
        Intent permission = new Intent("de.bradetor.mobil.mitarbeiter.ACTION_USB_PERMISSION").setPackage(app.getPackageName());
        PendingIntent asked = PendingIntent.getBroadcast(app, 0, permission, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(asked);
        // Answers the request the way the system would, with the same device and a grant.
        asked.send(app, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        shadowOf(Looper.getMainLooper()).idle();
        Reader reader = SmartCardReaderHelper.instance.reader;
        assertTrue(reader.isOpened());

        // Builds a 30-byte card: 24 zero bytes, then the 5 UTF-8 bytes of "Café" (é takes two) at
        // offsets 24 to 28, then 0xFE at offset 29. It is expected to be discovered as "Café".
        byte[] card = Arrays.copyOf(new byte[24], 30);
        System.arraycopy("Café".getBytes(UTF_8), 0, card, 24, 5);
        card[29] = (byte) 0xFE;
        reader.insertCard(card);
        reader.removeCard();
        // A 28-byte zero card is expected to report PRESENT without a discovery, and to log under
        // tag "a" that page 7 is past the end of the card.
        reader.insertCard(new byte[28]);
        assertEquals(Arrays.asList("onDiscovered Café", "onStateChanged PRESENT", "onStateChanged ABSENT",
                "onStateChanged PRESENT"), got);
        assertTrue(ShadowLog.getLogsForTag("a").stream().anyMatch(l -> l.msg.equals("Page 7 is past the end of the card")));

        // Pausing closes the reader. After resume and recreate, `CryptoObjectHolder` still holds
        // the same device and the reader is open again.
        controller.pause();
        assertFalse(reader.isOpened());
        controller.resume().recreate();
        assertSame(device, CryptoObjectHolder.instance.device);
        assertTrue(reader.isOpened());
        // Detaching closes the reader and clears the held device.
        broadcast(UsbManager.ACTION_USB_DEVICE_DETACHED, false);
        assertFalse(reader.isOpened());
        assertNull(CryptoObjectHolder.instance.device);
    }

    @Test
    public void readerPluginAnswersWhetherADeviceIsOpenOnceGranted() {
        BinaryMessenger dart = dart(Robolectric.setupActivity(MainActivity.class));
        String permission = "de.bradetor.mobil.mitarbeiter.ACTION_USB_PERMISSION";
        // A permission broadcast without a grant leaves `isOpened` false and one with a grant
        // makes it true, while "open" has no handler and stays "none".
        broadcast(permission, false);
        assertEquals(false, call(dart, "external_nfc_reader_plugin", "isOpened", null));
        broadcast(permission, true);
        assertEquals(true, call(dart, "external_nfc_reader_plugin", "isOpened", null));
        assertEquals("none", call(dart, "external_nfc_reader_plugin", "open", null));
    }

    @Test
    public void nfcForegroundDispatchIsOnWhileResumed() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(app));
        // Foreground dispatch is enabled for the activity while it is resumed, and pausing
        // disables it for the same activity.
        assertSame(controller.get(), nfc.getEnabledActivity());
        controller.pause();
        assertSame(controller.get(), nfc.getDisabledActivity());
    }

    @Test
    public void databaseMessageReachesEveryListenerTillItCancels() {
        String events = P + "databasechannel_plugin_events";
        BinaryMessenger first = dart(Robolectric.setupActivity(MainActivity.class));
        BinaryMessenger second = dart(Robolectric.setupActivity(MainActivity.class));
        List<Object> firstGot = new ArrayList<>();
        List<Object> secondGot = new ArrayList<>();
        // Each handler catches the events delivered to its own activity's Dart end.
        first.setMessageHandler(events, (m, r) -> firstGot.add(m));
        second.setMessageHandler(events, (m, r) -> secondGot.add(m));
        first.send(events, new MethodCall("listen", null), null);
        second.send(events, new MethodCall("listen", null), null);
        // Both activities listen, so "one" sent through the first is expected to reach both
        // listeners; each event arrives as a one-element list.
        call(first, "databasechannel_plugin", "send", "one");
        first.send(events, new MethodCall("cancel", null), null);
        // After the first cancels, "two" reaches only the second listener.
        call(second, "databasechannel_plugin", "send", "two");
        assertEquals(Arrays.asList(Arrays.asList("one")), firstGot);
        assertEquals(Arrays.asList(Arrays.asList("one"), Arrays.asList("two")), secondGot);
    }
}
