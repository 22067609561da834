/*
 * Unit tests for EvlaLorTools that pin down its bracket text format for rankings with ties, its
 * readers for plain, gzip, zip, election and graded-log files, and its top-k, projection and
 * element helpers. Tests build rankings from bracket strings through r and write input files into
 * a JUnit temporary folder, which is deleted after each test. Most results are compared through
 * their toString forms, so a change to collection types or to the element order inside buckets
 * will show up as a failure.
 */
package evlaLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import misc.Pair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EvlaLorToolsTest {

  /**
   * Each test gets a fresh folder, so the same file names can be reused across tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static List<Collection<String>> r(String s) {
    return EvlaLorTools.toRankingWithTie(s);
  }

  /**
   * Writes UTF-8 text into the temporary folder. When gzip is set, the stream is wrapped so the
   * bytes land compressed, and closing the outer stream also closes the file stream.
   */
  private File write(String name, String content, boolean gzip) throws IOException {
    File f = new File(tmp.getRoot(), name);
    OutputStream out = new FileOutputStream(f);
    if (gzip)
      out = new GZIPOutputStream(out);
    out.write(content.getBytes("UTF-8"));
    out.close();
    return f;
  }

  /**
   * Renders each named ranking as name=ranking in iteration order, so a ranking read without a
   * name shows as =[[b], [a]].
   */
  private static String names(Collection<Pair<String, List<Collection<String>>>> rankings) {
    List<String> l = new LinkedList<String>();
    for (Pair<String, List<Collection<String>>> p : rankings)
      l.add(p.getParam1() + "=" + p.getParam2());
    return l.toString();
  }

  @Test
  public void parsesRankings() {
    assertEquals("[[a, b], [c]]", r("[[a, b], [c]]").toString());
    // Input with no spaces after the commas parses to the same buckets when the string converter
    // is passed explicitly.
    assertEquals("[[a, b], [c]]", EvlaLorTools.toRankingWithTie("[[a,b],[c]]", EvlaLorTools.cvString).toString());
    // A custom converter turns each element's text into an Integer, so the second bucket holds the
    // number 3.
    List<Collection<Integer>> ints = EvlaLorTools.toRankingWithTie("[[1, 2], [3]]", new EvlaLorTools.Converter<Integer>() {
      @Override
      public Integer convert(String elt) {
        return Integer.valueOf(elt);
      }
    });
    assertEquals(Integer.valueOf(3), ints.get(1).iterator().next());
  }

  @Test
  public void writesRankings() {
    // Without the sort flag, buckets print in their stored order; with it, b and a swap places.
    assertEquals("[[b, a], [c]]", EvlaLorTools.toRankingWithTie(r("[[b, a], [c]]")));
    assertEquals("[[a, b], [c]]", EvlaLorTools.toRankingWithTie(r("[[b, a], [c]]"), true));
    List<Collection<Integer>> ints = new LinkedList<Collection<Integer>>();
    ints.add(Arrays.asList(9, 10));
    // The sorted output puts 10 before 9, so the order is not numeric.
    assertEquals("[[10, 9]]", EvlaLorTools.toRankingWithTie(ints, true));

    // omega lists extra elements. Those not yet ranked are appended as one final tied bucket, here
    // [d, e].
    Collection<String> omega = new LinkedList<String>(Arrays.asList("a", "d", "c", "e"));
    assertEquals("[[a], [c], [d, e]]", EvlaLorTools.toRankingWithTie(r("[[a], [c]]"), EvlaLorTools.trString, omega));
    // Every listed element is removed from omega, including a and c, which were already ranked.
    assertTrue(omega.isEmpty());
    omega = new LinkedList<String>(Arrays.asList("a", "d"));
    // With the trailing false, the output has no spaces after commas, and only d is appended
    // because a is already ranked.
    assertEquals("[[a,b],[d]]", EvlaLorTools.toRankingWithTie(r("[[a, b]]"), EvlaLorTools.trString, omega, false));
    // Without omega, nothing is appended.
    assertEquals("[[a, b]]", EvlaLorTools.toRankingWithTie(r("[[a, b]]"), EvlaLorTools.trString));
  }

  @Test
  public void writesRankingsWithOwnDelimiters() {
    Collection<String> omega = new LinkedList<String>(Arrays.asList("d"));
    // The six strings set the outer open and close, the bucket open and close, the element
    // separator and the bucket separator. The true flag sorts within buckets, so b;a becomes a;b.
    assertEquals("({a;b}|{c}|{d})", EvlaLorTools.toRankingWithTie(r("[[b, a], [c]]"), EvlaLorTools.trString, omega,
        true, "(", ")", "{", "}", ";", "|"));
    assertTrue(omega.isEmpty());
  }

  @Test
  public void readsRankingFiles() throws IOException {
    // The content holds a % comment line, a GS entry, a ranking continued over two lines by a
    // trailing backslash, a blank line, and an unnamed ranking.
    String content = "% comment\nGS:=[[x]]\nr1:=[[a, b], [c]]\nr2:=[[c], \\\n[a, b]]\n\n[[b], [a]]\n";
    File f = write("rankings.txt", content, false);
    // The one-argument reader leaves out the GS entry, whereas passing false with a converter
    // keeps it.
    assertEquals("[r1=[[a, b], [c]], r2=[[c], [a, b]], =[[b], [a]]]",
        names(EvlaLorTools.toRankingWithTieFromFile(f.getPath())));
    assertEquals("[GS=[[x]], r1=[[a, b], [c]], r2=[[c], [a, b]], =[[b], [a]]]",
        names(EvlaLorTools.toRankingWithTieFromFile(f, false, EvlaLorTools.cvString)));
    File gz = write("rankings.gz", content, true);
    // The gzip file and the single-entry zip archive yield the same three rankings as the plain
    // file.
    assertEquals(3, EvlaLorTools.toRankingWithTieFromFile(gz).size());
    File zip = new File(tmp.getRoot(), "rankings.zip");
    ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip));
    zos.putNextEntry(new ZipEntry("rankings.txt"));
    zos.write(content.getBytes("UTF-8"));
    zos.close();
    assertEquals(3, EvlaLorTools.toRankingWithTieFromFile(zip).size());
    // A .election file holds one ranking per line with > between elements, and each ranking is
    // read without a name.
    File election = write("votes.election", "a>b>c\n", false);
    assertEquals("[=[[a], [b], [c]]]", names(EvlaLorTools.toRankingWithTieFromFile(election)));
  }

  @Test
  public void readsElectionFilesNumberingLabels() throws IOException {
    File f = write("votes.election", "a>b\nb>c\n", false);
    // The election-specific reader replaces labels with numbers, here a=1, b=2 and c=3, and b
    // keeps the same number on both lines.
    assertEquals("[[[1], [2]], [[2], [3]]]", EvlaLorTools.toRankingWithTieFromElectionFile(f).toString());
  }

  @Test
  public void readsGradedLogs() throws IOException {
    // Each log line is a label, a tab and a grade. Equal grades share a bucket, and the higher
    // grade 5 ranks before 4.
    String path = write("log.txt", "x\t5\ny\t5\nz\t5\nw\t4\n", false).getPath();
    assertEquals("[[x, y, z], [w]]", EvlaLorTools.toRankingWithTieFromFRLogFile(path, 0, false, 0).toString());
    // Each of these three settings drops w but keeps the three tied top elements together in one
    // bucket.
    assertEquals("[[x, y, z]]", EvlaLorTools.toRankingWithTieFromFRLogFile(path, 2, false, 4).toString());
    assertEquals("[[x, y, z]]", EvlaLorTools.toRankingWithTieFromFRLogFile(path, 2, false, 0).toString());
    assertEquals("[[x, y, z]]", EvlaLorTools.toRankingWithTieFromFRLogFile(path, 0, false, 3).toString());
    String lvl = write("lvl.txt", "a_Lvl1\t2\nb_Lvl3\t1\n", false).getPath();
    // Labels lose their _Lvl suffix, so a_Lvl1 and b_Lvl3 come back as a and b.
    assertEquals("[[a], [b]]", EvlaLorTools.toRankingWithTieFromFRLogFile(lvl, 0, false, 0).toString());
    // A missing file gives an empty result rather than an exception.
    assertTrue(EvlaLorTools.toRankingWithTieFromFRLogFile(path + ".missing", 0, false, 0).isEmpty());
  }

  @Test
  public void printsIntRankings() {
    // System.out is swapped for a buffer and restored in finally, so a failing call cannot leave
    // later tests printing into the buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf));
    try {
      EvlaLorTools.toStringRankingWithTie(new int[][] { { 1, 2 }, { 3 } });
    } finally {
      System.setOut(out);
    }
    // The int printer writes buckets as comma lists without spaces and ends with a newline.
    assertEquals("[1,2],[3]\n", buf.toString());
  }

  @Test
  public void takesTopK() {
    List<Collection<String>> r1 = r("[[a, b], [c, d, e], [f]]");
    List<Collection<String>> r2 = r("[[f], [a]]");
    // Buckets are taken whole until at least k elements are gathered: with k=3, [a, b] gives two,
    // so [c, d, e] is added too, five in all.
    assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c", "d", "e")), EvlaLorTools.getTopKElements(r1, 3));
    assertTrue(EvlaLorTools.getTopKElements(r1, 0).isEmpty());
    Collection<List<Collection<String>>> both = Arrays.asList(r1, r2);
    // Over several rankings the union is returned: a and b from the first ranking's top bucket,
    // and f from the second's.
    assertEquals(new HashSet<String>(Arrays.asList("a", "b", "f")), EvlaLorTools.getTopKElements(both, 1));
    assertEquals("[[a, b], [c, d, e]]", EvlaLorTools.getTopKRanking(r1, 3).toString());

    // Each ranking is cut to its top-k and then gains the other rankings' top elements as a last
    // bucket: a gains f, f gains a, and c is left out.
    assertEquals("[[[a], [f]], [[f], [a]]]",
        EvlaLorTools.getTopKRankingsUnified(Arrays.asList(r("[[a], [c]]"), r2), 1).toString());
    // With k of -1, the rankings come back whole.
    assertEquals("[[[a], [b]], [[b], [a]]]",
        EvlaLorTools.getTopKRankingsUnified(Arrays.asList(r("[[a], [b]]"), r("[[b], [a]]")), -1).toString());
  }

  @Test
  public void projectsRankings() {
    Collection<List<Collection<String>>> rankings = Arrays.asList(r("[[a, b], [c], [d]]"), r("[[e]]"));
    HashSet<String> elements = new HashSet<String>(Arrays.asList("b", "d", "e"));
    // Projection keeps only the chosen elements and drops buckets left empty. With true, each
    // ranking also gets its missing chosen elements as a final tied bucket.
    assertEquals("[[[b], [d]], [[e]]]", EvlaLorTools.projectRankings(rankings, elements, false).toString());
    assertEquals("[[[b], [d], [e]], [[e], [b, d]]]", EvlaLorTools.projectRankings(rankings, elements, true).toString());
  }

  @Test
  public void findsDistinctElements() {
    Collection<List<Collection<String>>> rankings = Arrays.asList(r("[[a, b], [c]]"), r("[[c], [a]]"));
    assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c")), EvlaLorTools.getDistinctElement(rankings));
    // A given set is added to the elements found, so z appears even though no ranking holds it.
    assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c", "z")),
        EvlaLorTools.getDistinctElement(rankings, new HashSet<String>(Arrays.asList("z"))));
    // A number keeps only elements found in at least that many rankings: a and c appear in both, b
    // in one.
    assertEquals(new HashSet<String>(Arrays.asList("a", "c")), EvlaLorTools.getDistinctElement(rankings, 2));
  }

  @Test
  public void convertsRankings() {
    List<Pair<String, List<Collection<String>>>> named = new LinkedList<Pair<String, List<Collection<String>>>>();
    named.add(new Pair<String, List<Collection<String>>>("r1", r("[[a, b], [c]]")));
    List<List<Collection<String>>> rankings = EvlaLorTools.retainOnlyRanking(named);
    assertEquals("[[[a, b], [c]]]", rankings.toString());
    // Length counts elements, not buckets, so it is 3 for [[a, b], [c]].
    assertEquals(3, EvlaLorTools.getRankingLength(rankings.get(0)));
    // A plain list becomes one singleton bucket per element, in list order.
    assertEquals("[[x], [y]]", EvlaLorTools.toRankingWithTiesFromPermutation(Arrays.asList("x", "y")).toString());
  }
}
