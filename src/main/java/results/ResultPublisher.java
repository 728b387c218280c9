/*
 * Keeps a listener that is handed lists of results to publish.
 */
package results;

import java.util.ArrayList;

public final class ResultPublisher {
    public final Listener listener;

    public ResultPublisher(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void publish(ArrayList results);
    }
}
