/*
 * Drives an enemy that homes on Starship.nave while firing twin bullets, then turns away and
 * leaves fast. refresh runs a two-phase state held in modo. In phase 1 it re-aims angulofinal at
 * Starship.nave every tick, turns angulo toward it by at most 3 degrees, and fires on a period set
 * by difficulty. After tick 150 it points angulofinal away from the target and switches to phase
 * 2, which only turns and moves at speed 6. fire draws from the shared Starship.level.bullets pool
 * through nbullets, and contador counts only ticks spent inside the active window.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Machinegun implements IEnemy, Serializable {
	public Machinegun(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 1.0f;
		angulofinal = 270.0f;
		angulo = angulofinal;
		ancho = 64;
		alto = 64;
		dibujo = 12; // tank ametralladora
		// Settings above 1 give one extra hit point: 4 versus 5.
		if (Starship.dificultad <= 1) {
			life = 4;
		} else {
			life = 5;
		}
		puntos = 10;
	
		radio = 32;
		// Always starts in the homing phase. refresh switches it to 2 once and never back.
		modo = 1;
		contador = 0;
	}

	@Override
	public void refresh() {
		float ya = y - Starship.level.scrolly;
		// Active while ya is in [-64, 864] and x is in [-20, 500]. contador and the phase timing
		// freeze outside that window.
		if (ya < -alto || ya > alto + 800 || x < -20 || x > 480 + 20)
			activo = false;
		else
			activo = true;
		if (activo) {
			// mover
			int inca = 0;
			contador++;
			if (modo == 1) {
				if (Starship.dificultad == 0) {
					// The fire period shrinks with difficulty: every 35, 30 or 25 active ticks,
					// each time two bullets.
					if (contador % 35 == 0)
						fire();
				}
				if (Starship.dificultad == 1) {
					if (contador % 30 == 0)
						fire();
				}
				if (Starship.dificultad == 2) {
					if (contador % 25 == 0)
						fire();
				}
				// Tomamos el angulo final
				angulofinal = (float) Math.toDegrees(FastMath.atan2(
						(Starship.nave.getY() + 50 + Starship.level.scrolly - y),
						(Starship.nave.getX() - x)));
				// este es para corregir
				if (angulofinal < angulo)
					angulofinal += 360;
				// The aim is atan2 of the gap from this ship to Starship.nave's y plus 50 plus
				// scrolly, and its x, giving -180..180 after Math.toDegrees. Adding 360 when the
				// aim is below angulo makes the turn go upward in most cases. For example, heading
				// 270 and aim 0 become a target of 360, so angulo climbs 3 per tick (273, 276,
				// ...) and reaches it in 30 ticks.
				if (angulo < angulofinal)
					inca = 3;
				if (angulo > angulofinal)
					inca = -3;
				// From tick 151 the target is the aim plus 180, pointing directly away from
				// Starship.nave, and modo flips to 2. The speed of 2 set just below still applies
				// for this tick.
				if (contador > 150) {
					// a retirarse
					angulofinal = (float) Math.toDegrees(FastMath.atan2(
							(Starship.nave.getY() + 50 + Starship.level.scrolly - y),
							(Starship.nave.getX() - x)));
					angulofinal += 180;
					modo = 2;
				}
				// velocidad
				this.v = 2.0f;
			} else {
				// a retirarse
				if (angulofinal < angulo)
					angulofinal += 360;
				// Phase 2 keeps the fixed retreat target, adds 360 again when it is below angulo,
				// and turns 3 degrees per tick while moving at 6.
				if (angulo < angulofinal)
					inca = 3;
				if (angulo > angulofinal)
					inca = -3;
				// velocidad
				this.v = 6.0f;
			}
			if (inca > 0) {
				this.angulo += inca;
				// Clamping stops the 3-degree step from overshooting, so angulo lands exactly on
				// angulofinal.
				if (this.angulo > angulofinal)
					this.angulo = angulofinal;
			}
			if (inca < 0) {
				this.angulo += inca;
				if (this.angulo < angulofinal)
					this.angulo = angulofinal;
			}
			this.x += this.v * FastMath.cosDeg(this.angulo);
			this.y += this.v * FastMath.sinDeg(this.angulo);
		}
	}

	void fire() {
		// x1,y1 and x2,y2 are 20-unit offsets at right angles to the heading, which places the two
		// shots on either side of the ship. At heading 270 they sit 20 units to either side in x.
		float x1 = 20 * FastMath.cosDeg(this.angulo + 90);
		float y1 = 20 * FastMath.sinDeg(this.angulo + 90);
		float x2 = 20 * FastMath.cosDeg(this.angulo - 90);
		float y2 = 20 * FastMath.sinDeg(this.angulo - 90);
		int numbala = Starship.level.nbullets;
		// Each bullet takes slot nbullets at speed 5 along the heading. It is skipped when the
		// pool is full, and the second one is also skipped if only one slot was free.
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(angulo);
			Starship.level.bullets[numbala].setV(5.0f);
			Starship.level.bullets[numbala].setX(x + x1);
			Starship.level.bullets[numbala].setY(y + y1);
			Starship.level.nbullets++;
		}
		numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets) {
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(angulo);
			Starship.level.bullets[numbala].setV(5.0f);
			Starship.level.bullets[numbala].setX(x + x2);
			Starship.level.bullets[numbala].setY(y + y2);
			Starship.level.nbullets++;
		}
	}


	@Override
	public boolean Collide(float x, float y, float radio) {
		// Circle hit test with radius radio (32).
		return Collide.collideCircle(this.x, this.y, this.radio, x, y, radio);
	}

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
	public void kill() {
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
	public float getRotacion() {
		return 0;
	}

	@Override
	public boolean isFinal() {
		return false;
	}
	@Override
	public void decLife(float dano) {
		// The float damage is truncated back into the int life, which is then floored at 0.
		life-=dano;
		if(life<0)life=0;
	}
	@Override
	public int getPremio() {
		return 48;
	}
	@Override
	public Ebiglaser getBiglaser() {
		return null;
	}
	@Override
	public void setBiglaser(Ebiglaser b) {
	}
	@Override
	public int getCont2() {
		return 0;
	}
	
}
