/*
 * Loads the named rankings once, then reuses the name-stripped list for both the top-2 unification
 * and the pairwise Kendall-tau similarity, so every step works on the same rankings.
 */
import java.util.Collection;
import java.util.List;

import evlaLor.EvlaLorTools;
import evlaLor.KendallTauGenerlized;
import evlaLor.SimilarityMeasure;
import misc.Pair;

/**
 * Reads examples/rankings.txt, prints its rankings, their top-2 unification and their similarity.
 */
public class Example {

  public static void main(String[] args) {
    Collection<Pair<String, List<Collection<String>>>> named = EvlaLorTools
        .toRankingWithTieFromFile("examples/rankings.txt");
    for (Pair<String, List<Collection<String>>> p : named)
      System.out.println(p.getParam1() + ": " + EvlaLorTools.toRankingWithTie(p.getParam2()));

    // Drops the names, because the unification and similarity steps take bare rankings.
    List<List<Collection<String>>> rankings = EvlaLorTools.retainOnlyRanking(named);
    System.out.println("top-2 unified:");
    // Passing true sorts the elements inside each bucket before printing, so [[b, a]] prints as
    // [[a, b]].
    for (List<Collection<String>> r : EvlaLorTools.getTopKRankingsUnified(rankings, 2))
      System.out.println("  " + EvlaLorTools.toRankingWithTie(r, true));

    System.out.println(new SimilarityMeasure().computeSimilarities(new KendallTauGenerlized<String>(), rankings));
  }
}
