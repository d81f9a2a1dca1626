/*
 * Tests BrineHandler's static jobs against the launcher stubs, each test with its own temporary
 * working folder. Before every test launcher.workDir points into the JUnit temp folder and
 * Main.start builds a fresh Launcher, so profiles and the profiles file start empty. After every
 * test the windows are disposed and the version list property is cleared so nothing carries over.
 * Launches are observed through the Jogando line the stub dispatcher prints, and update checks by
 * pointing the JVM's HTTP proxy at a local VersionServer.
 */
package com.norbelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.hopto.energy.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import launchersite.VersionServer;
import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.profile.Profile;

class BrineHandlerTest {
    @TempDir
    Path dir;
    private File workDir;

    @BeforeEach
    void startLauncher() throws IOException {
        // The work folder is named but not created, so ProfileManager finds no properties file and
        // loads nothing.
        workDir = dir.resolve("work").toFile();
        System.setProperty("launcher.workDir", workDir.getPath());
        Main.start();
    }

    @AfterEach
    void closeWindows() {
        for (Window window : Window.getWindows())
            window.dispose();
        System.clearProperty("launcher.versionList");
    }

    /**
     * Puts the profile straight into the live map of the current launcher's ProfileManager,
     * without writing it to the file.
     */
    private static Profile addProfile(String name) {
        Profile profile = new Profile(name);
        Launcher.getInstance().getProfileManager().getProfiles().put(name, profile);
        return profile;
    }

    @Test
    void createVersionsAddsThe110ProfileAndSavesIt() throws IOException {
        Path versions = Files.writeString(dir.resolve("versions.txt"), "1.9.4\n1.10.2\n1.10\n");
        System.setProperty("launcher.versionList", versions.toString());
        BrineHandler.createVersions();
        // A second Main.start builds a new Launcher that reads the profiles file back, so the
        // assertions check what createVersions saved and not only what it held in memory.
        Main.start();
        Profile profile = BrineHandler.getProfile("1.10");
        assertEquals("1.10.2", profile.getLastVersionId());
        assertEquals(workDir, profile.getGameDir());
        // javaDir must name an executable, such as the java under java.home that the stub
        // OperatingSystem gives.
        assertTrue(new File(profile.getJavaDir()).canExecute());
    }

    @Test
    void createVersionsKeepsAnExisting110Profile() {
        // A profile named 1.10.1 already present must keep createVersions from adding another,
        // leaving exactly one profile.
        addProfile("1.10.1");
        BrineHandler.createVersions();
        assertEquals(1, BrineHandler.getProfiles().size());
    }

    @Test
    void chooseVersionSelectsSavesAndLaunchesTheFirstMatch() throws IOException {
        addProfile("1.9");
        addProfile("1.10.2");
        // Of the profiles 1.9 and 1.10.2, only 1.10.2 begins with 1.10, and the printed launch
        // line must name it.
        String out = played(() -> {
            BrineHandler.chooseVersion("1.10");
            BrineHandler.startMC();
        });
        assertTrue(out.contains("Jogando 1.10.2"), out);
        // Reloading from the file checks that chooseVersion saved the selection.
        Main.start();
        assertEquals("1.10.2", Launcher.getInstance().getProfileManager().getSelectedProfile().getName());
    }

    @Test
    void startMCAsksBeforeASecondGameInTheSameFolder() throws Exception {
        addProfile("1.10");
        BrineHandler.chooseVersion("1.10");
        // The first launch marks the game folder as running in the stub dispatcher, so each later
        // startMC raises a dialog: button 1 must launch nothing and button 0 must launch.
        played(BrineHandler::startMC);
        assertEquals("", answerDialog(1));
        assertTrue(answerDialog(0).contains("Jogando 1.10"));
    }

