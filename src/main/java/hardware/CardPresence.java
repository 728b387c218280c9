package hardware;

import enums.EnumEntries;
import enums.EnumEntriesImpl;

/**
 * name() of these constants is sent as the onStateChanged payload, so renaming one changes what
 * the channel delivers.
 */
public enum CardPresence {
   IDLE,
   PRESENT,
   ABSENT;

   private static final EnumEntries entries = new EnumEntriesImpl(values());
}
