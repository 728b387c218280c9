// Stand-in for MediatorLiveData: only its source entry, a source and its observer, is used.
package androidx.lifecycle;

import livedata.ObserverAdapter;

public class MediatorLiveData {

    // Stand-in for MediatorLiveData's source entry.
    public static class Source {
        public final LiveData liveData;
        public final ObserverAdapter observer;

        public Source(LiveData liveData, ObserverAdapter observer) {
            this.liveData = liveData;
            this.observer = observer;
        }
    }
}
