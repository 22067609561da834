/*
 * Tests the generalized Kendall-tau similarity on single pairs of rankings, and the mean and
 * median that SimilarityMeasure takes over every pair in a list. Expected values are fractions of
 * agreeing element pairs, compared with a float tolerance.
 */
package evlaLor;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SimilarityMeasureTest {

  private static float similarity(String s1, String s2) {
    return new KendallTauGenerlized<String>().evaluateResults(EvlaLorTools.toRankingWithTie(s1),
        EvlaLorTools.toRankingWithTie(s2)).get(KendallTauGenerlized.KendallTauType.SimilarityMeasure);
  }

  @Test
  public void comparesTwoRankings() {
    assertEquals(1f, similarity("[[a, b], [c]]", "[[a, b], [c]]"), 1e-6);
    assertEquals(0f, similarity("[[a], [b], [c]]", "[[c], [b], [a]]"), 1e-6);
    // Only the pair (a, b) differs, ordered in one ranking and tied in the other: one of three
    // pairs, giving 1 - 1/3.
    assertEquals(1 - 1 / 3f, similarity("[[a], [b], [c]]", "[[a, b], [c]]"), 1e-6);
    // x and y each appear in only one ranking, so only a and b are compared, and they agree.
    assertEquals(1f, similarity("[[a], [x], [b]]", "[[y], [a], [b]]"), 1e-6);
  }

  @Test
  public void reducesPairwiseSimilarities() {
    List<List<Collection<String>>> rankings = Arrays.asList(EvlaLorTools.toRankingWithTie("[[a], [b], [c]]"),
        EvlaLorTools.toRankingWithTie("[[a], [b], [c]]"), EvlaLorTools.toRankingWithTie("[[a, b], [c]]"),
        EvlaLorTools.toRankingWithTie("[[c], [b], [a]]"));
    // pairs: 1, 2/3, 0, 2/3, 0, 0 (the last: a, b tied in one only, (a,c) and (b,c) opposite)
    Map<SimilarityMeasure.SimilarityMeasureType, Float> m = new SimilarityMeasure().computeSimilarities(
        new KendallTauGenerlized<String>(), rankings);
    // The six pair values sum to 7/3, so the mean is 7/18. Sorted, they are 0, 0, 0, 2/3, 2/3, 1,
    // so the median is the mean of 0 and 2/3, which is 1/3.
    assertEquals(7 / 18f, m.get(SimilarityMeasure.SimilarityMeasureType.MeanSimilarityMeasure), 1e-6);
    assertEquals(1 / 3f, m.get(SimilarityMeasure.SimilarityMeasureType.MedianSimilarityMeasure), 1e-6);
  }
}
