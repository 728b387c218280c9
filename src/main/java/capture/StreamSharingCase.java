package capture;

import holders.ProcessorSlot;

/**
 * The stream-sharing use case; effectSlot is null until an effect is attached.
 */
public class StreamSharingCase {
    public ProcessorSlot effectSlot;
}
