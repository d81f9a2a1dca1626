/*
 * Stand-in for the host launcher (not rebuilt here): only the members this project calls.
 */
package com.mojang.launcher;

import java.io.File;

public class OperatingSystem {
    private static final OperatingSystem current = new OperatingSystem();

    public static OperatingSystem getCurrentPlatform() {
        return current;
    }

    /** The running JVM's java executable. */
    public String getJavaDir() {
        // This stub always gives bin/java under java.home, while the launcher's OperatingSystem
        // returns javaw.exe on Windows when that file exists.
        return new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
    }
}
