/*
 * Stand-in for the host launcher (not rebuilt here): only the members this project calls and
 * those its ProfileManager saves.
 */
package net.minecraft.launcher.profile;

import java.io.File;
import java.util.Set;

public class Profile {
    private final String name;
    private File gameDir;
    private String javaDir;
    private String lastVersionId;
    private Set<String> allowedReleaseTypes;

    public Profile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public File getGameDir() {
        return gameDir;
    }

    public void setGameDir(File gameDir) {
        this.gameDir = gameDir;
    }

    public String getJavaDir() {
        return javaDir;
    }

    public void setJavaDir(String javaDir) {
        this.javaDir = javaDir;
    }

    public String getLastVersionId() {
        return lastVersionId;
    }

    public void setLastVersionId(String lastVersionId) {
        this.lastVersionId = lastVersionId;
    }

    public void setAllowedReleaseTypes(Set<String> allowedReleaseTypes) {
        this.allowedReleaseTypes = allowedReleaseTypes;
    }
}
