package misc;

/**
 * Two values held together.
 */
public class Pair<A, B> {

  private A param1;
  private B param2;

  public Pair(A param1, B param2) {
    this.param1 = param1;
    this.param2 = param2;
  }

  /**
   * Returns the first value.
   */
  public A getParam1() {
    return param1;
  }

  /**
   * Returns the second value.
   */
  public B getParam2() {
    return param2;
  }
}
