// Stand-in for Play services' TaskApiCall and its builder (a generated name): d is the work, b the method key.
package O3;

public final class d_2 {
    public Runnable d;
    public int b;

    public static d_2 b() {
        return new d_2();
    }

    public d_2 a() {
        return this;
    }
}
