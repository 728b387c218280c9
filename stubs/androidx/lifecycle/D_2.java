// Stand-in for LiveData (a generated name of outside code): f observes it for ever; observers holds them.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class D_2 {
    public final List<C_2> observers = new ArrayList<>();

    public void f(C_2 observer) {
        observers.add(observer);
    }
}
