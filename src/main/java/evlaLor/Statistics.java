package evlaLor;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

/**
 * Statistics of a collection of numbers.
 */
public class Statistics {

  /**
   * Returns the mean of the values, NaN when there is none.
   */
  public static double mean(Collection<? extends Number> values) {
    double sum = 0;
    for (Number v : values)
      sum += v.doubleValue();
    return sum / values.size();
  }

  /**
   * Returns the median of the values, the mean of the two middle ones for an even count, NaN when
   * there is none.
   */
  public static double median(Collection<? extends Number> values) {
    if (values.isEmpty())
      return Double.NaN;
    Vector<Double> sorted = new Vector<Double>(values.size());
    for (Number v : values)
      sorted.add(v.doubleValue());
    Collections.sort(sorted);
    int m = sorted.size() / 2;
    if (sorted.size() % 2 == 0)
      return (sorted.get(m - 1) + sorted.get(m)) / 2;
    return sorted.get(m);
  }
}
