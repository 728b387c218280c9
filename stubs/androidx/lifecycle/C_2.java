// Stand-in for a LiveData merger's source entry (a generated name of outside code): a source and its observer.
package androidx.lifecycle;

import livedata.ObserverAdapter;

public class C_2 {
    public final D_2 a;
    public final ObserverAdapter b;

    public C_2(D_2 a, ObserverAdapter b) {
        this.a = a;
        this.b = b;
    }
}
