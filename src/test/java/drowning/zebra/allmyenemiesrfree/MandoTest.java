/*
 * Runs the game's Menu and Starship activities against a simulated Bluetooth controller fed
 * through the shadow socket's pipe, with the last connector stored beforehand. informe frames
 * reports the same way as the controller tests. configura sends a version report and a
 * configuration of two buttons, one joystick and 8-bit samples, then either completes it or closes
 * the stream. espera waits for Starship.zee to reach a value, then runs whatever the connection
 * posted to the main looper.
 */
package drowning.zebra.allmyenemiesrfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.ixrilia.zc.AndroidApplicationStorage;
import com.ixrilia.zc.DeviceFactory;

import drowning.zebra.menu.MenuGen;
import glstandin.GL10StandIn;

import java.io.PipedOutputStream;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MandoTest {
	Application app=RuntimeEnvironment.getApplication();
	PipedOutputStream mando;

	@Before
	public void prepara() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		// Stores the anuncios choice as false before any Menu is built.
		app.getSharedPreferences(Menu.PREFS,Context.MODE_PRIVATE).edit().putBoolean("anuncios",false).commit();
		// The controller's side of the socket that the shadow device hands to every caller.
		mando=shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")
				.createRfcommSocketToServiceRecord(UUID.randomUUID())).getInputStreamFeeder();
	}

	void informe(int... r) throws Exception {
		mando.write(r.length+1);
		mando.write(0xa1);
		for (int b:r) mando.write(b);
		mando.flush();
	}

	void configura(boolean completa) throws Exception {
		// The version report leaves its name bytes at zero.
		int[] version=new int[44];
		version[0]=0x03;
		informe(version);
		informe(0x05,0x01,0,0,0,2);
		informe(0x05,0x02,0,0,0,1);
		informe(0x05,0x03,0,0,0,8);
		if (completa) informe(0x05,0xff,0,0,0,0);
		else mando.close();
	}

	/** Waits for the connection's thread, then runs what it handed to the main thread. */
	void espera(boolean zee) throws Exception {
		// Polls up to 250 times at 20 ms, about 5 s; a timeout does not fail the test here, only
		// the assertions that follow do.
		for (int i=0;i<250&&Starship.zee!=zee;i++) Thread.sleep(20);
		// The extra time lets reports sent after the flag had already changed be handled before
		// the looper is drained.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theKeptControllerDrivesTheMenuAndFliesTheShip() throws Exception {
		AndroidApplicationStorage.getStorage(app).setLastStreamConnector(0,DeviceFactory.getStreamConnector("Pad","bt:00:11:22:33:44:55"));
		configura(true);
		Menu menu=Robolectric.buildActivity(Menu.class).setup().get();
		espera(true);
		assertTrue(Starship.zee);
		assertEquals("Connected to Pad",ShadowToast.getTextOfLatestToast());

		// Joystick y goes 100, 0, 100, then button 2 is pressed and released; the menu's selection
		// must end on entry 2 with difficulty 1.
		informe(0x08,0,0,100);
		informe(0x08,0,0,0);
		informe(0x08,0,0,100);
		informe(0x07,2,0xfe,0xfe,0xfe,0xfe,0xfe);
		informe(0x07,0xfe,0xfe,0xfe,0xfe,0xfe,0xfe);
		espera(true);
		assertEquals(2,MenuGen.getInstance().getMenuZee());
		assertEquals(1,Menu.dificultad);

		Starship s=Robolectric.buildActivity(Starship.class).setup().get();
		GL10StandIn g=new GL10StandIn();
		s.onSurfaceCreated(g.gl,null);
		s.onSurfaceChanged(g.gl,480,800);
		// Full right on x with button 1 held: after one frame the ship is at x 252 and its nuke is
		// active.
		informe(0x08,0,127,0);
		informe(0x07,1,0xfe,0xfe,0xfe,0xfe,0xfe);
		espera(true);
		s.onDrawFrame(g.gl);
		assertEquals(252,Starship.nave.getX(),0.1);
		assertTrue(Starship.nave.nuke.isActivo());

		// Closing the stream ends the connection, which turns zee false and shows the
		// lost-connection toast.
		mando.close();
		espera(false);
		assertFalse(Starship.zee);
		assertEquals("Connection to Pad lost",ShadowToast.getTextOfLatestToast());
		menu.finish();
	}

	@Test
	public void aStreamClosedBeforeItsConfigurationLeavesTouchSteering() throws Exception {
		app.getSharedPreferences(Menu.PREFS,Context.MODE_PRIVATE).edit().putInt("control",1).commit();
		Menu menu=Robolectric.buildActivity(Menu.class).setup().get();
		menu.onMenuSelected(4,0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No controller has been connected yet",ShadowToast.getTextOfLatestToast());

		AndroidApplicationStorage.getStorage(app).setLastStreamConnector(0,DeviceFactory.getStreamConnector("Pad","bt:00:11:22:33:44:55"));
		configura(false);
		// Three selections while the stream closes before its configuration completes: control
		// ends at 2, no connection is made, and the latest toast is the connecting one.
		for (int i=0;i<3;i++) menu.onMenuSelected(4,0);
		espera(false);
		assertEquals(2,Menu.control);
		assertFalse(Starship.zee);
		assertEquals("Connecting to Pad...",ShadowToast.getTextOfLatestToast());
	}
}
