/*
 * Drives one enemy that flies straight along 270 degrees at speed 4 and fires fanned pairs of
 * waves on fixed ticks. Each refresh call re-checks whether the ship lies in the window computed
 * from the level scroll offset, counts active ticks in contador, fires on the chosen ticks and
 * then moves. fire claims slots in the shared Starship.level.waves pool by bumping nwaves, so that
 * pool's size limits how many waves exist.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Lightwave implements IEnemy, Serializable {

	public Lightwave(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 4.0f;
		angulofinal = 270.0f;
		angulo = angulofinal;
		ancho = 64;
		alto = 64;
		dibujo = 13;
		// Levels 3 and 4 use sprite index 18; every other level keeps 13.
		if (Starship.nivel == 3 || Starship.nivel == 4) {
			dibujo = 18;
		}
		// Settings above 1 give one extra hit point: 3 versus 4.
		if (Starship.dificultad <= 1) {
			life = 3;
		} else {
			life = 4;
		}
		puntos = 10;
		contador = 0;
		radio = 32;
		// indicar izquierda o derecha
		if (x <= 240)
			modo = 1;
		else
			modo = 2;
	}

	@Override
	public void refresh() {
		float ya = y - Starship.level.scrolly;
		// Active while ya is in [-64, 864] (alto 64) and x is in [-20, 500]. Outside that window
		// nothing moves and contador stops.
		if (ya < -alto || ya > alto + 800 || x < -20 || x > 480 + 20)
			activo = false;
		else
			activo = true;
		if (activo) {
			// mover
			int inca = 0;
			// Counts only active ticks, starting at 1 on the first one.
			contador++;
			// disparo
			if (Starship.dificultad == 0) {
				// Fires at ticks 40 and 80 on the easiest setting and at 40, 60 and 80 otherwise.
				// After tick 80 it does not fire again.
				if (contador == 40 || contador == 80)
					fire();
			}
			if (Starship.dificultad == 1) {
				if (contador == 40 || contador == 60 || contador == 80)
					fire();
			}
			if (Starship.dificultad == 2) {
				if (contador == 40 || contador == 60 || contador == 80)
					fire();
			}
			if (modo == 1) {
				// Speed stays 4 along 270 degrees for every tick below 20000, so the path is a
				// straight line.
				if (contador >= 0 && contador < 20000) {
					this.angulofinal = 270.0f;
					this.v = 4.0f;
				}
			}
			if (modo == 2) {
				if (contador >= 0 && contador < 20000) {
					this.angulofinal = 270.0f;
					this.v = 4.0f;
				}
			}
			// fin mover
			if (inca > 0) {
				// Turns angulo by inca toward angulofinal, clamped so it cannot overshoot.
				this.angulo += inca;
				if (this.angulo > angulofinal)
					this.angulo = angulofinal;
			}
			if (inca < 0) {
				this.angulo += inca;
				if (this.angulo < angulofinal)
					this.angulo = angulofinal;
			}
			// Moves v units along angulo through FastMath's degree-based cosine and sine.
			this.x += this.v * FastMath.cosDeg(this.angulo);
			this.y += this.v * FastMath.sinDeg(this.angulo);
		}
	}

	void fire() {
			int numbala = Starship.level.nwaves;
			// Each wave takes slot nwaves and is skipped once the pool is full. Re-reading nwaves
			// means one free slot yields only the first wave.
			if (numbala < Starship.level.totalwaves) {
				Starship.level.waves[numbala].setActivo(true);
				// The pair fans 10 degrees either side of the heading (260 and 280 at the default
				// 270), starts 5 units left and right of x, and moves at speed 8, twice the ship's
				// speed.
				Starship.level.waves[numbala].setAngulo(angulo - 10.0f);
				Starship.level.waves[numbala].setV(8.0f);
				Starship.level.waves[numbala].setX(x - 5);
				Starship.level.waves[numbala].setY(y);
				Starship.level.nwaves++;
			}
			numbala = Starship.level.nwaves;
			if (numbala < Starship.level.totalwaves) {
				Starship.level.waves[numbala].setActivo(true);
				Starship.level.waves[numbala].setAngulo(angulo + 10.0f);
				Starship.level.waves[numbala].setV(8.0f);
				Starship.level.waves[numbala].setX(x + 5);
				Starship.level.waves[numbala].setY(y);
				Starship.level.nwaves++;
			}
	}

	public void refreshBalas() {
	}

	@Override
	public boolean Collide(float x, float y, float radio) {
		// Circle hit test using radius radio (32).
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
	@Override
	public int getPuntos() {
		return puntos;
	}
	public void setPuntos(int puntos) {
		this.puntos = puntos;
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
	private int contador;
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
	int puntos;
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
	public int getCont2() {
		return 0;
	}
	@Override
	public void decLife(float dano) {
		// The compound assignment truncates the float result to int, then life is floored at 0;
		// for example 4 minus 2.5 gives 1.
		life-=dano;
		if(life<0)life=0;
	}
	@Override
	public int getPremio() {
		return 48;
	}
	
}
