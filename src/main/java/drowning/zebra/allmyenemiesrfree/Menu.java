/*
 * Starts the menu activity: it loads the saved choices, then shows either the ads notice (on the
 * first start) or the generated menu. Each row's button bitmap is drawn from its current label. A
 * selection changes a static choice, redraws that row's two bitmaps and saves every choice to
 * SharedPreferences. Starship reads the statics when it starts, and writes the highest level
 * reached under NIVEL_MAX, which caps the level row.
 */
package drowning.zebra.allmyenemiesrfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioGroup;

import com.airpush.android.Airpush;

import drowning.zebra.menu.LeftLateralAnimation;
import drowning.zebra.menu.MenuGen;
import drowning.zebra.menu.MenuListener;
import drowning.zebra.menu.RightLateralAnimation;
import drowning.zebra.network.NetworkServer;

/**
 * The launcher: the ads notice at the first start, then MenuGen's splash and rows. The choices
 * stay in the statics below (the game copies them) and in SharedPreferences.
 */
public class Menu extends Activity implements MenuListener {
	/**
	 * A position sent over the network, in play-field units; -1 means none, and Starship.tick then
	 * stops steering by it.
	 */
	public static int xserver=-1, yserver=-1;

	/**
	 * Shared preferences file, also used by HighScore and Starship.
	 */
	public static final String PREFS = "allmyenemies";
	// Nivel más alto alcanzado: lo escribe el juego
	public static final String NIVEL_MAX = "nivelmax";

	public static int nivel = 1;
	public static int dificultad = 0;
	public static boolean sound = true;
	public static int control = 0; // 0 tactil, 1 inclinación, 2 mando

	/**
	 * Row indices in menu order, matching the bitmap arrays built in verMenu and the cases of
	 * rotulo and onMenuSelected.
	 */
	private static final int JUGAR = 0, NIVEL = 1, DIFICULTAD = 2, SONIDO = 3, CONTROL = 4, SALIR = 5;
	/**
	 * Static, so the network server thread starts only once per process, even when the activity is
	 * created again.
	 */
	private static boolean servidor = false;

