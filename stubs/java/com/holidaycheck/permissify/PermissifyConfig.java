// Stand-in for Permissify (com.holidaycheck.permissify), written for this project: only the members
// the app calls. The Application sets it once with initDefault; every PermissifyActivity reads it.
package com.holidaycheck.permissify;

public class PermissifyConfig {

    private static PermissifyConfig defaultConfig;

    public static void initDefault(PermissifyConfig config) {
        defaultConfig = config;
    }

    public static PermissifyConfig get() {
        if (defaultConfig == null) {
            throw new IllegalStateException("Permissify is not initialized");
        }
        return defaultConfig;
    }

    public static class Builder {

        public PermissifyConfig build() {
            return new PermissifyConfig();
        }
    }
}
