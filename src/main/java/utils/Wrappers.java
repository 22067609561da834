package utils;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Wraps objects into collections.
 */
public class Wrappers {

  /**
   * Returns a new collection holding only the given element.
   */
  public static <T> Collection<T> wrapInCollection(T elt) {
    Collection<T> c = new LinkedList<T>();
    c.add(elt);
    return c;
  }
}
