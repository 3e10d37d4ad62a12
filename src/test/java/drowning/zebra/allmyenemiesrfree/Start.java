package drowning.zebra.allmyenemiesrfree;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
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

/**
 * Starts the program in its host here: Robolectric launches the Menu launcher, the splash, then
 * the menu, whose picture goes to target/menu.png. Left out of the test run; the README starts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {
	@Test
	public void start() throws Exception {
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		if (menu.findViewById(R.id.QueGroup1) != null) {
			System.out.println("Ads notice shown: answering \"" + menu.getString(R.string.air5) + "\"");
			((RadioButton) menu.findViewById(R.id.option1)).performClick();
		}
		System.out.println("Splash shows: " + MenuGen.getInstance().isShowingSplash());
		MenuTest.toca(menu, 240, 400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		System.out.println("Tapped: splash shows: " + MenuGen.getInstance().isShowingSplash()
				+ ", start animation running: " + MenuGen.getInstance().isAnimation());
		View v = menu.findViewById(android.R.id.content);
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new android.graphics.Canvas(b));
		FileOutputStream out = new FileOutputStream(new File("target/menu.png"));
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Menu drawn (" + b.getWidth() + "x" + b.getHeight() + ") to target/menu.png");

	}
}
