/*
 * Scores how alike a set of rankings is: every unordered pair is compared with
 * KendallTauGenerlized, and the mean and median of those pairwise similarity values are returned,
 * keyed by SimilarityMeasureType.
 */
package evlaLor;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Utility function to compute the General Kendall Tau Similarity Measures given
 * a set of ranking.
 */
public class SimilarityMeasure {

  public enum SimilarityMeasureType {
    MedianSimilarityMeasure("Median(SimilarityMeasure)"), MeanSimilarityMeasure("Mean(SimilarityMeasure)");

    /**
     * The display label, such as "Mean(SimilarityMeasure)".
     */
    private String name;

    SimilarityMeasureType(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }
  }

  public <T> Map<SimilarityMeasureType, Float> computeSimilarities(KendallTauGenerlized ktg,
      List<List<Collection<T>>> rankings) {
    Vector<Float> similarityMeasures = new Vector<Float>();
    for (int i = 0; i < rankings.size(); i++) {
      // j starts after i, so each pair is compared once and no ranking is compared with itself; 4
      // rankings give 6 values.
      for (int j = i + 1; j < rankings.size(); j++) {
        similarityMeasures.add((Float) ktg.evaluateResults(rankings.get(i), rankings.get(j)).get(
            KendallTauGenerlized.KendallTauType.SimilarityMeasure));
      }
    }
    Map<SimilarityMeasureType, Float> map = new HashMap<SimilarityMeasureType, Float>(2);

    map.put(SimilarityMeasureType.MeanSimilarityMeasure, (float) Statistics.mean(similarityMeasures));
    map.put(SimilarityMeasureType.MedianSimilarityMeasure, (float) Statistics.median(similarityMeasures));

    return map;
  }

}
