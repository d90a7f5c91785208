/*
 * Build-time resource step for an Android app built with Maven. It unpacks the Android libraries
 * Maven listed, compiles their resources and the app's with aapt2, links everything into one
 * resource table, and generates R classes. main fixes the order: unpack and compile each library
 * (cached through marker files), compile the app, then link with the library overlays reversed so
 * the app wins. Last, it writes one R.java per library package from the linked R.txt. Generated
 * sources go through a scratch directory and sync, so unchanged R files keep their timestamps.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build, run by exec-maven-plugin in generate-sources with the JDK's
 * source launcher (java AndroidRes.java ...): no Gradle, no Android SDK, only Debian's aapt2.
 *  1. unpacks the AARs Maven resolved (lists written by dependency:build-classpath) into BUILDDIR/aar/NAME
 *     and their classes.jar (+ libs/*.jar) into BUILDDIR/classes, test-only AARs into BUILDDIR/test-classes;
 *  2. inlines <macro> resources (newer than Debian's aapt2) and compiles each library's res once;
 *  3. links app + libraries against FRAMEWORK into BUILDDIR/resources.ap_ (what Robolectric loads),
 *     R.java (final ids) for the app and R.java for every library package from BUILDDIR/R.txt.
 *
 * usage: java AndroidRes.java BASEDIR BUILDDIR FRAMEWORK_JAR_OR_APK R_PACKAGE
 */
public class AndroidRes {
  public static void main(String[] args) throws Exception {
    Path base = Path.of(args[0]), out = Path.of(args[1]);
    String framework = args[2];
    // The AAPT2 environment variable picks the aapt2 binary; without it, aapt2 is looked up on the
    // PATH.
    String aapt2 = System.getenv().getOrDefault("AAPT2", "aapt2");
    List<Path> mainAars = readList(out.resolve("aar-main.txt"));
    List<Path> testAars = readList(out.resolve("aar-test.txt"));
    // An AAR in both lists is unpacked once, with its classes going to classes; readList always
    // returns a mutable ArrayList, which this removeAll needs.
    testAars.removeAll(mainAars);

    List<Path> libDirs = new ArrayList<>();
    for (Path aar : mainAars) libDirs.add(unpack(aar, out, out.resolve("classes"), aapt2));
    // Test-only AARs are unpacked and their res compiled, but their directories are not kept, so
    // their resources are never linked and get no R class.
    for (Path aar : testAars) unpack(aar, out, out.resolve("test-classes"), aapt2);

    Path appFlat = out.resolve("aar/app-res.zip");
    run(aapt2, "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appFlat.toString());

    // R.java is written to a scratch dir first and copied only when changed, so javac/kotlinc can skip work
    Path gen = out.resolve("generated-sources/r"), tmp = out.resolve("aar/r-tmp"), rTxt = out.resolve("R.txt");
    // Clearing tmp first keeps R files of libraries dropped since the last run out of the sync,
    // which then also deletes them from gen.
    deleteTree(tmp);
    Files.createDirectories(tmp);
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "-o", out.resolve("resources.ap_").toString(),
        "-I", framework, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
        "--auto-add-overlay", "--custom-package", args[3], "--java", tmp.toString(), "--output-text-symbols", rTxt.toString()));
    if (Files.isDirectory(base.resolve("src/main/assets"))) link.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
    // -R overlays: a later one wins, so libraries deepest first (reverse Maven order), the app last
    List<Path> rev = new ArrayList<>(libDirs);
    Collections.reverse(rev);
    for (Path d : rev) {
      // Example: Maven order [A, B] gives -R B/res.zip -R A/res.zip -R app, so A overrides B and
      // the app overrides both. A library with no or empty res has no res.zip and adds no -R.
      if (Files.exists(d.resolve("res.zip"))) link.addAll(List.of("-R", d.resolve("res.zip").toString()));
      if (Files.isDirectory(d.resolve("assets"))) link.addAll(List.of("-A", d.resolve("assets").toString()));
    }
    link.addAll(List.of("-R", appFlat.toString()));
    run(link.toArray(new String[0]));

