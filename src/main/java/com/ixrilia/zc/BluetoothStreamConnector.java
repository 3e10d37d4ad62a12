/*
 * Opens an RFCOMM socket to the Bluetooth device whose address follows "bt:" in the uri, then
 * exchanges length-prefixed packets over it. connect must run first, because read and write use
 * the streams it sets up. Reads block and run on the caller's thread rather than through a
 * listener.
 */
package com.ixrilia.zc;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A connector to a controller over an RFCOMM socket of Android's Bluetooth (serial port profile).
 */
final class BluetoothStreamConnector implements IStreamConnector {
    static final String URI_PREFIX = "bt:";

    /**
     * Service record UUID of the serial port profile; the remote device must offer it for the
     * socket to connect.
     */
    private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final String name;

    private final String uri;

    private BluetoothSocket socket;

    private BufferedInputStream in;

    private OutputStream out;

    BluetoothStreamConnector(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    @Override
    public void connect() throws IOException {
        // Strips the prefix, so "bt:00:11:22:33:44:55" leaves just the address that
        // getRemoteDevice expects.
        String address = uri.substring(URI_PREFIX.length());
        socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
        socket.connect();
        in = new BufferedInputStream(socket.getInputStream());
        out = socket.getOutputStream();
    }

    @Override
    public void disconnect() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    public byte[] read(byte[] buffer) throws IOException {
        // The first byte is the packet length, 0 to 255. The end of the stream, here or partway
        // through the packet, returns null. With length 3 the result is [3, b1, b2, b3], and a
        // passed buffer is reused only if it holds at least 4 bytes.
        int length = in.read();
        if (length == -1) {
            return null;
        }
        if (buffer == null || buffer.length < length + 1) {
            buffer = new byte[length + 1];
        }
        buffer[0] = (byte) length;
        for (int i = 1; i <= length; i++) {
            int b = in.read();
            if (b == -1) {
                return null;
            }
            buffer[i] = (byte) b;
        }
        return buffer;
    }

    @Override
    public void write(byte[] data) throws IOException {
        out.write(data);
        out.flush();
    }

    @Override
    public boolean supportsAsyncReading() {
        return false;
    }

    @Override
    public void setAsyncReadListener(IAsyncReadListener listener) {
        // Never called: this connector is read by ZcpProtocolHandler's own thread.
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUri() {
        return uri;
    }
}
