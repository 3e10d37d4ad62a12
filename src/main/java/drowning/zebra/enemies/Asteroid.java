/*
 * Drifting rock enemy whose size, speed, hit points, score, hit radius and sprite index are all
 * fixed in the constructor from its tipo (0 to 3), the global difficulty and the current level
 * number. Each frame, refresh marks it active only while it is near the visible band, and only
 * then moves it along angulo at speed v and spins its rotacion. Collide tests a circle of radius
 * radio against the caller's circle, with a shifted centre on level 7. Damage arrives through
 * decLife, which truncates and floors life at zero.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;
import java.util.Random;

public class Asteroid implements IEnemy, Serializable {

	public float x=0, y=0;
	public int ancho=0, alto=0;
	public float angulofinal=0, v=0;
	public int dibujo=0;
	public boolean activo=false;
	public int life=0;
	public float angulo;
	int tipo;
	float rotacion;
	int rots;
	private int contador;
	int puntos;
        int radio;
	/**
	 * The heading is stored in both angulo and angulofinal; the start spin angle and spin
	 * direction are random. A tipo outside 0 to 3 leaves size, speed, life, radio and dibujo at
	 * zero.
	 */
	public Asteroid(float x, float y,float angulo, int tipo)
	{
		this.x=x;
		this.y=y;
		angulofinal=angulo;
		this.angulo=angulofinal;
		this.tipo=tipo;
				
		Random rand = new Random();
		rotacion=rand.nextFloat()*360;
		// Wraps a product that rounds up to exactly 360 back to 0 so rotacion stays in [0,360).
		if (rotacion>=360)
			rotacion=rotacion-360;
		// Even odds of spinning clockwise (-1) or counter-clockwise (+1).
		if (rand.nextFloat()-0.5 <0)
			rots=-1;
		else
			rots=1;
		
		
		activo=false;
		contador=0;
		
		
		
		// Smallest rock; difficulty 0 or 1 gets 10 hit points, higher difficulty 12.
		if (tipo==0)
		{
			
			ancho=30;
			alto=30;
			v=5;
			if (Starship.dificultad<=1)
				life=10;
			else
				life=12;
			puntos=5;
                        radio=15;
                        
                        // Sprite 4 is the default for levels not listed below; the level tests are
                        // independent but exclusive, so at most one override applies.
                        dibujo=4;
			if (Starship.nivel==1||Starship.nivel==2)
				dibujo=26;
			
			if (Starship.nivel==3||Starship.nivel==4)
				dibujo=8;
			if (Starship.nivel==5||Starship.nivel==6)
				dibujo=6;
			// On level 7 the rock does not spin and uses a smaller radius, which Collide pairs
			// with an offset centre.
			if (Starship.nivel==7)
			{
				rots=0;
				rotacion=0;
				dibujo=25;
                                radio=10;
			}
			if (Starship.nivel==9||Starship.nivel==10)
				dibujo=7;
			if (Starship.nivel==11)
				dibujo=23;
			if (Starship.nivel==12)
				dibujo=22;
			if (Starship.nivel==21||Starship.nivel==22||Starship.nivel==25||Starship.nivel==26||Starship.nivel==29||Starship.nivel==30)
				dibujo=104;
			if (Starship.nivel==23||Starship.nivel==24)
				dibujo=154;
			if (Starship.nivel==27||Starship.nivel==28)
				dibujo=97;
			if (Starship.nivel==31)
				dibujo=106;
			if (Starship.nivel==32)
				dibujo=108;
		}
		if (tipo==1)
		{
			
			ancho=60;
			alto=60;
			v=4;
			if (Starship.dificultad<=1)
				life=20;
			else
				life=25;
			puntos=10;
                        radio=30;
			dibujo=4;
			if (Starship.nivel==1||Starship.nivel==2)
				dibujo=26;
			
			if (Starship.nivel==3||Starship.nivel==4)
				dibujo=8;
			if (Starship.nivel==5||Starship.nivel==6)
				dibujo=6;
			if (Starship.nivel==7)
			{
				rots=0;
				rotacion=0;
				dibujo=25;
                                radio=20;
			}
			if (Starship.nivel==9||Starship.nivel==10)
				dibujo=7;
			if (Starship.nivel==11)
				dibujo=23;
			if (Starship.nivel==12)
				dibujo=22;
			if (Starship.nivel==21||Starship.nivel==22||Starship.nivel==25||Starship.nivel==26||Starship.nivel==29||Starship.nivel==30)
				dibujo=105;
			if (Starship.nivel==27||Starship.nivel==28)
				dibujo=97;
			if (Starship.nivel==32)
				dibujo=108;
			if (Starship.nivel==31)
				dibujo=106;
			if (Starship.nivel==23||Starship.nivel==24)
				dibujo=154;
		}
		if (tipo==2)
		{
			ancho=100;
			alto=100;
			v=3;
			if (Starship.dificultad<=1)
				life=15;
			else
				life=18;
			puntos=30;
                        radio=45;
			dibujo=5;
			if (Starship.nivel==1||Starship.nivel==2)
				dibujo=26;
			
			if (Starship.nivel==3||Starship.nivel==4)
				dibujo=8;
			if (Starship.nivel==5||Starship.nivel==6)
				dibujo=6;
			if (Starship.nivel==7)
			{
				rots=0;
				rotacion=0;
				dibujo=25;
                                radio=25;
                        }
			if (Starship.nivel==9||Starship.nivel==10)
				dibujo=7;
			if (Starship.nivel==11)
				dibujo=24;
			if (Starship.nivel==12)
				dibujo=22;
			if (Starship.nivel==21||Starship.nivel==22||Starship.nivel==25||Starship.nivel==26||Starship.nivel==29||Starship.nivel==30)
				dibujo=104;
			if (Starship.nivel==27||Starship.nivel==28)
				dibujo=97;
			if (Starship.nivel==31)
				dibujo=106;
			if (Starship.nivel==32)
				dibujo=108;
			if (Starship.nivel==23||Starship.nivel==24)
				dibujo=154;
		}
		if (tipo==3)
		{
			
			ancho=150;
                        alto=150;
			v=2;
			if (Starship.dificultad<=1)
				life=40;
			else
				life=50;
			// Largest rock, yet it scores 20, fewer than the 30 of tipo 2.
			puntos=20;
                        radio=70;
                        
                        dibujo=5;
			if (Starship.nivel==1||Starship.nivel==2)
				dibujo=26;
			
			if (Starship.nivel==3||Starship.nivel==4)
				dibujo=8;
			if (Starship.nivel==5||Starship.nivel==6)
				dibujo=6;
			if (Starship.nivel==9||Starship.nivel==10)
				dibujo=7;
			if (Starship.nivel==7)
			{
				rots=0;
				rotacion=0;
				dibujo=25;
                                radio=35;
                        }
			if (Starship.nivel==11)
				dibujo=24;
			if (Starship.nivel==12)
				dibujo=22;
			if (Starship.nivel==21||Starship.nivel==22||Starship.nivel==25||Starship.nivel==26||Starship.nivel==29||Starship.nivel==30)
				dibujo=105;
			
			if (Starship.nivel==27||Starship.nivel==28)
				dibujo=97;
			if (Starship.nivel==31)
				dibujo=106;
			if (Starship.nivel==32)
				dibujo=108;
			if (Starship.nivel==23||Starship.nivel==24)
				dibujo=154;
		}
			
	}
	/**
	 * On level 7 the circle centre is pushed radio units ahead along angulo; e.g. tipo 0 at
	 * (100,50) with angulo 0 tests a circle of radius 10 centred at (110,50).
	 */
	public boolean Collide(float xx, float yy, float rr)
	{
            if (Starship.nivel==7)
            {
                float x1=x+radio*FastMath.cosDeg(angulo);
                float y1=y+radio*FastMath.sinDeg(angulo);
                return Collide.collideCircle(x1, y1, radio, xx, yy, rr);
            }
            else
            return Collide.collideCircle(x, y,  radio, xx, yy, rr);
	}
	public void kill()
	{
		
	}
	public void refresh()
	{
		
		
		// Converts the level-space y into a screen-relative y by subtracting the current scroll.
		float ya=y-Starship.level.getScrolly();
		
		// Active while -alto <= ya <= 800+alto; for alto 30 that is ya from -30 to 830. Inactive
		// rocks neither move nor spin.
		if (ya>=-alto&&ya<=800+alto)
			activo=true;
		else
			activo=false;
		
			if (activo)
			{
                        x+=v*FastMath.cosDeg(angulo);
                        y+=v*FastMath.sinDeg(angulo);
                        // Spins half a degree per frame in the rots direction, then wraps into
                        // [0,360); rots 0 on level 7 leaves it still.
                        rotacion+=(rots*0.5F);
                        if (rotacion>=360)
                            rotacion=rotacion-360;
                        if (rotacion<0)
                            rotacion=rotacion+360;
                        
			}
			
		
		
	}
        public void refreshBalas()
        {
            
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

	public int getAncho() {
		return ancho;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public int getDibujo() {
		return dibujo;
	}

	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}

	public float getV() {
		return v;
	}

	public void setV(float v) {
		this.v = v;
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

	public float getRotacion() {
		return rotacion;
	}
	public void setRotacion(float rotacion)
	{
		this.rotacion=rotacion;
	}

	/**
	 * Fractional damage is truncated after subtraction: life 10 hit by 2.5 becomes 7, and life
	 * never drops below 0.
	 */
	public void decLife(float dano) {
		life=(int)(life-dano);
		if (life<0)
			life=0;
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life=life;
		
	}

        public int getPuntos() {
            return puntos;
        }

        public void setPuntos(int puntos) {
            this.puntos = puntos;
        }

        /**
         * Maps tipo to a reward id: 0 and 1 give 47, 2 gives 48, 3 and any other value give 49.
         */
        public int getPremio() {
            int ret=49;
            ret=tipo==0?47:ret;
            ret=tipo==1?47:ret;
            ret=tipo==2?48:ret;
            ret=tipo==3?49:ret;
            return ret;
        }

        /**
         * Asteroids are never reported as final, and they carry no big laser and no second
         * counter, so the next three members return null or 0 or ignore their input.
         */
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
