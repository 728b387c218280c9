/*
 * Holds a required byte array and prints its elements in toString.
 */
package z8;

import java.util.Arrays;
import java.util.Objects;

import v3.Q3_2;

public final class a_2 extends Q3_2 {
  public final Object origin;

  public a_2(byte[] origin) {
    Objects.requireNonNull(origin, "origin");
    this.origin = origin;
  }

  @Override
  public final String toString() {
    // The cast back to byte[] lets Arrays.toString list each element.
    return a_2.class.getSimpleName() + "[" + Arrays.toString((byte[]) origin) + "]";
  }
}
