package events;

/**
 * Listens for changes of the data-collection consent.
 */
public interface EntryKeyHolder {

    void onConsentChanged(EntryValue entryValue);
}
