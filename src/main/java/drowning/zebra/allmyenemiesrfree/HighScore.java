package drowning.zebra.allmyenemiesrfree;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The best points and the level where they were reached, kept in Menu's SharedPreferences.
 */
public class HighScore {
	public int puntos;
	public int nivel;

	public static HighScore carga(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(Menu.PREFS, Context.MODE_PRIVATE);
		HighScore h = new HighScore();
		h.puntos = prefs.getInt("hpuntos", 0);
		// Before any game ends, the record is 0 points at level 1.
		h.nivel = prefs.getInt("hnivel", 1);
		return h;
	}

	// Al acabar la partida: se guarda solo si mejora la puntuación guardada
	public static void guarda(Context context, int puntos, int nivel) {
		HighScore h = carga(context);
		// A tie keeps the stored record and its level.
		if (puntos > h.puntos) {
			h.puntos = puntos;
			h.nivel = nivel;
			// commit writes at once, on the renderer's thread when called from Starship.fin.
			context.getSharedPreferences(Menu.PREFS, Context.MODE_PRIVATE).edit()
					.putInt("hpuntos", puntos).putInt("hnivel", nivel).commit();
		}
		// Hscore is given the record even when it did not change, so the menu shows the stored
		// one.
		Hscore.getInstance().setHighScore(h);
	}
}
