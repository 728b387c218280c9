// Stand-in for LiveData: observeForever observes it for ever; observers holds them.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    public final List<MediatorLiveData.Source> observers = new ArrayList<>();

    public void observeForever(MediatorLiveData.Source observer) {
        observers.add(observer);
    }
}
