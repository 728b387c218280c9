/*
 * Wraps a USB card Reader for the main activity and turns a card's stored pages into a string.
 * readCardResponse polls pages, gathers the bytes up to the terminator, decodes them as UTF-8 and
 * posts the text to the UI thread as CallbackRunnable action 0. The volatile instance field lets a
 * helper stored by one thread be seen by others.
 */
package hardware;

import common.ActivityHolder;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.acs.smartcard.BufferOverflowException;
import com.acs.smartcard.CommunicationErrorException;
import com.acs.smartcard.DevicePowerFailureException;
import com.acs.smartcard.DeviceProtocolErrorException;
import com.acs.smartcard.InsufficientBufferException;
import com.acs.smartcard.InternalErrorException;
import com.acs.smartcard.InvalidDeviceStateException;
import com.acs.smartcard.Reader;
import com.acs.smartcard.UnsupportedCardException;

import de.bradetor.mobil.mitarbeiter.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Charsets;

public final class SmartCardReaderHelper {
   public static volatile SmartCardReaderHelper instance;
   public final Reader reader;

   public SmartCardReaderHelper(MainActivity activity) {
      UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
      // reader stays null when getSystemService returns null, so callers must check it before use.
      this.reader = usbManager != null ? new Reader(usbManager) : null;
   }

   /**
    * Reads the card page by page, starting at page 6, until a 0xFE terminator is found,
    * and hands the decoded text to the UI thread.
    */
   public static void readCardResponse(Reader reader, int slotNum, ActivityHolder holder) throws BufferOverflowException, CommunicationErrorException, DevicePowerFailureException, DeviceProtocolErrorException, InsufficientBufferException, InternalErrorException, InvalidDeviceStateException, UnsupportedCardException {
      boolean done = false;
      ArrayList buffer = new ArrayList();
      // Each page read without a terminator advances this by one; the loop ends only when a
      // terminator appears.
      int blockCount = 6;

      while (!done) {
         // Only index 3 changes between requests, carrying blockCount truncated to a byte.
         byte[] activationEnd = new byte[]{-1, -80, 0, (byte) blockCount, 16};
         byte[] response = new byte[20];
         reader.transmit(slotNum, activationEnd, activationEnd.length, response, response.length);
         List chunk = new ArrayList(4);
         int count = 0;

         // Only the first four bytes of each response are page data.
         for (int i = 0; i < 20; i++) {
            chunk.add(response[i]);
            // Breaks once count reaches 4, so chunk always holds exactly response[0] to
            // response[3].
            if (++count == 4) {
               break;
            }
         }

         // Example: chunk [65, 66, -2, 67] adds 65 and 66 and ends the loop; bytes after the
         // terminator are dropped.
         if (chunk.contains((byte) -2)) {
            List terminated = new ArrayList();

            for (Object value : chunk) {
               if (((Number) value).byteValue() == -2) {
                  break;
               }

               terminated.add(value);
            }

            buffer.addAll(terminated);
            done = true;
         } else {
            buffer.addAll(chunk);
            ++blockCount;
         }
      }

      byte[] bytes = new byte[buffer.size()];
      Iterator iterator = buffer.iterator();
      int index = 0;

      while (iterator.hasNext()) {
         bytes[index] = ((Number) iterator.next()).byteValue();
         ++index;
      }

      // Malformed UTF-8 sequences become replacement characters rather than throwing, as the
      // String constructor does.
      String text = new String(bytes, Charsets.UTF_8);
      // holder.second must be the CryptoObjectHolder whose channel action 0 uses, and holder.first
      // the MainActivity; runOnUiThread keeps the channel call on the main thread.
      CryptoObjectHolder cryptoObjectHolder = (CryptoObjectHolder) holder.second;
      ((MainActivity) holder.first).runOnUiThread(new CallbackRunnable(cryptoObjectHolder, 0, text));
   }
}
