/*
 * Runs a large boss that, once the level scroll passes 8000, sways sideways on a fixed path, bobs
 * up and down and fires three-bullet fans. refresh is the per-frame entry point: it first
 * recomputes activo from the scroll window, and only an active boss moves or calls fire. fire
 * writes into the level's shared bullet pool and advances its nbullets counter. decLife takes
 * damage, and kill only lowers the level's finalbossdead count.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class FinalBoss2052 implements IEnemy, Serializable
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
	/**
	 * Collision radius passed to Collide: 100, against a 256 by 256 size.
	 */
	int radio;
	private int contador;
	float rotacionp;
	
	public FinalBoss2052(float x,float y)
	{
		this.x=x;
		this.y=y;
		this.v=1;
		this.angulofinal=270;
		this.angulo=this.angulofinal;
		this.ancho=256;
		this.alto=256;
		this.dibujo=134;
		if(Starship.dificultad<=1)this.life=350;
		else this.life=300;
		this.puntos=1000;
		this.radio=100;
		this.contador=0;
		this.rotacion=45;
		
	}
	
	public void refresh(){	
		
		// Active while ya lies in [-256, 1056], which is the 800 band widened by alto on each
		// side.
		float ya = y - Starship.level.scrolly;
		
		if (ya >= -alto && ya <=alto+800) this.activo=true;
		else this.activo=false;
		
		if(this.activo&&Starship.level.scrolly>8000)
		{
			// rotacion counts 45, 44 ... 0 and then wraps to 359, always in whole steps, so the %
			// 45 tests below are exact.
			rotacion-=1;
			contador++;
			rotacionp+=1;

			if(rotacion<0) rotacion +=360;
			if(rotacionp>359)rotacionp-=360;
			
			// In each 45-frame stretch, difficulty 0 fires at remainders 0, 5 and 10, and
			// difficulties 1 and 2 also fire at 15. Any other difficulty value never fires.
			if(Starship.dificultad==0&&(rotacion%45==0||rotacion%45==5||rotacion%45==10))fire();
			if(Starship.dificultad==1&&(rotacion%45==0||rotacion%45==5||rotacion%45==10||rotacion%45==15))fire();
			if(Starship.dificultad==2&&(rotacion%45==0||rotacion%45==5||rotacion%45==10||rotacion%45==15)) fire();
			
			
			
			// The 320-frame path is frames 1-79 left, 80-239 right and 240-320 left at 2 px,
			// which nets zero. x swings from x-160 to x+160 and back to the start.
			if(contador>=0&&contador<80)x-=2;
			if(contador>=80&&contador<240)x+=2;
			if(contador>=240&&contador<=320)x-=2;
			if(contador==320)contador=0;
			
			// rotacionp advances one degree per frame over a 360-frame cycle, so the cosine terms
			// cancel over the cycle; the first 90 frames add about 0.5*57.3 = 29 px to y.
			this.y+= 0.5f*FastMath.cosDeg(rotacionp);	
	 	}		
		
	}
	
			
	void fire()
	{
		// nbullets is re-read before each slot, so if the pool fills partway through a volley the
		// remaining bullets are dropped. All three bullets travel at speed 9, 45 degrees apart.
		int numbala=Starship.level.nbullets;
		if(numbala<Starship.level.totalbullets)
		{	Starship.level.bullets[numbala].setX(x);
			Starship.level.bullets[numbala].setY(y-80);
			Starship.level.bullets[numbala].setV(9);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(270);
			Starship.level.nbullets++;
			
		}
		numbala=Starship.level.nbullets;
		if(numbala<Starship.level.totalbullets)
		{	Starship.level.bullets[numbala].setX(x+50);
			Starship.level.bullets[numbala].setY(y-60);
			Starship.level.bullets[numbala].setV(9);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(315);
			Starship.level.nbullets++;
		}
		numbala=Starship.level.nbullets;
		if(numbala<Starship.level.totalbullets)
		{	Starship.level.bullets[numbala].setX(x-50);
			Starship.level.bullets[numbala].setY(y-60);
			Starship.level.bullets[numbala].setV(9);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(225);
			Starship.level.nbullets++;
		}
		
	}	
		
	public boolean Collide(float xx, float yy,float rr) 
	{

		return Collide.collideCircle(this.x,this.y, this.radio, xx, yy, rr);
		
	}
	
	/**
	 * Lowers only the level's finalbossdead counter.
	 */
	public void kill(){		
		Starship.level.finalbossdead--;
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
	
	/**
	 * Subtracts, truncates toward zero (350 - 2.7 gives 347), then floors the result at 0.
	 */
	public void decLife(float dano){

		life=(int) (life-dano);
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
	
	/**
	 * Always null, and setBiglaser ignores its argument, so callers must accept a boss without a
	 * laser.
	 */
	public drowning.zebra.weapons.Ebiglaser getBiglaser() {
		return null;
	}

	public void setBiglaser(drowning.zebra.weapons.Ebiglaser biglaser) {
		
	}

	public int getCont2() {
		return 0;
	}

}
