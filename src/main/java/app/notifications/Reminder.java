/*
 * Value type for a reminder: an id, a timestamp, a position, and flags for entering and leaving.
 * Equality, hashing and the text form all cover these five fields.
 */
package app.notifications;

import kotlin.jvm.internal.Intrinsics;

public final class Reminder {

    /**
     * uuid must be non-null for hashCode, which calls uuid.hashCode directly, while timestamp and
     * position may be null.
     */
    public final String uuid;
    public final String timestamp;
    public final String position;
    public final boolean onEnter;
    public final boolean onExit;

    public Reminder(String uuid, String timestamp, String position, boolean onEnter, boolean onExit) {
        this.uuid = uuid;
        this.timestamp = timestamp;
        this.position = position;
        this.onEnter = onEnter;
        this.onExit = onExit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reminder)) {
            return false;
        }
        Reminder reminder = (Reminder) obj;
        // areEqual accepts null on either side, so two null timestamps or positions count as
        // equal.
        if (!Intrinsics.areEqual(this.uuid, reminder.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, reminder.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, reminder.position)) {
            return false;
        }
        if (this.onEnter != reminder.onEnter) {
            return false;
        }
        return this.onExit == reminder.onExit;
    }

    @Override
    public final int hashCode() {
        // Fields are combined in order with a multiplier of 31, and a null timestamp or position
        // contributes 0. Reminders that differ only in onExit differ by 6, since Boolean.hashCode
        // gives 1231 for true and 1237 for false.
        int result = this.uuid.hashCode() * 31;
        String str = this.timestamp;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        String pos = this.position;
        result = (result + (pos != null ? pos.hashCode() : 0)) * 31;
        result = (Boolean.hashCode(this.onEnter) + result) * 31;
        return Boolean.hashCode(this.onExit) + result;
    }

    @Override
    public final String toString() {
        // The text is labelled Erinnerung, and the geofence log message in CallbackAdapter embeds
        // this string.
        return "Erinnerung(uuid=" + this.uuid + ", timestamp=" + this.timestamp + ", position=" + this.position + ", onEnter=" + this.onEnter + ", onExit=" + this.onExit + ")";
    }
}
