/*
 * Stand-in for the host launcher (not rebuilt here): only the members this project calls.
 */
package net.minecraft.launcher.updater;

import java.util.List;

import com.mojang.launcher.versions.Version;

public class VersionList {
    private final List<Version> versions;

    public VersionList(List<Version> versions) {
        this.versions = versions;
    }

    public List<Version> getVersions() {
        return versions;
    }
}