    /** Runs startMC again and answers its dialog with the button at index; returns what it printed. */
    private static String answerDialog(int index) throws Exception {
        // startMC runs on a pool thread because its dialog holds the caller until answered;
        // meanwhile this thread polls up to 100 times at 100 ms, about ten seconds, for a showing
        // JDialog. If none appears, dialog stays null and find fails with a NullPointerException.
        CompletableFuture<String> out = CompletableFuture.supplyAsync(() -> played(BrineHandler::startMC));
        JDialog dialog = null;
        for (int i = 0; dialog == null && i < 100; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing())
                    dialog = (JDialog) window;
        }
        List<JButton> buttons = FrmUpdateTest.find(dialog, JButton.class);
        // The click runs on the event thread through invokeAndWait, and out.get then waits for
        // startMC to return what it printed.
        SwingUtilities.invokeAndWait(buttons.get(index)::doClick);
        return out.get();
    }

    /**
     * Swaps System.out for a buffer while run runs and restores it in finally even if run throws;
     * returns the first line starting with Jogando, or the empty string when nothing was launched.
     */
    private static String played(Runnable run) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            run.run();
        } finally {
            System.setOut(console);
        }
        return out.toString().lines().filter(l -> l.startsWith("Jogando")).findFirst().orElse("");
    }

    @Test
    void clearNicksForgetsNamesAndUUIDs() throws IOException {
        Files.createDirectories(workDir.toPath());
        // Two remembered accounts in the stub's format, auth. followed by the UUID, which the next
        // Main.start loads.
        Files.writeString(workDir.toPath().resolve("launcher_profiles.properties"), "auth.u1=Steve\nauth.u2=Alex\n");
        Main.start();
        BrineHandler.clearNicks();
        assertTrue(Launcher.getInstance().getProfileManager().getAuthDatabase().getKnownNames().isEmpty());
        // Both the live name view and a fresh UUID copy taken after clearing must be empty.
        assertTrue(Launcher.getInstance().getProfileManager().getAuthDatabase().getknownUUIDs().isEmpty());
    }

    @Test
    void getProfileIgnoresCaseAndIsNullWhenAbsent() {
        Profile profile = addProfile("Release");
        assertTrue(BrineHandler.getProfiles().contains(profile));
        // Looking up release must return the very object stored as Release, and an absent name
        // must give null.
        assertSame(profile, BrineHandler.getProfile("release"));
        assertNull(BrineHandler.getProfile("beta"));
    }

    @Test
    void copyFolderCopiesNestedFoldersAndIgnoresAMissingSource() throws IOException {
        Path src = Files.createDirectories(dir.resolve("src/a/b"));
        Files.writeString(src.resolve("f.txt"), "conteúdo");
        // Copies a tree two folders deep; a missing source must create no destination folder at
        // all, not even an empty one.
        BrineHandler.copyFolder(dir.resolve("src").toFile(), dir.resolve("dest").toFile());
        assertEquals("conteúdo", Files.readString(dir.resolve("dest/a/b/f.txt")));
        BrineHandler.copyFolder(dir.resolve("none").toFile(), dir.resolve("dest2").toFile());
        assertFalse(Files.exists(dir.resolve("dest2")));
    }

    @Test
    void recursiveDeleteRemovesTheWholeTree() throws IOException {
        Files.writeString(Files.createDirectories(dir.resolve("tree/a/b")).resolve("f.txt"), "x");
        BrineHandler.recursiveDelete(dir.resolve("tree").toFile());
        assertFalse(Files.exists(dir.resolve("tree")));
    }

    @Test
    void getDocumentsFolderIsAFolder() {
        assertTrue(BrineHandler.getDocumentsFolder().isDirectory());
    }

    @Test
    void getLatestVersionReadsTheNumberAndFallsBackToThisBuild() throws Exception {
        // A numeric body gives that number; a non-numeric body or no server at all must give 2,
        // which the test takes as this build's version.
        assertEquals(4, withUpdateServer("4", BrineHandler::getLatestVersion));
        assertEquals(2, withUpdateServer("quatro", BrineHandler::getLatestVersion));
        assertEquals(2, withUpdateServer(null, BrineHandler::getLatestVersion));
    }

    /** Runs call with the update server answering body, through the JVM's proxy settings; with null, nothing answers. */
    static <T> T withUpdateServer(String body, Callable<T> call) throws Exception {
        // Port 0 lets the system pick a free port; in the null case a server still starts only to
        // fix that port and is then stopped, so the proxy points where nothing answers.
        HttpServer server = VersionServer.start(0, body == null ? "" : body);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        if (body == null)
            server.stop(0);
        try {
            return call.call();
        } finally {
            // Stopping the server and clearing both proxy properties in finally lets later HTTP
            // calls go direct even when call throws.
            server.stop(0);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
