/*
 * Checks the Menu activity on a 480x800 screen with native graphics, driving it with synthetic
 * taps at fixed row positions and advancing the main looper's clock. The tests cover what survives
 * a restart through Menu.PREFS: difficulty, level, sound, the ads choice and the high score. They
 * also cover the ad service starts counted by Airpush.started, and a local object-stream server on
 * port 5020 that sets Menu.xserver and Menu.yserver. arranca is the shared start: it stores the
 * ads choice, taps past the splash and waits 600 ms.
 */
package drowning.zebra.allmyenemiesrfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.airpush.android.Airpush;

import drowning.zebra.menu.MenuGen;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MenuTest {
	static void toca(Activity a, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down then up at the same point 50 ms apart, so the activity sees a complete tap.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	// At 480x800 MenuGen puts the 6 rows from y 350, 73 apart; a row's button spans y 366..406 + 73*fila
	static void tocaFila(Activity a, int fila, float x) {
		// 386 is the middle of a row's 366..406 span; row 2, for example, is tapped at y 532.
		toca(a, x, 386 + 73 * fila);
	}

	static void espera(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// Starts Menu with the ads choice kept, leaves the splash and lets the start animation end
	static Menu arranca(Context c) {
		c.getSharedPreferences(Menu.PREFS, Context.MODE_PRIVATE).edit().putBoolean("anuncios", false).commit();
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		toca(menu, 240, 100);
		espera(600);
		return menu;
	}

	static Context contexto() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	@Test
	public void laFilaDificultadActuaSeGuardaYAtrasCierra() {
		Menu menu = arranca(contexto());
		tocaFila(menu, 2, 240);
		assertEquals(1, Menu.dificultad);

		// Clearing the static before restarting shows that the 1 comes back from the stored
		// preferences.
		Menu.dificultad = 0;
		menu = arranca(contexto());
		assertEquals(1, Menu.dificultad);
		// Play keeps its highlight once tapped
		tocaFila(menu, 0, 240);
		assertNotSame(MenuGen.getInstance().getOpcionesBitmap()[0], MenuGen.getInstance().getOpcionesBitmapSel()[0]);
		// Back does not finish the activity at once; it does after 300 ms of looper time.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(menu.isFinishing());
		espera(300);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void laEleccionDeAnunciosSeGuarda() {
		// Airpush.started is a static counter shared across tests, so each check compares against
		// the value taken first.
		int antes = Airpush.started;
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		((RadioButton) menu.findViewById(R.id.option1)).performClick();
		assertEquals(antes, Airpush.started);
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		// Once a choice is stored the choice group is gone, and after option 1 no start happens.
		assertNull(menu.findViewById(R.id.QueGroup1));
		assertEquals(antes, Airpush.started);

		contexto().getSharedPreferences(Menu.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		((RadioButton) menu.findViewById(R.id.option2)).performClick();
		assertEquals(antes + 1, Airpush.started);
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		assertNull(menu.findViewById(R.id.QueGroup1));
		// After option 2 has been chosen, each later launch starts the service again without
		// asking.
		assertEquals(antes + 2, Airpush.started);
	}

	@Test
	public void alArrancarElTelefonoSeCreaElServicioDeAnuncios() {
		int antes = Airpush.started;
		contexto().sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_BOOT_COMPLETED));
		// A zero-length idle still runs the receiver queued by the broadcast.
		espera(0);
		assertEquals(antes + 1, Airpush.started);
	}

	// The level row steps among the levels reached, 12 followed by 21; the sound row's left half is on
	@Test
	public void nivelYSonidoPorMitades() {
		contexto().getSharedPreferences(Menu.PREFS, Context.MODE_PRIVATE).edit()
				.putInt("nivel", 12).putInt(Menu.NIVEL_MAX, 21).commit();
		Menu menu = arranca(contexto());
		// x 300 is on the row's right half: the level steps from 12 up to 21 and stays there,
		// while x 180, on the left half, steps back to 12.
		tocaFila(menu, 1, 300);
		assertEquals(21, Menu.nivel);
		tocaFila(menu, 1, 300);
		assertEquals(21, Menu.nivel);
		tocaFila(menu, 1, 180);
		assertEquals(12, Menu.nivel);

		// On the sound row the right half turns sound off and the left half turns it on.
		tocaFila(menu, 3, 300);
		assertFalse(Menu.sound);
		tocaFila(menu, 3, 180);
		assertTrue(Menu.sound);
	}

	@Test
	public void laPuntuacionSeCargaYSeDibuja() {
		contexto().getSharedPreferences(Menu.PREFS, Context.MODE_PRIVATE).edit()
				.putInt("hpuntos", 1500).putInt("hnivel", 7).commit();
		Menu menu = arranca(contexto());
		assertEquals(1500, Hscore.getInstance().getHighScore().puntos);
		assertEquals(7, Hscore.getInstance().getHighScore().nivel);
		View v = menu.findViewById(android.R.id.content);
		// The content view is drawn into an offscreen 480x800 bitmap to look for the loaded score.
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		int blancos = 0;
		for (int x = 0; x < 480; x++) {
			for (int y = 270; y < 310; y++) {
				// Masking with 0xFF0000 keeps the red byte, and above 0xC00000 means red over 192;
				// more than 100 such pixels in the band y 270..309 counts as something bright
				// drawn there.
				if ((b.getPixel(x, y) & 0xFF0000) > 0xC00000) {
					blancos++;
				}
			}
		}
		assertTrue(blancos > 100);

		// A lower score of 900 leaves 1500 stored, while 2000 replaces it and also updates the
		// level held by Hscore.
		HighScore.guarda(menu, 900, 9);
		assertEquals(1500, HighScore.carga(menu).puntos);
		HighScore.guarda(menu, 2000, 9);
		assertEquals(2000, HighScore.carga(menu).puntos);
		assertEquals(9, Hscore.getInstance().getHighScore().nivel);
	}

	@Test
	public void elServidorFijaLaPosicion() throws Exception {
		arranca(contexto());
		Socket s = null;
		for (int i = 0; s == null; i++) {
			try {
				s = new Socket("127.0.0.1", 5020);
			} catch (java.net.ConnectException e) {
				// The server may not be listening yet, so up to 50 refused attempts 100 ms apart
				// are allowed.
				assertTrue(i < 50);
				Thread.sleep(100);
			}
		}
		ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
		// The header is flushed first because each side's ObjectInputStream constructor blocks
		// until it reads the peer's stream header.
		out.flush();
		ObjectInputStream in = new ObjectInputStream(s.getInputStream());
		assertNotNull(in.readObject());
		out.writeObject(Integer.valueOf(7)); // not a String: skipped, the connection goes on
		out.writeObject("120,45");
		out.flush();
		// Polls until yserver becomes 45, for up to about 5 s.
		for (int i = 0; i < 50 && Menu.yserver != 45; i++) {
			Thread.sleep(100);
		}
		assertEquals(120, Menu.xserver);
		assertEquals(45, Menu.yserver);
		// A string that is not a coordinate pair resets both coordinates to -1.
		out.writeObject("otro");
		out.flush();
		for (int i = 0; i < 50 && Menu.yserver != -1; i++) {
			Thread.sleep(100);
		}
		assertEquals(-1, Menu.xserver);
		out.writeObject("TERMINAR");
		out.flush();
		s.close();
	}
}
