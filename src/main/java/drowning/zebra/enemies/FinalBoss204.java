/*
 * Drives a final-boss enemy. Each call to refresh first decides whether the boss is active from
 * its y relative to the level's scroll position. While active, it advances the counter contador,
 * which schedules both the volleys and the movement. Shots are not created here: each volley
 * claims the next free slots in the level's shared rock or plasma pools by reading and bumping the
 * counts on Starship.level, and it drops a shot when a pool is full. refreshold with fireold is a
 * second, self-contained pattern: fixed-direction volleys chosen by difficulty, and a scripted
 * zigzag and lunge on a 400-tick cycle. Hits are tested against a circle around (x, y), and kill
 * decrements the level's finalbossdead count.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss204 implements IEnemy, Serializable {

	/**
	 * Aim angle in degrees toward the player's ship. refresh recomputes it after firing, fire uses
	 * it as the base direction of every shot, and getRotacion returns it.
	 */
	float rotacion;
	public float x = 0;
	public float y = 0;
	public int ancho = 0;
	public int alto = 0;
	/**
	 * Heading in degrees that refresh advances by one each active tick to trace the orbit; it
	 * starts at 270.
	 */
	public float angulo;
	public float angulofinal = 0;
	public float v = 0;
	public int dibujo = 0;
	public boolean activo = false;
	public int life = 0;
	int puntos;
	int radio;
	/**
	 * Sweep phase in degrees, advanced by 5 each tick. Its cosine swings mode-1 shots up to 20
	 * degrees either side of rotacion, repeating every 72 ticks.
	 */
	float angulo2;
	/**
	 * Tick counter for the current pattern: refresh cycles it through 1..320 and refreshold
	 * through 1..400. Each resets it to 0 at the end, so the next tick reads 1.
	 */
	private int contador;
	float angmovil;
	
	public FinalBoss204(float x, float y) {
		this.x = x;
		this.y = y;
		this.v = 1;
		this.angulofinal = 270;
		this.angulo = angulofinal;
		this.ancho = 256;
		this.alto = 256;
		this.dibujo = 132;
		
		// Difficulty 0 or 1 gives 250 life; any higher value gives 300.
		if (Starship.dificultad <= 1) {
			this.life = 250;
		} else {
			this.life = 300;
		}

		puntos = 1000;
		radio = 64;
		angulo2 = 0;
		contador = 0;
		angmovil = 270;
	}

	public void refresh() {
		
		
		// ya is y relative to the scroll. With alto 256 the boss is active only while ya lies in
		// [-256, 1056]; outside that window it neither moves nor fires.
		float ya = y - Starship.level.scrolly;
		if ((ya >= -alto && ya <= (alto + 800))) {
			activo = true;
		} else {
			activo = false;
		}
		
		
		if (activo) {
			// Incremented before the fire checks, so the first active tick sees contador 1.
			contador++;
			// Every difficulty fires here.
			{
				// In one 320-tick cycle mode 3 fires at 5, 55, ..., 305, which is seven volleys.
				// Mode 1 fires at 2, 12, ..., 152, sixteen single shots. Mode 2 starts at 168,
				// because 160 leaves remainder 6, and then fires every 14 ticks up to 308. So the
				// single stream gives way to paired shots halfway through.
				if(contador%50==5)fire(3);
				if(contador%14==0&&contador>=160)fire(2);
				if(contador%10==2&&contador<160)fire(1);
			}
			 
			
			{angulo += 1;
			angulo2 += 5;
			// A one-degree heading step with x += 2cos and y += sin traces an ellipse about 115
			// units wide in radius and 57 tall. The ellipse closes every 360 ticks, because cos
			// and sin summed over whole degrees cancel.
			x += 2 * FastMath.cosDeg(angulo);
			y += 1 * FastMath.sinDeg(angulo); }
			// aim at the player's ship
			rotacion = (float) Math.toDegrees(FastMath.atan2((Starship.nave.getY() + Starship.level.scrolly) - y,
					Starship.nave.getX() - x));
			
			// Aim is set after the fire calls, so each volley uses the previous tick's angle. The
			// ship's y is shifted by scrolly to match the frame of y. Only contador resets here;
			// angulo and angulo2 keep running on their own periods.
			if(contador == 320)contador=0;
		}
		
	}

	/**
	 * Each shot takes the slot at the pool's current count and then bumps the count; once the
	 * count reaches the pool total, further shots are skipped silently. ang is computed for every
	 * mode, but only mode 1 adds it: angulo2 0 gives +20 degrees, and angulo2 90 gives 0.
	 */
	void fire(int modo) {
		float ang=20*FastMath.cosDeg(angulo2);
		if (modo == 1) {
			int numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setX(x);
				Starship.level.rocks[numbala].setY(y - 10);
				Starship.level.rocks[numbala].setV(8);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(rotacion +ang);
				Starship.level.nrocks += 1;
			}
			
		}
		// Two parallel rocks at speed 8, 90 units either side of the centre, both heading along
		// rotacion.
		if (modo == 2) {
			int numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(rotacion);
				Starship.level.rocks[numbala].setV(8);
				Starship.level.rocks[numbala].setX(x+90);
				Starship.level.rocks[numbala].setY(y);
				Starship.level.nrocks += 1;
			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(rotacion);
				Starship.level.rocks[numbala].setV(8);
				Starship.level.rocks[numbala].setX(x-90);
				Starship.level.rocks[numbala].setY(y);
				Starship.level.nrocks += 1;
			}
		}
		// Six plasmas at speed 7 from two points 80 units out at y+20. The right point fires at
		// rotacion, rotacion-40 and rotacion-20; the left fires at rotacion, rotacion+40 and
		// rotacion+20.
		if (modo == 3) {
			int numbala = Starship.level.nplasmas;
			if (numbala < Starship.level.totalplasmas) {

				Starship.level.plasmas[numbala].setX(x + 80);
				Starship.level.plasmas[numbala].setY(y+20);
				Starship.level.plasmas[numbala].setV(7);
				Starship.level.plasmas[numbala].setActivo(true);
				Starship.level.plasmas[numbala].setAngulo(rotacion );
				Starship.level.nplasmas += 1;

			}
			numbala = Starship.level.nplasmas;
			if (numbala < Starship.level.totalplasmas) {

				Starship.level.plasmas[numbala].setX(x + 80);
				Starship.level.plasmas[numbala].setY(y+20);
				Starship.level.plasmas[numbala].setV(7);
				Starship.level.plasmas[numbala].setActivo(true);
				Starship.level.plasmas[numbala].setAngulo(rotacion-40);
				Starship.level.nplasmas += 1;

			}
			
			numbala = Starship.level.nplasmas;
			if (numbala < Starship.level.totalplasmas) {

				Starship.level.plasmas[numbala].setX(x + 80);
				Starship.level.plasmas[numbala].setY(y+20);
				Starship.level.plasmas[numbala].setV(7);
				Starship.level.plasmas[numbala].setActivo(true);
				Starship.level.plasmas[numbala].setAngulo(rotacion-20);
				Starship.level.nplasmas += 1;

			}
			
			numbala = Starship.level.nplasmas;
			if (numbala < Starship.level.totalplasmas) {

				Starship.level.plasmas[numbala].setX(x - 80);
				Starship.level.plasmas[numbala].setY(y+20);
				Starship.level.plasmas[numbala].setV(7);
				Starship.level.plasmas[numbala].setActivo(true);
				Starship.level.plasmas[numbala].setAngulo(rotacion );
				Starship.level.nplasmas += 1;

			}
			numbala = Starship.level.nplasmas;
			if (numbala < Starship.level.totalplasmas) {

				Starship.level.plasmas[numbala].setX(x - 80);
				Starship.level.plasmas[numbala].setY(y+20);
				Starship.level.plasmas[numbala].setV(7);
				Starship.level.plasmas[numbala].setActivo(true);
				Starship.level.plasmas[numbala].setAngulo(rotacion+40 );
				Starship.level.nplasmas += 1;

			}
			
			numbala = Starship.level.nplasmas;
			if (numbala < Starship.level.totalplasmas) {

				Starship.level.plasmas[numbala].setX(x - 80);
				Starship.level.plasmas[numbala].setY(y+20);
				Starship.level.plasmas[numbala].setV(7);
				Starship.level.plasmas[numbala].setActivo(true);
				Starship.level.plasmas[numbala].setAngulo(rotacion+20 );
				Starship.level.nplasmas += 1;

			}
		}

	}

	/**
	 * Alternate pattern that ignores rotacion and angulo. Activation also needs x within [-20,
	 * 500], and firing happens only when dificultad is 0, 1 or 2.
	 */
	public void refreshold() {
		
		
		float ya = y - Starship.level.scrolly;
		if ((ya >= -alto && ya <= (alto + 800) && x >= -20 && x <= 500)) {
			activo = true;
		} else {
			activo = false;
		}
		
		
		if (activo) {
			contador++;
			
			// Higher difficulty shortens the gaps. Before tick 320, modes 1 and 2 run every 60/30,
			// 50/25 or 50/20 ticks. Afterward, mode 3 runs every 18, 15 or 13 ticks; on difficulty
			// 0 that is 324, 342, 360, 378 and 396.
			if(Starship.dificultad==0) {
				if(contador<320) {
					if(contador%60==0) fireold(1);
					if(contador%30==0) fireold(2);
				
				}
				else {
					if(contador%18==0) fireold(3);
				}
			}
			
			
			if(Starship.dificultad==1) {
				if(contador<320) {
					if(contador%50==0) fireold(1);
					if(contador%25==0) fireold(2);
				
				}
				else {
					if(contador%15==0) fireold(3);
				}
			}
			
			if(Starship.dificultad==2) {
				if(contador<320) {
					if(contador%50==0) fireold(1);
					if(contador%20==0) fireold(2);
				
				}
				else {
					if(contador%13==0) fireold(3);
				}
			}
			
			// The boss steps diagonally by +2/+0.5 for ticks 1-79, back for 80-239, and forward
			// again for 240-320. The 79 - 160 + 81 steps cancel, so x and y end the sway where it
			// began.
			if(contador>=0&&contador<80) {
				x+=2;
				y+=0.5f;
				
			}
			if(contador>=80&&contador<240) {
				x-=2;
				y-=0.5f;
				
			}
			if(contador>=240&&contador<=320) {
				x+=2;
				y+=0.5f;
				
			}
			
			// The lunge subtracts 10 from y on ticks 321-359, which is 39 ticks, then adds 10 on
			// ticks 360-399, which is 40 ticks.
			if(contador>320&&contador<360) {
				
				y-=10;
				
			}
			if(contador>=360&&contador<400) {
				
				y+=10;
				
			}

			// At tick 400 no movement range matches and no fire remainder hits, so that tick is
			// idle before the reset.
			if (contador == 400)
				contador = 0;
		}
	}

	/**
	 * Same slot-claiming scheme as fire, but every shot heads at a fixed 270 degrees whatever the
	 * player's position. Mode 1 uses the rayos pool: two rays at speed 10 from x±50, y-40.
	 */
	void fireold(int modo) {
		if (modo == 1) {
			int numbala = Starship.level.nrayos;
			if (numbala < Starship.level.totalrayos) {
				Starship.level.rayos[numbala].setActivo(true);
				Starship.level.rayos[numbala].setAngulo(270);
				Starship.level.rayos[numbala].setV(10);
				Starship.level.rayos[numbala].setX(x-50);
				Starship.level.rayos[numbala].setY(y-40);
				Starship.level.nrayos += 1;
			}
			numbala = Starship.level.nrayos;
			if (numbala < Starship.level.totalrayos) {
				Starship.level.rayos[numbala].setActivo(true);
				Starship.level.rayos[numbala].setAngulo(270);
				Starship.level.rayos[numbala].setV(10);
				Starship.level.rayos[numbala].setX(x+50);
				Starship.level.rayos[numbala].setY(y-40);
				Starship.level.nrayos += 1;
			}
		}
		// Four rocks at speed 7 in two close pairs, at x+60/x+70 and x-60/x-70, all from y+20.
		if (modo == 2) {
			int numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setX(x+60);
				Starship.level.rocks[numbala].setY(y + 20);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270);
				Starship.level.nrocks += 1;
			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setX(x + 70);
				Starship.level.rocks[numbala].setY(y + 20);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270);
				Starship.level.nrocks += 1;
			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setX(x - 60);
				Starship.level.rocks[numbala].setY(y + 20);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270);
				Starship.level.nrocks += 1;
			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {
				Starship.level.rocks[numbala].setX(x - 70);
				Starship.level.rocks[numbala].setY(y + 20);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270);
				Starship.level.nrocks += 1;
			}
			
		}
		// Six rocks in a staggered V: x offsets of ±70, ±90 and ±110 pair with y offsets of +10,
		// +20 and +30, so the outer shots start further along y.
		if (modo == 3) {
			int numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {

				Starship.level.rocks[numbala].setX(x + 70);
				Starship.level.rocks[numbala].setY(y + 10);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270 );
				Starship.level.nrocks += 1;

			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {

				Starship.level.rocks[numbala].setX(x + 90);
				Starship.level.rocks[numbala].setY(y + 20);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270 );
				Starship.level.nrocks += 1;

			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {

				Starship.level.rocks[numbala].setX(x + 110);
				Starship.level.rocks[numbala].setY(y + 30);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270 );
				Starship.level.nrocks += 1;

			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {

				Starship.level.rocks[numbala].setX(x - 70);
				Starship.level.rocks[numbala].setY(y + 10);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270 );
				Starship.level.nrocks += 1;

			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {

				Starship.level.rocks[numbala].setX(x - 90);
				Starship.level.rocks[numbala].setY(y + 20);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270 );
				Starship.level.nrocks += 1;

			}
			numbala = Starship.level.nrocks;
			if (numbala < Starship.level.totalrocks) {

				Starship.level.rocks[numbala].setX(x - 110);
				Starship.level.rocks[numbala].setY(y + 30);
				Starship.level.rocks[numbala].setV(7);
				Starship.level.rocks[numbala].setActivo(true);
				Starship.level.rocks[numbala].setAngulo(270 );
				Starship.level.nrocks += 1;

			}
		}

	}

	/**
	 * The hit test uses a circle of radius radio, which is 64 here, centred on (x, y), not the
	 * 256x256 ancho and alto.
	 */
	@Override
	public boolean Collide(float xx, float yy, float rr) {

		return Collide.collideCircle(x, y, radio, xx, yy, rr);

	};

	/**
	 * Changes only the level's shared finalbossdead count, not this object's own state.
	 */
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
	 * The compound assignment computes in float and truncates back to int, so life 10 with dano
	 * 2.5 leaves 7. Any result below zero is clamped to 0.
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

	/**
	 * This boss has no big laser: the getter returns null and setBiglaser ignores its argument.
	 */
	public Ebiglaser getBiglaser() {
		return null;
	}

	public void setBiglaser(Ebiglaser biglaser) {
	}

	public int getCont2() {
		return 0;
	}

}