    // R classes of the libraries: only the symbols each one lists in its R.txt, with the app's final values
    Map<String, String> values = new HashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      // An R.txt line is field type, resource type, name and value; limit 4 keeps a styleable's
      // whole brace list in the last field. The key "id title" maps to the full line, e.g. "int id
      // title 0x1".
      String[] f = line.split(" ", 4);
      if (f.length == 4) values.put(f[1] + " " + f[2], line);
    }
    Set<String> done = new HashSet<>();
    for (Path d : libDirs) {
      Path libR = d.resolve("R.txt");
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      // Skipped are libraries with no package attribute, with no or an empty R.txt, or whose
      // package was already written; if two libraries share a package, the first in Maven order
      // writes it.
      if (pkg == null || !Files.exists(libR) || Files.size(libR) == 0 || !done.add(pkg)) continue;
      writeLibraryR(pkg, Files.readAllLines(libR), values, tmp);
    }
    sync(tmp, gen);
  }

  /** Makes dest hold exactly the files of src, rewriting only those whose content changed. */
  static void sync(Path src, Path dest) throws IOException {
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path t = dest.resolve(src.relativize(f).toString());
        keep.add(t);
        if (Files.exists(t) && Arrays.equals(Files.readAllBytes(f), Files.readAllBytes(t))) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // A second walk deletes regular files under dest that this run did not produce; directories
    // left empty are kept.
    if (Files.exists(dest)) {
      try (Stream<Path> s = Files.walk(dest)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
      }
    }
  }

  /**
   * Builds one R class for pkg: each symbol the library lists is looked up by "type name" in the
   * app's table and written with the app's value. TreeMap sorts the inner classes by resource
   * type, so the output is the same on every run.
   */
  static void writeLibraryR(String pkg, List<String> symbols, Map<String, String> values, Path gen) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    for (String s : symbols) {
      String[] f = s.split(" ", 4);
      // A line with fewer than three fields has no resource type and name and is skipped.
      if (f.length < 3) continue;
      String line = values.get(f[1] + " " + f[2]);
      if (line == null) continue;                       // symbol not in the final table: leave it out
      String[] v = line.split(" ", 4);                  // int[] styleable Foo { 0x..., ... }  |  int id foo 0x7f..
      // An array value becomes an initializer: "{ 0x1, 0x2 }" turns into "new int[]{ 0x1, 0x2 }";
      // a scalar value is used as it is.
      String init = v[3].startsWith("{") ? "new int[]" + v[3] : v[3];
      // Fields are static but not final; within one type they keep the order of the library's
      // R.txt.
      byType.computeIfAbsent(v[1], k -> new ArrayList<>()).add("    public static " + v[0] + " " + v[2] + " = " + init + ";");
    }
    StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (var e : byType.entrySet()) {
      b.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String l : e.getValue()) b.append(l).append('\n');
      b.append("  }\n");
    }
    b.append("}\n");
    // The path mirrors the package, e.g. a.b.c is written to a/b/c/R.java under gen.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b);
  }

  /**
   * Takes the first package="..." found anywhere in the manifest text by regex, with no XML
   * parsing, or returns null when there is none.
   */
  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Reads paths joined by the platform path separator (':' on Unix, ';' on Windows); a missing
   * file gives an empty list and blank entries are dropped.
   */
  static List<Path> readList(Path f) throws IOException {
    if (!Files.exists(f)) return new ArrayList<>();
    return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator))
        .filter(s -> !s.isBlank()).map(Path::of).collect(Collectors.toCollection(ArrayList::new));
  }

  /** Unpacks one AAR into BUILDDIR/aar/NAME and compiles its res, once per AAR file; its classes go to classesDir. */
  static Path unpack(Path aar, Path out, Path classesDir, String aapt2) throws Exception {
    // Only a trailing .aar is stripped; the name also keys the marker file in classesDir.
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = out.resolve("aar").resolve(name), done = dir.resolve(".done"), marker = classesDir.resolve(".aar-" + name);
    Files.createDirectories(classesDir);
    // Reuse needs all three: .done exists, it is no older than the AAR, and the marker exists. If
    // classesDir was emptied, its marker is gone and the whole AAR is unpacked again, even when
    // its res is current.
    if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0
        && Files.exists(marker)) {
      return dir;
    }
    // Files left from an earlier unpack under this name are removed before extracting.
    deleteTree(dir);
    unzip(Files.newInputStream(aar), dir);
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
        // The libs jars are sorted and unzip replaces existing files, so if two jars hold the same
        // entry, the jar whose name sorts later wins; classes.jar goes first.
        s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir);
    Path res = dir.resolve("res");
    // A missing or empty res directory writes no res.zip, and main then leaves that library out of
    // the link.
    if (Files.isDirectory(res) && !isEmpty(res)) {
      inlineMacros(res);
      run(aapt2, "compile", "--dir", res.toString(), "-o", dir.resolve("res.zip").toString());
    }
    // The markers are written last, so a failure in any earlier step leaves no .done and the next
    // run repeats the whole unpack.
    Files.writeString(marker, "");
    Files.writeString(done, "");
    return dir;
  }

  /**
   * True when the directory has no entries at all; a subdirectory counts as an entry.
   */
  static boolean isEmpty(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      return s.findAny().isEmpty();
    }
  }

  /**
   * Extracts every entry under dest, replacing existing files; closing the ZipInputStream also
   * closes in. An entry such as "../x" normalises outside dest and aborts with an IOException,
   * after the earlier entries were written.
   */
  static void unzip(InputStream in, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(t);
        } else {
          // Parents are created for file entries too, since a zip need not list its directory
          // entries.
          Files.createDirectories(t.getParent());
          Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /**
   * Matches a macro element whose only attribute is name; DOTALL and the lazy group let the value
   * span lines and end at the first closing tag.
   */
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  /**
   * Referenced names may contain letters, digits, underscores and dots.
   */
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /** Debian's aapt2 (2.19) predates <macro name="x">value</macro>: drop them and write the value for every @macro/x. */
  static void inlineMacros(Path res) throws IOException {
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      // Sorted so that when two files define the same macro, the later path's value wins, the same
      // way on every run.
      xmls = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList());
    }
    Map<String, String> macros = new HashMap<>();
    for (Path f : xmls) {
      String s = Files.readString(f);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO.matcher(s);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      // Macro elements are removed from the file that declared them, after their trimmed values
      // were stored.
      Files.writeString(f, MACRO.matcher(s).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    for (Path f : xmls) {
      String s = Files.readString(f), orig = s;
      // Repeats so that a macro whose value names another macro resolves too, capped at ten
      // rounds. A reference to an unknown name stays as written, which keeps the loop running up
      // to the cap.
      for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
        // quoteReplacement keeps any $ or \ in a value literal.
        s = MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      if (!s.equals(orig)) Files.writeString(f, s);
    }
  }

  /**
   * Runs the command with the build's stdin, stdout and stderr, waits for it, and throws with the
   * exit code and command line on any non-zero exit, which stops the build step.
   */
  static void run(String... cmd) throws Exception {
    int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    if (rc != 0) throw new IllegalStateException("exit " + rc + ": " + String.join(" ", cmd));
  }

  /**
   * Deletes a file or a whole tree; a missing path does nothing. Reverse order puts children
   * before parents, e.g. a/b/c before a/b before a, so each directory is empty when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }
}
