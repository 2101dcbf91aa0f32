/*
 * Exposes native mount and unmount calls backed by a library shipped inside the classpath. The
 * static initializer extracts and loads that library before either native method can be used.
 */
package com.elrador.fuse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ElradorFUSE {

    public static native void mount(String dir);
    public static native void unmount();

    static {
        // Runs once when the class initializes, so a load failure surfaces as an
        // UnsatisfiedLinkError on first use.
        loadLibrary("zecterfs");
    }

    // Copies the native library from the classpath into a temp file and loads it from there.
    protected static void loadLibrary(String libName) {

        File libFile = null;

        try {

            String libFileName = System.mapLibraryName(libName);
            libFile = File.createTempFile(libFileName, ".lib");

            InputStream in = ElradorFUSE.class.getResourceAsStream("/" + libFileName);
            // A missing resource is thrown into the catch below, giving the same link error as a
            // failed copy.
            if (in != null) {
                byte buf[] = new byte[4096];
                OutputStream out = new FileOutputStream(libFile);

                int cnt;
                // read returns -1 at end of stream; only cnt bytes of each chunk are written.
                while ((cnt = in.read(buf)) >= 0) {
                    out.write(buf, 0, cnt);
                }

                in.close();
                out.close();
            } else throw new Exception(libFileName);

            System.load(libFile.getAbsolutePath());

        } catch (Exception e) {
            e.printStackTrace();
            throw new UnsatisfiedLinkError("Cannot find required library: " + libName);
        }
        finally {
            // Deletes the temp copy whether or not loading succeeded.
            if (libFile != null)
                libFile.delete();
        }
    }
    
    
}
