// Stand-in for joda-time's Instant under a generated name: a is its millis.
package L8;

public final class m_2 {
    public final long a;

    public m_2(long a) {
        this.a = a;
    }
}
