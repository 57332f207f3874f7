package org.dalsatra.artgle.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.openide.util.Exceptions;

/**
 * Packs files into jar (zip) files and unpacks them: the export and import of the program's data.
 * Entry names are the files' paths relative to a base folder. A failure of packing is reported to
 * the user (the NetBeans way) instead of thrown; a failure of unpacking is thrown to the caller.
 */
public class JarUtil {

    private JarUtil() {
    }

    /**
     * Writes a new jar file with the source (a file or a folder), named relative to basePath;
     * recursive takes the sub folders too.
     */
    public static void jar(File source, File jarFile, String basePath, boolean recursive) {
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jarFile))) {
            // The name set makes sure each entry name is written only once.
            add(out, source, new File(basePath), recursive, jarFile, new HashSet<String>());
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Adds the file (or folder) to an existing jar file, named relative to baseDir; an entry of the
     * same name is replaced. A file that does not exist adds nothing.
     */
    public static void addToJar(File source, File jarFile, File baseDir, boolean recursive) {
        if (!source.exists()) {
            return;
        }
        // a zip file cannot be appended to: write old and new entries into a new file, then swap
        File newJar = new File(jarFile.getPath() + ".tmp");
        try {
            try (JarOutputStream out = new JarOutputStream(new FileOutputStream(newJar))) {
                Set<String> added = new HashSet<String>();
                // The new files go in first, so an old entry of the same name is skipped below and
                // the new one wins.
                add(out, source, baseDir, recursive, jarFile, added);
                // A missing or empty jar file has no old entries to keep.
                if (jarFile.length() > 0) {
                    try (JarFile old = new JarFile(jarFile)) {
                        Enumeration<JarEntry> entries = old.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            if (added.add(entry.getName())) {
                                // Only the name is taken over; the old entry's time is not kept.
                                out.putNextEntry(new JarEntry(entry.getName()));
                                try (InputStream in = old.getInputStream(entry)) {
                                    copy(in, out);
                                }
                                out.closeEntry();
                            }
                        }
                    }
                }
            }
            // Runs after the stream is closed, so the file moved is complete.
            Files.move(newJar.toPath(), jarFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            // Removes the partial new file.
            newJar.delete();
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Unpacks the jar file into the folder, leaving out the entries whose first folder is one of
     * excludes (e.g. "db" leaves out db/...). A file that is no jar (zip) file fails.
     */
    public static void unjar(File jarFile, File destDir, String[] excludes) throws IOException {
        // A null array excludes nothing.
        List<String> excluded = Arrays.asList(excludes == null ? new String[0] : excludes);
        try (JarFile jar = new JarFile(jarFile)) {
            // The trailing separator stops a sibling folder such as dest2 from passing the prefix
            // test.
            String destPath = destDir.getCanonicalPath() + File.separator;
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                String name = entry.getName();
                int slash = name.indexOf('/');
                // A name without a '/' is compared whole, so excluding "db" also skips a file
                // named db at the top.
                String first = slash < 0 ? name : name.substring(0, slash);
                if (excluded.contains(first)) {
                    continue;
                }
                File file = new File(destDir, name);
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    continue; // a name like ../x would leave the folder
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are made here, as a file's folder entry may be missing or come
                // later in the jar.
                file.getParentFile().mkdirs();
                try (InputStream in = jar.getInputStream(entry);
                        OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void add(JarOutputStream out, File file, File base, boolean recursive,
            File jarFile, Set<String> added) throws IOException {
        if (file.getCanonicalFile().equals(jarFile.getCanonicalFile())) {
            return; // the jar being written may lie in the folder packed
        }
        String name = relativeName(file, base);
        if (file.isDirectory()) {
            // The base folder itself gets no entry; folder entries end in '/'.
            if (!name.isEmpty() && added.add(name + "/")) {
                out.putNextEntry(new JarEntry(name + "/"));
                out.closeEntry();
            }
            File[] children = file.listFiles();
            // listFiles gives null when the folder cannot be read; it is then left out.
            if (children == null) {
                return;
            }
            for (File child : children) {
                // Without recursive, only the plain files directly in the folder are taken and its
                // sub folders are left out.
                if (recursive || child.isFile()) {
                    add(out, child, base, recursive, jarFile, added);
                }
            }
        } else if (added.add(name)) {
            JarEntry entry = new JarEntry(name);
            entry.setTime(file.lastModified());
            out.putNextEntry(entry);
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /** The path of the file below the base folder, with '/' between its parts; "" for the base itself. */
    private static String relativeName(File file, File base) throws IOException {
        String path = file.getCanonicalPath();
        String basePath = base.getCanonicalPath();
        if (path.equals(basePath)) {
            return "";
        }
        if (path.startsWith(basePath + File.separator)) {
            path = path.substring(basePath.length() + 1);
        } else {
            // A file outside the base folder is stored under its bare name.
            path = file.getName();
        }
        return path.replace(File.separatorChar, '/');
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Reads until the end of the stream, where read gives -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
