/*
 * Stand-in for Google Tag Manager v4 (play-services-tagmanager), an analytics service that is not
 * served and whose containers come from a remote host. It keeps the called members only: the
 * data layer records every push, and containers are read from the bundled default resource.
 */
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class ContainerHolder implements Result {

    public interface ContainerAvailableListener {
        void onContainerAvailable(ContainerHolder containerHolder, String containerVersion);
    }

    private final Container container;
    private final Status status;
    private ContainerAvailableListener listener;

    ContainerHolder(Container container, Status status) {
        this.container = container;
        this.status = status;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /**
     * No newer version can arrive without the remote host, so the listener is only kept.
     */
    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        this.listener = listener;
    }
}
