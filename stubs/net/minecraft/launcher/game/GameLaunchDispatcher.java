/*
 * Stand-in for the host launcher (not rebuilt here): the game itself is not run; play() prints
 * the selected profile and remembers its game folder as running.
 */
package net.minecraft.launcher.game;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.profile.Profile;

public class GameLaunchDispatcher {
    private final Launcher launcher;
    private final Set<File> runningFolders = new HashSet<>();

    public GameLaunchDispatcher(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isRunningInSameFolder() {
        return runningFolders.contains(selectedGameDir());
    }

    public void play() {
        Profile profile = launcher.getProfileManager().getSelectedProfile();
        File gameDir = selectedGameDir();
        System.out.println("Jogando " + profile.getName() + " (versão " + profile.getLastVersionId()
                + ") em " + gameDir);
        runningFolders.add(gameDir);
    }

    private File selectedGameDir() {
        File gameDir = launcher.getProfileManager().getSelectedProfile().getGameDir();
        return (gameDir != null ? gameDir : launcher.getWorkingDirectory()).getAbsoluteFile();
    }
}
