package evlaLor;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Generalized Kendall-tau comparison of two rankings with ties.
 */
public class KendallTauGenerlized<T> {

  /**
   * The kinds of result that evaluateResults gives.
   */
  public enum KendallTauType {
    SimilarityMeasure
  }

  /**
   * Compares two rankings on the elements they both hold. A pair of elements counts as one
   * disagreement when the rankings order it oppositely, or when only one of them ties it. The
   * similarity is 1 minus the disagreements over the number of pairs.
   */
  public Map<KendallTauType, Float> evaluateResults(List<Collection<T>> r1, List<Collection<T>> r2) {
    Map<T, Integer> pos1 = bucketPositions(r1);
    Map<T, Integer> pos2 = bucketPositions(r2);
    Vector<T> common = new Vector<T>();
    for (T e : pos1.keySet())
      if (pos2.containsKey(e))
        common.add(e);

    int n = common.size();
    long d = 0;
    for (int i = 0; i < n; i++) {
      for (int j = i + 1; j < n; j++) {
        T a = common.get(i), b = common.get(j);
        if (Integer.signum(pos1.get(a) - pos1.get(b)) != Integer.signum(pos2.get(a) - pos2.get(b)))
          d++;
      }
    }
    Map<KendallTauType, Float> map = new HashMap<KendallTauType, Float>(1);
    map.put(KendallTauType.SimilarityMeasure, 1 - d / (n * (n - 1) / 2f));
    return map;
  }

  private Map<T, Integer> bucketPositions(List<Collection<T>> ranking) {
    Map<T, Integer> pos = new HashMap<T, Integer>();
    int b = 0;
    for (Collection<T> bucket : ranking) {
      for (T e : bucket)
        pos.put(e, b);
      b++;
    }
    return pos;
  }
}
