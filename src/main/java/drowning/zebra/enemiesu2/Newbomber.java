/*
 * Drives one enemy that either dives from a top spawn or waits beside the screen and then sweeps
 * across, firing pairs of aimed rocks from the level's shared rock pool. The constructor chooses a
 * mode from the spawn x. refresh runs each game tick: it counts active ticks and fires on tick
 * numbers that depend on Starship.dificultad and the mode. It then sets the phase's target
 * heading, speed and turn step and moves.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Newbomber implements IEnemy, Serializable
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
	int puntos;
	int radio;
	private int contador ;
	
	int modo; //1 --> left half    2 --> right half   3 --> off-screen left   4 --> off-screen right
	
	public Newbomber(float x, float y)
	{
		this.x = x;
		this.y = y;
		v = 1;
		angulofinal = 270f;
		angulo = angulofinal;
		ancho = 70;
		alto = 70;
		dibujo = 102;
		if (Starship.dificultad <= 1) 
			life = 3;
		else 
			life = 4;
		puntos = 10;
		radio = 32;
		contador =0;
		// When x is exactly 240 both of the first two tests match, so the bomber ends in mode 2.
		if(x>=0   && x<=240) modo=1;
		if(x>=240   && x<=480) modo=2;
		if(x<0) modo=3;
		if(x>480) modo=4;			
	}

	public void refresh()
	{
		int inca = 0;
		float ya = y - Starship.level.scrolly;
		// Outside this window contador stops, so the firing ticks and phase ticks below count only
		// the ticks spent inside it.
		if (ya >=  - alto && ya <= 800 + alto && x >=  - 100 && x <= 580)
			activo = true;
		else 
			activo = false;
		if (activo)
		{
			contador++;
			// Shot ticks per difficulty: level 0 fires at 40 and 60 (200 for side spawns), level 1
			// at 20, 40 and 60 (170), and level 2 at 20, 40, 60 and 80 (170 and 200). Any other
			// dificultad value never fires.
			if(Starship.dificultad==0) {
				if(modo<=2){
					if(contador==40 || contador==60 ){
						fire();
					}
				}else{
					if(contador==200 ){
						fire();
					}
				}
			}
			if(Starship.dificultad==1) {
				if(modo<=2){
					if(contador==20 || contador==40 || contador==60 ){
						fire();
					}
				}else{
					if(contador==170 ){
						fire();
					}
				}
			}
			if(Starship.dificultad==2) {
				if(modo<=2){
					if(contador==20 || contador==40 || contador==60 ||contador==80   ){
						fire();
					}
				}else{
					if(contador==170 || contador==200 ){
						fire();
					}
				}
			}
			
			if(modo==1) {
				// Mode 1 veers from 270 to 315 in 15 ticks at +3. From tick 80 it turns back to
				// 270 at speed 6.
				if(contador>= 0   && contador <80 ){angulofinal=315;   v=4;   inca=3;   }
				if(contador>= 80   && contador < 200000  ){angulofinal=270;   v=6;   inca=-3;    }
				
			}
			if(modo==2) {
				if(contador>= 0   && contador <80 ) {angulofinal=225;   v=4;   inca=-3;  }
				if(contador>= 80   && contador < 200000  ) {angulofinal=270;   v=6;   inca=3;    }
			}
			if(modo==3) {
				// Side spawns hold still, and angulo is forced to 20 every tick so that the later
				// turn starts from a known heading.
				if(contador>= 0   && contador <150 ){angulofinal=20;angulo=20;    v=0;   inca=0;    }
				// inca is 0 here, so the heading stays at 20 while the bomber dashes at speed 7.
				// The turn toward 155 at +3 from tick 170 then takes 45 ticks.
				if(contador>= 150   && contador <170 ){ angulofinal=25;   v=7;   inca=0;   }
				if(contador>= 170   && contador <200000 ){angulofinal=155;   v=6;   inca=3;   }
			}
			if(modo==4) {
				// This mirrors mode 3: the bomber waits facing 160, dashes, then turns to 25 at -3
				// per tick.
				if(contador>= 0   && contador <150 ){angulofinal=160;angulo=160;    v=0;   inca=0;    }
				if(contador>= 150   && contador <170 ){angulofinal=155;   v=7;   inca=0;   }
				if(contador>= 170   && contador <200000 ){angulofinal=25;   v=6;   inca=-3;   }
			}
			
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
			x += v * FastMath.cosDeg(angulo);
			y += v * FastMath.sinDeg(angulo);
		}
	}

	void fire()
	{
		// Unlike the mosquito, there is no x range check before firing.
		float ang = (float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50 + Starship.level.scrolly - y), (Starship.nave.getX() - x)));
		// The two launch offsets lie 20 units either side of the centre, perpendicular to the aim
		// (ang+90 and ang-90), so the pair flies in parallel at speed 9.
		float x1 = 20.0f * FastMath.cosDeg(ang + 90.0f);
		float y1 = 20.0f * FastMath.sinDeg(ang + 90.0f);
		float x2 = 20.0f * FastMath.cosDeg(ang - 90.0f);
		float y2 = 20.0f * FastMath.sinDeg(ang - 90.0f);
		// Each rock claims its own pool slot, so with one free slot only the first rock launches
		// and with none the volley is dropped.
		int numbala = Starship.level.nrocks;
		if (numbala < Starship.level.totalrocks)
		{
			Starship.level.rocks[numbala].setActivo(true);	
			Starship.level.rocks[numbala].setAngulo(ang);
			Starship.level.rocks[numbala].setV(9.0f);
			Starship.level.rocks[numbala].setX(x + x1);
			Starship.level.rocks[numbala].setY(y + y1);
			Starship.level.nrocks++;
		}
		numbala = Starship.level.nrocks;
		if (numbala < Starship.level.totalrocks)
		{
			Starship.level.rocks[numbala].setActivo(true);	
			Starship.level.rocks[numbala].setAngulo(ang);
			Starship.level.rocks[numbala].setV(9.0f);
			Starship.level.rocks[numbala].setX(x + x2);
			Starship.level.rocks[numbala].setY(y + y2);
			Starship.level.nrocks++;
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
		// life is an int, so the float subtraction is truncated toward zero and any negative
		// result is clamped to 0.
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
		return 49;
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
