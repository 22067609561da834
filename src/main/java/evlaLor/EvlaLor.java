package evlaLor;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Algorithm computing a consensus ranking of a collection of rankings.
 */
public interface EvlaLor<T> extends Serializable {

  /**
   * Computes a consensus ranking of a collection of rankings.
   */
  public List<Collection<T>> computEvlaLor(Collection<List<Collection<T>>> rankings);

  /**
   * Computes consensus ranking(s) of a collection of rankings.
   * <p>
   * In case there are multiple optimal ranking, multiple rankings are outputed.
   * </p>
   */
  public Collection<List<Collection<T>>> computMedianRankings(Collection<List<Collection<T>>> rankings);

  /**
   * Returns the full name of the algorithm.
   */
  public String getFullName();

  /**
   * Tells whether the algorithm breaks ties arbitrarily.
   */
  public boolean isBreakingTiesArbitrarily();

  /**
   * Tells whether the algorithm uses random values.
   */
  public boolean isUsingRandomValue();
}
