/*
 * Stand-in for Google Tag Manager (Play Services): a container of default values only.
 */
package com.google.android.gms.tagmanager;

public final class Container {
    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0;
    }

    public String getString(String key) {
        return "";
    }
}
