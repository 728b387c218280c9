/*
 * Flutter host activity that wires platform channels and manages USB and NFC smart-card reader
 * state through the activity lifecycle. configureFlutterEngine registers plugins, sets up a config
 * channel whose handler carries text read from the launching intent's data URI, and points the
 * shared CryptoObjectHolder's eventSink at a reader channel. onCreate registers a USB broadcast
 * receiver and restores the saved UsbDevice, and onSaveInstanceState stores it again. onResume
 * enables NFC foreground dispatch, attaches the card reader and reopens the device, and onPause
 * undoes the dispatch and closes the reader. Every lifecycle method creates the CryptoObjectHolder
 * singleton on demand, so its existence does not depend on which method runs first.
 */
package de.bradetor.mobil.mitarbeiter;

import camera.bridge.MultiCallback;

import hardware.CryptoObjectHolder;
import hardware.SmartCardReaderHelper;
import hardware.UsbReceiver;

import kotlin.jvm.internal.Intrinsics;

import embedding.FlutterActivityBase;

import io.flutter.embedding.engine.FlutterEngine;

import common.ActivityHolder;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import config.ConfigHolder;

import compat.ReceiverCompat;

import services.PluginRegistrar;

public final class MainActivity extends FlutterActivityBase {

    /**
     * The Dart side must use exactly this channel name, or its calls reach no handler.
     */
    public final String configChannelName;
    /**
     * Stays null until onCreate finds a CryptoObjectHolder. onDestroy checks for null before
     * unregistering.
     */
    public UsbReceiver usbReceiver;


