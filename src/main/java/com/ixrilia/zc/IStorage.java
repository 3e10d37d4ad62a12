package com.ixrilia.zc;

import java.util.Vector;

/**
 * Keeps the connectors used to reach controllers between application instances.
 */
public interface IStorage {
    /**
     * Null when nothing is kept for ixriliaId. The game always uses id 0.
     */
    IStreamConnector getLastStreamConnector(int ixriliaId);

    /**
     * Mando falls back to the first element when no last connector is kept.
     */
    Vector<IStreamConnector> getQuickStreamConnectorList();

    boolean isAutoConnectEnabled();

    void setAutoConnectEnabled(boolean enabled);

    void setLastStreamConnector(int ixriliaId, IStreamConnector connector);
}
