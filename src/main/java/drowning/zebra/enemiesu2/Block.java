/*
 * An enemy with no weapon that, while inside a vertical window around the scrolled view, drifts
 * toward smaller y by one unit per tick. Any hit reported by its collision test knocks it back 10
 * units in y. Its life depends on Starship.dificultad, and the remaining methods are IEnemy
 * accessors.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Block implements IEnemy , Serializable{
	
	private int contador;
	int radio,puntos,modo;
	public float  x=0, y=0;
	public int ancho=0, alto=0;
	public float angulo, angulofinal=0, v=0;
	public int dibujo=0;
	public boolean activo=false;
	public int life=0;
		
	public Block(float x2, float y2) 
	{
		x=x2;
		y=y2;
		v=0;
		angulofinal =270;
		angulo=angulofinal;
		ancho=40;
		alto=40;
		dibujo=107;
		// Difficulty 0 or 1 gives 5 life; anything higher gives 6.
		if (Starship.dificultad<=1)
			life=5;
		else
			life=6;
		
		puntos=5;		
		radio=20;
							
		if (x2<=240)
			modo=1;		
		else
			modo=2;
		
		contador=0;
		
	}

	
	@Override
	public void refresh()
	{
		int inca = 0;	
		float ya=y-Starship.level.scrolly;
		
		
		// Only y is tested, so any x keeps it active while ya stays in [-alto, alto+800], that is
		// [-40, 840] for alto 40.
		if (ya<-alto || ya>alto+800)		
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
			
			
				
				angulo=270;
				v=1;
					
				
			
				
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
			
			// Position changes by this fixed step, not by v and angulo, so the values set just
			// above do not move it.
			y -= 1;
		}
	}
	

	@Override
	public void kill()
	{		
	}

	@Override
	public boolean Collide(float xx, float yy, float rr)
	{
		// A hit pushes the block 10 units toward larger y, undoing ten ticks of drift, and returns
		// true; a miss leaves it where it is.
		boolean ret=false;
		
		if (Collide.collideCircle(x, y, radio, xx, yy, rr))
		{
			y=y+10;
			ret=true;
			
		}
		
		return ret;
	}


	public void refreshBalas()
	{			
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
		// Fractional damage is truncated after subtraction and life stops at 0; life 5 hit by 2.7
		// becomes (int)2.3, which is 2.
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
