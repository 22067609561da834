/*
 * Converts rankings with ties between a text form such as "[[a, b], [c]]" and a List of bucket
 * Collections, where each bucket holds the elements tied at one rank and buckets run from best to
 * worst. Parsing goes through a Converter that turns each trimmed token into an element, and
 * printing goes through a Translator that renders elements back to text. The file readers pass
 * each line or log entry to these parsers and return the rankings, some paired with a name. The
 * remaining methods work on parsed rankings: cutting them to a top-k, projecting them onto a
 * common element set, collecting their distinct elements and measuring their length.
 */
package evlaLor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

import misc.MutableInt;
import misc.Pair;

import utils.Debug;
import utils.Wrappers;

/**
 * Tools for manipulating ranking with tie and median ranking objects.
 */
public class EvlaLorTools {

  /**
   * Turns one token of a ranking string into an element; a stateful implementation, such as the
   * numbering one in toRankingWithTieFromElectionFile, keeps its mapping across calls.
   */
  public interface Converter<T> {
    public T convert(String elt);
  }

  /**
   * Renders one element back to text for the toRankingWithTie printers; when sorting is requested,
   * buckets are sorted on these strings.
   */
  public interface Translator<T> {
    public String convert(T elt);
  }

  public static final Converter<String> cvString = new Converter<String>() {
    @Override
    public String convert(String elt) {
      return elt;
    }
  };

  public static final Translator<String> trString = new Translator<String>() {

    @Override
    public String convert(String elt) {
      return elt;
    }
  };

  /**
   * Utility function to convert the ranking with tie format to an easier to
   * manipulate format.
   */
  public static <T> List<Collection<T>> toRankingWithTie(String ranking, Converter<T> converter) {
    LinkedList<Collection<T>> ret = new LinkedList<Collection<T>>();

    // The first '[' found is the outer one, so st starts just past it, on the first inner '[';
    // each bucket is the text from st + 1 up to the next ']', split on commas and trimmed.
    // Example: "[[a, b], [c]]" gives st=1, en=6 and bucket "a, b", then st=9, en=11 and bucket
    // "c".
    int st = ranking.indexOf('[') + 1;
    int en = ranking.indexOf(']');

    while (st != -1 && en != -1) {
      Collection<T> bucket = new LinkedList<T>();
      for (String s : ranking.substring(st + 1, en).split(",")) {
        bucket.add(converter.convert(s.trim()));
      }
      ret.add(bucket);
      st = ranking.indexOf('[', en + 1);
      // Once no further '[' exists st is -1, and the loop stops on st even though en, now searched
      // from index 0, may still find a ']'.
      en = ranking.indexOf(']', st + 1);
    }

    return ret;
  }

  /**
   * Uses an identity converter, so elements stay as the trimmed token strings.
   */
  public static List<Collection<String>> toRankingWithTie(String ranking) {
    return toRankingWithTie(ranking, new Converter<String>() {
      @Override
      public String convert(String elt) {
        return elt;
      }
    });
  }

  /**
   * Utility function to convert the easier to manipulate format ranking with
   * ties to a String ([[...],[...]])
   */
  public static <T> String toRankingWithTie(List<Collection<T>> ranking) {
    return toRankingWithTie(ranking, false);
  }

  /**
   * Utility function to convert the easier to manipulate format ranking with
   * ties to a String ([[...],[...]])
   */
  public static <T> String toRankingWithTie(List<Collection<T>> ranking, boolean sortBucket) {
    // Uses toString as the translator, an empty omega so no trailing bucket is added, and a space
    // after each separator.
    return toRankingWithTie(ranking, new Translator<T>() {
      @Override
      public String convert(T elt) {
        return elt.toString();
      }
    }, new ArrayList<T>(), true, sortBucket);

  }

  public static <T> String toRankingWithTie(List<Collection<T>> ranking, Translator<T> t) {
    // With no omega given, nothing is appended after the ranking; the chain also defaults to
    // spaces after separators and unsorted buckets.
    return toRankingWithTie(ranking, t, new ArrayList<T>());
  }

