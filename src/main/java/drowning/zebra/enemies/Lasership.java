/*
 * Drives one enemy that creeps forward, pauses, then speeds off along a fixed 270-degree heading,
 * firing pairs of lasers on set ticks. Each refresh call is one tick. It decides from the level's
 * scroll offset whether the ship is in the active window, advances contador only while it is, and
 * uses contador to pick both the speed and the ticks on which fire runs. fire writes into the
 * shared Starship.level.lasers pool and bumps its nlasers count, so the pool's size caps how many
 * lasers exist.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Lasership implements IEnemy, Serializable {

	public Lasership(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 2.0f;
		angulofinal = 270.0f;
		angulo = angulofinal;
		ancho = 64;
		alto = 64;
		dibujo = 10;
		// Settings above 1 give one extra hit point: 3 versus 4.
		if (Starship.dificultad <= 1) {
			life = 3;
		} else {
			life = 4;
		}
		puntos = 10;
		radio = 32;
		contador = 0;
		if (x <= 240)
			modo = 1;
		else
			modo = 2;
		
	}

	@Override
	public void refresh() {
		float ya = y - Starship.level.scrolly;
		// Active only while screen-relative y lies in [-alto, alto + 800] and x in [-20, 500];
		// with alto 64 that is ya from -64 to 864. An inactive ship skips the whole update, so
		// contador freezes outside the window.
		if (ya < -alto || ya > alto + 800 || x < -20 || x > 480 + 20)
			activo = false;
		else
			activo = true;
		if (activo) {
			// mover
			int inca = 0;
			// Incremented before the checks, so the first active tick sees 1 and the fire ticks
			// count only time spent in the window.
			contador++;
			// disparo
			if (Starship.dificultad == 0) {
				// The easiest setting fires at ticks 45 and 95, the others add a volley at 65.
				// Each volley is two lasers, so, pool permitting, that is 4 or 6 lasers per pass.
				if (contador == 45 || contador == 95)
					fire();
			}
			if (Starship.dificultad == 1) {
				if (contador == 45 || contador == 65
						|| contador == 95)
					fire();
			}
			if (Starship.dificultad == 2) {
				if (contador == 45 || contador == 65
						|| contador == 95)
					fire();
			}
			// mover
			if (modo == 1) {
				// Speed schedule: ticks 1–39 creep at 1, ticks 40–69 hold still, and from 70 on
				// run at 3. The volleys at 45 and 65 land during the pause.
				if (contador >= 0 && contador < 40) {
					this.angulofinal = 270.0f;
					this.v = 1.0f;
				}
				if (contador >= 40 && contador < 70) {
					this.angulofinal = 270.0f;
					this.v = 0.0f;
				}
				if (contador >= 70 && contador < 200000) {
					this.angulofinal = 270.0f;
					this.v = 3.0f;
				}
			}
			if (modo == 2) {
				if (contador >= 0 && contador < 40) {
					this.angulofinal = 270.0f;
					this.v = 1.0f;
				}
				if (contador >= 40 && contador < 70) {
					this.angulofinal = 270.0f;
					this.v = 0.0f;
				}
				if (contador >= 70 && contador < 200000) {
					this.angulofinal = 270.0f;
					this.v = 3.0f;
				}
			}
			// fin mover
			if (inca > 0) {
				// Turns angulo by inca toward angulofinal and clamps it so it never passes the
				// target.
				this.angulo += inca;
				if (this.angulo > angulofinal)
					this.angulo = angulofinal;
			}
			if (inca < 0) {
				this.angulo += inca;
				if (this.angulo < angulofinal)
					this.angulo = angulofinal;
			}
			// Steps the position by v, scaled by FastMath's degree-based cosine and sine of the
			// heading.
			this.x += this.v * FastMath.cosDeg(this.angulo);
			this.y += this.v * FastMath.sinDeg(this.angulo);
		}
	}
	void fire() {
		int numbala = Starship.level.nlasers;
		// The free pool index is nlasers, and the laser is dropped once that index reaches
		// totallasers. nlasers is read again before the second shot, so a single free slot yields
		// only the left laser.
		if (numbala < Starship.level.totallasers) {
			Starship.level.lasers[numbala].setActivo(true);
			Starship.level.lasers[numbala].setAngulo(angulo);
			Starship.level.lasers[numbala].setV(6.0f);
			// The two lasers spawn 16 units either side of x, on the ship's y and heading, at
			// speed 6.
			Starship.level.lasers[numbala].setX(x - 16);
			Starship.level.lasers[numbala].setY(y);
			Starship.level.nlasers++;
		}
		numbala = Starship.level.nlasers;
		if (numbala < Starship.level.totallasers) {
			Starship.level.lasers[numbala].setActivo(true);
			Starship.level.lasers[numbala].setAngulo(angulo);
			Starship.level.lasers[numbala].setV(6.0f);
			Starship.level.lasers[numbala].setX(x + 16);
			Starship.level.lasers[numbala].setY(y);
			Starship.level.nlasers++;
		}
	}
	public void refreshBalas() {
	}

	@Override
	public boolean Collide(float x, float y, float radio) {
		// The hit test treats the ship as a circle of radius radio (32) around x, y.
		return Collide.collideCircle(this.x, this.y, this.radio, x, y, radio);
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
	@Override
	public int getPuntos() {
		return puntos;
	}
	public void setPuntos(int puntos) {
		this.puntos = puntos;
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
	public void setBiglaser(Ebiglaser b) {
	}
	@Override
	public Ebiglaser getBiglaser() {
		return null;
	}
	@Override
	public int getCont2() {
		return 0;
	}
	private int contador;
	int puntos;
	int modo;
	public float x = 0.0f;
	public float y = 0.0f;
	int radio;
	public int ancho = 0;
	public int alto = 0;
	public float angulo;
	public float angulofinal = 0.0f;
	public float v = 0.0f;
	public int dibujo = 0;
	public boolean activo = false;
	public int life = 0;

	@Override
	public void kill() {
	}

	@Override
	public float getRotacion() {
		return 0;
	}

	@Override
	public boolean isFinal() {
		return false;
	}
	@Override
	public void decLife(float dano) {
		// The float damage is subtracted and the compound assignment truncates back to int, then
		// life is floored at 0; for example life 3 minus 1.5 gives 1.
		life-=dano;
		if(life<0)life=0;
	}
	@Override
	public int getPremio() {
		return 48;
	}
	
}
