/*
 * An event with no fields; subscribers receive it through handle.
 */
package events;

public final class PublishedEvent {
}
