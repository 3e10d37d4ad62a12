package com.ixrilia.zc;

import java.io.IOException;

/**
 * A stream to a controller, as ZcpProtocolHandler reads and writes it.
 */
public interface IStreamConnector {
    void connect() throws IOException;

    void disconnect() throws IOException;

    boolean isConnected();

    /**
     * Reads one packet: byte 0 is its length, then that many bytes.
     * 
     * @param buffer a buffer to reuse, or null
     * @return buffer, or a larger one, holding the packet; null at the end of the stream
     */
    byte[] read(byte[] buffer) throws IOException;

    /**
     * data goes out as given, so the caller writes the length byte itself.
     */
    void write(byte[] data) throws IOException;

    /**
     * When false, the caller reads by calling read on its own thread, and setAsyncReadListener
     * goes unused.
     */
    boolean supportsAsyncReading();

    void setAsyncReadListener(IAsyncReadListener listener);

    String getName();

    String getUri() throws IOException;
}
