/*
 * Checks Archivo.isUnix on three lowercase operating-system names: AIX and Linux must count as
 * Unix, while the macOS name must not.
 */
package mx.solmefen.blastermanager.Config;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class ArchivoTest {

    @Test
    void unixIncluyeAixLinuxYNoMac() {
        assertTrue(Archivo.isUnix("aix"));
        assertTrue(Archivo.isUnix("linux"));
        assertFalse(Archivo.isUnix("mac os x"));
    }
}
