/*
 * Callback that receives the reply object for a request.
 */
package messaging;

public interface ReplyHandler {
    void reply(Object reply);
}
