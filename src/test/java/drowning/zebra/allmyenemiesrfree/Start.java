package drowning.zebra.allmyenemiesrfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import drowning.zebra.menu.MenuGen;
import glstandin.GL10StandIn;

/**
 * Starts the program in its host here: Robolectric launches the Menu launcher, the splash, then
 * the menu, whose picture goes to target/menu.png, then Play and the game until it ends. Left out
 * of the test run; the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
	@Test
	public void start() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		// The ads notice shows only when QueGroup1 exists; option1 answers it.
		if (menu.findViewById(R.id.QueGroup1) != null) {
			System.out.println("Ads notice shown: answering \"" + menu.getString(R.string.air5) + "\"");
			((RadioButton) menu.findViewById(R.id.option1)).performClick();
		}
		System.out.println("Splash shows: " + MenuGen.getInstance().isShowingSplash());
		MenuTest.toca(menu, 240, 400);
		// Runs the main looper 600 ms ahead so the tap on the splash is handled before the next
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		System.out.println("Tapped: splash shows: " + MenuGen.getInstance().isShowingSplash()
				+ ", start animation running: " + MenuGen.getInstance().isAnimation());
		View v = menu.findViewById(android.R.id.content);
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new android.graphics.Canvas(b));
		// FileOutputStream throws if the target folder does not exist.
		FileOutputStream out = new FileOutputStream(new File("target/menu.png"));
		// PNG is lossless, so the quality of 100 is ignored.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Menu drawn (" + b.getWidth() + "x" + b.getHeight() + ") to target/menu.png");

		// Play: the game screen starts; the GL stand-in plays the GL thread's part, with touches fed
		// in that steer toward the first live enemy, low on the screen.
		MenuTest.tocaFila(menu, 0, 240);
		// Starship is built from the intent that Menu started, so it gets what Play put in it.
		Starship s = Robolectric.buildActivity(Starship.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		GL10StandIn g = new GL10StandIn();
		s.onSurfaceCreated(g.gl, null);
		s.onSurfaceChanged(g.gl, 480, 800);
		// 12000 frames is 200 seconds at the 60 frames per second the log counts.
		for (int f = 1; f <= 12000 && !s.isFinishing(); f++) {
			Level l = Starship.level;
			float x = 240;
			int vivos = 0;
			// The scan runs from inue down to inde, so x ends on the live enemy with the lowest
			// index; with none alive, x stays at the centre, 240.
			for (int i = l.inue; i >= l.inde; i--) {
				if (l.enemies[i].isActivo()) {
					x = l.enemies[i].getX();
					vivos++;
				}
			}
			// 800-150 puts the touch 150 above the bottom edge.
			s.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 800 - 150, 0));
			s.onDrawFrame(g.gl);
			if (f % 60 == 0) {
				System.out.println("second " + f / 60 + ": level " + Starship.nivel + ", points " + Starship.puntos
						+ ", lives " + Starship.vidas + ", live enemies " + vivos);
			}
		}
		System.out.println(s.isFinishing() ? "The game ended: back to the menu" : "Frame limit reached");
	}
}
