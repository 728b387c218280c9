package events;

/**
 * An event whose value tells whether data collection is enabled.
 */
public final class EntryValue {

    public final Consent value;

    public EntryValue(boolean enabled) {
        value = new Consent(enabled);
    }

    public static final class Consent {

        public final boolean enabled;

        public Consent(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
