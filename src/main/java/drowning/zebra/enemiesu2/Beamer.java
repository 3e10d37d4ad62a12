/*
 * An enemy that counts ticks in refresh while it sits inside a window around the scrolled view,
 * and uses that count both to script its flight and to fire on fixed ticks set by
 * Starship.dificultad. The path family is picked once from the spawn x. Each tick steers angulo
 * toward angulofinal by inca degrees, then steps the position by v along that heading. Firing
 * takes slots in the bullet and halo pools on Starship.level, so that level must exist before
 * refresh runs.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Beamer implements IEnemy , Serializable{
	
	/**
	 * Ticks spent active; it only advances while activo is true, so path and firing schedule pause
	 * off-window.
	 */
	private int contador;
	int radio,puntos,modo;
	public float x=0,y=0;
	public int ancho=0,alto=0;
	public float angulo,angulofinal=0,v=0;
	public int dibujo=0;		
	public boolean activo=false;
	public int life=0;	
	

	public Beamer(float x2, float y2)
	{
		x=x2;
		y=y2;
		v=3;
		angulofinal =270;
		angulo=angulofinal;
		ancho=48;
		alto=48;
		dibujo=93;
		radio=32;
		if (Starship.dificultad<=1)
			life=1;
		else
			life=1;
		
		puntos=10;
		
		// The ranges overlap at 240, and because the later test wins, a spawn at exactly x 240
		// gets modo 2.
		if (x2>=0 && x2<=240)
			modo=1;
		if (x2>=240 && x2<=480)
			modo=2;
		if (x2<0)
			modo=3;
		if (x2>480)
			modo=4;
		
		contador=0;
		
	}

	

	@Override
	public void refresh()
	{
		int inca = 0;	
		float ya=y-Starship.level.scrolly;
		
		// Active only while screen-relative y lies in [-alto, alto+800] and x in [-100, 580]; with
		// alto 48 that is ya between -48 and 848.
		if (ya<-alto || ya>alto+800 || x<-100 || x>580)		
			activo=false;		
		else
			activo=true;
		
		if (activo)
		{				
			contador++;
			// Shots land on exact counter values, so difficulty 0 fires twice and 1 and 2 three
			// times each, all by tick 90.
			if (Starship.dificultad==0)
				if (contador==30 || contador==70)				
					fire();
			
			if (Starship.dificultad==1)
				if (contador==30 || contador==70 || contador==90)
					fire();
					
			if (Starship.dificultad==2)
				if (contador==30 || contador==60 || contador==80)
					fire();
			
		
			if (modo==1)
			{
				// Modo 1 trace: ten ticks at 270, then +3 per tick reaches 360 near tick 40, -3
				// per tick from tick 80 reaches 180 near tick 140, and from tick 160 +2 per tick
				// returns to 270 in 45 ticks.
				if (contador>=0 && contador<10)
				{
					angulofinal=270;
					v=3;
					inca=0;
				}		
				if (contador>=10 && contador<80)
				{
					angulofinal=360;
					v=5;
					inca=3;
				}
				if (contador>=80 && contador<160)
				{
					angulofinal=180;
					v=5;
					inca=-3;
				}	
				if (contador>=160 && contador<9999999)
				{
					angulofinal=270;
					v=3;
					inca=2;
				}		
			}
			if (modo==2)
			{
				// Modo 2 trace: -2 per tick reaches 180 near tick 55; from tick 80 +2 per tick
				// only gets to 340 by tick 159, so the -1 steps from tick 160 take 70 ticks back
				// to 270.
				if (contador>=0 && contador<10)
				{
					angulofinal=270;
					v=3;
					inca=0;
				}		
				if (contador>=10 && contador<80)
				{
					angulofinal=180;
					v=4;
					inca=-2;
				}
				if (contador>=80 && contador<160)
				{
					angulofinal=360;
					v=4;
					inca=2;
				}
				if (contador>=160 && contador<9999999)
				{
					angulofinal=270;
					v=3;
					inca=-1;
				}		
			}
			
		
			// Off-screen spawns get their angle forced each tick, flying straight along 360 (modo
			// 3) or 180 (modo 4) at speed 3.
			if (modo==3)
			{
				angulofinal=360;
				angulo=360;
				v=3;
				inca=0;
			}
			if (modo==4)
			{
				angulofinal=180;
				angulo=180;
				v=3;
				inca=0;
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
			
			x += v * FastMath.cosDeg(angulo);
			y += v * FastMath.sinDeg(angulo);
		}
	}
	
	
	/**
	 * Acts only while x is within [0, 480] and a bullet slot is free: it activates
	 * bullets[nbullets] and, if a halo slot is free too, launches halos[nhalos] from here toward
	 * the ship at speed 0.5 and advances nhalos.
	 */
	void fire()
	{		
		float  ang;
		float dy;
		int numbala;
		
		if (x>=0 && x<=480)
		{
			numbala=Starship.level.nbullets;			
			if (numbala<Starship.level.totalbullets)
			{
				Starship.level.bullets[numbala].setActivo(true);				
				
					dy = Starship.nave.getY()+50+Starship.level.scrolly - y;
					ang = (float) Math.toDegrees(FastMath.atan2 (dy, Starship.nave.getX() - x));
				
				numbala=Starship.level.nhalos;
				if (numbala<Starship.level.totalhalos)
				{
					Starship.level.halos[numbala].setX(x);
					Starship.level.halos[numbala].setY(y);
					Starship.level.halos[numbala].setV(0.5f);
					Starship.level.halos[numbala].setActivo(true);
					Starship.level.halos[numbala].setAngulo(ang);
					Starship.level.halos[numbala].resetAncho();
					Starship.level.halos[numbala].resetAlto();
					Starship.level.halos[numbala].resetRadio();
					Starship.level.nhalos++;
				}
			}
		}
	}




	@Override
	public void kill()
	{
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
		return dibujo;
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
		// Damage is subtracted, truncated toward zero and floored at 0; life 1 hit by 0.5 gives
		// (int)0.5, which is 0.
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
	{
		this.puntos=puntos;
		
	}




	@Override
	public int getPremio()
	{
		return 47;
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
	public void setBiglaser(Ebiglaser biglaser)
	{
		
	}




	@Override
	public int getCont2() 
	{
		return 0;
	}

}
