/*
 * Checks that mounting over an existing directory makes it an empty fuse store until unmount, and
 * that loading an absent library fails with a fixed message.
 */
package com.elrador.fuse;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class ElradorFUSETest {

    @Test
    public void mountsEmptyFilesystemUntilUnmount() throws Exception {
        Path dir = Files.createTempDirectory("zecterfs");
        // Mounting a nonexistent path is expected to return without throwing.
        ElradorFUSE.mount(dir + "/missing");
        ElradorFUSE.unmount();
        ElradorFUSE.mount(dir.toString());
        assertEquals("fuse", Files.getFileStore(dir).type());
        assertEquals(0, dir.toFile().list().length);
        ElradorFUSE.unmount();
        assertNotEquals("fuse", Files.getFileStore(dir).type());
    }

    @Test
    public void missingLibraryFails() {
        assertEquals("Cannot find required library: nosuchlib", assertThrows(UnsatisfiedLinkError.class, () -> ElradorFUSE.loadLibrary("nosuchlib")).getMessage());
    }
}
