// Stand-in for the outside base class (a generated name) of z8.a_2 and z8.b_2; none of its members is used.
package v3;

public class Q3_2 {
}
