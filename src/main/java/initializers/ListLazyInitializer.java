package initializers;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

/**
 * Makes the Datapool's list of data sources (mode 5). This app serves none, so the list is empty.
 */
public final class ListLazyInitializer implements Function0 {

    public ListLazyInitializer(int mode) {
    }

    @Override
    public Object invoke() {
        return Collections.emptyList();
    }
}
