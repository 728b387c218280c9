package livedata;

import kotlin.jvm.functions.Function1;

// Observes a source by handing each value to the function.
public final class ObserverAdapter {
    public final Function1 function;

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }
}
