/*
 * A boss that, while inside the active window, counts frames and runs a 320-frame back-and-forth
 * drift. On a difficulty-dependent period it fires aimed spreads from the level's shared bullet
 * pool. For the first 180 frames of each cycle it fires a five-bullet fan, and after that a
 * three-bullet narrow spread. Every bullet starts 20 units above the centre at speed 7. kill
 * lowers the level's shared finalbossdead count by one.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss1 implements IEnemy, Serializable {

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

	/***************************************************************/
	public FinalBoss1(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 1.0f;
		this.angulofinal = 270;
		this.angulo = angulofinal;
		this.ancho = 128;
		this.alto = 128;
		this.dibujo = 120;
		// Difficulty 0 or 1 gives 250 life; higher difficulties give 300.
		if (Starship.dificultad <= 1)
			this.life = 250;
		else
			this.life = 300;
		puntos = 1000;
		radio = 64;
		contador = 0;
	}

	/***************************************************************/
	public void refresh() {
		float ya = y - Starship.level.scrolly;
		// The x bounds are narrower than the Bomber's, from -20 to 500.
		if (ya < -(alto) || ya > alto + 800 || x < -20 || x > 500) {
			activo = false;
		} else {
			activo = true;
		}
		if (activo) {
			/** disparos */
			contador++;			
			// Period 20 with the counter at 1–320 fires fans at 20…160 (8 volleys) and narrow
			// spreads at 180…320 (8 volleys); the volley at 320 happens before the reset.
			if (Starship.dificultad == 0 && contador % 20 == 0) {
				if (contador < 180) {
					fire(2);
				} else {
					fire(1);				
				}
			}
			if (Starship.dificultad == 1 && contador % 15 == 0) {
				if (contador < 180) {
					fire(2);
				} else {
					fire(1);				
				}
			}
			if (Starship.dificultad == 2 && contador % 13 == 0) {
				if (contador < 180) {
					fire(2);
				} else {
					fire(1);				
				}
			}
			/** desplazamiento */
			if (contador >= 0 && contador < 80) {
				// Counter 1–79 moves left and up, 80–239 moves right and down, and 240–320 moves
				// left and up. Net x is -79 + 160 - 81 = 0 and net y is half of that, so each
				// cycle returns to its start.
				x--;
				y = y - 0.5f;
			}
			if (contador >= 80 && contador < 240) {
				x++;
				y = y + 0.5f;
			}
			if (contador >= 240 && contador <= 320) {
				x--;
				y = y - 0.5f;
			}
			// The reset comes after movement, so the next frame counts from 1 again, keeping the
			// period at 320.
			if (contador == 320) contador = 0;
		}
	}

	/***************************************************************/
	void fire(int modo) {
		// Only modo 1 selects the narrow spread at aim and ±10°. Any other value gives the
		// five-bullet fan at aim, ±25° and ±50°.
		if (modo==1) {
			// Uses the same aim as the Bomber: the ship's y is shifted by scrolly plus 50 before
			// atan2, then converted to degrees.
			float ang = (float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()
					+ 50 + Starship.level.scrolly - y, Starship.nave.getX() - x));
			// Each bullet is guarded separately, so a nearly full pool truncates the volley,
			// starting with the later angles.
			int numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang);
				Starship.level.nbullets++;
			}
			numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang + 10);
				Starship.level.nbullets++;
			}
			numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang - 10);
				Starship.level.nbullets++;
			}
		} else {
			float ang = (float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()
					+ 50 + Starship.level.scrolly - y, Starship.nave.getX() - x));
			int numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang);
				Starship.level.nbullets++;
			}
			numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(25 + ang);
				Starship.level.nbullets++;
			}
			numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang+50);
				Starship.level.nbullets++;
			}
			numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang - 25);
				Starship.level.nbullets++;
			}
			numbala = Starship.level.nbullets;
			if (numbala < Starship.level.totalbullets) {
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y-20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(ang - 50);
				Starship.level.nbullets++;
			}
		}
	}

	/***************************************************************/
	public boolean Collide(float xx, float yy, float rr) {
		return Collide.collideCircle(this.x, this.y, radio, xx, yy, rr);
	}

	/***************************************************************/
	public void kill(){
		// Each call lowers the shared counter by one; nothing here guards against calling it
		// twice.
		Starship.level.finalbossdead--;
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
		// Truncates after subtracting, so 250 - 2.5 gives 247; life is floored at 0.
		life=(int) (life-dano);
		if (life<0) life=0;
	}

	public float getRotacion() {
		return 0;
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
		// Marks this enemy as a final boss, as FinalBoss2 is.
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
