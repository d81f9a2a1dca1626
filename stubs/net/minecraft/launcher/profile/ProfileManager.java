/*
 * Stand-in for the host launcher (not rebuilt here): profiles, the selected one and the
 * remembered accounts, kept in launcher_profiles.properties in the working folder.
 */
package net.minecraft.launcher.profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ProfileManager {
    private final File file;
    private final Map<String, Profile> profiles = new LinkedHashMap<>();
    private final AuthenticationDatabase authDatabase = new AuthenticationDatabase();
    private String selectedProfile;

    public ProfileManager(File workingDirectory) throws IOException {
        file = new File(workingDirectory, "launcher_profiles.properties");
        if (!file.exists())
            return;
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
        for (int i = 0; props.getProperty("profile." + i + ".name") != null; i++) {
            Profile profile = new Profile(props.getProperty("profile." + i + ".name"));
            String gameDir = props.getProperty("profile." + i + ".gameDir");
            profile.setGameDir(gameDir == null ? null : new File(gameDir));
            profile.setJavaDir(props.getProperty("profile." + i + ".javaDir"));
            profile.setLastVersionId(props.getProperty("profile." + i + ".lastVersionId"));
            profiles.put(profile.getName(), profile);
        }
        selectedProfile = props.getProperty("selectedProfile");
        for (String key : props.stringPropertyNames())
            if (key.startsWith("auth."))
                authDatabase.namesByUUID.put(key.substring("auth.".length()), props.getProperty(key));
    }

    /** Live map, keyed by profile name. */
    public Map<String, Profile> getProfiles() {
        return profiles;
    }

    public Profile getSelectedProfile() {
        return profiles.get(selectedProfile);
    }

    public void setSelectedProfile(String name) {
        selectedProfile = name;
    }

    public AuthenticationDatabase getAuthDatabase() {
        return authDatabase;
    }

    public void saveProfiles() throws IOException {
        Properties props = new Properties();
        int i = 0;
        for (Profile profile : profiles.values()) {
            String key = "profile." + i++ + ".";
            set(props, key + "name", profile.getName());
            set(props, key + "gameDir", profile.getGameDir());
            set(props, key + "javaDir", profile.getJavaDir());
            set(props, key + "lastVersionId", profile.getLastVersionId());
        }
        set(props, "selectedProfile", selectedProfile);
        for (Map.Entry<String, String> user : authDatabase.namesByUUID.entrySet())
            set(props, "auth." + user.getKey(), user.getValue());
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, "Launcher profiles");
        }
    }

    private static void set(Properties props, String key, Object value) {
        if (value != null)
            props.setProperty(key, value.toString());
    }
}
