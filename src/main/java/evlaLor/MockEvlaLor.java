/*
 * Returns a fixed ranking set at construction as the consensus, or, if none was set, the first of
 * the given rankings. The median-rankings call wraps that single result, and the class reports
 * neither random values nor arbitrary tie breaking.
 */
package evlaLor;

import java.util.Collection;
import java.util.List;

import utils.Wrappers;

/**
 * Mock median ranking with ranking given at construction or by the first
 * ranking of a collection of rankings.
 */
@SuppressWarnings("serial")
public class MockEvlaLor<T> implements EvlaLor<T> {

  /**
   * When null, each call returns the first input ranking itself.
   */
  private List<Collection<T>> ranking;

  public MockEvlaLor() {
  }

  public MockEvlaLor(List<Collection<T>> ranking) {
    this.ranking = ranking;
  }

  @Override
  public List<Collection<T>> computEvlaLor(Collection<List<Collection<T>>> rankings) {
    if (ranking == null)
      return rankings.iterator().next();
    return ranking;
  }

  @Override
  public String getFullName() {
    return "MockEvlaLor";
  }

  @Override
  public boolean isBreakingTiesArbitrarily() {
    return false;
  }

  @Override
  public boolean isUsingRandomValue() {
    return false;
  }

  @Override
  public Collection<List<Collection<T>>> computMedianRankings(Collection<List<Collection<T>>> rankings) {
    return Wrappers.wrapInCollection(computEvlaLor(rankings));
  }
}
