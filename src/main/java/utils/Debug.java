package utils;

/**
 * Debugging output.
 */
public class Debug {

  /**
   * Prints an object on the standard error.
   */
  public static void errln(Object o) {
    System.err.println(o);
  }
}
