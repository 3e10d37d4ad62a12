/*
 * Drives one enemy that follows a scripted path and fires aimed bullets from the level's shared
 * bullet pool. The constructor picks a path mode from the spawn x. refresh runs once per game tick
 * and advances a counter. That counter times the shots and also selects each phase's target
 * heading, speed and turn step; the heading then eases toward its target and the position moves
 * along it.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Mosquito implements IEnemy, Serializable
{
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
	int radio;
	int puntos;
	int modo; //1 --> left half    2 --> right half   3 --> off-screen left   4 --> off-screen right
	
	private int contador ;
	
	public Mosquito(float x, float y)
	{
		this.x = x;
		this.y = y;
		v = 3f;
		angulofinal = 270f;
		angulo = angulofinal;
		ancho = 64;
		alto = 64;
		dibujo = 99;
		radio = 32;
		if (Starship.dificultad <= 1) 
			life = 1;
		else 
			life = 1;
		puntos = 10;
		// When x is exactly 240 both of the first two tests match and the later one wins, so the
		// mosquito takes mode 2.
		if(x>= 0   && x <=240) modo=1;
		if(x>=240   && x <=480) modo=2;
		if(x< 0) modo=3;
		if(x> 480) modo=4;
		contador =0;
	}

	public void refresh()
	{
		int inca = 0;
		float ya = y - Starship.level.scrolly;
		// ya is the y offset from the current scroll. The enemy only counts ticks and moves while
		// it is within one sprite height of the 0..800 band and x is within -100..580; outside
		// that window the whole script pauses.
		if (ya >=  - alto && ya <= 800 + alto && x >=  - 100 && x <= 580)
			activo = true;
		else 
			activo = false;
		if (activo)
		{
			// The counter is incremented before any check, so the first active tick sees 1, and
			// every shot and phase boundary counts active ticks only.
			contador ++;
			if(modo<=2){
				if(contador==50 || contador==100 ){
					fire();
				}
			} else {
				if(contador==150 || contador==200 ){
					fire();
				}
			}
			
			
			// Mode 1 example: the heading eases from 270 to 360 at +2 per tick, reaching it after
			// 45 ticks. It then swings toward 180 but only reaches 200 in the 80 ticks allowed,
			// then turns back to 270 over 35 ticks.
			if(modo==1) {
			if(contador>= 0   && contador <10 ) {angulofinal=270;   v=3;   inca=0; } 
			if(contador>= 10   && contador <80 ) {angulofinal=360;   v=4;   inca=2;    }
			if(contador>= 80   && contador <160 ) {angulofinal=180;   v=4;   inca=-2;    }
			if(contador>= 160   && contador <9999999 ) {angulofinal=270;   v=3;   inca=2;    }
			}
			
			if(modo==2) {
				if(contador>= 0   && contador <10 ) {angulofinal=270;   v=3;   inca=0; } 
				if(contador>= 10   && contador <80 ) {angulofinal=180;   v=4;   inca=-2;    }
				if(contador>= 80   && contador <160 ) {angulofinal=360;   v=4;   inca=2;    }
				if(contador>= 160   && contador <9999999 ) {angulofinal=270;   v=3;   inca=-1;    }
				}

			if(modo==3) {
				if(contador>= 0   && contador <80 ){angulofinal=270;   v=0;   inca=0; } 
				if(contador>= 80   && contador <200 ) {angulofinal=440;   v=5;   inca=2;    }
				if(contador>= 200   && contador <9999999 ) {angulofinal=350;   v=5;   inca=-2;    }
				}
			if(modo==4) {
				if(contador>= 0   && contador <80 ){angulofinal=270;   v=0;   inca=0; } 
				if(contador>= 80   && contador <200 ) {angulofinal=110;   v=5;   inca=-2;    }
				if(contador>= 200   && contador <9999999 ) {angulofinal=190;   v=5;   inca=2;    }
				}			
			
			// The heading steps by inca and is clamped at angulofinal, so it never overshoots;
			// when inca is 0 the heading stays unchanged whatever the target is.
			if (inca > 0)
			{
				angulo += inca;
				if (angulo > angulofinal)
					angulo = angulofinal;
			}
			if (inca < 0)
			{
				angulo += inca;
				if (angulo < angulofinal)
					angulo = angulofinal;
			}
			// Angles are in degrees, so at 270 cos is 0 and sin is -1, and the first phase moves
			// along negative y at speed v.
			x += v * FastMath.cosDeg(angulo);
			y += v * FastMath.sinDeg(angulo);
		}
	}

	void fire()
	{
		// Side spawns cannot shoot until they are horizontally within 0..480.
		if (x<0 || x>480)
			return;
		// nbullets is the index of the next unused pool slot; once it reaches totalbullets the
		// shot is dropped.
		int numbala = Starship.level.nbullets;
		if (numbala < Starship.level.totalbullets)
		{
			Starship.level.bullets[numbala].setActivo(true);
			// scrolly is added back to the ship's y, offset by 50, so both points share the same
			// coordinates that refresh subtracts scrolly from.
			float ang = (float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50 + Starship.level.scrolly - y), (Starship.nave.getX() - x)));
			Starship.level.bullets[numbala].setAngulo(ang);
			Starship.level.bullets[numbala].setV(6.0f);
			Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y);
			Starship.level.nbullets++;
		}
	}

	public void kill()
	{
	}
	
	public boolean Collide(float xx, float yy, float rr)
	{
		return Collide.collideCircle(x, y, radio, xx, yy, rr);
	}
	
	
	public float getX()
	{
		return x;
	}
	public void setX(float x)
	{
		this.x = x;
	}
	public float getY()
	{
		return y;
	}
	public void setY(float y)
	{
		this.y = y;
	}
	public int getAncho()
	{
		return ancho;
	}
	public void setAncho(int ancho)
	{
		this.ancho = ancho;
	}
	public int getAlto()
	{
		return alto;
	}
	public void setAlto(int alto)
	{
		this.alto = alto;
	}
	public float getAngulo()
	{
		return angulo;
	}
	public void setAngulo(float angulo)
	{
		this.angulo = angulo;
	}
	public float getV()
	{
		return v;
	}
	public void setV(float v)
	{
		this.v = v;
	}
	public int getDibujo()
	{
		return dibujo;
	}
	public void setDibujo(int dibujo)
	{
		this.dibujo = dibujo;
	}
	public boolean isActivo()
	{
		return activo;
	}
	public void setActivo(boolean activo)
	{
		this.activo = activo;
	}
	public int getLife()
	{
		return life;
	}
	public void setLife(int life)
	{
		this.life = life;
	}
	public void decLife(float dano)
	{
		// life is an int, so the compound assignment truncates: 1 minus 0.5 leaves 0, and any
		// negative result is clamped to 0.
		life -= dano;
 		if (life < 0)
			life = 0;
	}
	public float getRotacion()
	{
		return 0;
	}
	public int getPuntos()
	{
		return puntos;
	}
	public void setPuntos(int puntos)
	{
		this.puntos = puntos;
	}
	public int getPremio()
	{
		return 47;
	}
	public boolean isFinal()
	{
		return false;
	}
	public int getRadio()
	{
		return radio;
	}
	public void setRadio(int radio)
	{
		this.radio = radio;
	}
	public Ebiglaser getBiglaser()
	{
		return null;
	}
	public void setBiglaser(Ebiglaser biglaser)
	{
	}
	public int getCont2()
	{
		return 0;
	}
}
