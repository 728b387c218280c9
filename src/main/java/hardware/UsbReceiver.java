/*
 * Keeps the shared holder's device and reader in step with USB broadcasts. Permission is a round
 * trip: the attach branch sends a broadcast with the permission action, which the first branch
 * then handles.
 */
package hardware;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.acs.smartcard.Reader;

/**
 * USB events for the reader manager: an attached device gets a permission request, a granted
 * permission opens the device on the reader, a detached device closes the reader.
 */
public final class UsbReceiver extends BroadcastReceiver {
    public final CryptoObjectHolder holder;

    public UsbReceiver(CryptoObjectHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        String action = intent.getAction();
        if ("de.bradetor.mobil.mitarbeiter.ACTION_USB_PERMISSION".equals(action)) {
            // A missing device or a denied permission leaves the holder unchanged, because the
            // grant extra defaults to false.
            if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                holder.device = device;
                holder.openDevice(device);
            }
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            // setPackage keeps the permission broadcast inside this app, and FLAG_MUTABLE lets the
            // system add the device and grant extras to the intent.
            Intent permission = new Intent("de.bradetor.mobil.mitarbeiter.ACTION_USB_PERMISSION").setPackage(context.getPackageName());
            manager.requestPermission(device, PendingIntent.getBroadcast(context, 0, permission, PendingIntent.FLAG_MUTABLE));
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            Reader reader = (Reader) holder.reader;
            if (reader != null) {
                reader.close();
            }
            // device is cleared even when there is no reader, so a later attach starts with no
            // device.
            holder.device = null;
        }
    }
}
