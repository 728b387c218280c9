package z8;

public final class c_2 {
  /**
   * The owner is handed in while its subclass constructors have not yet run.
   */
  public final d_2 owner;

  public c_2(d_2 owner) {
    this.owner = owner;
  }
}
