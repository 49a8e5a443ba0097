// Stand-in for Permissify (com.holidaycheck.permissify), written for this project: only the members
// the app calls. The Application sets it once with initDefault; every PermissifyActivity reads it.
package com.holidaycheck.permissify;

import android.Manifest;

import java.util.HashMap;
import java.util.Map;

public class PermissifyConfig {

    private static PermissifyConfig defaultConfig;

    private final Map<String, DialogText> textsByGroup;

    private PermissifyConfig(Map<String, DialogText> textsByGroup) {
        this.textsByGroup = textsByGroup;
    }

    public static void initDefault(PermissifyConfig config) {
        defaultConfig = config;
    }

    public static PermissifyConfig get() {
        if (defaultConfig == null) {
            throw new IllegalStateException("Permissify is not initialized");
        }
        return defaultConfig;
    }

    /** The dialog texts for the permission's group (or for the permission itself), or null. */
    DialogText getTextFor(String permission) {
        if (textsByGroup.containsKey(permission)) {
            return textsByGroup.get(permission);
        }
        String group;
        if (Manifest.permission.CAMERA.equals(permission)) {
            group = Manifest.permission_group.CAMERA;
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            group = Manifest.permission_group.STORAGE;
        } else {
            return null;
        }
        return textsByGroup.get(group);
    }

    public static class Builder {

        private final Map<String, DialogText> textsByGroup = new HashMap<>();

        /** Keys are permission groups (Manifest.permission_group) or permission names. */
        public Builder withDefaultTextForPermissions(Map<String, DialogText> texts) {
            textsByGroup.putAll(texts);
            return this;
        }

        public PermissifyConfig build() {
            return new PermissifyConfig(textsByGroup);
        }
    }
}