    public MainActivity() {
        super();
        configChannelName = "de.bradetor.mobil.mitarbeiter/openConfigPluginChannel";
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        try {
            Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
            // The generated plugin registrations run first, then the app's own PluginRegistrar.
            GeneratedPluginRegistrant.registerWith(flutterEngine);
            PluginRegistrar.register(flutterEngine);

            BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
            String channelName = configChannelName;
            MethodChannel channel = new MethodChannel(messenger, channelName);
            ConfigHolder configHolder = new ConfigHolder();
            // Config is read only when the activity was started with a data URI. Otherwise
            // ConfigHolder keeps whatever value it starts with.
            if (getIntent().getData() != null) {
                ContentResolver contentResolver = getApplication().getContentResolver();
                Uri data = getIntent().getData();
                Intrinsics.checkNotNull(data);
                // The stream is closed once read, also when reading fails.
                try (InputStream stream = contentResolver.openInputStream(data)) {
                    if (stream != null) {
                        // Bytes are decoded with the platform default charset, not a fixed one.
                        Charset charset = Charset.defaultCharset();
                        Intrinsics.checkNotNullExpressionValue(charset, "defaultCharset(...)");
                        InputStreamReader ir = new InputStreamReader(stream, charset);

                        BufferedReader bufReader = new BufferedReader(ir, 8192);
                        char[] array = new char[8192];
                        StringWriter writer = new StringWriter();
                        // read returns -1 at the end of the stream. Each pass copies a chunk of up
                        // to 8192 chars, and a 20000-char file takes three reads plus the final
                        // -1.
                        int read = bufReader.read(array);

                        while(read >= 0) {
                            writer.write(array, 0, read);
                            read = bufReader.read(array);
                        }

                        String config = writer.toString();
                        Intrinsics.checkNotNullExpressionValue(config, "toString(...)");
                        configHolder.config = config;
                    }
                }
            }
            // The handler is installed whether or not any config was read.
            channel.setMethodCallHandler(configHolder);

            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads from each creating one.
            if (CryptoObjectHolder.instance == null) {
                synchronized (CryptoObjectHolder.class) {
                    if (CryptoObjectHolder.instance == null) {
                        CryptoObjectHolder.instance = new CryptoObjectHolder(0, false);
                    }
                }
            }
            CryptoObjectHolder instance = CryptoObjectHolder.instance;
            if (instance != null) {
                // Replaced on each engine configuration, so the latest engine's messenger wins.
                instance.eventSink = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "de.bradetor.mobil.mitarbeiter/external_nfc_reader_manager");
            }
        } catch (Throwable thrown) {
            // An IOException from opening or reading the stream leaves here without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CryptoObjectHolder.instance == null) {
            synchronized (CryptoObjectHolder.class) {
                if (CryptoObjectHolder.instance == null) {
                    CryptoObjectHolder.instance = new CryptoObjectHolder(0, false);
                }
            }
        }
        CryptoObjectHolder instance = CryptoObjectHolder.instance;
        if (instance != null) {
            // The receiver is given the shared holder so that USB events update the same state the
            // lifecycle methods use.
            usbReceiver = new UsbReceiver(instance);
            IntentFilter filter = new IntentFilter();
            // One app-specific permission action plus the system's attach and detach actions.
            filter.addAction("de.bradetor.mobil.mitarbeiter.ACTION_USB_PERMISSION");
            filter.addAction("android.hardware.usb.action.USB_DEVICE_ATTACHED");
            filter.addAction("android.hardware.usb.action.USB_DEVICE_DETACHED");
            ReceiverCompat.registerReceiver(this, usbReceiver, filter);

            UsbDevice device = null;
            // savedInstanceState is null on a fresh start, so the device is reset to null then.
            if (savedInstanceState != null) {
                device = (UsbDevice) savedInstanceState.getParcelable("keyUsbDevice");
            }
            // Assigned even when null, which clears any device left by an earlier activity
            // instance.
            instance.device = device;
        }
    }

    @Override
    public final void onDestroy() {
        UsbReceiver receiver = usbReceiver;
        if (receiver != null) {
            // Mirrors the registration in onCreate and runs before super.onDestroy.
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // getDefaultAdapter returns null on devices without NFC, so both NFC calls are guarded.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableForegroundDispatch(this);
        }

        if (CryptoObjectHolder.instance == null) {
            synchronized (CryptoObjectHolder.class) {
                if (CryptoObjectHolder.instance == null) {
                    CryptoObjectHolder.instance = new CryptoObjectHolder(0, false);
                }
            }
        }
        CryptoObjectHolder instance = CryptoObjectHolder.instance;
        if (instance != null) {
            // The reader is closed on every pause. onResume reassigns it and reopens the device.
            com.acs.smartcard.Reader reader = (com.acs.smartcard.Reader) instance.reader;
            if (reader != null) {
                reader.close();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // Mutable, so that the system can fill in the discovered tag's extras.
            PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
            // Null filters and tech lists route every discovered tag to this activity while it is
            // in the foreground.
            adapter.enableForegroundDispatch(this, activity, null, null);
        }
        if (CryptoObjectHolder.instance == null) {
            synchronized (CryptoObjectHolder.class) {
                if (CryptoObjectHolder.instance == null) {
                    CryptoObjectHolder.instance = new CryptoObjectHolder(0, false);
                }
            }
        }
        CryptoObjectHolder instance = CryptoObjectHolder.instance;
        if (instance != null) {
            if (SmartCardReaderHelper.instance == null) {
                synchronized(SmartCardReaderHelper.class) {
                    if (SmartCardReaderHelper.instance == null) {
                        // Created with the first activity that resumes. Later activity instances
                        // reuse that same helper.
                        SmartCardReaderHelper.instance = new SmartCardReaderHelper(this);
                    }
                }
            }
            SmartCardReaderHelper helper = SmartCardReaderHelper.instance;
            if (helper != null) {
                ActivityHolder activityHolder = new ActivityHolder(this, 1, instance);
                SmartCardReaderHelper current = SmartCardReaderHelper.instance;
                com.acs.smartcard.Reader reader = null;
                if (current != null) {
                    reader = current.reader;
                }
                if (reader != null) {
                    // A new state listener is set on every resume, replacing the previous one.
                    reader.setOnStateChangeListener(new MultiCallback(activityHolder, 1, helper));
                }
            }
            // Copies the helper's reader into the holder so that onPause can close it. It becomes
            // null when no helper exists.
            instance.reader = helper != null ? helper.reader : null;
            UsbDevice device = (UsbDevice) instance.device;
            if (device != null) {
                // Reopens the device that was restored in onCreate or kept from before the pause.
                instance.openDevice(device);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        if (CryptoObjectHolder.instance == null) {
            synchronized (CryptoObjectHolder.class) {
                if (CryptoObjectHolder.instance == null) {
                    CryptoObjectHolder.instance = new CryptoObjectHolder(0, false);
                }
            }
        }
        CryptoObjectHolder instance = CryptoObjectHolder.instance;
        if (instance != null) {
            UsbDevice device = (UsbDevice) instance.device;
            if (device != null) {
                // Saved under the same key that onCreate reads, and only when a device is present.
                outState.putParcelable("keyUsbDevice", device);
            }
        }
        super.onSaveInstanceState(outState);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
