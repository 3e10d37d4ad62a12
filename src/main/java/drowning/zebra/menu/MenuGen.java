/*
 * Builds and runs a full-screen, portrait-sized menu for an Activity, with one shared state
 * holding the options (text drawn over button bitmaps, or one bitmap per option), backgrounds, an
 * optional splash and message image, and slider or two-sided rows. Setters load images first,
 * setActivity then reads the display size, rescales what is loaded and lays out rows, and viewMenu
 * finishes the spacing and installs the inner Screen view, so that call order matters. Screen
 * redraws itself every frame, while an optional CountDownTimer steps an entry or exit animation.
 * Gestures reaching the GestureDetector from getGestureScanner, and the back key, hit-test rows
 * and report picks, misses and escapes to a MenuListener.
 */
package drowning.zebra.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * Menu Generico.
 **/

public class MenuGen implements GestureDetector.OnGestureListener, View.OnKeyListener {

	/**
	 * Single shared instance returned by getInstance; most fields below are static as well, so
	 * every MenuGen sees the same menu.
	 */
	private static MenuGen instance = null;

	private static GestureDetector gestureScanner;
	private static Activity activity;

	private static MenuListener menuListener;
	private static int ancho;
	private static int alto;
	private static boolean fullscreen = false;
	private static int inicioy;
	private static int finy;
	private static Bitmap fondo;
	private static Bitmap boton;
	private static int anchoButton;
	private static int altoButton;
	private static String[] opciones;
	private static Bitmap[] opcionesBitmap;
	private static Bitmap[] opcionesBitmapSel;
	/**
	 * Non-null only while an entry or exit animation runs; while set, onDown and onScroll ignore
	 * touches and onDrawBitmap routes positions through animacion.
	 */
	private Tempo temporizador = null;
	private static Bitmap botonsel;
	/**
	 * When true, onDrawBitmap also highlights row menuzee and exitAnimation does nothing.
	 */
	private static boolean ixrilia = false;
	public static int menuzee = 0;

	private static Screen Pantalla;

	private boolean splash = false;
	private static Bitmap fondosplash;
	private volatile boolean scrolling = false;
	/**
	 * Set by newAnimacion(true) for the exit animation; once set, onDrawBitmap stops drawing
	 * options after the timer ends and onDraw no longer calls onMenuBeforeDraw.
	 */
	private static boolean animacionFinal = false;

	private static IMenuAnimation animacion = null;
	private static IMenuAnimation animacionStart = null;
	private static IMenuAnimation animacionExit = null;

	/**
	 * Index of the row under the finger, -1 for none; volatile because the scroll-watcher thread
	 * reads it.
	 */
	private static volatile int sel = -1;
	/**
	 * Side value from onDown for the slider or double-button row (1, -1 or 0); onDrawText reads it
	 * to colour the slider arrows.
	 */
	private static int slidersel = 0;
	/**
	 * True while a watcher thread from threadScroll is alive, so onScroll starts only one at a
	 * time.
	 */
	private static volatile boolean exects = false;

	private static Bitmap sliderbitmap, sliderleft, sliderright;
	/**
	 * Row index that acts as a slider, -1 for none; doblebutton below uses the same convention.
	 */
	private static int slider = -1;
	private static int xsli, ysli;

	private static Bitmap dbleft, dbright;
	private static int doblebutton = -1;

	/**
	 * Vertical pitch between rows, computed in viewMenu from the free height and the option count.
	 */
	private static int interespacio = 0;
	private static int colortext = Color.BLACK;
	private static int colortextsel = Color.WHITE;

	private static Bitmap bitmapMessage;

	protected MenuGen() {

	}

