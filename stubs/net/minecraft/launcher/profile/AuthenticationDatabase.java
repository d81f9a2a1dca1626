/*
 * Stand-in for the host launcher (not rebuilt here): the remembered accounts, UUID to name.
 */
package net.minecraft.launcher.profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuthenticationDatabase {
    final Map<String, String> namesByUUID = new LinkedHashMap<>();

    /** Live: clearing it forgets the accounts. */
    public Collection<String> getKnownNames() {
        return namesByUUID.values();
    }

    /** A copy, so removeUUID may run while it is iterated. */
    public List<String> getknownUUIDs() {
        return new ArrayList<>(namesByUUID.keySet());
    }

    public void removeUUID(String uuid) {
        namesByUUID.remove(uuid);
    }
}
