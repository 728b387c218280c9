/*
 * Adapts the app's AnalyticsInterface onto one shared o0_2 client: each method builds a task
 * object holding its arguments and passes it to the client's a method. Write-style calls (event
 * logging, default parameters, session id, deletion) return right after that hand-off. Read-style
 * calls also create a fresh I_2 receiver and put it in the task. They then take a bundle from
 * receiver.e, unpack it with I_2.f against the expected class, and substitute a default where the
 * result is null.
 */
package analytics;

import app.alarms.AnalyticsInterface;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c0;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.o0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements AnalyticsInterface {
   /**
    * The single client that all calls go through; generateNonce also increments its d field on the
    * fallback path.
    */
   public final o0_2 service;

   public AnalyticsBridge(o0_2 service) {
      this.service = service;
   }

   @Override
   public final void logEvent(String origin, String name, Bundle params) {
      o0_2 client = this.service;
      // Differs from logEventDeferred only in the trailing 1, where that method passes 0.
      client.a(new b0_2(client, origin, name, params, 1));
   }

   @Override
   public final long generateNonce() {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      // f0_2 is built with 2 only here; getAppId, getCurrentScreenId, getAppInstanceId and
      // getGmpAppId use 0, 1, 3 and 4, so each selector must stay distinct.
      client.a(new f0_2(client, receiver, 2));
      Long nonce = (Long) I_2.f(receiver.e(500L), Long.class);
      long result;
      // On the fallback path client.d is pre-incremented and added to the random long; the sum may
      // wrap past Long.MAX_VALUE without error.
      if (nonce == null) {
         // Falls back to a local random value when the service does not answer in time.
         result = new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++client.d;
      } else {
         result = nonce;
      }

      return result;
   }

   @Override
   public final void logEventDeferred(String origin, String name, Bundle params) {
      o0_2 client = this.service;
      client.a(new b0_2(client, origin, name, params, 0));
   }

   @Override
   public final String getAppInstanceId() {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new f0_2(client, receiver, 3));
      // Unlike the list and map readers, the string getters return null rather than a default when
      // f yields null.
      return (String) I_2.f(receiver.e(500L), String.class);
   }

   @Override
   public final String getGmpAppId() {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new f0_2(client, receiver, 4));
      return (String) I_2.f(receiver.e(500L), String.class);
   }

   @Override
   public final List getConditionalUserProperties(String origin, String name) {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new c0(client, origin, name, receiver));
      List properties = (List) I_2.f(receiver.e(5000L), List.class);
      // A null result becomes an immutable empty list, so callers never get null but must not
      // modify the result.
      return properties == null ? Collections.emptyList() : properties;
   }

   @Override
   public final void setDefaultEventParameters(Bundle params) {
      o0_2 client = this.service;
      client.a(new a0_2(client, params, 0));
   }

   @Override
   public final int getMaxUserProperties(String origin) {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new d0_2(client, origin, receiver));
      Integer maximum = (Integer) I_2.f(receiver.e(10000L), Integer.class);
      int result;
      // Without an Integer answer the limit falls back to 25.
      if (maximum == null) {
         result = 25;
      } else {
         result = maximum.intValue();
      }

      return result;
   }

   @Override
   public final String getCurrentScreenId() {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new f0_2(client, receiver, 1));
      // Passes 50 to e, a tenth of the 500 used by the other string getters.
      return (String) I_2.f(receiver.e(50L), String.class);
   }

   @Override
   public final void setSessionId(String sessionId) {
      o0_2 client = this.service;
      client.a(new Z_2(client, sessionId, 2));
   }

   @Override
   public final String getAppId() {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new f0_2(client, receiver, 0));
      return (String) I_2.f(receiver.e(500L), String.class);
   }

   @Override
   public final Map getUserProperties(String origin, String name, boolean includeInternal) {
      o0_2 client = this.service;
      I_2 receiver = new I_2();
      client.a(new h0_2(client, origin, name, includeInternal, receiver));
      BaseBundle bundle = receiver.e(5000L);
      Map properties;
      // A null or empty bundle gives an immutable empty map and any other bundle gives a mutable
      // HashMap, so callers should rely on neither.
      if (bundle != null && bundle.size() != 0) {
         HashMap values = new HashMap(bundle.size());
         properties = values;
         Iterator iterator = bundle.keySet().iterator();

         while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object value = bundle.get(key);
            // Only plain scalar values are exposed.
            if (value instanceof Double || value instanceof Long || value instanceof String) {
               // Example: {a=1.5, b=3 as Integer, c="x"} yields {a=1.5, c="x"}; Integer, Boolean
               // and nested values are dropped silently.
               values.put(key, value);
            }
         }
      } else {
         properties = Collections.emptyMap();
      }

      return properties;
   }

   @Override
   public final void deleteConditionalUserProperty(String name) {
      o0_2 client = this.service;
      // Uses the same Z_2 task type as setSessionId; the two are told apart only by 1 versus 2.
      client.a(new Z_2(client, name, 1));
   }
}