  public static <T> String toRankingWithTie(List<Collection<T>> ranking, Translator<T> t, Collection<T> omega) {
    return toRankingWithTie(ranking, t, omega, true);
  }

  public static <T> String toRankingWithTie(List<Collection<T>> ranking, Translator<T> t, Collection<T> omega,
      boolean doSpace) {
    return toRankingWithTie(ranking, t, omega, doSpace, false);
  }

  /**
   * Utility function to convert the easier to manipulate format ranking with
   * ties to a String ([[...],[...]])
   */
  public static <T> String toRankingWithTie(List<Collection<T>> ranking, Translator<T> t, Collection<T> omega,
      boolean doSpace, boolean sortBucket) {
    // Prints each bucket of ranking in order, then one last bucket holding whatever omega still
    // contains. Every element printed from ranking is removed from omega, and omega is cleared
    // after its own bucket, so the caller's omega is empty when this returns. Example: ranking
    // [[b, a], [c]], omega {a, b, c, d} and sortBucket true give "[[a, b], [c], [d]]".
    StringBuilder ret = new StringBuilder();
    boolean b1 = false, b2 = false, omegaIteration = false;

    ret.append('[');
    Iterator<Collection<T>> it = ranking.iterator();
    Collection<T> bucket;
    List<String> bucketT = new LinkedList<String>();

    // The loop continues past the ranking only while omega is non-empty, and clearing omega after
    // its bucket limits that to one extra pass.
    while (it.hasNext() || omega.size() > 0) {
      if (it.hasNext()) {
        bucket = it.next();
      } else {
        omegaIteration = true;
        bucket = omega;
      }

      // b1 records that a bucket was already written, so the separator goes before every bucket
      // except the first.
      if (b1) {
        ret.append(',');
        if (doSpace)
          ret.append(' ');
      } else
        b1 = true;

      ret.append('[');
      // Sorting is on the translated strings, so it is lexicographic: elements rendered "10" and
      // "9" print as 10 before 9. Single-element buckets skip this path.
      if (sortBucket && bucket.size() > 1) {
        bucketT.clear();
        for (T elt : bucket) {
          // During the omega pass omega is the collection being iterated, so nothing is removed
          // from it then; it is cleared afterwards instead.
          if (!omegaIteration)
            omega.remove(elt);
          bucketT.add(t.convert(elt));
        }
        b2 = false;
        Collections.sort(bucketT);
        for (String elt : bucketT) {
          if (b2) {
            ret.append(',');
            if (doSpace)
              ret.append(' ');
          } else
            b2 = true;

          ret.append(elt);
        }
      } else {
        b2 = false;
        for (T elt : bucket) {
          if (b2) {
            ret.append(',');
            if (doSpace)
              ret.append(' ');
          } else
            b2 = true;
          if (!omegaIteration)
            omega.remove(elt);
          ret.append(t.convert(elt));
        }
      }
      ret.append(']');
      if (omegaIteration)
        omega.clear();
    }
    ret.append(']');
    return ret.toString();
  }

