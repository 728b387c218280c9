// Stand-in for Play services' GoogleApi.Settings (a generated name).
package a3;

public final class e_2 {
    public static final e_2 b = new e_2();
}
