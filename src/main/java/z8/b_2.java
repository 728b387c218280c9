/*
 * Abstract Q3_2 subtype carrying a public a_2 reference that starts as null.
 */
package z8;

import v3.Q3_2;

public abstract class b_2 extends Q3_2 {
  public a_2 a;
}
