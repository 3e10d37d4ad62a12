/*
 * Drives a hovering enemy that sinks one unit per tick, sways sideways and fires plasma shots
 * toward the player's ship from the level's shared plasma pool. refresh runs each game tick: it
 * counts active ticks, fires on a period set by Starship.dificultad, recomputes the facing toward
 * the ship and updates the sway. getRotacion exposes that facing, and fire reuses it as the shot
 * direction.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Pesadilla implements IEnemy, Serializable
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
	int signo =1;
	
	float rotacion;
	float rotacion2;
	int rots;
	private int contador ;
	
	public Pesadilla(float x, float y)
	{
		this.x = x;
		this.y = y;
		v = 0f;
		angulofinal = 270f;
		angulo = angulofinal;
		ancho = 48;
		alto = 48;
		dibujo = 96;
		if (Starship.dificultad <= 1) 
			life = 3;
		else 
			life = 4;
		rotacion =0;
		rotacion2=0;
		rots=0;
		contador=0;
		puntos = 15;
		radio = 24;
	}
	public void refreshBalas()
	{
	}

	public void refresh()
	{
		float ya = y - Starship.level.scrolly;
		// This x window (-20..500) is narrower than the other enemies' windows; outside it nothing
		// counts, moves or fires.
		if (ya >=  - alto && ya <= 800 + alto && x >=  - 20 && x <= 500)
			activo = true;
		else 
			activo = false;
		if (activo)
		{
			contador++;
			if(Starship.dificultad==0) {
					// The fire period is 50, 45 or 40 active ticks for dificultad 0, 1 or 2; any
					// other value never fires.
					if(contador%50==0 ){
						fire();}
			}
			if(Starship.dificultad==1) {
				if(contador%45==0 ){
					fire();}
		}
			if(Starship.dificultad==2) {
				if(contador%40==0 ){
					fire();}
		}
			// fire runs before this line, so each shot uses the facing computed on the previous
			// active tick.
			float ang = (float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50 + Starship.level.scrolly - y), (Starship.nave.getX() - x)));
			
			// rotacion is the aim angle plus 90; fire subtracts that 90 again to get the shot
			// heading.
			rotacion=90+ang;
			y=y+1f;
			
			// From tick 30 rotacion2 advances by rots/2 using integer division and wraps at 360.
			if(contador>=30 && contador <20000){   //gira
				rotacion2=rotacion2+(rots /2);
				rots=rots+signo;
				if(rotacion2>=360) 	rotacion2=rotacion2-360;
				}
			// signo flips when rots reaches ±40, so rots swings 0, 40, -40 with a 160-tick period
			// and x sways over 80 units. Before tick 30, signo stays 1 and x grows by one per
			// tick.
			if(rots>=40) signo=-1;
			if(rots<=-40) signo=1;
			x=x+signo;
			}
			
				
		}

	void fire()
	{
		int numbala = Starship.level.nplasmas;
		if (numbala < Starship.level.totalplasmas)
		{
			Starship.level.plasmas[numbala].setActivo(true);	
			Starship.level.plasmas[numbala].setAngulo(rotacion-90f);
			Starship.level.plasmas[numbala].setV(7.0f);
			Starship.level.plasmas[numbala].setX(x);
			Starship.level.plasmas[numbala].setY(y);
			Starship.level.nplasmas++;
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
		// life is an int, so the float subtraction is truncated toward zero, and any negative
		// result is clamped to 0.
		life -= dano;
 		if (life < 0)
			life = 0;
	}
	public float getRotacion()
	{
		return rotacion;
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
		return 48;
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
