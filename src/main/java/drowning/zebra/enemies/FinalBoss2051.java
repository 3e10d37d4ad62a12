/*
 * Drives a second final-boss enemy that stays inert until it is inside the scroll-relative window
 * and the level's scrolly has passed 8000. While active, each refresh advances rotacion by one
 * degree as a phase clock. That phase triggers fire at 45-degree steps and bobs y. A separate
 * 320-tick contador sways x. fire puts a three-bullet fan into the level's shared bullet pool.
 * Hits use a circle of radius 128, and kill decrements the level's finalbossdead count.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss2051 implements IEnemy, Serializable {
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
	/**
	 * Phase in degrees. It starts at 0, steps by whole degrees and stays within 0..359, so the
	 * float % tests in refresh match exactly. getRotacion also returns it.
	 */
	float rotacion;

	public FinalBoss2051(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 1;
		this.angulofinal = 270;
		this.angulo = angulofinal;
		this.ancho = 256;
		this.alto = 256;
		this.dibujo = 133;
		// Difficulty 0 or 1 gives 400 life; higher values give 300.
		if (Starship.dificultad <= 1) {
			this.life = 400;
		} else {
			this.life = 300;
		}

		puntos = 1000;
		radio = 128;
		contador = 0;
		rotacion = 0;
	}

	public void refresh() {
		float ya = y - Starship.level.scrolly;
		if ((ya >= -alto && ya <= (alto + 800))) {
			activo = true;
		} else {
			activo = false;
		}
		if (activo&&Starship.level.scrolly>8000) {

			rotacion += 1f;
			contador++;
			// Wrapping 360 back to 0 makes the 45-degree fire checks repeat every 360 ticks.
			if (rotacion > 359)
				rotacion = rotacion - 360;

			// Difficulty 0 also fires 5 and 10 degrees after each multiple of 45. That gives 24
			// volleys per 360 ticks, against 8 for difficulties 1 and 2; any other value never
			// fires.
			if (Starship.dificultad == 0 && (rotacion % 45 == 0||rotacion%45==5||rotacion%45==10))
				fire();
			if (Starship.dificultad == 1 && rotacion % 45 == 0)
				fire();
			if (Starship.dificultad == 2 && rotacion % 45 == 0)
				fire();

			// A 320 tick sway: ticks 1-79 left, 80-239 right, 240-320 left, for zero net travel.
			if (contador >= 0 && contador < 80) {

				x -= 2;
			}
			if (contador >= 80 && contador < 240) {

				x += 2;

			}
			if (contador >= 240 && contador <= 320) {

				x -= 2;

			}
			if (contador == 320)
				contador = 0;

			// Vertical bob driven by the phase. Summing 0.5cos over a full turn cancels, so y
			// swings about 29 units (0.5*360/2π) either way from its start.
			y += 0.5f * FastMath.cosDeg(rotacion);
		}
	}

	/**
	 * Each bullet claims the slot at nbullets and bumps the count, and is skipped once the pool is
	 * full. The fan has one bullet at 270 degrees from (x, y-100) and two from x±50, y-70 at 315
	 * and 225 degrees, all at speed 9.
	 */
	void fire() {
		int numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y - 100);
			Starship.level.bullets[numbala].setV(9);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(270);
			Starship.level.nbullets += 1;

		}
		numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setX(x + 50);
			Starship.level.bullets[numbala].setY(y - 70);
			Starship.level.bullets[numbala].setV(9);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(315);
			Starship.level.nbullets += 1;

		}

		numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setX(x - 50);
			Starship.level.bullets[numbala].setY(y - 70);
			Starship.level.bullets[numbala].setV(9);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(225);
			Starship.level.nbullets += 1;

		}

	}

	@Override
	public boolean Collide(float xx, float yy, float rr) {

		return Collide.collideCircle(x, y, radio, xx, yy, rr);

	};

	@Override
	public void kill() {

		Starship.level.finalbossdead--;

	}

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

	/**
	 * Float damage truncates on the way back to int, so 10 - 2.5 leaves 7. Results below zero are
	 * clamped to 0.
	 */
	public void decLife(float dano) {

		life -= dano;

		if (life < 0) {
			life = 0;
		}

	}
	@Override
	public float getRotacion() {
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
		this.radio = radio;
	}

	public Ebiglaser getBiglaser() {
		return null;
	}

	public void setBiglaser(Ebiglaser biglaser) {
	}
	
	public int getCont2() {
		return 0;
	}

}
