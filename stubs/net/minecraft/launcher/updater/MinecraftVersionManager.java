/*
 * Stand-in for the host launcher (not rebuilt here): the game's version server can't be had, so
 * the remote list is read, one id a line and in that order, from the file or URL named by the
 * system property launcher.versionList (empty when unset).
 */
package net.minecraft.launcher.updater;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.mojang.launcher.versions.Version;

public class MinecraftVersionManager {
    private static final MinecraftVersionManager instance = new MinecraftVersionManager();

    public static MinecraftVersionManager getInstance() {
        return instance;
    }

    public VersionList getRemoteVersionList() {
        List<Version> versions = new ArrayList<>();
        String source = System.getProperty("launcher.versionList");
        if (source == null)
            return new VersionList(versions);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(open(source), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null)
                if (!line.trim().isEmpty())
                    versions.add(new Version(line.trim()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new VersionList(versions);
    }

    private static InputStream open(String source) throws IOException {
        try {
            return new URL(source).openStream();
        } catch (MalformedURLException e) {
            return new FileInputStream(source);
        }
    }
}
