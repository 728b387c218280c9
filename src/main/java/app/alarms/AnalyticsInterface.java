/*
 * Declares the calls made on the measurement service: event logging, immediate or deferred, under
 * an origin with a parameter bundle; the app, instance and screen ids; plain and conditional user
 * properties; default event parameters; and the session id.
 */
package app.alarms;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * What the app asks of the analytics measurement service.
 */
public interface AnalyticsInterface {

    void logEvent(String origin, String name, Bundle params);

    long generateNonce();

    void logEventDeferred(String origin, String name, Bundle params);

    String getAppInstanceId();

    String getGmpAppId();

    List getConditionalUserProperties(String origin, String name);

    void setDefaultEventParameters(Bundle params);

    int getMaxUserProperties(String origin);

    String getCurrentScreenId();

    void setSessionId(String sessionId);

    String getAppId();

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void deleteConditionalUserProperty(String name);
}
