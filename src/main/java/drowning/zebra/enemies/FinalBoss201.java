/*
 * Drives one boss enemy that the level updates once per tick through refresh. The boss wakes only
 * while its y, shifted by the level's scrolly, stays within alto of the 0..800 band; while awake
 * it sways sideways, bobs vertically and fires volleys on a 320-tick cycle. Each shot claims the
 * slot at index nrayos of the level's shared rayos pool and then advances that counter, so once
 * nrayos reaches totalrayos further shots are silently dropped. Hits are tested by Collide against
 * a circle of radius radio, damage arrives through decLife, and kill only decrements the level's
 * finalbossdead counter.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss201  implements IEnemy,Serializable{
        //Final Boss
        
	public float x=0;
        public float y=0;
	public int ancho=0;
	public int alto=0;
	public float angulo;
	public float angulofinal=0;
	public float v=0;
	public int dibujo=0;
	public boolean activo=false;
        public int life=0;
        /**
         * Score value reported by getPuntos; the constructor sets it to 1000.
         */
        int puntos;
        /**
         * Radius of the hit circle that Collide tests, set to 64 by the constructor.
         */
        int radio;
        /**
         * Phase for the vertical bob, starting at 270 and advancing 3 per active tick, so its
         * value repeats modulo 360 every 120 ticks.
         */
        float angmovil;
        
        /**
         * Tick counter driving sway and firing; it only advances while the boss is active, so the
         * pattern pauses wherever it stopped when the boss leaves the band.
         */
        private int contador;
        
        /**
         * Life depends on Starship.dificultad read once here: a value of 0 or 1 gives 250,
         * anything higher gives 300, and later difficulty changes do not alter an existing boss.
         */
        public FinalBoss201(float nx,float ny)
	{
            this.x=nx;
            this.y=ny;
            this.v=1;
            this.angulofinal=270;
            this.angulo=angulofinal;
            this.ancho=256;
            this.alto=256;
            this.dibujo=126;
            if(Starship.dificultad<=1) this.life=250; else this.life=300; 
            this.puntos=1000;  
            this.radio=64;  
            contador=0;
            angmovil=270;
           
        }
        
         @Override
	public void refresh()
	{
            
            // Screen-relative height; for example y=1500 with scrolly=1000 gives ya=500 and the
            // boss is active, while ya=-300 falls below -alto (-256) and it goes dormant until
            // scrolling brings it back.
            float ya=y-Starship.level.scrolly;
            if(ya<(-alto) || ya>(alto+800)) {
                activo=false;
            } else activo=true;
            
            if(activo==true) {
                
                angmovil+=3;
                
                
                contador++;
                // Every difficulty fires here.
                {
                    // Worked per 320-tick cycle: ticks 27, 54, 81, 108, 135 and 162 fire mode 2
                    // (six volleys), ticks 189, 216, 243, 270 and 297 fire mode 1 (five volleys);
                    // 320 is not a multiple of 27 and 324 is never reached.
                    if(contador%27==0)
                    {
                        
                        
                        
                        if(contador<180)
                            fire(2);
                        else
                            fire(1);
                    }
                }
                
                // Sway cycle: ticks 1-79 left, 80-239 right, 240-320 left at 2 per tick, so the
                // net drift over 320 ticks is zero. The reset at 320 happens after this tick's
                // movement, so tick 0 never repeats and the cycle restarts at 1.
                if(contador>=0 && contador <80) x=x-2;
                if(contador>=80 && contador <240) x=x+2;
                if(contador>=240 && contador <=320) x=x-2;
                if(contador==320) contador=0;
                
               // Vertical bob added on top of the sway; because angmovil repeats every 120 ticks,
               // the cosine terms cancel over each 120-tick span and y returns to its start apart
               // from float rounding, independently of the 320-tick sway.
               y=y+(0.5f * FastMath.cosDeg(angmovil));
                
            }
            
        	
	}
        
        
        /**
         * Mode 1 fires an aimed fan of three rays, mode 2 a fixed pattern of six; any other mode
         * fires nothing.
         */
        void fire(int modo)
	{
            if(modo==1)
            {
                // Aim point is the ship's y plus 50 plus scrolly, putting it in the same frame as
                // this boss's y; the FastMath.atan2 result is converted with Math.toDegrees.
                float ang=(float )Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50+Starship.level.scrolly)-y, Starship.nave.getX()-x));
            
		
		
                
                  
                
                // Each block re-reads nrayos, so when the pool is nearly full a volley is cut
                // short; with two slots left only the ang and ang+20 rays go out.
                int numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x);
                    // Every ray starts at this boss's x, 60 units lower in y than its centre.
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang);
	    		Starship.level.nrayos++;
		}
                
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang+20);
	    		Starship.level.nrayos++;
		}
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang-20);
	    		Starship.level.nrayos++;
		}
            
            }
              
            if(modo==2)
            {
                // Not aimed: two emitters, 50 units left and right of x, each fan three rays at
                // 270 and 270±15.
                float ang=270;
            
		
		
                
                  
                
                int numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x-50);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang);
	    		Starship.level.nrayos++;
		}
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x-50);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang+15);
	    		Starship.level.nrayos++;
		}
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x-50);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang-15);
	    		Starship.level.nrayos++;
		}
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x+50);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang);
	    		Starship.level.nrayos++;
		}
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x+50);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang+15);
	    		Starship.level.nrayos++;
		}
                
                numbala=Starship.level.nrayos;
                if(numbala<Starship.level.totalrayos)
		{
                    Starship.level.rayos[numbala].setX(x+50);
                    Starship.level.rayos[numbala].setY(y-60);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(ang-15);
	    		Starship.level.nrayos++;
		}
            
            }
		
	}
        
        
         @Override
        public  boolean Collide(float xx,float yy,float rr)
	{
		// Circle overlap test between this boss (centre x, y, radius radio) and the caller's
		// circle xx, yy, rr.
		return  (Collide.collideCircle(x,y,radio,xx,yy,rr));
	}
        
         @Override
	public void kill()
	{
		// Only the level's shared finalbossdead counter changes here; this object's own state,
		// including activo, is left as is.
		Starship.level.finalbossdead--;
	}

    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int getAncho() {
        return ancho;
    }

    @Override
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

    @Override
    public void decLife(float dano) {
        // The int cast truncates toward zero: life 250 hit for 2.7 becomes 247.3 and then 247, and
        // the clamp below keeps life from going negative.
        this.life=(int)(this.life-dano);
         if(life<0) life=0;
    }

    @Override
    public float getRotacion() {
        // Always reports zero rotation, whatever angulo holds.
        return 0;
    }

    @Override
    public int getPuntos() {
        return puntos;
    }

    /**
     * @param puntos the puntos to set
     */
    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    @Override
    public int getPremio() {
        // Constant value 52 reported to the interface.
        return 52;
    }

    @Override
    public boolean isFinal() {
        return true;
    }

    @Override
    public int getRadio() {
        return radio;
    }

    @Override
    public void setRadio(int radio) {
        this.radio = radio;
    }

    @Override
    public Ebiglaser getBiglaser() {
        // No big laser: always returns null, and setBiglaser ignores its argument.
        return null;
    }

    @Override
    public void setBiglaser(Ebiglaser nbiglaser) {
        
    }

    @Override
    public int getCont2() {
        // Constant 0 for every call.
        return 0;
    }


}
