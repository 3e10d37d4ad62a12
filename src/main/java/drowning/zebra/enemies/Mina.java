/*
 * Drives a mine that zigzags between headings 250 and 300 degrees at speed 2 and never fires.
 * refresh checks only its screen-relative y against the scroll offset, counts active ticks in
 * contador, and cycles that count through 80-tick periods. It turns toward one heading for the
 * first 40 ticks and toward the other for the rest, then resets contador to 0. modo, chosen from
 * the spawn side, decides which heading comes first, so mines on opposite halves weave in mirror
 * image.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Mina implements IEnemy, Serializable {

	public Mina(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 0.0f;
		angulofinal = 270.0f;
		angulo = angulofinal;
		ancho = 32;
		alto = 32;
		dibujo = 15;
		// Settings above 1 give one extra hit point: 5 versus 6.
		if (Starship.dificultad <= 1) {
			life = 5;
		} else {
			life = 6;
		}
		puntos = 5;
		radio = 16;
		// indicar izquierda o derecha
		if (x <= 240)
			modo = 1;
		else
			modo = 2;
		// Phase counter; refresh wraps it back to 0 at 80.
		contador = 0;
	}

	@Override
	public void refresh() {
		float ya = y - Starship.level.scrolly;
		// There is no x test, so y alone decides activity: with alto 32, ya must lie between -32
		// and 832.
		if (ya < -alto || ya > alto + 800)
			activo = false;
		else
			activo = true;
		if (activo) {
			// mover
			int inca = 0;
			contador++;
			// zigzag: 40 ticks hacia un lado, 40 hacia el otro
			if (modo == 1) {
				if (contador >= 0 && contador < 40) {
					this.angulofinal = 300.0f;
					this.v = 2.0f;
					// The turn step is 2 degrees per tick. From the starting 270, reaching 300
					// takes 15 ticks, and the later swing from 300 down to 250 takes 25 ticks
					// (finished at tick 64), so each heading is held for a while before reversing.
					inca = 2;
				}
				if (contador >= 40 && contador <= 80) {
					this.angulofinal = 250.0f;
					this.v = 2.0f;
					inca = -2;
					// Resetting at 80 makes the next tick count 1 again, so each cycle lasts 80
					// ticks. The inclusive bound lets tick 80 still belong to the second half.
					if (contador == 80)
						contador = 0;
				}
			} else {
				// Mirror order for the right-hand side: swing toward 250 first, then 300.
				if (contador >= 0 && contador < 40) {
					this.angulofinal = 250.0f;
					this.v = 2.0f;
					inca = -2;
				}
				if (contador >= 40 && contador <= 80) {
					this.angulofinal = 300.0f;
					this.v = 2.0f;
					inca = 2;
					if (contador == 80)
						contador = 0;
				}
			}
			if (inca > 0) {
				this.angulo += inca;
				if (this.angulo > angulofinal)
					this.angulo = angulofinal;
			}
			if (inca < 0) {
				this.angulo += inca;
				if (this.angulo < angulofinal)
					this.angulo = angulofinal;
			}
			// Moves 2 units per tick along the current heading through FastMath's degree-based
			// cosine and sine.
			this.x += this.v * FastMath.cosDeg(this.angulo);
			this.y += this.v * FastMath.sinDeg(this.angulo);
		}
	}


	public void refreshBalas() {
	}

	@Override
	public boolean Collide(float x, float y, float radio) {
		// Circle hit test with the smaller radius of 16 that matches the 32-unit size.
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
	public void setBiglaser(Ebiglaser b) {
	}

	@Override
	public Ebiglaser getBiglaser() {
		return null;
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
	public int getCont2() {
		return 0;
	}
	@Override
	public void decLife(float dano) {
		// Truncates the float result into the int life and floors it at 0.
		life-=dano;
		if(life<0)life=0;
	}


	@Override
	public int getPremio() {
		return 47;
	}
	
}
