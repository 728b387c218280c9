package events;

/**
 * An event for a channel; used as a type only.
 */
public class ChannelEvent {
}
