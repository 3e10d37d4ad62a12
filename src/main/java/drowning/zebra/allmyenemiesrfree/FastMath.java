package drowning.zebra.allmyenemiesrfree;

/**
 * Math helpers for the game: angles in degrees for cosDeg and sinDeg, radians from atan2 (callers
 * apply Math.toDegrees).
 */
public class FastMath {

	public static float abs(float a) {
		return a < 0 ? -a : a;
	}

	/**
	 * The result is in radians, -pi to pi. Starship turns it into degrees for glRotatef.
	 */
	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/**
	 * The angle is taken in degrees, so cosDeg(180) is -1.
	 */
	public static float cosDeg(float angulo) {
		return (float) Math.cos(Math.toRadians(angulo));
	}

	public static float sinDeg(float angulo) {
		return (float) Math.sin(Math.toRadians(angulo));
	}
}
