package misc;

/**
 * An int that can be changed in place, e.g. as a counter held in a map.
 */
public class MutableInt {

  /**
   * The value.
   */
  public int i;

  public MutableInt(int i) {
    this.i = i;
  }
}