	private SharedPreferences prefs;
	private Bitmap dummy;
	private Paint letra;
	private boolean aviso = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!servidor) {
			servidor = true;
			Thread t = new Thread(new Runnable() {
				public void run() {
					new NetworkServer().runServer();
				}
			});
			// A daemon thread does not keep the process alive on its own.
			t.setDaemon(true);
			t.start();
		}
		prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		nivel = prefs.getInt("nivel", 1);
		dificultad = prefs.getInt("dificultad", 0);
		sound = prefs.getBoolean("sound", true);
		control = prefs.getInt("control", 0);
		Hscore.getInstance().setHighScore(HighScore.carga(this));
		Mando.arranca(this);

		// The "anuncios" key is absent until the notice has been answered, so its absence marks
		// the first start.
		if (prefs.contains("anuncios")) {
			if (prefs.getBoolean("anuncios", false)) {
				new Airpush(this, "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY");
			}
			verMenu();
		} else {
			aviso = true;
			setContentView(R.layout.airinfo);
			((RadioGroup) findViewById(R.id.QueGroup1)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int id) {
					// Choosing option1 declines; any other radio button accepts.
					boolean acepta = id != R.id.option1;
					prefs.edit().putBoolean("anuncios", acepta).commit();
					if (acepta) {
						new Airpush(Menu.this, "YOUR_AIRPUSH_APP_ID", "YOUR_AIRPUSH_API_KEY");
					}
					// Clearing aviso hands touches and the back key to the menu again.
					aviso = false;
					verMenu();
				}
			});
		}
	}

	private void verMenu() {
		dummy = BitmapFactory.decodeResource(getResources(), R.drawable.dummy);
		Bitmap[] normal = new Bitmap[6], selec = new Bitmap[6];
		for (int i = 0; i < 6; i++) {
			normal[i] = boton(rotulo(i), false);
			selec[i] = boton(rotulo(i), true);
		}
		MenuGen m = MenuGen.getInstance();
		m.setOpcionesBitmap(normal);
		m.setOpcionesBitmapSel(selec);
		m.setButton(dummy);
		m.setButtonSel(dummy);
		m.setSlider(NIVEL);
		m.setSliderBitmap(null, selec[NIVEL], selec[NIVEL]);
		m.setDobleButton(SONIDO);
		m.setDobleButton(boton(sonido(true), true), boton(sonido(false), true));
		m.setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.allmyenemieslit));
		m.setActivity(this);
		m.setSplash(BitmapFactory.decodeResource(getResources(), R.drawable.logo200));
		m.setAnimacionStart(new LeftLateralAnimation());
		m.setAnimacionExit(new RightLateralAnimation());
		m.setMenuListener(this);
		letra = new Paint(Paint.ANTI_ALIAS_FLAG);
		letra.setColor(Color.WHITE);
		letra.setTextAlign(Paint.Align.CENTER);
		// Text size scales with menu height: at 800 px the size is 24, and at 1600 px it is 48.
		letra.setTextSize(m.getAlto() * 24 / 800);
		m.viewMenu();
	}

	private String rotulo(int fila) {
		switch (fila) {
		case JUGAR:
			return getString(R.string.text1);
		case NIVEL:
			// The two '|' split this label into three columns in boton: "<", the level text and
			// ">".
			return "<|" + getString(R.string.text2) + " " + nivel + "|>";
		case DIFICULTAD:
			// The difficulty text is the resource id dificultad places after text3, so the three
			// texts must sit at consecutive ids; the control row at 968 uses text8 in the same
			// way.
			return getString(R.string.text21) + ": " + getString(R.string.text3 + dificultad);
		case SONIDO:
			return sonido(sound);
		case CONTROL:
			return getString(R.string.text8 + control);
		default:
			return getString(R.string.text11);
		}
	}

	private String sonido(boolean s) {
		String on = getString(R.string.text6), off = getString(R.string.text7);
		// Brackets mark the chosen state: sonido(true) gives "[on]|off", which boton draws as two
		// columns.
		return s ? "[" + on + "]|" + off : on + "|[" + off + "]";
	}

	// El rótulo sobre el botón dummy; cada '|' abre una columna
	private Bitmap boton(String texto, boolean sel) {
		// decodeResource returns an immutable bitmap, and a Canvas needs a mutable copy to draw
		// on.
		Bitmap b = dummy.copy(Bitmap.Config.ARGB_8888, true);
		Canvas c = new Canvas(b);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (sel) {
			c.drawColor(0xC0FFC020);
		}
		p.setColor(sel ? Color.BLACK : Color.WHITE);
		p.setTextSize(18);
		p.setTextAlign(Paint.Align.CENTER);
		String[] partes = texto.split("\\|");
		for (int i = 0; i < partes.length; i++) {
			// Each part is centred in its own column: with three parts on width W, the centres are
			// W/6, W/2 and 5W/6, all on baseline 26.
			c.drawText(partes[i], b.getWidth() * (2 * i + 1) / (2 * partes.length), 26, p);
		}
		return b;
	}

	/**
	 * n is the row; x is the direction, above 0 to the right and below 0 to the left. On the sound
	 * row, x == 1 means on.
	 */
	public void onMenuSelected(int n, int x) {
		MenuGen m = MenuGen.getInstance();
		switch (n) {
		case JUGAR:
			jugar();
			return;
		case NIVEL:
			int max = prefs.getInt(NIVEL_MAX, 1);
			if (x > 0 && nivel < max) {
				// Levels 13 to 20 are skipped both ways, so 12 goes up to 21 and 21 goes down to
				// 12, never past the highest level reached.
				nivel = nivel == 12 ? 21 : nivel + 1;
			}
			if (x < 0 && nivel > 1) {
				nivel = nivel == 21 ? 12 : nivel - 1;
			}
			break;
		case DIFICULTAD:
			dificultad = (dificultad + 1) % 3;
			break;
		case SONIDO:
			sound = x == 1;
			break;
		case CONTROL:
			// Control cycles through 0, 1 and 2. Reaching 2 connects the controller, and every
			// other step disconnects it.
			control = (control + 1) % 3;
			if (control == 2) {
				Mando.conecta(this);
			} else {
				Mando.desconecta();
			}
			break;
		default:
			onEscPressed();
			return;
		}
		m.setOpcionBitmap(n, boton(rotulo(n), false));
		m.setOpcionBitmapSel(n, boton(rotulo(n), true));
		if (n == NIVEL) {
			// The slider shows the level row's selected bitmap, which was just replaced, so it has
			// to be set again.
			Bitmap s = m.getOpcionesBitmapSel()[NIVEL];
			m.setSliderBitmap(null, s, s);
		}
		guardar();
	}

	private void jugar() {
		// Saves first, so the choices persist even if the game never returns here.
		guardar();
		startActivity(new Intent(this, Starship.class));
	}

	private void guardar() {
		prefs.edit().putInt("nivel", nivel).putInt("dificultad", dificultad)
				.putBoolean("sound", sound).putInt("control", control).commit();
	}

	public void onNothingSelected(int n, int x) {
	}

	public void onMenuBeforeDraw(Canvas canvas) {
		HighScore h = Hscore.getInstance().getHighScore();
		canvas.drawText(getString(R.string.text12) + ": " + h.puntos + "  " + getString(R.string.text2) + " " + h.nivel,
				MenuGen.getInstance().getAncho() / 2, MenuGen.getInstance().getAlto() * 300 / 800, letra);
	}

	public void onEscPressed() {
		MenuGen.getInstance().exitAnimation();
		// finish waits for the exit animation's duration, so the animation plays out first.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, MenuGen.getInstance().getAnimacionExit().getDuration());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the ads notice is shown, touches go to its views rather than to the menu.
		if (aviso) {
			return super.onTouchEvent(event);
		}
		return MenuGen.getInstance().getGestureScanner().onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && !aviso) {
			onEscPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
