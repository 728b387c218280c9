/*
 * Single-method sink: implementations receive each ChannelEvent passed to forward.
 */
package sinks;

import events.ChannelEvent;

public interface EventForwarder {
    void forward(ChannelEvent event);
}
