/*
 * A subscriber whose handle method takes each published event passed to it.
 */
package events;

public interface EventSubscriber {
    void handle(PublishedEvent event);
}
