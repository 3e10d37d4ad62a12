package com.ixrilia.zc;

/**
 * Receives the data of a connector that reads by itself (IStreamConnector.supportsAsyncReading()).
 */
public interface IAsyncReadListener {
    /**
     * @return the number of bytes consumed: only whole length-prefixed packets are
     */
    int dataRead(byte[] data, int start, int length);

    void readError(int err);
}
