/*
 * Picks the location of the configuration file by running substring checks on the lowercased
 * operating-system name that the JVM reports.
 */
package mx.solmefen.blastermanager.Config;

import mx.solmefen.blastermanager.Util;

public class Archivo {
    
    public static boolean isWindows(String OS) {
        return (OS.indexOf("win") >= 0);
    }

    public static boolean isMac(String OS) {
        return (OS.indexOf("mac") >= 0);
    }

    public static boolean isUnix(String OS) {
        return (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") >= 0 );
    }

    public static boolean isSolaris(String OS) {
        return (OS.indexOf("sunos") >= 0);
    }
    
    /**
     * The checks run in order: Windows, then Unix-like, then Mac. Any other name keeps the
     * relative default in the working directory, including a name that only isSolaris would match.
     * The name is lowercased first because indexOf is case-sensitive.
     */
    public static String getConfigPathByOS(){
        String path = "./configuracionWeb.yml";
        String osName = Util.getSO().toLowerCase();
        if (isWindows(osName)) {
            path = "C:\\BlasterManager\\configuracionWeb.yml";
        }else if(isUnix(osName)){
            path = "/etc/blastermanager/configuracionWeb.yml";
        }else if(isMac(osName)){
            path = "/Users/BlasterManager/configuracionWeb.yml";
        }
        return path;
    }
    
}
