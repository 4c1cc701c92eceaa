/*
 * Prepares an Android build for plain javac and aapt. main runs the steps in a fixed order, and
 * every helper resolves paths against the static base and target that main sets first. Library
 * archives listed in two class-path files are unpacked again only when they change, and their jars
 * are spilled into the main or test class output. Macros are gathered from all libraries before
 * any res/ copy is rewritten. The app's resource dir and the rewritten library dirs then feed both
 * the framework stub scan and the final aapt package call. Rewrites, failed lookups and echoed
 * tool output collect in the shared log, which reaches disk only after the final aapt run
 * succeeds.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources (see README, Build):
 * copies the sources that compile (all but build/not-yet-compiling.txt) to target/src-build,
 * unpacks the AARs' classes onto the class path, rewrites their res/ where Debian's aapt (v1)
 * rejects aapt2-only syntax, stubs the framework symbols newer than API 29, and runs aapt to make
 * R for the app and every library package plus the packaged resources that Robolectric loads.
 * Usage: java AndroidPrep.java BASEDIR TARGETDIR PACKAGE FRAMEWORK_RES AAPT ANDROID_ALL_JAR
 */
public class AndroidPrep {
    /**
     * Set once at the top of main from the first two arguments; every helper resolves its paths
     * against these, so no helper may run before main assigns them.
     */
    static Path base, target;
    /**
     * Shared by all steps; run appends echoed tool output here, and main writes it to prep-log.txt
     * as its last step, so a failing aapt run leaves no log file.
     */
    static final StringBuilder log = new StringBuilder();

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]);
        target = Paths.get(a[1]);
        // All six arguments are positional and required; fewer throws
        // ArrayIndexOutOfBoundsException before any work is done.
        String pkg = a[2], frameworkRes = a[3], aapt = a[4], androidAll = a[5];
        copySources();
        Path aarDir = target.resolve("aar");
        // Each .cp file holds one class path joined with the platform path separator; aars keeps
        // only its .aar entries.
        List<Path> mainAars = aars(aarDir.resolve("main.cp"));
        List<Path> allAars = aars(aarDir.resolve("all.cp"));
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the --extra-packages value sorted and free of duplicates, so the aapt
        // command line is the same from run to run.
        Set<String> extraPackages = new TreeSet<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> exploded = new ArrayList<>();
        for (Path aar : allAars) {
            // The exploded directory is named after the archive file less .aar, e.g. core-1.0.aar
            // unpacks to exploded/core-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aarDir.resolve("exploded").resolve(name);
            Path stamp = dir.resolve(".stamp");
            // Re-explodes only when there is no stamp or the stamp is older than the archive. The
            // stamp is written last, so an unzip that fails part way leaves no stamp and is redone
            // on the next run.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(dir);
                unzip(aar, dir, n -> true);
                Files.writeString(stamp, "");
            }
            // mainAars.contains compares whole Path values, so an archive lands in classes only
            // when main.cp spells its path exactly as all.cp does; otherwise it goes to
            // test-classes.
            Path classes = target.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
            // Jar contents are unpacked on every run, even when the AAR was not re-exploded, and
            // filtered by keepClassEntry; a later jar overwrites same-named entries of an earlier
            // one.
            for (Path jar : jars(dir)) unzip(jar, classes, AndroidPrep::keepClassEntry);
            exploded.add(dir);
            // Macros from every library are gathered before any res/ is rewritten, so rewriteRes
            // can resolve a @macro reference defined in another library; a name defined twice
            // keeps the last one read.
            if (Files.isDirectory(dir.resolve("res"))) collectMacros(dir.resolve("res"), macros);
        }
        Path resOut = aarDir.resolve("res");
        // The rewritten copies are rebuilt from scratch on each run, so a library dropped from the
        // class path leaves no stale resources behind.
        deleteTree(resOut);
        for (Path dir : exploded) {
            Path res = dir.resolve("res");
            // A library with no resource files adds nothing to the -S list and is not checked for
            // a package name.
            if (!Files.isDirectory(res) || isEmptyTree(res)) continue;
            Path copy = resOut.resolve(dir.getFileName());
            rewriteRes(res, copy, macros);
            resDirs.add(copy.toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            // A library gets its own R class only when it ships a non-empty R.txt. The first
            // package= attribute in its manifest names it, and the app's own package is skipped
            // because aapt already writes that R.
            if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !m.group(1).equals(pkg)) extraPackages.add(m.group(1));
            }
        }
        List<String> allRes = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        // App resources are listed before every library's, so they come first in both the stub
        // scan and the -S list.
        if (Files.isDirectory(appRes)) allRes.add(appRes.toString());
        allRes.addAll(resDirs);
        // Returns null when no framework symbol needs stubbing; then only the real framework-res
        // is passed with -I.
        String stub = frameworkStub(aapt, frameworkRes, androidAll, allRes);

        Path rOut = target.resolve("generated-sources/r");
        // R sources are regenerated from an empty directory, so R classes of libraries that are
        // gone do not linger.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Path aaptOut = target.resolve("aapt");
        Files.createDirectories(aaptOut);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        // The stub declares package android and holds only symbols that framework-res lacks, at
        // the IDs android-all reports for them.
        if (stub != null) cmd.addAll(List.of("-I", stub));
        cmd.addAll(List.of("-I", frameworkRes));
        for (String r : allRes) cmd.addAll(List.of("-S", r));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", rOut.toString(), "--output-text-symbols", aaptOut.toString(),
                "-F", aaptOut.resolve("resources.ap_").toString()));
        // Joined with ':' so aapt writes one extra R class per library package, e.g. the packages
        // a.b and c.d become a.b:c.d.
        if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));
        // The exact command is saved before it runs, so it can be rerun by hand when aapt fails;
        // arguments are joined with single spaces and are not quoted.
        Files.writeString(aaptOut.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // Throws on a non-zero exit, which stops main before the log file is written.
        run(cmd, true);
        Files.writeString(aarDir.resolve("prep-log.txt"), log.toString());
    }

    /** The sources that compile: src/main/java less the files listed in build/not-yet-compiling.txt. */
    static void copySources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src-build");
        // Each entry is a path relative to src/main/java written with forward slashes. Blank lines
        // and lines starting with # are ignored; other lines are trimmed before matching.
        Set<String> skip = new HashSet<>();
        Path list = base.resolve("build/not-yet-compiling.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) skip.add(l.trim());
        // The output is cleared first, so a file newly added to the skip list disappears from
        // src-build.
        deleteTree(out);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes are turned into '/' so skip entries also match when the platform
                // separator is a backslash.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (skip.contains(rel)) continue;
                Path dest = out.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing class-path file yields an empty mutable list. An empty file splits into one empty
     * string, which the .aar filter drops.
     */
    static List<Path> aars(Path cp) throws IOException {
        if (!Files.exists(cp)) return new ArrayList<>();
        return Arrays.stream(Files.readString(cp).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
    }

    static List<Path> jars(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) out.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs))
            try (Stream<Path> s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(out::add); }
        return out;
    }

    /**
     * Drops the jar manifest, signature files, module descriptors and multi-release versioned
     * entries from the merged class directories. Only the manifest and signature checks ignore
     * case.
     */
    static boolean keepClassEntry(String n) {
        String u = n.toUpperCase(Locale.ROOT);
        return !(u.equals("META-INF/MANIFEST.MF") || u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA")
                || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/"));
    }

    /**
     * Reads entries in archive order and overwrites existing files. Directory entries are skipped
     * because each file's parent directories are created when that file is written.
     */
    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                // An entry whose normalised path leaves dest, such as ../x.class, is skipped
                // rather than written.
                Path p = dest.resolve(e.getName()).normalize();
                if (!p.startsWith(dest)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * True when the tree holds no regular file at all, e.g. a res/ with only empty folders.
     */
    static boolean isEmptyTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts every child before its parent, so each directory is already
            // empty when Files.delete reaches it.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * DOTALL with a lazy body matches each macro element up to its own closing tag, even across
     * lines; only a name attribute is allowed in the opening tag.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(p, StandardCharsets.UTF_8);
                // This substring check skips files without macros before the regex runs.
                if (!t.contains("<macro")) continue;
                Matcher m = MACRO.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /** Copies a library's res/ and rewrites what aapt v1 rejects (logged in target/aar/prep-log.txt). */
    static void rewriteRes(Path res, Path copy, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Copies keep the res-relative layout, e.g. res/values-v21/styles.xml goes to
                // copy/values-v21/styles.xml.
                Path dest = copy.resolve(res.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                // The name of the immediate parent folder decides between the values rewrites and
                // the reference rewrite below.
                String folder = p.getParent().getFileName().toString();
                // Non-XML files such as PNGs are copied byte for byte. Files.copy without
                // REPLACE_EXISTING depends on main having deleted the output tree first.
                if (!p.toString().endsWith(".xml")) { Files.copy(p, dest); continue; }
                String t = Files.readString(p, StandardCharsets.UTF_8), o = t;
                // Each @macro/name becomes the macro's trimmed body, and an unknown name is left
                // as written. quoteReplacement keeps any $ or backslash in the body literal.
                if (t.contains("@macro/")) {
                    Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                    m.appendTail(sb);
                    t = sb.toString();
                }
                if (folder.startsWith("values")) {
                    // Macro definitions are removed from values files after collectMacros has read
                    // them.
                    t = MACRO.matcher(t).replaceAll("");
                    // A self-closing id element and an empty id element both become an item of
                    // type id with the same name.
                    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // A dimen whose whole value is a percentage, like 50% or -12.5%p, becomes a
                    // fraction item; values such as 16dp do not match because % is required.
                    t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
                            "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                    t = fixStyleables(t);
                } else {
                    // Outside values folders, every ="@id/ reference becomes ="@+id/, so each id
                    // is declared wherever it is used.
                    t = t.replace("=\"@id/", "=\"@+id/");
                }
                // Only changed files are logged, though every XML file is written.
                if (!t.equals(o)) log.append("rewrote ").append(dest).append('\n');
                Files.writeString(dest, t, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Works inside each declare-styleable only. android: attrs lose their format attribute in
     * either attribute order, then a repeated attr name is removed, keeping the first; e.g. two
     * android:text attrs in one styleable leave one.
     */
    static String fixStyleables(String t) {
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(2);
            body = body.replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            Set<String> seen = new HashSet<>();
            // Matches self-closing attrs and attrs with a body up to the nearest closing attr tag.
            // seen is per styleable, so the same attr in two styleables is kept in both.
            Matcher a = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + b + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** A resource package named android holding the framework symbols newer than framework-res's API 29. */
    static String frameworkStub(String aapt, String frameworkRes, String androidAll, List<String> resDirs) throws Exception {
        // For each resource type, typeCount holds one more than the highest entry index
        // framework-res defines, i.e. its next free index.
        Map<String, Integer> typeCount = new HashMap<>();
        Set<String> known = new HashSet<>();
        // Parses aapt dump lines for package 0x01: two hex digits give the type id and four give
        // the entry index. For example, spec resource 0x01010098 android:attr/foo: adds attr/foo
        // to known and raises attr's count to 0x99 = 153.
        Matcher d = Pattern.compile("spec resource 0x01([0-9a-f]{2})([0-9a-f]{4}) android:(\\w+)/([\\w.]+):")
                .matcher(run(List.of(aapt, "dump", "resources", frameworkRes), false));
        while (d.find()) {
            known.add(d.group(3) + "/" + d.group(4));
            typeCount.merge(d.group(3), Integer.parseInt(d.group(2), 16) + 1, Math::max);
        }
        // Type/name strings of every framework symbol the resources mention; sorted so stub order
        // and log lines are stable.
        Set<String> used = new TreeSet<>();
        Pattern[] refs = {Pattern.compile("@android:(\\w+)/([\\w.]+)"), Pattern.compile("\\?android:attr/(\\w+)")};
        // Also catches attrs written without @ or ?attr/: styleable attr names, style item names,
        // XML attributes after whitespace and ?android:name theme references.
        Pattern attrs = Pattern.compile("(?:<attr\\s+name=\"|<item\\s+name=\"|\\s|\\?)android:(\\w+)(?=[\"=\\s])");
        for (String dir : resDirs) {
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    // Comments are stripped first so commented-out references do not create stubs.
                    String t = Files.readString(p, StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
                    Matcher m = refs[0].matcher(t);
                    while (m.find()) used.add(m.group(1) + "/" + m.group(2));
                    m = refs[1].matcher(t);
                    while (m.find()) used.add("attr/" + m.group(1));
                    m = attrs.matcher(t);
                    while (m.find()) used.add("attr/" + m.group(1));
                }
            }
        }
        // Only names that framework-res lacks remain.
        used.removeAll(known);
        // A null parent keeps the host JDK's class path out, so android.R is looked up in
        // android-all only.
        ClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null);
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Map<String, Integer> maxIndex = new HashMap<>();
        Map<String, Integer> typeIds = new HashMap<>();
        int stubbed = 0;
        for (String u : used) {
            String type = u.substring(0, u.indexOf('/')), name = u.substring(u.indexOf('/') + 1);
            Integer id = null;
            try {
                // Dots in resource names map to underscores in the R field, e.g. style/Theme.Foo
                // looks up android.R$style.Theme_Foo. A missing class or field is logged, and that
                // name is skipped.
                Field f = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_'));
                id = f.getInt(null);
            } catch (ReflectiveOperationException e) {
                log.append("framework symbol not found: ").append(u).append('\n');
            }
            if (id == null) continue;
            stubbed++;
            // Each resolved symbol gets a placeholder value of its type, plus a public line
            // pinning it at the ID android-all's R reports.
            switch (type) {
                case "attr" -> values.append("  <attr name=\"").append(name).append("\" format=\"")
                        .append(name.equals("lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction").append("\"/>\n");
                case "color" -> values.append("  <color name=\"").append(name).append("\">#00000000</color>\n");
                case "dimen" -> values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n");
                case "string" -> values.append("  <string name=\"").append(name).append("\"></string>\n");
                case "style" -> values.append("  <style name=\"").append(name).append("\"/>\n");
                default -> values.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\"/>\n");
            }
            values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
            // Keeps the highest stubbed entry index per type, and the type id taken from bits 16
            // to 23 of the real ID.
            maxIndex.merge(type, id & 0xffff, Math::max);
            typeIds.put(type, (id >> 16) & 0xff);
        }
        // If no symbol resolved, no stub package is built.
        if (stubbed == 0) return null;
        // When a type's stubs all lie below framework-res's next free index, one padding entry is
        // pinned exactly at that index. For example, attr count 0x99 with a stub at 0x0050 adds
        // zz_stub_pad_attr at index 0x0099. A type absent from framework-res has count 0 and gets
        // no padding.
        for (Map.Entry<String, Integer> e : maxIndex.entrySet()) {
            int count = typeCount.getOrDefault(e.getKey(), 0);
            if (e.getValue() >= count) continue;
            String type = e.getKey(), pad = "zz_stub_pad_" + type;
            values.append(type.equals("color") ? "  <color name=\"" + pad + "\">#00000000</color>\n"
                    : type.equals("attr") ? "  <attr name=\"" + pad + "\" format=\"integer\"/>\n"
                    : "  <item type=\"" + type + "\" name=\"" + pad + "\"/>\n");
            values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x01%02x%04x\"/>\n", type, pad, typeIds.get(type), count));
        }
        values.append("</resources>\n");
        Path dir = target.resolve("aar/fwstub");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/stub.xml"), values.toString());
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        String apk = dir.resolve("framework-stub.apk").toString();
        // -x builds the stub with framework-style package 0x01 IDs, matching the IDs pinned by the
        // public lines.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk), true);
        log.append("framework stub: ").append(stubbed).append(" symbols\n");
        return apk;
    }

    /**
     * Merges stderr into stdout and reads all output before waitFor, so the tool cannot stall on a
     * full pipe. On a non-zero exit the output goes to stderr, and the exception names at most the
     * first four arguments, e.g. aapt package -f -m. On success the output is returned, echoed to
     * the log or not.
     */
    static String run(List<String> cmd, boolean echo) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(4, cmd.size()))));
        }
        if (echo && !out.isBlank()) log.append(out);
        return out;
    }
}
