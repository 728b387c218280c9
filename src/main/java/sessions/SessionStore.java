/*
 * Its Generator makes each session id as a random UUID with its dashes removed, 32 hex characters,
 * regardless of previous.
 */
package sessions;

import java.util.UUID;

public final class SessionStore {
    public final Generator generator = new Generator();

    public static final class Generator {
        // A new session's id.
        public final Object generate(Object previous) {
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
