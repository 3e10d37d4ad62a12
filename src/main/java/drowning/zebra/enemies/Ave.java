/*
 * Flying enemy that starts heading at angle 270, picks one of four flight patterns (modo) from its
 * spawn x, and aims shots at the player's ship from the shared bullet pool in Starship.level.
 * refresh advances contador only while the enemy is active. contador selects both the target
 * heading angulofinal and the per-frame turn step inca, and difficulty-dependent counts trigger
 * fire. angulo is stepped toward angulofinal and clamped there, then the position advances along
 * angulo at speed v.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Ave implements IEnemy, Serializable {

	public float x=0, y=0;
	public int ancho=0, alto=0;
	public float angulofinal=0, v=0;
	public int dibujo=0;
	public boolean activo=false;
	public int life=0;
	public float angulo;
	int radio;
	int puntos;
	private int contador;
	int modo;
	
	/**
	 * modo comes from spawn x: 0..240 gives 1, above 240 up to 480 gives 2 (x exactly 240 gets 2
	 * because the later test overwrites), below 0 gives 3, above 480 gives 4. Life is 1 at every
	 * difficulty.
	 */
	public Ave(float x, float y)
	{
		this.x=x;
		this.y=y;
		v=3;
		angulofinal=270;
		angulo=angulofinal;
		ancho=64;
		alto=64;
		dibujo=20;
		radio=32;
		if (Starship.dificultad<=1)
			life=1;
		else
			life=1;
		puntos=10;
		if (x>=0&&x<=240)
			modo=1;
		if (x>=240&&x<=480)
			modo=2;
		if (x<0)
			modo=3;
		if (x>480)
			modo=4;
		contador=0;
		
	}
	public void refresh() {
		
		
			int inca=0;
			float ya=y-Starship.level.scrolly;
		
		// Besides the vertical band, it is active only when x is within 100 of the 0..480 range,
		// so off-side spawns at -100 or 580 still run.
		if (ya>=-alto&&ya<=800+alto&&x>=-100&&x<=480+100)
			activo=true;
		else
			activo=false;
		
			if (activo)
			{
				// contador counts active frames only, so the schedule restarts nowhere and pauses
				// while off screen. Difficulty 0 fires at 50, 1 at 40, 2 at 40 and 80; other
				// values never fire.
				contador++;
				if (Starship.dificultad==0)
				{
					if (contador==50)
					{
						fire();
					}
				}
				if (Starship.dificultad==1)
				{
					if (contador==40)
					{
						fire();
					}
				}
                                if (Starship.dificultad==2)
                                {
					if (contador==40||contador==80)
					{
						fire();
					}
                                }
				
				// Pattern 1 flies straight for 10 frames, turns toward 310 until frame 80, back
				// toward 230 until 160, then toward 270.
				if (modo==1)
				{
					if (contador>=0&&contador<10)
					{
						angulofinal=270;
						v=3;
						inca=0;
					}
					if (contador>=10&&contador<80)
					{
						angulofinal=310;
						v=3;
						inca=1;
					}
					if (contador>=80&&contador<160)
					{
						angulofinal=230;
						v=3;
						inca=-1;
					}
					// The 9999999 bound just leaves the last phase open-ended.
					if (contador>=160&&contador<9999999)
					{
						angulofinal=270;
						v=3;
						inca=1;
					}						
				}
				if (modo==2)
				{
					if (contador>=0&&contador<10)
					{
						angulofinal=270;
						v=3;
						inca=0;
					}
					if (contador>=10&&contador<80)
					{
						angulofinal=230;
						v=3;
						inca=-1;
					}
					if (contador>=80&&contador<160)
					{
						angulofinal=310;
						v=3;
						inca=1;
					}
					if (contador>=160&&contador<9999999)
					{
						angulofinal=270;
						v=3;
						inca=-1;
					}					
					
					
					
					
				}
				// Pattern 3 hovers (v 0) for 80 frames, then climbs from 270 toward 440 at 2 per
				// frame, reaching it after 85 frames, then swings toward 350.
				if (modo==3)
				{
					if (contador>=0&&contador<80)
					{
						angulofinal=270;
						v=0;
						inca=0;
					}
					if (contador>=80&&contador<200)
					{
						angulofinal=440;
						v=5;
						inca=2;
					}
					if (contador>=200&&contador<9999999)
					{
						angulofinal=350;
						v=5;
						inca=-2;
					}					
					
					
					
					
				}
				if (modo==4)
				{
					if (contador>=0&&contador<80)
					{
						angulofinal=270;
						v=0;
						inca=0;
					}
					if (contador>=80&&contador<200)
					{
						angulofinal=110;
						v=5;
						inca=-2;
					}
					if (contador>=200&&contador<9999999)
					{
						angulofinal=190;
						v=5;
						inca=2;
					}					
					
					
					
					
				}
				// Clamping stops the turn at the target; from 270 with inca 1 toward 310 the
				// heading arrives after 40 frames and then holds.
				if (inca>0)
				{
					angulo+=inca;
					if (angulo>angulofinal)
						angulo=angulofinal;
				}
				if (inca<0)
				{
					angulo+=inca;
					if (angulo<angulofinal)
						angulo=angulofinal;
				}
				
                        x+=v*FastMath.cosDeg(angulo);
                        y+=v*FastMath.sinDeg(angulo);
                        
			}
			
		
		
	}
	void fire()
	{
		int numbala;
		float ang;
	// Shoots only while x is within 0..480; if every pool slot is taken the shot is dropped.
	if (x>=0&&x<=480)
		{
		numbala=Starship.level.nbullets;
		if (numbala<Starship.level.totalbullets)
		{
			Starship.level.bullets[numbala].setActivo(true);
			// Target y adds the scroll and 50 to the ship's y, turning its screen y into level
			// space; atan2 returns radians, converted to degrees for setAngulo.
			ang=(float)Math.toDegrees(FastMath.atan2(Starship.nave.getY()+50+Starship.level.scrolly-y, Starship.nave.getX()-x));
			Starship.level.bullets[numbala].setAngulo(ang);
			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y);
			// Incrementing nbullets claims the slot so the next shooter takes the following one.
			Starship.level.nbullets++;
				
		}
		}
	}
	public void kill()
	{
		
	}
	public boolean Collide(float xx, float yy, float rr) {
		
		return Collide.collideCircle(x, y,  radio, xx, yy, rr);
		
	}
	public float getX() {
		return x;
	}
	public void setX(float x)
	{
		this.x=x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y)
	{
		this.y=y;
	}
	public int getAncho() {
		return ancho;
	}
	
	   public void setAncho(int ancho) {
			this.ancho = ancho;
		}

		@Override
		public int getAlto() {
			return alto;
		}

		@Override
		public void setAlto(int alto) {
			this.alto = alto;
			
		}

		@Override
		public float getAngulo() {
			return angulo;
		}

		@Override
		public void setAngulo(float angulo) {
			this.angulo = angulo;
			
		}

		@Override
		public float getV() {
			return v;
		}

		@Override
		public void setV(float v) {
			this.v = v;
			
		}

		@Override
		public int getDibujo() {
			return dibujo;
		}

		@Override
		public void setDibujo(int dibujo) {
			this.dibujo = dibujo;
			
		}

		@Override
		public boolean isActivo() {
			return activo;
		}

		@Override
		public void setActivo(boolean activo) {
			this.activo = activo;
			
		}

		@Override
		public int getLife() {
			return life;
		}

		@Override
		public void setLife(int life) {
			this.life = life;
		}

		/**
		 * With life 1, any positive damage truncates to 0: 1 - 0.3 = 0.7, cast to 0.
		 */
		@Override
		public void decLife(float dano) {
			life=(int)(life-dano);
			if (life<0)
				life=0;
		}

		/**
		 * Reports no rotation whatever the heading.
		 */
		@Override
		public float getRotacion() {
			return 0;
		}


                public int getPuntos() {
                    return puntos;
                }

                public void setPuntos(int puntos) {
                    this.puntos = puntos;
                }

                /**
                 * Reward id is always 47, matching the smallest asteroid types.
                 */
                public int getPremio() {
                    return 47;
                }

                public boolean isFinal() {
                    return false;
                }

                public int getRadio() {
                    return radio;
                }

                public void setRadio(int radio) {
                    this.radio = radio;
                }

                public Ebiglaser getBiglaser() {
                    return null;
                }

                public void setBiglaser(Ebiglaser biglaser) {
                    
                }

                public int getCont2() {
                    return 0;
                }

}
