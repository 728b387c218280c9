// Stand-in for joda-time's BaseDateTime under a generated name: a is the instant in millis, b its chronology.
package M8;

import N8.o_2;

public abstract class c_2 {
    public final long a;
    public final o_2 b;

    protected c_2(long a, o_2 b) {
        this.a = a;
        this.b = b;
    }
}