  public static <T> String toRankingWithTie(List<Collection<T>> ranking, Translator<T> t, Collection<T> omega,
      boolean sortBucket, String rankingOpener, String rankingCloser, String bucketOpener, String bucketCloser,
      String elementSeparator, String bucketSeparator) {
    // Same walk as the printer above, but every delimiter comes from the caller and no spaces are
    // added. Example: ranking opener "(", closer ")", bucket opener "{", closer "}", element
    // separator " " and bucket separator ";" turn [[a, b], [c]] into "({a b};{c})". omega is
    // emptied here as well.
    StringBuilder ret = new StringBuilder();
    boolean b1 = false, b2 = false, omegaIteration = false;

    ret.append(rankingOpener);
    Iterator<Collection<T>> it = ranking.iterator();
    Collection<T> bucket;
    List<String> bucketT = new LinkedList<String>();

    while (it.hasNext() || omega.size() > 0) {
      if (it.hasNext()) {
        bucket = it.next();
      } else {
        omegaIteration = true;
        bucket = omega;
      }

      if (b1) {
        ret.append(bucketSeparator);
      } else
        b1 = true;

      ret.append(bucketOpener);
      if (sortBucket && bucket.size() > 1) {
        bucketT.clear();
        for (T elt : bucket) {
          if (!omegaIteration)
            omega.remove(elt);
          bucketT.add(t.convert(elt));
        }
        b2 = false;
        Collections.sort(bucketT);
        for (String elt : bucketT) {
          if (b2) {
            ret.append(elementSeparator);
          } else
            b2 = true;

          ret.append(elt);
        }
      } else {
        b2 = false;
        for (T elt : bucket) {
          if (b2) {
            ret.append(elementSeparator);
          } else
            b2 = true;
          if (!omegaIteration)
            omega.remove(elt);
          ret.append(t.convert(elt));
        }
      }
      ret.append(bucketCloser);
      if (omegaIteration)
        omega.clear();
    }
    ret.append(rankingCloser);
    return ret.toString();
  }

  public static Collection<Pair<String, List<Collection<String>>>> toRankingWithTieFromFile(String path) {
    return toRankingWithTieFromFile(new File(path));
  }

  public static Collection<Pair<String, List<Collection<String>>>> toRankingWithTieFromFile(File file) {
    // The extension is the text after the last '.'. A name without a dot is compared whole, so a
    // file named just "election" also goes to the election reader. Other files go to the
    // bracket-format reader with gold-standard lines skipped.
    if (file.getName().substring(file.getName().lastIndexOf('.') + 1).equals("election")) {
      return EvlaLorTools.toRankingWithTieFromElectionFile(file, new Converter<String>() {
        @Override
        public String convert(String elt) {
          return elt;
        }
      }, null);
    }
    return EvlaLorTools.toRankingWithTieFromFile(file, true, new Converter<String>() {
      @Override
      public String convert(String elt) {
        return elt;
      }
    });
  }

  public static <T> List<Pair<String, List<Collection<T>>>> toRankingWithTieFromFile(String path,
      boolean ignoreGoldStandardIfPresent, Converter<T> c) {
    return toRankingWithTieFromFile(new File(path), ignoreGoldStandardIfPresent, c);
  }

  public static <T> List<Pair<String, List<Collection<T>>>> toRankingWithTieFromFile(File file,
      boolean ignoreGoldStandardIfPresent, Converter<T> c) {
    List<Pair<String, List<Collection<T>>>> ret = new LinkedList<Pair<String, List<Collection<T>>>>();
    toRankingWithTieFromFile(file, ignoreGoldStandardIfPresent, c, ret);
    return ret;
  }

