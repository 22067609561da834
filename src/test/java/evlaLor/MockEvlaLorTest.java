/*
 * Checks with assertSame that MockEvlaLor hands back a stored ranking object itself: the first
 * input ranking by default, or the one given to its constructor.
 */
package evlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class MockEvlaLorTest {

  @Test
  public void returnsGivenOrFirstRanking() {
    List<Collection<String>> r1 = EvlaLorTools.toRankingWithTie("[[a], [b]]");
    List<Collection<String>> r2 = EvlaLorTools.toRankingWithTie("[[b], [a]]");
    List<List<Collection<String>>> rankings = Arrays.asList(r1, r2);
    assertSame(r1, new MockEvlaLor<String>().computEvlaLor(rankings));
    assertSame(r2, new MockEvlaLor<String>(r2).computEvlaLor(rankings));
    // The median variant returns exactly one ranking, again the first input.
    Collection<List<Collection<String>>> medians = new MockEvlaLor<String>().computMedianRankings(rankings);
    assertEquals(1, medians.size());
    assertSame(r1, medians.iterator().next());
  }
}
