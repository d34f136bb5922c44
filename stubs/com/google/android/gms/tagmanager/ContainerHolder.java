/*
 * Stand-in for Google Tag Manager (Play Services): the result of loading a container.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class ContainerHolder implements Result {
    private final Container container;

    ContainerHolder(Container container) {
        this.container = container;
    }

    @Override
    public Status getStatus() {
        return new Status(0);
    }

    public Container getContainer() {
        return container;
    }
}
