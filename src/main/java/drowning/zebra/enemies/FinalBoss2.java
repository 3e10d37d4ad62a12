/*
 * A boss that, while inside the active window, turns its heading by 0.7° each frame and steps 1
 * unit in x and 1.5 in y along it, tracing a stretched loop. Each frame it also recomputes
 * rotacion, the angle to the player ship, which getRotacion exposes. On a difficulty-dependent
 * period it launches two halo projectiles side by side along rotacion from the level's halo pool.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss2 implements IEnemy, Serializable {

	public float x = 0;
	public float y = 0;
	public int ancho = 0;
	public int alto = 0;
	public float angulo;
	public float angulofinal = 0;
	public float v = 0;
	public int dibujo = 0;
	public boolean activo = false;
	public int life = 0;
	int puntos;
	int radio;
	private int contador;
	float rotacion;

	/***************************************************************/
	public FinalBoss2(float x, float y, float angu) {
		this.x = x;
		this.y = y;
		this.v = 1.0f;
		// Sets the starting heading; refresh never reads angulofinal afterwards.
		this.angulofinal = angu;
		this.angulo = angulofinal;
		this.ancho = 128;
		this.alto = 128;
		this.dibujo = 121;
		if (Starship.dificultad <= 1)
			this.life = 160;
		else
			this.life = 200;
		puntos = 1000;
		radio = 64;
		contador = 0;
	}

	/***************************************************************/
	public void refresh() {
		float ya = y - Starship.level.scrolly;
		if (ya < -(alto) || ya > alto + 800 || x < -20 || x > 500) {
			activo = false;
		} else {
			activo = true;
		}
		if (activo) {
			/** desplazamiento */
			contador++;
			// A full turn takes about 360 / 0.7 ≈ 514 frames, independent of the counter reset at
			// 320.
			angulo = angulo + 0.7f;
			x = x + 1f * FastMath.cosDeg(angulo);
			y = y + 1.5f * FastMath.sinDeg(angulo);
			// Unlike the other bosses' aim, this one does not add 50 to the ship's y.
			rotacion = (float) Math.toDegrees(FastMath.atan2(Starship.nave.getY() + Starship.level.scrolly
							- y, Starship.nave.getX() - x));
			/** disparo */
			if (Starship.dificultad == 0 && contador % 45 == 0) {
				fire();
			}
			if (Starship.dificultad == 1 && contador % 37 == 0) {
				fire();
			}
			if (Starship.dificultad == 2 && contador % 30 == 0) {
				fire();
			}	
			// Resetting at 320 shifts the firing rhythm: with period 45 the last shot is at 315,
			// so the next one comes 50 frames later instead of 45.
			if (contador == 320) contador = 0;
		}
	}

	/***************************************************************/
	void fire() {
		float ang = rotacion;
		float x1, x2, x3, y1, y2, y3;
		// The two ±30° offsets plus the forward offset place both halos ahead of the centre and
		// spread sideways. For ang 0 they start at (x+56, y+15) and (x+56, y-15).
		x1 = 30 * FastMath.cosDeg(ang+30);
		y1 = 30 * FastMath.sinDeg(ang+30);
		x2 = 30 * FastMath.cosDeg(ang-30);
		y2 = 30 * FastMath.sinDeg(ang-30);
		x3 = 30 * FastMath.cosDeg(ang);
		y3 = 30 * FastMath.sinDeg(ang);
		// Halos come from their own pool, guarded per slot by nhalos against totalhalos; each
		// reused slot has its size and radius reset before it is counted.
		int numbala = Starship.level.nhalos;
		if (numbala < Starship.level.totalhalos) {
			Starship.level.halos[numbala].setX(x+x1+x3);
			Starship.level.halos[numbala].setY(y+y1+y3);
			Starship.level.halos[numbala].setV(8);
			Starship.level.halos[numbala].setActivo(true);
			Starship.level.halos[numbala].setAngulo(ang);
			Starship.level.halos[numbala].resetAncho();
			Starship.level.halos[numbala].resetAlto();
			Starship.level.halos[numbala].resetRadio();
			Starship.level.nhalos++;
		}
		numbala = Starship.level.nhalos;
		if (numbala < Starship.level.totalhalos) {
			Starship.level.halos[numbala].setX(x+x2+x3);
			Starship.level.halos[numbala].setY(y+y2+y3);
			Starship.level.halos[numbala].setV(8);
			Starship.level.halos[numbala].setActivo(true);
			Starship.level.halos[numbala].setAngulo(ang);
			Starship.level.halos[numbala].resetAncho();
			Starship.level.halos[numbala].resetAlto();
			Starship.level.halos[numbala].resetRadio();
			Starship.level.nhalos++;
		}
	}

	/***************************************************************/
	public void kill() {
		// Lowers the level's shared finalbossdead count by one per call.
		Starship.level.finalbossdead--;
	}

	/***************************************************************/
	public boolean Collide(float xx, float yy, float rr) {
		return Collide.collideCircle(this.x, this.y, radio, xx, yy, rr);
	}

	/***************************************************************/
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public int getAncho() {
		return ancho;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	public int getAlto() {
		return alto;
	}

	public void setAlto(int alto) {
		this.alto = alto;
	}

	public float getAngulo() {
		return angulo;
	}

	public void setAngulo(float angulo) {
		this.angulo = angulo;
	}

	public float getV() {
		return v;
	}

	public void setV(float v) {
		this.v = v;
	}

	public int getDibujo() {
		return dibujo;
	}

	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public int getLife() {
		return life;
	}
	
	public void setLife(int life) {
		this.life = life;
	}

	public void decLife(float dano) {
		life = (int) (life - dano);
		if (life < 0)
			life = 0;
	}

	public float getRotacion() {
		// Returns the live aim angle, whereas the Bomber and FinalBoss1 return 0.
		return rotacion;
	}

	public int getPuntos() {
		return puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}

	public int getPremio() {
		return 52;
	}

	public boolean isFinal() {
		return true;
	}
	
	public int getRadio() {
		return radio;
	}
	
	public void setRadio(int radio) {
		this.radio=radio;
	}

	@Override
	public Ebiglaser getBiglaser() {
		return null;
	}

	@Override
	public void setBiglaser(Ebiglaser biglaser) {}

	@Override
	public int getCont2() {
		return 0;
	}
}
