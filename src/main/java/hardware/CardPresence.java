/*
 * Card presence states; CallbackRunnable action 1 sends their names to a method channel.
 */
package hardware;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CardPresence {
   IDLE,
   PRESENT,
   ABSENT;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