  public static <T> List<Pair<String, List<Collection<T>>>> toRankingWithTieFromFile(File file,
      boolean ignoreGoldStandardIfPresent, Converter<T> c, List<Pair<String, List<Collection<T>>>> ret) {
    // The assert runs only when assertions are enabled. Otherwise a missing file makes the stream
    // constructor throw FileNotFoundException, which is logged, and ret is returned without
    // additions.
    assert file.exists() : "File is missing >" + file + "<";

    // When ret is given, rankings are appended to it and that same list is returned, so several
    // files can be read into one list.
    if (ret == null)
      ret = new LinkedList<Pair<String, List<Collection<T>>>>();

    BufferedReader br = null;
    try {
      // Files ending in ".gz" are decompressed with GZIPInputStream; of a ".zip" file the first
      // entry is read.
      if (file.getAbsolutePath().endsWith(".gz"))
        br = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(file))));
      else if (file.getAbsolutePath().endsWith(".zip")) {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(file));
        // getNextEntry positions the stream at the first entry's data; later entries are never
        // read.
        zis.getNextEntry();
        br = new BufferedReader(new InputStreamReader(zis));
      } else
        br = new BufferedReader(new FileReader(file));

      String l;
      int pos;
      String lprev = null;
      while ((l = br.readLine()) != null) {
        if (lprev != null) {
          l = lprev + l;
          lprev = null;
        }

        // A line ending in a backslash is held in lprev without the backslash and prefixed to the
        // next line, so one ranking can span several physical lines. Lines starting with '%' and
        // empty lines are skipped. When ignoreGoldStandardIfPresent is set, lines starting with
        // any of the three gold-standard prefixes are skipped too.
        if (l.endsWith("\\")) {
          lprev = l.substring(0, l.length() - 1);
        } else if (!l.startsWith("%")
            && (!ignoreGoldStandardIfPresent || (!l.startsWith("GS_c:=") && !l.startsWith("GoldStandard:=") && !l
                .startsWith("GS:="))) && l.length() > 0) {
          pos = l.indexOf('=');
          // The name stops one character before '=', which drops the ':' of ":=", and the ranking
          // text follows the '='. Example: "R1:=[[a],[b]]" has pos 3, name "R1" and ranking
          // [[a],[b]]. A line without '=' gets an empty name and is parsed whole.
          ret.add(new Pair<String, List<Collection<T>>>(pos == -1 ? "" : l.substring(0, pos - 1),
              toRankingWithTie((pos == -1) ? (l) : l.substring(pos + 1), c)));
        }
      }
    } catch (FileNotFoundException e) {
      // Read errors are only logged; rankings parsed before the error stay in ret.
      Debug.errln(e);
    } catch (IOException e) {
      Debug.errln(e);
    } finally {
      try {
        if (br != null)
          br.close();
      } catch (IOException e) {
        Debug.errln(e);
      }
    }
    return ret;
  }

  public static List<List<Collection<Integer>>> toRankingWithTieFromElectionFile(File file) {
    // The converter object is created once per call, so its map and the numbering are shared by
    // every line of the file and restart on the next call. retainOnlyRanking then drops the names.
    return EvlaLorTools.retainOnlyRanking(EvlaLorTools.toRankingWithTieFromElectionFile(file,
        new Converter<Integer>() {
          Map<String, Integer> map = new HashMap<String, Integer>();

          @Override
          public Integer convert(String elt) {
            Integer i = map.get(elt);
            if (i == null) {
              // map.size() + 1 is evaluated before the put, so numbers run 1, 2, 3 in order of
              // first appearance. Example: lines "b>a" then "a>c" give b=1, a=2 and c=3, so the
              // rankings are [[1],[2]] and [[2],[3]].
              map.put(elt, i = map.size() + 1);
            }
            return i;
          }
        }, null));
  }

  public static <T> List<Pair<String, List<Collection<T>>>> toRankingWithTieFromElectionFile(File file, Converter<T> c,
      List<Pair<String, List<Collection<T>>>> ret) {
    assert file.exists() : "File is missing >" + file + "<";
    if (ret == null)
      ret = new LinkedList<Pair<String, List<Collection<T>>>>();

    BufferedReader br = null;
    try {
      br = new BufferedReader(new FileReader(file));

      String l;
      String lprev = null;
      while ((l = br.readLine()) != null) {
        if (lprev != null) {
          l = lprev + l;
          lprev = null;
        }

        // Each line is split on '>', and every token, untrimmed, becomes its own bucket through
        // Wrappers.wrapInCollection, in line order. Every line read adds one ranking with an empty
        // name.
        String s[] = l.split(">");
        List<Collection<T>> ranking = new Vector<Collection<T>>(s.length);
        ret.add(new Pair<String, List<Collection<T>>>("", ranking));

        for (String e : s) {
          ranking.add(Wrappers.wrapInCollection(c.convert(e)));
        }
      }
    } catch (FileNotFoundException e) {
      Debug.errln(e);
    } catch (IOException e) {
      Debug.errln(e);
    } finally {
      try {
        if (br != null)
          br.close();
      } catch (IOException e) {
        Debug.errln(e);
      }
    }
    return ret;
  }

  public static List<Collection<String>> toRankingWithTieFromFRLogFile(String path, int maxElement,
      boolean endBucket, int absolutMaxElement) {
    // Each line holds an element name, a tab and a numeric grade. Consecutive lines with equal
    // grades form one bucket, so the file is read as listing elements from the first grade group
    // onward. maxElement is checked only when a new bucket would open, so the bucket in progress
    // is always completed. absolutMaxElement stops reading as soon as that many elements are
    // taken, even mid-bucket: grades 5,5,5 with limit 2 give one bucket of 2. A value of 0 or less
    // turns either limit off.
    LinkedList<Collection<String>> ret = new LinkedList<Collection<String>>();
    Collection<String> bucket = null;
    BufferedReader br = null;
    String l;
    int i = 0, pos;
    // NaN compares unequal to every float, so the first line always opens a bucket.
    float lastGrade = Float.NaN;
    float grade;
    boolean lvlMode = false;

    // A set hard limit is raised to at least maxElement. Example: maxElement 2, absolutMaxElement
    // 4 or 0, grades 5,5,5,4 give one bucket of 3.
    absolutMaxElement = (absolutMaxElement > 0 && maxElement > absolutMaxElement) ? maxElement : absolutMaxElement;
    try {
      br = new BufferedReader(new FileReader(new File(path)));
      while ((l = br.readLine()) != null) {
        pos = l.indexOf('\t');
        // The grade is everything after the first tab; with no tab, pos is -1 and the whole line
        // is parsed as the grade.
        grade = Float.parseFloat(l.substring(pos + 1));
        if (absolutMaxElement > 0 && i >= absolutMaxElement) {
          break;
        } else if (grade != lastGrade) {
          if (maxElement > 0 && i >= maxElement)
            break;
          // lvlMode is fixed from the first line only. If that line contains "_Lvl", every name is
          // cut just before "_Lvl" instead of at the tab, so "cand_Lvl3\t0.8" yields "cand".
          if (bucket == null)
            lvlMode = l.indexOf("_Lvl") != -1;
          bucket = new LinkedList<String>();
          ret.add(bucket);
          lastGrade = grade;
        }
        bucket.add(l.substring(0, lvlMode ? l.indexOf("_Lvl") : pos));
        i++;
      }

    } catch (FileNotFoundException e) {
      // a missing log file yields an empty ranking
    } catch (IOException e) {
      Debug.errln(e);
    } finally {
      if (br != null)
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
    }
    return ret;
  }

  /**
   * Utility function to print the easier to manipulate format ranking with tie
   */
  public static void toStringRankingWithTie(int[][] rankingWithTie) {
    // Prints to standard output instead of returning a string, and writes no outer brackets: {{1,
    // 2}, {3}} prints "[1,2],[3]" followed by a newline.
    for (int ib = 0; ib < rankingWithTie.length; ib++) {
      if (ib != 0)
        System.out.print(',');
      System.out.print('[');
      for (int ie = 0; ie < rankingWithTie[ib].length; ie++) {
        if (ie != 0)
          System.out.print(',');
        System.out.print(rankingWithTie[ib][ie]);
      }
      System.out.print(']');
    }
    System.out.print('\n');
  }

  /**
   * Gets the top-k elements appearing in a collection of rankings.
   */
  public static <T> Collection<T> getTopKElements(Collection<List<Collection<T>>> rankings, int topK) {
    // All rankings share one set, so an element in several rankings' top-k appears once in the
    // union.
    HashSet<T> elements = new HashSet<T>();

    for (List<Collection<T>> ranking : rankings)
      getTopKElements(ranking, topK, elements);

    return elements;
  }

  /**
   * Adds the top-k elements of a ranking to the given set.
   */
  public static <T> Collection<T> getTopKElements(List<Collection<T>> ranking, int topK, HashSet<T> elements) {
    // Whole buckets are taken until at least topK elements are collected, so a tie across the cut
    // is kept entire and the result can exceed topK. Example: bucket sizes 2 then 3 with topK 3
    // leave t at 1 after the first bucket, so the second is added too, giving 5 elements. A topK
    // of 0 or less adds nothing.
    int t = topK;
    Iterator<Collection<T>> it = ranking.iterator();
    Collection<T> bucket;
    while (it.hasNext() && t > 0) {
      bucket = it.next();
      t -= bucket.size();
      elements.addAll(bucket);
    }
    return elements;
  }

  /**
   * Gets the top-k elements of a ranking.
   */
  public static <T> Collection<T> getTopKElements(List<Collection<T>> ranking, int topK) {
    return getTopKElements(ranking, topK, new HashSet<T>());
  }

  /**
   * Gets the top-k Ranking of a ranking.
   */
  public static <T> List<Collection<T>> getTopKRanking(List<Collection<T>> ranking, int topK) {
    // Uses the same cut rule as getTopKElements but keeps order and ties. Each bucket is copied
    // into a new Vector, so changing the result leaves the input untouched.
    List<Collection<T>> subRanking = new LinkedList<Collection<T>>();
    Iterator<Collection<T>> it = ranking.iterator();
    Collection<T> bucket;
    int t = topK;
    while (it.hasNext() && t > 0) {
      bucket = it.next();
      t -= bucket.size();
      subRanking.add(new Vector<T>(bucket));
    }

    return subRanking;
  }

  /**
   * For each ranking of a collection of rankings, returns the top-k of those
   * rankings unified by the union of elements present in these top-ks and
   * appearing in them, it also add missing element of the union at the end of
   * each ranking.
   */
  public static <T> Collection<List<Collection<T>>> getTopKRankingsUnified(Collection<List<Collection<T>>> rankings,
      int topK) {
    // A negative topK means whole rankings. The capacity is only a sizing hint: * binds tighter
    // than <<, so it is topK (or the first ranking's bucket count) times the number of rankings,
    // doubled. With a negative topK, rankings must be non-empty because its first ranking is read
    // here.
    HashSet<T> omega = new HashSet<T>(((topK < 0) ? rankings.iterator().next().size() : topK) * rankings.size() << 1);
    Collection<List<Collection<T>>> subRankings = new Vector<List<Collection<T>>>(rankings.size());

    for (List<Collection<T>> ranking : rankings) {
      List<Collection<T>> subRanking = new LinkedList<Collection<T>>();
      Iterator<Collection<T>> it = ranking.iterator();
      Collection<T> bucket;

      int t = topK;
      // omega gathers every element kept by any ranking's cut. The projection then appends to each
      // cut, as one final tied bucket, the union elements that cut lacks. Example: cuts [[a],[b]]
      // and [[c],[a]] give omega {a, b, c} and results [[a],[b],[c]] and [[c],[a],[b]].
      while (it.hasNext() && (topK < 0 || t > 0)) {
        bucket = it.next();
        t -= bucket.size();
        omega.addAll(bucket);
        subRanking.add(new Vector<T>(bucket));
      }
      subRankings.add(subRanking);
    }

    return projectRankings(subRankings, omega, true);
  }

  /**
   * Project rankings on a subset of elements.
   */
  public static <T> List<List<Collection<T>>> projectRankings(Collection<List<Collection<T>>> rankings,
      Collection<T> elementsToConsider, boolean addMissingOneAtTheEnd) {
    List<List<Collection<T>>> rankingsOut = new LinkedList<List<Collection<T>>>();
    Collection<T> bucketOut;
    for (List<Collection<T>> ranking : rankings) {
      List<Collection<T>> rankingOut = new LinkedList<Collection<T>>();
      // omega starts as a copy of elementsToConsider for each ranking. Each bucket keeps only the
      // elements still in omega, then all of that bucket's elements leave omega. An element listed
      // twice therefore keeps only its first position, empty buckets are dropped, and the walk
      // stops once omega is empty.
      Collection<T> omega = new HashSet<T>(elementsToConsider);
      Iterator<Collection<T>> it = ranking.iterator();
      while (it.hasNext() && omega.size() > 0) {
        Collection<T> bucket = it.next();
        bucketOut = new Vector<T>(bucket);
        bucketOut.retainAll(omega);
        omega.removeAll(bucket);

        if (bucketOut.size() > 0)
          rankingOut.add(bucketOut);
      }
      // Elements never met are appended as one final bucket, which is the HashSet itself and
      // iterates in hash order.
      if (addMissingOneAtTheEnd && omega.size() > 0)
        rankingOut.add(omega);
      // A ranking left with no buckets is omitted, so the output can be shorter than the input and
      // positions need not match.
      if (rankingOut.size() > 0)
        rankingsOut.add(rankingOut);
    }
    return rankingsOut;
  }

  /**
   * Extract list of rankings from Pair<String, List<Collection<T>>> objects.
   */
  public static <T> List<List<Collection<T>>> retainOnlyRanking(
      Collection<Pair<String, List<Collection<T>>>> rankingAndNames) {
    List<List<Collection<T>>> rankings = new LinkedList<List<Collection<T>>>();
    for (Pair<String, List<Collection<T>>> p : rankingAndNames) {
      // Keeps only each pair's List-typed second component, in the input's iteration order.
      rankings.add(p.getParam2());
    }
    return rankings;
  }

  /**
   * Extracts the elements of a collection of rankings into a set.
   */
  public static <T> Set<T> getDistinctElement(Collection<List<Collection<T>>> rankings, Set<T> set) {
    // When a set is given, elements are added to it and that same set is returned.
    if (set == null)
      set = new HashSet<T>();
    for (List<Collection<T>> ranking : rankings)
      for (Collection<T> bucket : ranking)
        set.addAll(bucket);

    return set;
  }

  /**
   * Extracts the elements of a collection of rankings into a set.
   */
  public static <T> Set<T> getDistinctElement(Collection<List<Collection<T>>> rankings) {
    return getDistinctElement(rankings, new HashSet<T>());
  }

  /**
   * Extracts the elements of a collection of rankings into a set occuring in at
   * least n rankings of the collection.
   */
  public static <T> Set<T> getDistinctElement(Collection<List<Collection<T>>> rankings, int inAtLeastNRankings) {
    // Counts occurrences across all buckets of all rankings, not rankings, so an element listed
    // twice in one ranking counts 2. Example: rankings [[a],[b]] and [[a, c]] with n 2 return only
    // a; an n of 1 or less returns every element.
    HashMap<T, MutableInt> map = new HashMap<T, MutableInt>();
    for (List<Collection<T>> ranking : rankings) {
      for (Collection<T> bucket : ranking) {
        for (T t : bucket) {
          MutableInt mi = map.get(t);
          if (mi == null)
            map.put(t, new MutableInt(1));
          else
            mi.i++;
        }
      }
    }

    Set<T> res = new HashSet<T>();
    Iterator<Map.Entry<T, MutableInt>> it = map.entrySet().iterator();
    Map.Entry<T, MutableInt> entry;
    while (it.hasNext()) {
      entry = it.next();
      if (entry.getValue().i >= inAtLeastNRankings)
        res.add(entry.getKey());
    }
    return res;
  }

  /**
   * Returns the number of elements in a ranking.
   */
  public static <T> int getRankingLength(List<Collection<T>> r) {
    // Counts every bucket entry, so an element repeated within the ranking is counted each time.
    int ret = 0;
    for (Collection<T> b : r)
      ret += b.size();
    return ret;
  }

  /**
   * Converts a permutation to a ranking.
   */
  public static <T> List<Collection<T>> toRankingWithTiesFromPermutation(List<T> permutation) {
    List<Collection<T>> ranking = new Vector<Collection<T>>(permutation.size());
    // Each element becomes its own bucket through Wrappers.wrapInCollection, in permutation order.
    for (T e : permutation)
      ranking.add(Wrappers.wrapInCollection(e));
    return ranking;
  }
}
