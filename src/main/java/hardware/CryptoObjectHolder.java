package hardware;

import android.hardware.usb.UsbDevice;

import com.acs.smartcard.Reader;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

/**
 * Serves three uses under one name: the USB smart-card reader manager (the shared instance with
 * its reader, device and the channel its events go out on), an event channel, and the crypto
 * object (cipher, signature or mac) a fingerprint authentication runs with.
 */
public final class CryptoObjectHolder {
    public static volatile CryptoObjectHolder instance;

    /** The reader manager's channel to Dart. */
    public Object eventSink;
    public Object reader;
    public Object device;

    public EventChannel eventChannel;

    public Object cipher;
    public Object signature;
    public Object mac;

    public CryptoObjectHolder(int kind, boolean unused) {
    }

    public CryptoObjectHolder(BinaryMessenger messenger, String name) {
        this.eventChannel = new EventChannel(messenger, name);
    }

    public void setStreamHandler(EventChannel.StreamHandler handler) {
        eventChannel.setStreamHandler(handler);
    }

    /** Opens the device on the reader; nothing happens without a reader. */
    public void openDevice(UsbDevice device) {
        Reader current = (Reader) reader;
        if (current != null) {
            current.open(device);
        }
    }
}
