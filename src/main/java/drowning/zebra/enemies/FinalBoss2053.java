/*
 * Runs a boss that, once the scroll passes 8000, sways sideways, bobs, and each active frame
 * passes its position and a sweeping rotacion to an attached Ebiglaser. refresh bounces rotacion
 * back and forth, and at the exact end-of-level scroll it also switches the laser between bursts
 * and pauses. decLife ignores damage while certain other bosses are active in the level's enemy
 * range. kill lowers finalbossdead and turns the laser off.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class FinalBoss2053 implements IEnemy, Serializable
{
	
	public float x;
	public float y;
	public int ancho;
	public int alto;
	public float angulofinal;
	public float v;
	public int dibujo;
	public boolean activo;
	public int life;
	public float angulo;
	float rotacion;
	int puntos;
	int radio;
	private int contador;
	float rotacionp;
	/**
	 * Frames left in the current laser burst. It starts at 20 for the first burst, and later
	 * bursts get 10.
	 */
	private int rato;
	/**
	 * Frames left in the pause that follows a burst; it is set to 30 when a burst ends.
	 */
	private int rato2;
	int dir=1;
	
	public drowning.zebra.weapons.Ebiglaser biglaser;
		
	public FinalBoss2053(float x,float y)
	{
		this.x=x;
		this.y=y;
		this.v=1;
		this.angulofinal=270;
		this.angulo=this.angulofinal;
		this.ancho=140;
		this.alto=140;
		this.dibujo=135;
		if(Starship.dificultad<=1)this.life=50;
		else this.life=60;
		this.puntos=1000;
		this.radio=70;
		this.contador=0;
		this.rotacion=270;
		this.rato=20;
		this.rato2=20;	
		
		this.biglaser= new drowning.zebra.weapons.Ebiglaser(-100,-100,0f,0.32f,0.996f,0.37f);
		
	}
	
	public void refresh(){	
		
		float ya = y - Starship.level.scrolly;
		
		// Uses a fixed margin of 256 rather than alto, so the window is [-256, 1056] even though
		// the size is 140.
		if (ya >= -256 && ya <=256+800) this.activo=true;
		else this.activo=false;
		
		if(this.activo&&Starship.level.scrolly>8000)
		{
			rotacion+=dir;
			contador++;
			rotacionp+=1;

			// The direction checks run after the step, so rotacion overshoots by one: it climbs
			// from 270 to 361, falls to 179, then climbs again.
			if(rotacion<180)dir=1;
			if(rotacion>360)dir=-1;
			
			if(rotacionp>359)rotacionp-=360;
			
			// Al final del nivel alterna rafagas del laser con pausas
			if(Starship.level.scrolly==(Starship.level.totalfondos-1)*800)
			{
				// Trace from rato=20 and rato2=20: the laser is on for frames 1-20, off for 21-50
				// and on for 51-60, then repeats 30 frames off and 10 on. When scrolly is not
				// exactly that value, this block is skipped and the laser keeps its last state.
				if(this.rato>0){
					this.biglaser.setActivo(true);
					this.rato--;
					if(this.rato==0)this.rato2=30;
				}
				else this.biglaser.setActivo(false);
			
				if(this.rato2>0){
					this.rato2--;
					if(this.rato2==0)this.rato=10;
				}
				
			}
			
			if(Starship.dificultad==0&&(rotacion%45==0||rotacion%45==5||rotacion%45==10))fire();
			if(Starship.dificultad==1&&(rotacion%45==0))fire();
			if(Starship.dificultad==2&&(rotacion%45==0)) fire();
			
			if(contador>=0&&contador<80)x-=2;
			if(contador>=80&&contador<240)x+=2;
			if(contador>=240&&contador<=320)x-=2;
			if(contador==320)contador=0;
			
			this.y+= 0.5f*FastMath.cosDeg(rotacionp);
			
			// Runs after the move, so the laser uses this frame's x and y.
			this.biglaser.refresh(x,y,rotacion);
	 	}		
		
	}
	
			
	void fire()
	{
		
	}	
		
	public boolean Collide(float xx, float yy,float rr) 
	{
		
		return Collide.collideCircle(this.x,this.y, this.radio, xx, yy, rr);
	}
	
	public void kill(){	
		
			Starship.level.finalbossdead--;
			// Without this, a burst in progress would leave the laser active.
			biglaser.setActivo(false);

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

	public int getAncho() {
		return ancho;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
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

	public float getV() {
		return v;
	}

	public void setV(float v) {
		this.v = v;
	}

	public int getDibujo() {
		return dibujo;
	}

	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
	}

	// No recibe dano mientras quede activo algun FinalBoss2051 o FinalBoss2052
	public void decLife(float dano){
		boolean hijos=false;
		// The index range inde..inue is inclusive and the loop stops at the first match. The clamp
		// below still runs when damage is blocked.
		for(int ii=Starship.level.inde;ii<=Starship.level.inue;ii++)
		{
			if(Starship.level.enemies[ii] instanceof FinalBoss2052&&Starship.level.enemies[ii].isActivo()) { hijos=true; break;}
			if(Starship.level.enemies[ii] instanceof FinalBoss2051&&Starship.level.enemies[ii].isActivo()) { hijos=true; break;}
		}
		
		if(!hijos) life=(int) (life-dano);
		if(life<0)life=0;
		
		}

	public float getRotacion() {
		return rotacion;
	}

	public int getPuntos() {
		return puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}
	
	public int getPremio(){
		return 52;
	}
	
	public boolean isFinal(){
		return true;
	}
	
	public int getRadio() {
		return radio;
	}

	public void setRadio(int radio) {
		this.radio = radio;
	}
	
	public drowning.zebra.weapons.Ebiglaser getBiglaser() {
		return biglaser;
	}

	/**
	 * refresh and kill use the laser without a null check, so passing null here makes them throw.
	 */
	public void setBiglaser(drowning.zebra.weapons.Ebiglaser biglaser) {
		this.biglaser = biglaser;
	}

	public int getCont2() {
		return 0;
	}

}
