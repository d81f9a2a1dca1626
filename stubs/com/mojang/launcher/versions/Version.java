/*
 * Stand-in for the host launcher (not rebuilt here): only the members this project calls.
 */
package com.mojang.launcher.versions;

public class Version {
    private final String id;

    public Version(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
