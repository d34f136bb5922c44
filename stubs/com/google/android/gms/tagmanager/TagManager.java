/*
 * Stand-in for Google Tag Manager (Play Services), which no registry serves at the API the app
 * calls. There is no tag server: every container loads at once and holds only defaults.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

public final class TagManager {
    private static TagManager instance;
    private boolean verboseLogging;

    private TagManager() {
    }

    public static TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
        this.verboseLogging = enabled;
    }

    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        return new PendingResult<ContainerHolder>(new ContainerHolder(new Container()));
    }
}
