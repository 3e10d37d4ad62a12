/*
 * An enemy that, while inside a window around the scrolled view, counts its active frames and uses
 * that counter to drive a scripted flight and a fixed firing schedule. The constructor picks one
 * of four flight scripts from the spawn x. refresh works in this order: it sets the active flag,
 * fires if the current frame is on the difficulty's schedule, picks a heading target and speed for
 * the current counter window, turns the heading toward that target, and then steps the position.
 * Each shot takes up to three bullets from the level's shared pool, aimed at the player ship.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Bomber implements IEnemy, Serializable {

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
	/**
	 * Counts only frames spent active, so the script pauses while the enemy is outside the window;
	 * it is never reset.
	 */
	private int contador;
	/**
	 * Flight script 1–4, fixed at construction from the spawn x.
	 */
	int modo;

	/***************************************************************/
	public Bomber(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 1.0f;
		this.angulofinal = 270;
		this.angulo = angulofinal;
		this.ancho = 64;
		this.alto = 64;
		this.dibujo = 11;

		// Levels 7 to 10 use sprite 19 instead of 11.
		if (Starship.nivel == 7 || Starship.nivel == 8 || Starship.nivel == 9
				|| Starship.nivel == 10) {
			dibujo = 19;
		}
		if (Starship.dificultad <= 1)
			this.life = 3;
		else
			this.life = 4;
		puntos = 10;
		radio = 32;
		contador = 0;
		// The ranges share x = 240; the second test runs later and wins, so a Bomber spawned at x
		// = 240 gets modo 2.
		if (x >= 0 && x <= 240)
			modo = 1;
		if (x >= 240 && x <= 480)
			modo = 2;
		if (x < 0)
			modo = 3;
		if (x > 480)
			modo = 4;
	}

	/***************************************************************/
	public void refresh() {

		int inca = 0;
		float ya = y - Starship.level.scrolly;

		// Active window: ya from -alto to alto + 800 (with alto 64, that is -64 to 864) and x from
		// -100 to 580. The margin is wide enough for modes 3 and 4, which spawn off-screen, to
		// count as active.
		if (ya < -(alto) || ya > alto + 800 || x < -100 || x > 580) {
			activo = false;
		} else {
			activo = true;
		}

		if (activo == true) {
			/** disparo */

			contador++;
			// Difficulty 0 with modes 1 and 2 fires at frames 40 and 60, and with modes 3 and 4
			// only at frame 200. Each fire() call emits up to three bullets.
			if (Starship.dificultad == 0) {
				if (modo <= 2) {
					if (contador == 40 || contador == 60)
						fire();

				} else {
					if (contador == 200)
						fire();
				}
			}
			if (Starship.dificultad == 1) {
				if (modo <= 2) {
					if (contador == 20 || contador == 40 || contador == 60)
						fire();
				} else {
					if (contador == 170)
						fire();
				}
			}
			if (Starship.dificultad == 2) {
				if (modo <= 2) {
					if (contador == 20 || contador == 40 || contador == 60
							|| contador == 80)
						fire();
				} else {
					if (contador == 170 || contador == 200)
						fire();
				}
			}

			// Mode 1 dives at speed 5 for frames 1–29 and backs up at speed -2 for frames 30–69.
			// From frame 70 it turns 3° per frame from 270 toward 315 at speed 6, which takes 15
			// frames.
			if (modo == 1) {
				if (contador >= 0 && contador < 30) {
					angulofinal = 270;
					v = 5;
					inca = 0;
				}

				if (contador >= 30 && contador < 70) {
					angulofinal = 270;
					v = -2;
					inca = 0;
				}

				if (contador >= 70 && contador < 200000) {
					angulofinal = 315;
					v = 6;
					inca = 3;
				}
			}
			if (modo == 2) {
				if (contador >= 0 && contador < 30) {
					angulofinal = 270;
					v = 5;
					inca = 0;
				}

				if (contador >= 30 && contador < 70) {
					angulofinal = 270;
					v = -2;
					inca = 0;
				}

				if (contador >= 70 && contador < 200000) {
					angulofinal = 225;
					v = 6;
					inca = -3;
				}
			}

			// Mode 3 holds still at 20° for 150 frames. From frames 150–169 it moves at speed 7,
			// but inca is 0, so the heading stays at 20 rather than 25. It then turns +3° per
			// frame toward 155, reaching it after 45 frames.
			if (modo == 3) {
				if (contador >= 0 && contador < 150) {
					angulofinal = 20;
					angulo = 20;
					v = 0;
					inca = 0;
				}
				if (contador >= 150 && contador < 170) {
					angulofinal = 25;
					v = 7;
					inca = 0;
				}

				if (contador >= 170 && contador < 200000) {
					angulofinal = 155;
					v = 6;
					inca = 3;
				}
			}
			if (modo == 4) {
				if (contador >= 0 && contador < 150) {
					angulofinal = 160;
					angulo = 160;
					v = 0;
					inca = 0;
				}
				if (contador >= 150 && contador < 170) {
					angulofinal = 155;
					v = 7;
					inca = 0;
				}

				if (contador >= 170 && contador < 200000) {
					angulofinal = 25;
					v = 6;
					inca = -3;
				}
			}
			// The clamp stops the turn exactly on the target; for example, 314 + 3 = 317 becomes
			// 315.
			if (inca > 0) {
				angulo = angulo + inca;
				if (angulo > angulofinal)
					angulo = angulofinal;
			}
			if (inca < 0) {
				angulo = angulo + inca;
				if (angulo < angulofinal)
					angulo = angulofinal;
			}
			// The step uses degrees; a negative v moves the enemy backwards along the heading.
			x = x + v * FastMath.cosDeg(angulo);
			y = y + v * FastMath.sinDeg(angulo);
		}
	}

	/***************************************************************/
	void fire() {
		// Aims at the ship. The ship's y is shifted by scrolly into the same frame as y, mirroring
		// the ya conversion in refresh, plus 50.
		float ang = (float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()
				+ 50 + Starship.level.scrolly - y, Starship.nave.getX()
				- x));
		// Each bullet re-checks the pool, so when the pool is nearly full only the aimed bullet,
		// or the aimed and +35° bullets, are emitted.
		int numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y);
			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(ang);
			Starship.level.nbullets++;
		}
		numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y);

			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(ang + 35);
			Starship.level.nbullets++;
		}
		numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y);

			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(ang - 35);
			Starship.level.nbullets++;
		}
	}

	/***************************************************************/
	public void kill() {
	}

	/***************************************************************/
	public boolean Collide(float xx, float yy, float rr) {
		// Uses a circle of radius radio (32) centred on x, y.
		return Collide.collideCircle(this.x, this.y, radio, xx, yy, rr);
	}

	/***************************************************************/
	@Override
	public float getX() {
		return x;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	@Override
	public int getAncho() {
		return ancho;
	}

	@Override
	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	@Override
	public int getAlto() {
		return alto;
	}

	@Override
	public void setAlto(int alto) {
		this.alto = alto;
	}

	@Override
	public float getAngulo() {
		return angulo;
	}

	@Override
	public void setAngulo(float angulo) {
		this.angulo = angulo;
	}

	@Override
	public float getV() {
		return v;
	}

	@Override
	public void setV(float v) {
		this.v = v;
	}

	@Override
	public int getDibujo() {
		return dibujo;
	}

	@Override
	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}

	@Override
	public boolean isActivo() {
		return activo;
	}

	@Override
	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	@Override
	public int getLife() {
		return life;
	}

	@Override
	public void setLife(int life) {
		this.life = life;
	}

	@Override
	public void decLife(float dano) {
		// Subtracts and then truncates, so 3 - 1.5 gives 1; life never goes below 0.
		life = (int) (life - dano);
		if (life < 0)
			life = 0;
	}

	@Override
	public float getRotacion() {
		return 0;
	}

	@Override
	public int getPuntos() {
		return puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}

	@Override
	public int getPremio() {
		return 49;
	}

	@Override
	public boolean isFinal() {
		return false;
	}

	@Override
	public int getRadio() {
		return radio;
	}

	@Override
	public void setRadio(int radio) {
		this.radio = radio;
	}

	@Override
	public Ebiglaser getBiglaser() {
		return null;
	}

	@Override
	public void setBiglaser(Ebiglaser biglaser) {
	}

	@Override
	public int getCont2() {
		return 0;
	}

}
