// Stand-in for Firebase's measurement service client (a host this project can't have): it records each
// operation it is given, in order, and answers the queries from what it holds.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class o0_2 {
    public final List<Runnable> given = new ArrayList<>();
    public int d;
    public String appId;
    public String currentScreenId;
    public Long nonce;
    public String appInstanceId;
    public String gmpAppId;
    public List conditionalUserProperties;
    public Integer maxUserProperties;
    public Bundle userProperties;

    public final synchronized void a(Runnable operation) {
        given.add(operation);
        operation.run();
    }
}
