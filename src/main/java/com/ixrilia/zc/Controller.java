package com.ixrilia.zc;

import java.io.IOException;

/**
 * A controller reached through a stream connector. Its events come on the connection's own thread.
 */
public final class Controller {
    /**
     * Ids of the texts the player is told about the controller, in com.ixrilia.util.Strings' table
     * (/zc-en-US.txt). %0 is the controller's name.
     */
    public static final int STRING_CONNECTING = 0;
    public static final int STRING_CONNECTED = 1;
    public static final int STRING_CONNECTION_LOST = 2;
    public static final int STRING_NONE_KEPT = 3;

    /**
     * What the game hears from the controller.
     */
    public interface Listener {
        void connected();

        void disconnected();

        /**
         * @param x the joystick's x, from min to max
         * @param y the joystick's y, from min to max
         */
        void joystickMoved(int x, int y, int min, int max);

        void buttonPressed(int button);

        void buttonReleased(int button);
    }

    private final Listener listener;

    private ZcpProtocolHandler handler;

    private Configuration configuration;

    public Controller(Listener listener) {
        this.listener = listener;
    }

    /**
     * Connects through connector and waits until the controller's reports validate it, or the
     * connection fails or times out.
     * 
     * @return whether the controller is connected
     */
    public boolean connect(IStreamConnector connector) throws IOException, InterruptedException {
        // A new handler is made on every connect, and disconnect stops only the latest one.
        handler = new ZcpProtocolHandler(this, connector);
        handler.start();
        // This blocks the caller, so Mando calls connect from a thread of its own.
        handler.waitForValidation();
        if (!isConnected()) {
            // a controller whose reports were not valid is not kept open
            handler.stop();
        }
        return isConnected();
    }

    public boolean isConnected() {
        // False before the first connect.
        return handler != null && handler.isConnected();
    }

    public void disconnect() throws IOException {
        if (handler != null) {
            handler.stop();
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The configuration goes no further: Listener.connected takes no arguments.
     */
    void fire_connectionEvent(Configuration configuration) {
        listener.connected();
    }

    void fire_disconnectionEvent() {
        listener.disconnected();
    }

    /**
     * Only x's range reaches the listener, and id, minY and maxY are dropped, so y must share x's
     * range. Mando scales both axes by max.
     */
    void fire_joystickMoved(int id, int x, int y, int minX, int maxX, int minY, int maxY) {
        listener.joystickMoved(x, y, minX, maxX);
    }

    void fire_buttonPressed(int button) {
        listener.buttonPressed(button);
    }

    void fire_buttonReleased(int button) {
        listener.buttonReleased(button);
    }

    void fire_batteryUpdate(int level, int max, int warning, int min) {
        // the game shows no battery level
    }
}
