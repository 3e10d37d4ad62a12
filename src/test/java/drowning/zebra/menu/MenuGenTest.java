/*
 * Robolectric tests that draw the MenuGen singleton into a bare Activity. They check that a text
 * menu and an image menu each put a view into the content frame. They also check that one press
 * and release of the back key calls onEscPressed exactly once. The singleton keeps its settings
 * between calls, so each menu sets or clears everything it does not use.
 */
package drowning.zebra.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuGenTest {
	/**
	 * JUnit builds a new instance per test, so each test starts with its own activity, bitmap and
	 * escape count.
	 */
	Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * One 200×30 bitmap serves for every button, option image and message.
	 */
	Bitmap b = Bitmap.createBitmap(200, 30, Bitmap.Config.ARGB_8888);
	int escapes;

	/**
	 * Returns the view the menu placed as the first child of the content frame.
	 */
	View pantalla() {
		return ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
	}

	void textMenu() {
		MenuGen m = MenuGen.getInstance();
		m.setOpciones(new String[] {"Uno", "Dos"});
		m.setButton(b);
		m.setButtonSel(b);
		m.setActivity(act);
		m.viewMenu();
	}

	@Test
	public void menusShowWithoutTheImagesTheyDoNotUse() {
		// a text menu: strings and a button, no option images
		textMenu();
		assertNotNull(pantalla());

		// an image menu with no button, its message set and then set with none
		act = Robolectric.buildActivity(Activity.class).setup().get();
		MenuGen m = MenuGen.getInstance();
		// The string options and buttons left by textMenu on the singleton are cleared, so this
		// menu uses images only.
		m.setOpciones(null);
		m.setOpcionesBitmap(new Bitmap[] {b, b});
		m.setOpcionesBitmapSel(new Bitmap[] {b, b});
		m.setButton(null);
		m.setButtonSel(null);
		m.setBitmapMessage(b);
		m.setBitmapMessage(null);
		m.setActivity(act);
		m.viewMenu();
		assertNotNull(pantalla());
	}

	@Test
	public void theBackKeyEscapesOnce() {
		MenuGen.getInstance().setMenuListener(new MenuListener() {
			public void onEscPressed() {
				escapes++;
			}

			public void onMenuSelected(int n, int x) {
			}

			public void onNothingSelected(int n, int x) {
			}

			public void onMenuBeforeDraw(Canvas canvas) {
			}
		});
		textMenu();
		// A down and an up of the back key count as one press, giving exactly one escape.
		pantalla().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pantalla().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, escapes);
	}
}
