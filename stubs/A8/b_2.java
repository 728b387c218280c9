// Stand-in for outside code under a generated name: the file open options z8.d_2 reads, none.
package A8;

import java.nio.file.OpenOption;

public final class b_2 {
    public static final OpenOption[] a = {};
}
