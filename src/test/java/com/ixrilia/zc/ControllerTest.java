/*
 * Exercises Controller against a Robolectric shadow Bluetooth socket whose input the test writes
 * through a pipe. Each connecting test writes its reports before calling connect, so they wait in
 * the pipe until the connection reads them: first a version report, then configuration reports
 * ending with type 0xff. The listener turns each callback into a string in a blocking queue. The
 * test polls that queue with a timeout, because callbacks can come from the connection's reader
 * thread. The last test instead checks that a stored connector comes back through a new storage
 * and that the storage does not keep its context alive.
 */
package com.ixrilia.zc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContextWrapper;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {
    /**
     * The address after the bt: prefix matches the device that setUp asks the shadow adapter for,
     * so a connector built from it reaches that same socket.
     */
    private static final String URI = "bt:00:11:22:33:44:55";

    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

    private final Controller controller = new Controller(new Controller.Listener() {
        public void connected() { events.add("connected"); }
        public void disconnected() { events.add("disconnected"); }
        public void joystickMoved(int x, int y, int min, int max) { events.add("joystick " + x + " " + y + " " + min + " " + max); }
        public void buttonPressed(int button) { events.add("pressed " + button); }
        public void buttonReleased(int button) { events.add("released " + button); }
    });

    private PipedOutputStream feeder;

    @Before
    public void setUp() throws IOException {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // the shadow device hands every caller the same socket: the controller's side of it is fed here
        feeder = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();
    }

    /** Writes one length-prefixed input report. */
    private void feed(int... report) throws IOException {
        // The length byte also counts the 0xa1 header: feedConfig's six bytes go out as 7, 0xa1,
        // then the six.
        feeder.write(report.length + 1);
        feeder.write(0xa1);
        for (int b : report) {
            feeder.write(b);
        }
        feeder.flush();
    }

    private void feedVersion() throws IOException {
        // A 44-byte report of type 0x03 whose name field, with its length at index 11 and its
        // letters from index 12, carries the model name that the first test reads back as Pad.
        int[] version = new int[44];
        version[0] = 0x03;
        version[11] = 3; // name length
        version[12] = 'P';
        version[13] = 'a';
        version[14] = 'd';
        feed(version);
    }

    private void feedConfig(int type, int value) throws IOException {
        feed(0x05, type, 0, 0, 0, value);
    }

    @Test
    public void connectsAndPlays() throws Exception {
        feedVersion();
        feedConfig(0x01, 8); // buttons
        feedConfig(0x02, 1); // joysticks
        feedConfig(0x03, 8); // bits per sample
        feedConfig(0xff, 0); // complete
        assertTrue(controller.connect(DeviceFactory.getStreamConnector("Pad", URI)));
        assertEquals("Pad", controller.getConfiguration().getModelName());
        assertEquals("connected", events.poll(5, TimeUnit.SECONDS));

        // -20 & 0xff sends 236; the expected event shows it read back as a signed -20 within
        // -128..127, the range for 8 bits per sample.
        feed(0x08, 0, 10, -20 & 0xff);
        // A button report holds six slots and 0xfe fills the empty ones, so this report holds
        // button 3 and the next one, all 0xfe, holds none.
        feed(0x07, 3, 0xfe, 0xfe, 0xfe, 0xfe, 0xfe);
        feed(0x07, 0xfe, 0xfe, 0xfe, 0xfe, 0xfe, 0xfe);
        assertEquals("joystick 10 -20 -128 127", events.poll(5, TimeUnit.SECONDS));
        assertEquals("pressed 3", events.poll(5, TimeUnit.SECONDS));
        assertEquals("released 3", events.poll(5, TimeUnit.SECONDS));
        // six held, then a seventh alone: the six are released and the seventh pressed
        feed(0x07, 1, 2, 3, 4, 5, 6);
        feed(0x07, 7, 0xfe, 0xfe, 0xfe, 0xfe, 0xfe);
        // Presses come first in slot order, then releases in the same order, and only then the new
        // button's press.
        for (String change : new String[] {"pressed", "released"}) {
            for (int button = 1; button <= 6; button++) {
                assertEquals(change + " " + button, events.poll(5, TimeUnit.SECONDS));
            }
        }
        assertEquals("pressed 7", events.poll(5, TimeUnit.SECONDS));

        // The reader thread is taken by reflection before disconnecting, from Controller's handler
        // field and then ZcpProtocolHandler's thread field, so the test can join it once the
        // connection ends.
        Field handler = Controller.class.getDeclaredField("handler");
        handler.setAccessible(true);
        Field thread = ZcpProtocolHandler.class.getDeclaredField("thread");
        thread.setAccessible(true);
        Thread reader = (Thread) thread.get(handler.get(controller));
        controller.disconnect();
        feeder.close();
        assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
        assertFalse(controller.isConnected());
        // the connection's thread ends with it
        reader.join(5000);
        assertFalse(reader.isAlive());
    }

    @Test
    public void streamClosedBeforeConfigCompleteLeavesItUnconnected() throws Exception {
        feedVersion();
        feedConfig(0x01, 2);
        feeder.close();
        // Config type 0x01 arrived but the closing 0xff never did, so connect fails, and poll
        // without a timeout finds no event.
        assertFalse(controller.connect(DeviceFactory.getStreamConnector("Pad", URI)));
        assertNull(events.poll());
    }

    @Test
    public void aControllerWithNeitherButtonsNorJoystickIsNotValid() throws Exception {
        feedVersion();
        feedConfig(0xff, 0);
        // A complete configuration with zero buttons and zero joysticks is refused.
        assertFalse(controller.connect(DeviceFactory.getStreamConnector("Pad", URI)));
        assertNull(events.poll());
    }

    @Test
    public void keptConnectorComesBackAfterRestart() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The connector is stored under slot 0 with a name that holds a bar, and it must come back
        // unchanged.
        AndroidApplicationStorage.getStorage(application)
                .setLastStreamConnector(0, DeviceFactory.getStreamConnector("Pad|1", URI));
        // another context stands for the next run: it gets a storage of its own
        ContextWrapper next = new ContextWrapper(application);
        IStreamConnector kept = AndroidApplicationStorage.getStorage(next).getLastStreamConnector(0);
        assertEquals("Pad|1", kept.getName());
        assertEquals(URI, kept.getUri());
        // the storage does not keep a context that is done with alive
        WeakReference<ContextWrapper> done = new WeakReference<ContextWrapper>(next);
        next = null;
        // The test allows up to 50 collections 20 ms apart, about one second, before the weak
        // reference must be cleared.
        for (int i = 0; i < 50 && done.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(done.get());
    }
}
