/*
 * Wraps another InputStream and serves single-byte reads from an internal array, refilling the
 * whole array with one bulk read from the wrapped stream once every buffered byte is used;
 * nextByteIdx and numBytes mark the unread span.
 */
package com.ixrilia.zc;

import java.io.IOException;
import java.io.InputStream;

final class BufferedInputStream extends InputStream {
    
    public static final int DEFAULT_BUFFER_SIZE = 500;
    
    private InputStream in;
    
    private int nextByteIdx = 0;
    
    private int numBytes = 0;
    
    private byte[] buffer;
    
    BufferedInputStream(InputStream in, int bufferSize) {
        super();
        
        if (in == null) {
            throw new NullPointerException();
        }

        // The size must be positive so that each refill can hold at least one byte.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException();
        }

        this.in = in;
        buffer = new byte[bufferSize];
    }

    BufferedInputStream(InputStream in) {
        this(in, DEFAULT_BUFFER_SIZE);
    }
    
    @Override
    public int read() throws IOException {
        // Both indexes start at 0, so the first call always triggers a fill.
        if (nextByteIdx >= numBytes) {
            int bytesRead = in.read(buffer);
            if (bytesRead == -1) {
                return -1;
            } else {
                nextByteIdx = 0;
                numBytes = bytesRead;
            }
        }

        // The mask turns a signed byte such as -1 into 255, so only end of stream returns -1.
        return buffer[nextByteIdx++] & 0xFF;
    }
    
    @Override
    public int available() throws IOException {
        // For example, numBytes 500 and nextByteIdx 480 add 20 buffered bytes to what the wrapped
        // stream reports.
        return (numBytes - nextByteIdx) + in.available();
    }
    
    @Override
    public long skip(long n) throws IOException {
        return 0;
    }
    
    @Override
    public void close() throws IOException {
        in.close();
    }
}
