package evlaLor;

import java.util.Collection;
import java.util.List;

/**
 * Algorithm computing a consensus ranking of a collection of rankings.
 */
public interface EvlaLorWeighted<T> extends EvlaLor<T> {

  /**
   * Computes a consensus ranking of a collection of rankings.
   */
  public List<Collection<T>> computEvlaLor(List<List<Collection<T>>> rankings, List<Double> weights);

  /**
   * Computes consensus ranking(s) of a collection of rankings.
   * <p>
   * In case there are multiple optimal ranking, multiple rankings are outputed.
   * </p>
   */
  public Collection<List<Collection<T>>> computMedianRankings(List<List<Collection<T>>> rankings, List<Double> weights);
}
