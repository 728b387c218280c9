/*
 * Abstract b_2 subtype whose constructor creates a c_2, passing it the instance being built.
 */
package z8;

import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public abstract class d_2 extends b_2 {
  static {
    OpenOption[] openOptions = A8.b_2.a;
  }

  public d_2() {
    Charset.defaultCharset();
    Charset.defaultCharset();
    new c_2(this);
  }
}
