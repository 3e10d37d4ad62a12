/*
 * A tougher variant of Cabeza with the same flight: it holds heading 270 for 30 active ticks, then
 * turns 2 degrees per tick forever, with the sign picked from the spawn x. It carries more life
 * and points and different images. kill decrements the shared Starship.level.finalbossdead
 * counter, and fire launches an aimed ray from the rayos pool.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Cabezaacorazada  implements IEnemy , Serializable{
	
	private int contador;
	int radio,puntos,modo;
	int eh;
	public  float x=0,y=0;
	public int ancho=0,alto=0;
	public float angulo, angulofinal=0, v=0;;
	public int dibujo=0,dibujo2=0;	
	public boolean activo=false;
	public int life=0;	
	boolean cabeza;
	
	
	public Cabezaacorazada(float x2, float y2)
	{
		x=x2;
		y=y2;
		v=1;
		angulofinal =270;
		angulo=angulofinal;
		ancho=64;
		alto=64;
		dibujo=109;dibujo2=119;
		// Difficulty 0 or 1 gives 15 life; anything higher gives 18.
		if (Starship.dificultad<=1)
			life=15;
		else
			life=18;
		
		puntos=30;
		radio=32;
		
		contador=0;
		
		// x 240 passes both tests and ends in modo 2; modes 3 and 4 have no branch in refresh, so
		// those spawns keep heading 270 at speed 1.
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
		
		// Screen-relative y must stay in [-alto, alto+Starship.alto], with alto 64 here, and x no
		// more than 20 units outside the screen width.
		if (ya<-alto || ya>alto+Starship.alto|| x<-20 || x>Starship.ancho+20)		
		{
			activo=false;		
		}
		else
		{
			activo=true;		
		}
		if (activo)
		{			
			contador++;
			
				
			if (modo==1)
			{
				if (contador>=0 && contador<30)
				{
					angulofinal=270;
					v=4;
					inca=0;
				}
				if (contador>=30 && contador<200000)
				{
					// Because angulofinal tracks angulo plus the step, the clamp below never stops
					// the turn; angulo is unbounded, e.g. 270 plus 2 per tick from tick 30 gives
					// 450 after 90 turning ticks.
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
				if (contador>=30 && contador<200000)
				{
					angulofinal=angulo-2;
					v=6;
					inca=-2;
				}
			}
			
			// During the first 30 ticks inca is 0, so neither turning branch runs and the heading
			// stays put.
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
		// Degrees from enemy to ship; only the ship's y gets the scrolly offset, which puts both
		// points in level coordinates.
		float ang=(float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()+Starship.level.scrolly - y, Starship.nave.getX() - x));
		
		int numbala=Starship.level.nrayos;
		
		// When nrayos has reached totalrayos no ray launches; otherwise that slot gets the angle,
		// speed 8 and a start 5 units left of x, and the counter moves on.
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
		// life 15 hit by 4.9 becomes (int)10.1, which is 10; results below 0 are stored as 0.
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
	public Ebiglaser getBiglaser() {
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
