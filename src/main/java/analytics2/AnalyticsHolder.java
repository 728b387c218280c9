package analytics2;

/**
 * The app's analytics instance: its client wraps the measurement service. The caller that creates
 * it sets sharedInstance.
 */
public final class AnalyticsHolder {

    public static AnalyticsHolder sharedInstance;
    public final Client client;

    public AnalyticsHolder(Object measurement) {
        client = new Client(measurement);
    }

    public static final class Client {

        public final Object delegate;

        public Client(Object delegate) {
            this.delegate = delegate;
        }
    }
}
