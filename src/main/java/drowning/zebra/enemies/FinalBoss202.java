/*
 * Drives a second boss enemy that the level updates once per tick through refresh. It wakes only
 * while its y, shifted by scrolly, stays within alto of the 0..800 band and its x lies between -20
 * and 500. While awake it turns, then fires on a 180-tick cycle, claiming slots in the level's
 * shared missis and waves pools by index and advancing their counters, so shots are dropped once a
 * pool is full. Hit testing, damage, kill and the interface accessors behave as in the other boss,
 * except that getRotacion reports the accumulated rotacion.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss202  implements IEnemy,Serializable{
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
        int signo=1;
        
        int puntos;
        int radio;
        /**
         * Grows by 1 on each of ticks 1 to 90 of every cycle and is never reset, so the reported
         * rotation climbs by 90 per cycle.
         */
        float rotacion;
        int rotdestino;
        
        /**
         * Runs 1..180 while active and pauses while the boss is dormant.
         */
        private int contador;
        
        public FinalBoss202(float nx,float ny)
	{
            this.x=nx;
            this.y=ny;
            this.v=1;
            this.angulofinal=270;
            this.angulo=angulofinal;
            this.ancho=256;
            this.alto=256;
            this.dibujo=127;
            
            
            
            // A dificultad of 0 or 1 gives 250 life, anything higher 300.
            if(Starship.dificultad<=1) this.life=250; else this.life=300; 
            this.puntos=1000;  
            this.radio=64;
           
            rotacion=0;
            rotdestino=0;
            contador=0;
           
        }
        
         @Override
	public void refresh()
	{
            
            float ya=y-Starship.level.scrolly;
            // Besides the vertical band, x must stay within -20..500; leaving either range freezes
            // the counter, the rotation and all firing.
            if(ya<(-alto) || ya>(alto+800) || x<-20|| x>(480+20)) {
                activo=false;
            } else activo=true;
            
            if(activo==true) {
                
                
                
                
                contador++;
                
                // contador is incremented before this test, so the turning phase covers ticks 1 to
                // 90.
                if(contador>=0 && contador<=90)
                {
                   rotacion+=1; 
                }
                
                
                
                // Worked per cycle: tick 91 fires mode 2, ticks 132 and 176 (the multiples of 44
                // in 91..179) fire mode 1, then tick 180 resets the count.
                if(contador>90 && contador<180)
                {
                    if(contador==91)
                            fire(2);
                    if(contador%(44)==0)
                    {
                        fire(1);
                    }
                }
                
                if(contador==180) contador=0;
                
                
        	
                 
            }
	}
        
        
         void fire(int modo)
	{
             // The aim angle is normalized into 0..360; for example -30 becomes 330.
             float ang=(float )Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50+Starship.level.scrolly)-y, Starship.nave.getX()-x));
                    
                    if(ang>359) ang=ang-360;
                    if(ang<0) ang=ang+360;
                    
             // Mode 1 puts two missiles perpendicular to the line toward the ship, then one wave
             // at 270; any other mode takes the else branch.
             if(modo==1)
             {
		// Both missiles start at this boss's x, 50 units lower in y, with speed 10; resetTiempo is
		// called on each reused slot before it is counted.
		int numbala=Starship.level.nmissis;
                if(numbala<Starship.level.totalmissis)
		{
                    Starship.level.missis[numbala].setX(x);
                    Starship.level.missis[numbala].setY(y-50);
                    Starship.level.missis[numbala].setV(10);
                    Starship.level.missis[numbala].setActivo(true);
                    Starship.level.missis[numbala].setAngulo(ang+90);
                    Starship.level.missis[numbala].resetTiempo();
	    		Starship.level.nmissis++;
		}
                numbala=Starship.level.nmissis;
                if(numbala<Starship.level.totalmissis)
		{
                    Starship.level.missis[numbala].setX(x);
                    Starship.level.missis[numbala].setY(y-50);
                    Starship.level.missis[numbala].setV(10);
                    Starship.level.missis[numbala].setActivo(true);
                    Starship.level.missis[numbala].setAngulo(ang-90);
                    Starship.level.missis[numbala].resetTiempo();
	    		Starship.level.nmissis++;
		}
                    
                    
                    
                    
                    // The wave uses its own pool counter, so it can still go out when the missis
                    // pool is full.
                    numbala=Starship.level.nwaves;
                    if(numbala<Starship.level.totalwaves)
		{
                    
                    Starship.level.waves[numbala].setActivo(true);
                    Starship.level.waves[numbala].setAngulo(270);
                    Starship.level.waves[numbala].setV(8);//8
                    Starship.level.waves[numbala].setX(x); 
                    Starship.level.waves[numbala].setY(y-50);
                    
	    		Starship.level.nwaves++;
                    
		}
             }
             else
             {
		// Three waves at 270 and 270±20, all at speed 8 from the same point; the aimed angle plays
		// no part here.
		int numbala=Starship.level.nwaves;
                if(numbala<Starship.level.totalwaves)
		{
                    
                    Starship.level.waves[numbala].setActivo(true);
                    Starship.level.waves[numbala].setAngulo(270);
                    Starship.level.waves[numbala].setV(8);//8
                    Starship.level.waves[numbala].setX(x); 
                    Starship.level.waves[numbala].setY(y-50);
                    
	    		Starship.level.nwaves++;
                    
		}
                numbala=Starship.level.nwaves;
                if(numbala<Starship.level.totalwaves)
		{
                    
                    Starship.level.waves[numbala].setActivo(true);
                    Starship.level.waves[numbala].setAngulo(270-20);
                    Starship.level.waves[numbala].setV(8);//8
                    Starship.level.waves[numbala].setX(x); 
                    Starship.level.waves[numbala].setY(y-50);
                    
	    		Starship.level.nwaves++;
                    
		}
                numbala=Starship.level.nwaves;
                if(numbala<Starship.level.totalwaves)
		{
                    
                    Starship.level.waves[numbala].setActivo(true);
                    Starship.level.waves[numbala].setAngulo(270+20);
                    Starship.level.waves[numbala].setV(8);//8
                    Starship.level.waves[numbala].setX(x); 
                    Starship.level.waves[numbala].setY(y-50);
                    
	    		Starship.level.nwaves++;
                    
		}
             }
        }
        
        
         @Override
        public  boolean Collide(float xx,float yy,float rr)
	{
		// Circle overlap test between this boss (centre x, y, radius radio) and the caller's
		// circle.
		return  (Collide.collideCircle(x,y,radio,xx,yy,rr));
	}
        
         @Override
	public void kill()
	{
		// Only decrements the level's shared finalbossdead counter.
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
          
        // Damage is truncated toward zero by the int cast and clamped at 0.
        this.life=(int)(this.life-dano);
         if(life<0) life=0;
    }

    @Override
    public float getRotacion() {
        // Unlike the other boss, this reports the accumulated rotacion.
        return rotacion;
    }

    /**
     * @return the puntos
     */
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
        // Constant 52 reported to the interface.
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
        // Always returns null, and setBiglaser ignores its argument.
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