	public static MenuGen getInstance() {
		if (instance == null) {
			instance = new MenuGen();
		}
		return instance;
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of c with s drawn over it at the origin, so any part
	 * of s beyond c's size is clipped.
	 */
	public static Bitmap combineImages(Bitmap c, Bitmap s)  {

		Bitmap cs = null;
		try {

			int width = c.getWidth();
			int height = c.getHeight();
			cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			Canvas comboImage = new Canvas(cs);

			comboImage.drawBitmap(c, 0f, 0f, null);
			comboImage.drawBitmap(s, 0f, 0f, null);

		} catch (Exception e) {
			// Fall back to drawing directly onto the original bitmap
			Canvas comboImage = new Canvas(c);
			comboImage.drawBitmap(s, 0f, 0f, null);
			return c;
		}

		return cs;
	}

	public void removeBitmapMessage() {
		bitmapMessage = null;
	}

	/**
	 * The incoming bitmap is scaled to the 480x800 reference (only once alto is known). It is then
	 * layered over any existing message rather than replacing it. Passing null leaves the message
	 * as it is.
	 */
	public void setBitmapMessage(Bitmap bm) {
		if (bm != null) {
			if (alto > 0) {
				bm = getResizedBitmap(bm, (bm.getHeight() * alto) / 800,
						(bm.getWidth() * ancho) / 480);
			}
		}
		if (bitmapMessage != null && bm != null) {
			bitmapMessage = combineImages(bitmapMessage, bm);
		} else if (bm != null) {
			bitmapMessage = bm;
		}
	}

	public void setDobleButton(int i) {
		doblebutton = i;
	}

	public void removeDobleButton() {
		doblebutton = -1;
		dbleft = null;
		dbright = null;
	}

	public void setFullScreen() {
		fullscreen = true;
	}

	public void removeFullScreen() {
		fullscreen = false;
	}

	public void setSlider(int i) {
		slider = i;
	}

	public void removeSlider() {
		slider = -1;
		sliderbitmap = null;
		sliderleft = null;
		sliderright = null;
	}

	public void setOpciones(String[] opciones) {
		MenuGen.opciones = opciones;
	}

	/**
	 * Picks the reference height that bitmaps are scaled against: 800 for alto of 480 and up, 700
	 * above 320, else 600. For alto 400 a 100 px tall image becomes 100*400/700 = 57 px, since
	 * integer division drops the fraction.
	 */
	public int getRelAlto() {
		int relh = 0;
		if (alto >= 480) {
			relh = 800;
		} else {
			if (alto > 320) {
				relh = 700;
			} else {
				relh = 600;
			}
		}
		return relh;
	}

	/**
	 * Scales b against the reference size, then stores it only if the array exists and slot i
	 * already holds a bitmap; otherwise the scaled copy is dropped. The size depends on alto and
	 * ancho, so setActivity must run first.
	 */
	public void setOpcionBitmap(int i, Bitmap b) {
		b = getResizedBitmap(b, (b.getHeight() * alto) / getRelAlto(),
				(b.getWidth() * ancho) / 480);
		if (opcionesBitmap != null) {
			if (opcionesBitmap[i] != null) {
				opcionesBitmap[i] = b;
			}
		}
	}

	public void setOpcionBitmapSel(int i, Bitmap b) {
		b = getResizedBitmap(b, (b.getHeight() * alto) / getRelAlto(),
				(b.getWidth() * ancho) / 480);
		if (opcionesBitmapSel != null) {
			if (opcionesBitmapSel[i] != null) {
				opcionesBitmapSel[i] = b;
			}
		}
	}

	public Bitmap[] getOpcionesBitmapSel() {
		return opcionesBitmapSel;
	}

	public Bitmap[] getOpcionesBitmap() {
		return opcionesBitmap;
	}

	public void setOpcionesBitmap(Bitmap[] opciones) {
		opcionesBitmap = opciones;
	}

	public void setOpcionesBitmapSel(Bitmap[] opciones) {
		opcionesBitmapSel = opciones;
	}

	/**
	 * Scales bm to exactly newWidth by newHeight through a Matrix without filtering; note the
	 * argument order is height, then width.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
	}

	public void setBackground(Bitmap b) {
		fondo = b;
	}

	public void setButton(Bitmap b) {
		boton = b;
	}

	public void setButtonSel(Bitmap b) {
		botonsel = b;
	}

	/**
	 * Text options take precedence over bitmap ones; getMenuSize checks them in the opposite
	 * order, so the two differ when both arrays are set.
	 */
	private int getSizeMenu() {
		int tam = 0;
		if (opciones != null) {
			tam = opciones.length;
		} else if (opcionesBitmap != null) {
			tam = opcionesBitmap.length;
		}
		return tam;
	}

	public void setFinY(int fy) {
		finy = fy;
	}

	public int getFinY() {
		return finy;
	}

	public void setActivity(Activity act) {

		activity = act;
		ancho = activity.getWindowManager().getDefaultDisplay().getWidth();
		alto = activity.getWindowManager().getDefaultDisplay().getHeight();
		int aux;
		// Always work in portrait orientation
		if (ancho > alto) {
			aux = ancho;
			ancho = alto;
			alto = aux;
		}

		// The background is scaled against a fixed 800x480 reference, while the slider,
		// double-button and option bitmaps use getRelAlto.
		if (fondo != null) {
			fondo = getResizedBitmap(fondo, (fondo.getHeight() * alto) / 800,
					(fondo.getWidth() * ancho) / 480);
		}
		if (sliderbitmap != null) {
			sliderbitmap = getResizedBitmap(sliderbitmap,
					(sliderbitmap.getHeight() * alto) / getRelAlto(),
					(sliderbitmap.getWidth() * ancho) / 480);
		}
		if (sliderleft != null) {
			sliderleft = getResizedBitmap(sliderleft,
					(sliderleft.getHeight() * alto) / getRelAlto(),
					(sliderleft.getWidth() * ancho) / 480);
		}
		if (sliderright != null) {
			sliderright = getResizedBitmap(sliderright,
					(sliderright.getHeight() * alto) / getRelAlto(),
					(sliderright.getWidth() * ancho) / 480);
		}

		if (dbleft != null) {
			dbleft = getResizedBitmap(dbleft,
					(dbleft.getHeight() * alto) / getRelAlto(),
					(dbleft.getWidth() * ancho) / 480);
		}

		if (dbright != null) {
			dbright = getResizedBitmap(dbright,
					(dbright.getHeight() * alto) / getRelAlto(),
					(dbright.getWidth() * ancho) / 480);
		}

		// A text menu sets no option bitmaps; a set array must hold no null element, or this
		// throws NullPointerException. Note that setActivity rescales these bitmaps again every
		// time it is called.
		for (int i = 0; opcionesBitmap != null && i < opcionesBitmap.length; i++) {
			opcionesBitmap[i] = getResizedBitmap(opcionesBitmap[i],
					(opcionesBitmap[i].getHeight() * alto) / getRelAlto(),
					(opcionesBitmap[i].getWidth() * ancho) / 480);

		}
		for (int i = 0; opcionesBitmapSel != null && i < opcionesBitmapSel.length; i++) {
			opcionesBitmapSel[i] = getResizedBitmap(opcionesBitmapSel[i],
					(opcionesBitmapSel[i].getHeight() * alto) / getRelAlto(),
					(opcionesBitmapSel[i].getWidth() * ancho) / 480);
		}

		// Row hit box: 200x30 by default, taken from boton in text mode (boton must then be set)
		// or from the first option bitmap in bitmap mode.
		anchoButton = 200;
		altoButton = 30;
		if (opciones != null) {
			anchoButton = boton.getWidth();
			altoButton = boton.getHeight();
		} else if (opcionesBitmap != null) {
			anchoButton = opcionesBitmap[0].getWidth();
			altoButton = opcionesBitmap[0].getHeight();
		}

		// Each option below five pushes the first row down 20 px and each above five pulls it up.
		// Example: alto 800 with four options gives desf 20, and the branch below then sets
		// inicioy 390 and finy 10.
		int desf = (5 - getSizeMenu()) * 20;

		if (alto < 350) {
			inicioy = 140 + desf;
			finy = 5;
		}
		if (alto > 350 && alto < 500) {
			inicioy = 270 + desf;
			finy = 10;
		}
		if (alto >= 500 && alto < 900) {
			inicioy = 370 + desf;
			finy = 10;
		}
		if (alto >= 900) {
			inicioy = 480 + desf;
			finy = 15;
		}
		// Rebuilt on every call; it routes gestures to this object's onDown, onScroll, onFling,
		// onLongPress and onSingleTapUp.
		gestureScanner = new GestureDetector(this);
	}

	public GestureDetector getGestureScanner() {
		return gestureScanner;
	}

	public boolean isShowingSplash() {
		return splash;
	}

	public void removeSplash() {
		splash = false;
	}

	public void setSplash(Bitmap fs) {
		// Stretches the splash over the full portrait screen, so setActivity must have set alto
		// and ancho first.
		fondosplash = getResizedBitmap(fs, alto, ancho);
		splash = true;
	}

	public void viewMenu() {
		try {

			menuzee = 0;

			// Buttons are forced to 30 px high and to anchoButton wide. In text mode anchoButton
			// comes from boton itself, so only the height changes. A bitmap menu may have none.
			if (boton != null) {
				boton = getResizedBitmap(boton, 30, anchoButton);
			}
			if (botonsel != null) {
				botonsel = getResizedBitmap(botonsel, 30, anchoButton);
			}

			// Full screen starts the rows at the bottom margin value, using the whole height.
			if (fullscreen) {
				inicioy = finy;
			}

			// Continuing the example: (800 - 390 - 10) / 4 = 100, so row tops sit at 390 + 100*i +
			// 30, that is 420, 520 and so on. With no options this divides by zero and the empty
			// catch leaves the menu unshown.
			interespacio = (alto - inicioy - finy) / getSizeMenu();

			animacion = null;
			animacionFinal = false;
			startViewMenu();
		} catch (Exception e) {
		}
	}

	private void startViewMenu() {
		// The entry animation starts before the content view is swapped to a new Screen; the key
		// listener sends the back key to onKey.
		if (animacionStart != null) {
			animacion = animacionStart;
			newAnimacion(false);
		}
		Pantalla = new Screen(activity);
		activity.setContentView(Pantalla);
		Pantalla.setOnKeyListener(this);
	}

	public void setColortext(int colortext) {
		MenuGen.colortext = colortext;
	}

	public void setColortextSel(int colortext) {
		MenuGen.colortextsel = colortext;
	}

	public void setMenuListener(MenuListener ml) {
		menuListener = ml;
	}

	// Waits until scrolling stops, then selects the option under the finger
	private void threadScroll() {
		exects = true;
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				boolean sc = false;
				// onScroll sets scrolling again on each event, so this loop ends about 300 ms
				// after the last one; sc records that any scroll was seen.
				while (scrolling) {
					synchronized (this) {
						// The lock is on the anonymous Runnable, not on MenuGen; the flag is
						// volatile, so onScroll's writes are seen here.
						scrolling = false;
						notify();
					}
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
					}
					sc = true;
				}
				// The pick is reported on the UI thread with side value 0; exects is cleared on
				// every path so a later scroll can start a new watcher.
				if (sc) {
					if (sel != -1) {
						Runnable r = new Runnable() {
							public void run() {
								threadScrollExec();
							}
						};
						activity.runOnUiThread(r);
					} else {
						exects = false;
					}
				} else {
					exects = false;
				}
			}
		}).start();
	}

	/**
	 * Without a listener sel is kept, but exects is still cleared.
	 */
	private void threadScrollExec() {
		if (menuListener != null) {
			menuListener.onMenuSelected(sel, 0);
			sel = -1;
		}
		exects = false;
	}

	public boolean onDown(MotionEvent e) {
		try {
			// Touches are ignored while the splash shows or an animation runs.
			if (!splash && temporizador == null) {
				int x = (int) e.getX();
				int y = (int) e.getY();
				int yb, xb = (ancho - anchoButton) / 2;
				if (x >= xb && x <= xb + anchoButton) {
					for (int i = 0; i < getSizeMenu(); i++) {
						// Same geometry as the drawing code: the hit box starts 20 px above the
						// row centre and is altoButton tall.
						yb = inicioy + interespacio * i + interespacio / 2 - 20;
						if (y >= yb && y <= yb + altoButton) {
							sel = i;
							int sli = 0;

							// Slider row: the right half shows sliderleft and gives 1, the left
							// half sliderright and -1; any other row puts the slider's plain
							// bitmap back. Both paths write into opcionesBitmapSel.
							if (sel == slider) {
								if (x > ancho / 2) {
									opcionesBitmapSel[slider] = sliderleft;
									sli = 1;
								} else {
									opcionesBitmapSel[slider] = sliderright;
									sli = -1;
								}
							} else {
								if (slider != -1) {
									opcionesBitmapSel[slider] = opcionesBitmap[slider];
								}
							}

							// Double-button row: the right half shows dbleft with 0, the left half
							// dbright with 1.
							if (sel == doblebutton) {
								if (x > ancho / 2) {
									opcionesBitmapSel[doblebutton] = dbleft;
									sli = 0;
								} else {
									opcionesBitmapSel[doblebutton] = dbright;
									sli = 1;
								}
							} else {
								if (doblebutton != -1) {
									opcionesBitmapSel[doblebutton] = opcionesBitmap[doblebutton];
								}
							}

							slidersel = sli;

							return true;
						}
					}
				}
			}
			sel = -1;
			slidersel = 0;
		} catch (Exception e2) {
		}
		return false;
	}

	/**
	 * Reports the row chosen earlier by onDown or onScroll, taking the side from where the fling
	 * ended; with no row chosen, the end point goes to onNothingSelected. Returns true only when a
	 * row was reported.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		try {
			if (sel != -1) {
				int x = (int) e2.getX();
				int sli = 0;

				if (sel == slider) {
					if (x > ancho / 2) {
						opcionesBitmapSel[slider] = sliderleft;
						sli = 1;
					} else {
						opcionesBitmapSel[slider] = sliderright;
						sli = -1;
					}
				} else {
					if (slider != -1) {
						opcionesBitmapSel[slider] = opcionesBitmap[slider];
					}
				}
				if (sel == doblebutton) {
					if (x > ancho / 2) {
						opcionesBitmapSel[doblebutton] = dbleft;
						sli = 0;
					} else {
						opcionesBitmapSel[doblebutton] = dbright;
						sli = 1;
					}
				} else {
					if (doblebutton != -1) {
						opcionesBitmapSel[doblebutton] = opcionesBitmap[doblebutton];
					}
				}

				if (menuListener != null) {
					menuListener.onMenuSelected(sel, sli);
					sel = -1;
					return true;
				}
			}
			if (menuListener != null) {
				int x = (int) e2.getX();
				int y = (int) e2.getY();
				menuListener.onNothingSelected(x, y);
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Works like onFling, using the press point for both the side and a miss.
	 */
	public void onLongPress(MotionEvent e) {
		try {
			if (sel != -1) {
				int x = (int) e.getX();
				int sli = 0;

				if (sel == slider) {
					if (x > ancho / 2) {
						opcionesBitmapSel[slider] = sliderleft;
						sli = 1;
					} else {
						opcionesBitmapSel[slider] = sliderright;
						sli = -1;
					}
				} else {
					if (slider != -1) {
						opcionesBitmapSel[slider] = opcionesBitmap[slider];
					}
				}

				if (sel == doblebutton) {
					if (x > ancho / 2) {
						opcionesBitmapSel[doblebutton] = dbleft;
						sli = 0;
					} else {
						opcionesBitmapSel[doblebutton] = dbright;
						sli = 1;
					}
				} else {
					if (doblebutton != -1) {
						opcionesBitmapSel[doblebutton] = opcionesBitmap[doblebutton];
					}
				}

				if (menuListener != null) {
					menuListener.onMenuSelected(sel, sli);
					sel = -1;
					return;
				}
			}
			if (menuListener != null) {
				int x = (int) e.getX();
				int y = (int) e.getY();
				menuListener.onNothingSelected(x, y);
			}
		} catch (Exception e2) {
		}
	}

	/**
	 * Only tracks sel as the finger moves; the pick itself is reported later by the watcher thread
	 * or by onFling.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		try {
			if (!exects) {
				threadScroll();
			}
			scrolling = true;
			if (!splash && temporizador == null) {
				int x = (int) e2.getX();
				int y = (int) e2.getY();
				int yb, xb = (ancho - anchoButton) / 2;
				if (x >= xb && x <= xb + anchoButton) {
					for (int i = 0; i < getSizeMenu(); i++) {
						yb = inicioy + interespacio * i + interespacio / 2 - 20;
						if (y >= yb && y <= yb + altoButton) {
							sel = i;
							return true;
						}
					}
				}
			}
			sel = -1;
		} catch (Exception e) {
		}
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public void setSliderBitmap(Bitmap slibtm, Bitmap slir, Bitmap slil) {
		sliderbitmap = slibtm;
		sliderleft = slil;
		sliderright = slir;
	}

	public void setDobleButton(Bitmap dbr, Bitmap dbl) {
		dbleft = dbl;
		dbright = dbr;
	}

	/**
	 * Places the slider knob on the slider row at p percent across the button, so viewMenu and
	 * setSlider must have run. Example: ancho 480, anchoButton 200, p 50 gives xsli 140 + 100 =
	 * 240.
	 */
	public void setSliderPercent(int p) {
		ysli = inicioy + slider * interespacio + interespacio / 2 - 10;
		xsli = (ancho - anchoButton) / 2 + (anchoButton * p) / 100;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		try {
			// A tap during the splash only dismisses it, then falls through to onNothingSelected
			// with the tap point.
			if (splash) {
				splash = false;
			} else {
				int x = (int) e.getX();
				int y = (int) e.getY();
				int yb, xb = (ancho - anchoButton) / 2;
				if (x >= xb && x <= xb + anchoButton) {
					for (int i = 0; i < getSizeMenu(); i++) {
						yb = inicioy + interespacio * i + interespacio / 2 - 20;
						// Unlike onDown, this is not blocked during animations, and it reports the
						// hit row i directly.
						if (y >= yb && y <= yb + altoButton) {
							int sli = 0;
							if (i == slider) {
								if (x > ancho / 2) {
									opcionesBitmapSel[i] = sliderleft;
									sli = 1;
								} else {
									opcionesBitmapSel[i] = sliderright;
									sli = -1;
								}
							} else if (slider != -1) {
								opcionesBitmapSel[slider] = opcionesBitmap[slider];
							}

							if (sel == doblebutton) {
								if (x > ancho / 2) {
									opcionesBitmapSel[doblebutton] = dbleft;
									sli = 0;
								} else {
									opcionesBitmapSel[doblebutton] = dbright;
									sli = 1;
								}
							} else {
								if (doblebutton != -1) {
									opcionesBitmapSel[doblebutton] = opcionesBitmap[doblebutton];
								}
							}

							if (menuListener != null) {
								menuListener.onMenuSelected(i, sli);
							}
							sel = -1;
							return true;
						}
					}
				}
			}
			if (menuListener != null) {
				int x = (int) e.getX();
				int y = (int) e.getY();
				menuListener.onNothingSelected(x, y);
			}
			sel = -1;
		} catch (Exception e2) {
		}
		return false;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back is consumed only when a listener exists; otherwise the key goes on to default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (menuListener != null) {
				// the key's down and up both come here: escape once, on the down
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					menuListener.onEscPressed();
				}
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * View that draws the whole menu; it handles keys through onKey but no touches of its own.
	 */
	private class Screen extends View {

		public Screen(Context context) {
			super(context);
		}

		protected void onDrawBitmap(Canvas canvas) {

			int x;

			// During an animation every position passes through animacion.getX and getY.
			if (temporizador != null) {
				x = (ancho - anchoButton) / 2;
				for (int i = 0; i < opcionesBitmap.length; i++) {
					// A row shows its selected bitmap only when botonsel is also set, even in
					// bitmap mode.
					if (botonsel != null && sel == i) {
						if (opcionesBitmapSel != null
								&& opcionesBitmapSel[i] != null) {
							canvas.drawBitmap(opcionesBitmapSel[i],
									animacion.getX(x), animacion.getY(inicioy
											+ interespacio * i + interespacio
											/ 2 - 20), null);
						} else {
							canvas.drawBitmap(opcionesBitmap[i],
									animacion.getX(x), animacion.getY(inicioy
											+ interespacio * i + interespacio
											/ 2 - 20), null);
						}
					} else {
						canvas.drawBitmap(opcionesBitmap[i], animacion.getX(x),
								animacion.getY(inicioy + interespacio * i
										+ interespacio / 2 - 20), null);
					}
				}
				if (slider != -1 && sliderbitmap != null) {
					canvas.drawBitmap(sliderbitmap, animacion.getX(xsli),
							animacion.getY(ysli), null);
				}
			} else {
				// After the exit animation, options are no longer drawn.
				if (!animacionFinal) {
					x = (ancho - anchoButton) / 2;
					for (int i = 0; i < opcionesBitmap.length; i++) {
						if (botonsel != null && sel == i) {
							if (opcionesBitmapSel != null
									&& opcionesBitmapSel[i] != null) {
								canvas.drawBitmap(opcionesBitmapSel[i], x,
										inicioy + interespacio * i
												+ interespacio / 2 - 20, null);
							} else {
								canvas.drawBitmap(opcionesBitmap[i], x, inicioy
										+ interespacio * i + interespacio / 2
										- 20, null);
							}
						} else if (botonsel != null && ixrilia
								&& menuzee == i) {
							if (opcionesBitmapSel != null
									&& opcionesBitmapSel[i] != null) {
								canvas.drawBitmap(opcionesBitmapSel[i], x,
										inicioy + interespacio * i
												+ interespacio / 2 - 20, null);
							} else {
								canvas.drawBitmap(opcionesBitmap[i], x, inicioy
										+ interespacio * i + interespacio / 2
										- 20, null);
							}
						} else {
							canvas.drawBitmap(opcionesBitmap[i], x, inicioy
									+ interespacio * i + interespacio / 2 - 20,
									null);
						}
					}
					if (slider != -1 && sliderbitmap != null) {
						canvas.drawBitmap(sliderbitmap, xsli, ysli, null);
					}
				}
			}

		}

		protected void onDrawText(Canvas canvas) {
			int i, x, y;
			x = (ancho - anchoButton) / 2;
			// Text mode reads opciones throughout; button images are drawn only when boton is set.
			if (boton != null) {
				for (i = 0; i < opciones.length; i++) {
					if (botonsel != null && sel == i) {
						canvas.drawBitmap(botonsel, x, inicioy + interespacio
								* i + interespacio / 2 - 20, null);
					} else {
						canvas.drawBitmap(boton, x, inicioy + interespacio * i
								+ interespacio / 2 - 20, null);
					}

				}
			}
			Paint paint;
			paint = new Paint();
			paint.setColor(colortext);
			paint.setTextSize(20);
			paint.setTypeface(Typeface.MONOSPACE);

			for (i = 0; i < opciones.length; i++) {
				// Centres the text assuming about 11 px per character at size 20 monospace: a
				// five-letter word on a 480 px screen starts at (480 - 55) / 2 = 212.
				x = (ancho - opciones[i].length() * 11) / 2;
				// The baseline is the row centre, 20 px below the button top.
				y = inicioy + interespacio * i + interespacio / 2;
				if (sel == i) {
					if (i == slider) {
						paint.setColor(colortext);
						// setColor replaces the alpha too, so alpha 130 is reapplied after every
						// colour change.
						paint.setAlpha(130);
						canvas.drawText(opciones[i] + "", x, y, paint);
						paint.setFakeBoldText(true);
						paint.setColor(colortextsel);
						int x2 = (ancho - anchoButton) / 2;
						// The arrow on the pressed side takes colortextsel and the other takes
						// colortext; with slidersel 0 both use colortextsel. Arrows sit 25 px in
						// from the button edges.
						if (slidersel > 0) {
							paint.setColor(colortext);
						} else {
							paint.setColor(colortextsel);
						}
						paint.setAlpha(130);
						canvas.drawText("<", x2 + 25, y, paint);
						if (slidersel < 0) {
							paint.setColor(colortext);
						} else {
							paint.setColor(colortextsel);
						}
						paint.setAlpha(130);
						canvas.drawText(">", x2 + anchoButton - 25, y, paint);
						paint.setFakeBoldText(false);
					} else {
						paint.setColor(colortextsel);
						paint.setAlpha(130);
						canvas.drawText(opciones[i] + "", x, y, paint);
					}
				} else {
					paint.setColor(colortext);
					paint.setAlpha(130);
					canvas.drawText(opciones[i] + "", x, y, paint);
					if (i == slider) {
						int x2 = (ancho - anchoButton) / 2;
						paint.setFakeBoldText(true);
						canvas.drawText("<", x2 + 25, y, paint);
						canvas.drawText(">", x2 + anchoButton - 25, y, paint);
						paint.setFakeBoldText(false);
					}
				}
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if (splash) {
				if (fondosplash != null) {
					canvas.drawBitmap(fondosplash, 0, 0, null);
				}
			} else {
				if (fondo != null) {
					canvas.drawBitmap(fondo, 0, 0, null);
				}
				if (bitmapMessage != null) {
					if (bitmapMessage.getWidth() >= ancho) {
						canvas.drawBitmap(bitmapMessage, 0, 0, null);
					} else {
						// A message narrower than the screen is centred horizontally: 300 px on
						// 480 starts at 90.
						int desf = (ancho - bitmapMessage.getWidth()) / 2;
						canvas.drawBitmap(bitmapMessage, desf, 0, null);
					}
				}
				// Text options win when both kinds are set.
				if (opciones != null) {
					onDrawText(canvas);
				} else {
					if (opcionesBitmap != null) {
						onDrawBitmap(canvas);
					}
				}

				// The listener draws last, on top of the menu, but not during an animation or
				// after the exit one.
				if (menuListener != null) {
					if (temporizador == null) {
						if (!animacionFinal) {
							menuListener.onMenuBeforeDraw(canvas);
						}
					}
				}
			}
			// Asking for another frame on every draw keeps the view redrawing, which is how
			// animation steps and gesture changes reach the screen.
			invalidate();

		}
	}

	public int getAncho() {
		return ancho;
	}

	public int getAlto() {
		return alto;
	}

	public IMenuAnimation getAnimacionStart() {
		return animacionStart;
	}

	public IMenuAnimation getAnimacionExit() {
		return animacionExit;
	}

	public void setAnimacionStart(IMenuAnimation animacion) {
		animacionStart = animacion;
	}

	public void setAnimacionExit(IMenuAnimation animacion) {
		animacionExit = animacion;
	}

	/**
	 * Counts down the animation's duration, stepping it on each tick (every 50 ms, as newAnimacion
	 * sets) and clearing temporizador when done.
	 */
	public class Tempo extends CountDownTimer {

		public Tempo(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		public void onFinish() {
			stopAnimacion();
		}

		public void onTick(long millisUntilFinished) {
			animacion.step();
		}

	}

	public void stopAnimacion() {
		temporizador = null;
	}

	/**
	 * Needs animacion set beforehand; af marks the exit animation.
	 */
	private void newAnimacion(boolean af) {
		animacionFinal = af;
		animacion.inic();
		temporizador = new Tempo(animacion.getDuration(), 50);
		temporizador.start();
	}

	/**
	 * The exit animation is skipped when ixrilia mode is on.
	 */
	public void exitAnimation() {
		if (animacionExit != null && !ixrilia) {
			animacion = animacionExit;
			newAnimacion(true);
		}
	}

	public boolean isAnimation() {
		if (temporizador == null) {
			return false;
		} else {
			return true;
		}
	}

	public void setIxrilia(boolean z) {
		ixrilia = z;
	}

	public void setMenuZee(int z) {
		menuzee = z;
	}

	public int getMenuZee() {
		return menuzee;
	}

	/**
	 * Counts bitmap options first, then text ones; returns 0 when neither array has elements.
	 */
	public int getMenuSize() {
		if (opcionesBitmap != null && opcionesBitmap.length > 0) {
			return opcionesBitmap.length;
		} else if (opciones != null && opciones.length > 0) {
			return opciones.length;
		}
		return 0;
	}

	public int getSlider() {
		return slider;
	}

	public int getDobleButton() {
		return doblebutton;
	}
}
