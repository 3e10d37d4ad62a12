/*
 * An enemy that holds heading 270 for 30 active ticks and then circles without end, turning one
 * way or the other by which half of [0, 480] its spawn x falls in. It counts as active while
 * within 20 units of the screen size kept on Starship. Its kill decrements
 * Starship.level.finalbossdead, a counter also touched by Cabezaacorazada. fire aims a ray from
 * the shared rayos pool at the ship, and getDibujo picks between two images by the cabeza flag.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Cabeza implements IEnemy , Serializable{
	
	private int contador;
	int radio,puntos;
	int eh;
	public float angulo, angulofinal=0, v=0;
	public float x=0,y=0;	
	public int ancho=0,alto=0;
	public int dibujo=0,dibujo2=0;
	public boolean activo=false;
	public int life=0;	
	int modo;
	boolean cabeza;

	public Cabeza(float x2, float y2)
	{
		x=x2;
		y=y2;
		v=1;
		angulofinal =270;
		angulo=angulofinal;
		ancho=64;
		alto=64;
		dibujo=117;
		dibujo2=118;
		
		if (Starship.dificultad<=1)
			life=10;
		else
			life=12;
		
		puntos=20;
		radio=32;
		
		contador=0;
		
		if (x2>=0 && x2<=240)
			modo=1;
		if (x2>=240 && x2<=480)
			modo=2;
		if (x2<0)
			modo=3;
		if (x2>480)
			modo=4;
		
		cabeza=true;
	}


	


	@Override
	public void refresh()
	{
		int inca = 0;	
		float ya=y-Starship.level.scrolly;
		
		// Active while ya lies in [-alto, alto+Starship.alto] and x is no more than 20 units
		// outside [0, Starship.ancho].
		if (ya<-alto ||  ya>alto+Starship.alto || x<-20 || x>Starship.ancho+20)		
			activo=false;			
		else
			activo=true;		
		
		if (activo)
		{			
			contador++;			
				
			// Spawns outside [0, 480] match neither block, so they keep the constructor's heading
			// 270 and speed 1.
			if (modo==1)
			{
				if (contador>=0 && contador<30)
				{
					angulofinal=270;
					v=4;
					inca=0;
				}
				// angulofinal is set 2 above the current angle just before 2 is added, so the
				// clamp never bites: from 270 at tick 30, angulo reaches 360 near tick 75 and 630,
				// one full turn, near tick 210.
				if (contador>=30 && contador<200000)
				{
					angulofinal=angulo+2;
					v=6;
					inca=2;
				}
			}
			if (modo==2)
			{
				if (contador>=0 && contador<30)
				{
					angulofinal=270;
					v=4;
					inca=0;
				}
				// Mirror of modo 1: angulo falls 2 per tick with no lower bound, so the circle
				// runs the other way.
				if (contador>=30 && contador<200000)
				{
					angulofinal=angulo-2;
					v=6;
					inca=-2;
				}
			}
			
			if (inca>0)
			{
				angulo += inca;
				if (angulo>angulofinal)
					angulo=angulofinal;
			}
			if (inca<0)
			{
				angulo += inca;
				if (angulo<angulofinal)
					angulo=angulofinal;
			}
			
			float dx=v * FastMath.cosDeg(angulo);
			float dy=v * FastMath.sinDeg(angulo);
			x += dx;
			y += dy;
		}
	}
	
	
	void fire()
	{		
		// Angle from enemy to ship, with the ship's y shifted by scrolly into level coordinates;
		// atan2 takes dy first and the result is turned into degrees.
		float ang=(float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()+Starship.level.scrolly - y, Starship.nave.getX() - x));
		
		int numbala=Starship.level.nrayos;
		
		// A ray launches only if slot nrayos is free; it starts 5 units left of the enemy at speed
		// 8 and the index advances, otherwise the shot is dropped.
		if (numbala<Starship.level.totalrayos)
		{
			Starship.level.rayos[numbala].setActivo(true);
			Starship.level.rayos[numbala].setAngulo(ang);
			Starship.level.rayos[numbala].setV(8);
			Starship.level.rayos[numbala].setX(x-5);
			Starship.level.rayos[numbala].setY(y);
			Starship.level.nrayos++;	
		}		
	}
	




	@Override
	public void kill()
	{
		Starship.level.finalbossdead--;
	}




	@Override
	public boolean Collide(float xx, float yy, float rr)
	{
		return Collide.collideCircle(x, y, radio, xx, yy, rr);
	}




	@Override
	public float getX() 
	{
		return x;
	}




	@Override
	public void setX(float x)
	{
		this.x=x;
	}




	@Override
	public float getY() 
	{
		return y;
	}




	@Override
	public void setY(float y)
	{
		this.y=y;
	}




	@Override
	public int getAncho() 
	{
		
		return ancho;
	}




	@Override
	public void setAncho(int ancho)
	{
		this.ancho=ancho;
	}




	@Override
	public int getAlto()
	{
		
		return alto;
	}




	@Override
	public void setAlto(int alto)
	{
		this.alto=alto;
	}




	@Override
	public float getAngulo() 
	{
		
		return angulo;
	}




	@Override
	public void setAngulo(float angulo)
	{
		this.angulo=angulo;
	}




	@Override
	public float getV()
	{
		
		return v;
	}




	@Override
	public void setV(float v) 
	{
		this.v=v;
	}




	@Override
	public int getDibujo() 
	{
		
		if (cabeza)
			return dibujo;
		else
			return dibujo2;
	}




	@Override
	public void setDibujo(int dibujo)
	{
		this.dibujo=dibujo;
	}




	@Override
	public boolean isActivo()
	{
		return activo;
	}




	@Override
	public void setActivo(boolean activo)
	{
		this.activo=activo;
	}




	@Override
	public int getLife()
	{
		return life;
	}




	@Override
	public void setLife(int life) 
	{
		this.life=life;
	}




	@Override
	public void decLife(float dano) 
	{
		// life 10 hit by 3.5 becomes (int)6.5, which is 6; anything below 0 is stored as 0.
		life=(int) (life-dano);
		if (life<0)
			life=0;
	}




	@Override
	public float getRotacion() 
	{
		return 0;
	}




	@Override
	public int getPuntos() 
	{
		return puntos;
	}




	public void setPuntos(int puntos)
	{this.puntos=puntos;		
	}




	@Override
	public int getPremio()
	{
		return 48;
	}




	@Override
	public boolean isFinal()
	{
		return false;
	}




	@Override
	public int getRadio() 
	{
		return radio;
	}




	@Override
	public void setRadio(int radio)
	{
		this.radio=radio;
		
	}




	@Override
	public Ebiglaser getBiglaser()
	{
		return null;
	}




	@Override
	public void setBiglaser(Ebiglaser biglaser) {
		
	}


	


	@Override
	public int getCont2()
	{
		return 0;
	}

	

}
