/*
 * Stand-in for the host launcher (not rebuilt here): only the members this project calls.
 * The working folder is the system property launcher.workDir, or ~/.launcher when unset.
 */
package net.minecraft.launcher;

import java.io.File;
import java.io.IOException;

import net.minecraft.launcher.game.GameLaunchDispatcher;
import net.minecraft.launcher.profile.ProfileManager;

public class Launcher {
    private static Launcher instance;
    private final File workingDirectory = new File(System.getProperty("launcher.workDir",
            new File(System.getProperty("user.home"), ".launcher").getPath()));
    private final ProfileManager profileManager = new ProfileManager(workingDirectory);
    private final GameLaunchDispatcher launchDispatcher = new GameLaunchDispatcher(this);
    private final SwingUserInterface userInterface = new SwingUserInterface();

    /** Loads the saved profiles of the working folder; the newest launcher is the instance. */
    public Launcher() throws IOException {
        instance = this;
    }

    public static Launcher getInstance() {
        return instance;
    }

    public Launcher getLauncher() {
        return this;
    }

    public File getWorkingDirectory() {
        return workingDirectory;
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public GameLaunchDispatcher getLaunchDispatcher() {
        return launchDispatcher;
    }

    public SwingUserInterface getUserInterface() {
        return userInterface;
    }
}
