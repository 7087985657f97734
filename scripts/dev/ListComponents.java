/*
 * Prints one "kind name" line for each concrete Android app component found in a compiled class
 * directory, in name order. It builds one loader from the directory plus a colon-separated
 * classpath and walks every .class file. It keeps class names under three package prefixes and
 * sorts them. Each kept class is loaded and classified by which of four Android base classes it
 * extends.
 */
import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;

public class ListComponents {
    public static void main(String[] a) throws Exception {
        // a[0] is the class directory and a[1] is the classpath. Both are required, or indexing
        // throws before anything is printed.
        Path dir = Paths.get(a[0]);
        List<URL> urls = new ArrayList<>();
        urls.add(dir.toUri().toURL());
        for (String p : a[1].split(":")) urls.add(new File(p).toURI().toURL());
        // A null parent leaves only the bootstrap loader above this one, so the android.* classes
        // must be found in the given entries.
        URLClassLoader l = new URLClassLoader(urls.toArray(new URL[0]), null);
        // The base classes come from the same loader as the scanned classes, because
        // isAssignableFrom is false between copies of a class held by different loaders.
        Class<?> act = l.loadClass("android.app.Activity"), svc = l.loadClass("android.app.Service"),
                rcv = l.loadClass("android.content.BroadcastReceiver"), prov = l.loadClass("android.content.ContentProvider");
        List<String> names = new ArrayList<>();
        Files.walk(dir).filter(p -> p.toString().endsWith(".class")).forEach(p -> {
            // Example: dir/com/x/A$B.class becomes "com.x.A$B", which is the binary name
            // Class.forName expects.
            String n = dir.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
            if (n.startsWith("com.cyveren") || n.startsWith("io.rong.imkit") || n.startsWith("cn.bingoogolapple.qrcode.zing")) names.add(n);
        });
        Collections.sort(names);
        for (String n : names) {
            // Any Throwable skips that class silently, such as a linkage error from a dependency
            // missing on the classpath.
            try {
                // Passing false loads the class without running its static initializers.
                Class<?> c = Class.forName(n, false, l);
                if (Modifier.isAbstract(c.getModifiers()) || !Modifier.isPublic(c.getModifiers())) continue;
                // Non-static member classes are skipped, while static nested ones are still
                // classified.
                if (c.getEnclosingClass() != null && !Modifier.isStatic(c.getModifiers())) continue;
                // The first match wins, in the order activity, service, receiver, provider; a
                // class matching none prints nothing.
                String kind = act.isAssignableFrom(c) ? "activity" : svc.isAssignableFrom(c) ? "service" : rcv.isAssignableFrom(c) ? "receiver" : prov.isAssignableFrom(c) ? "provider" : null;
                if (kind != null) System.out.println(kind + " " + c.getName());
            } catch (Throwable t) { }
        }
    }
}
