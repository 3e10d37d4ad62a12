/*
 * Runs a boss that circles along an ellipse, keeps rotacion aimed at the player and sprays pairs
 * of halos in a turning spiral from the level's shared halo pool. The constructor takes the
 * starting heading. refresh updates activo first, and only an active boss moves, aims and, every
 * fifth frame, calls fire. kill lowers the level's finalbossdead count.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class FinalBoss2061 implements IEnemy, Serializable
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
	/**
	 * Emission angle used by fire. It grows 5 degrees per active frame and never wraps.
	 */
	float angmovil;
	
	public FinalBoss2061(float x,float y,float angu)
	{
		this.x=x;
		this.y=y;
		this.v=1;
		this.angulofinal=angu;
		this.angulo=this.angulofinal;
		this.ancho=128;
		this.alto=128;
		this.dibujo=136;
		if(Starship.dificultad<=1)this.life=160;
		else this.life=200;
		this.puntos=1000;
		this.radio=64;
		this.contador=0;
		this.angmovil=0;
		
	}
	
	public void refresh(){	
		
		float ya = y - Starship.level.scrolly;
		
		// x changes only while the boss is active, so once x leaves [-20, 500] refresh never
		// reactivates it; only setX can.
		if (ya >= -alto && ya <=alto+800&&x>=-20&&x<=500) this.activo=true;
		else this.activo=false;
		
		if(this.activo)
		{
			contador++;
			angmovil+=5;
			// Turning 0.7 degrees per step closes a loop in about 514 frames. With steps of 1 and
			// 1.5, the radii come to about 82 px in x and 123 px in y.
			angulo+=0.7f;
			this.x+= 1*FastMath.cosDeg(angulo);
			this.y+= 1.5f*FastMath.sinDeg(angulo);
			
			float xx =  Starship.nave.getX() - x;
            // Adding scrolly to the player's y puts it in the same coordinates as y.
            float yy =  Starship.nave.getY() + Starship.level.scrolly - (y); 
			// atan2 gives -180 to 180 degrees; for example, a player straight along +x gives 0.
			rotacion= (float) Math.toDegrees(FastMath.atan2(yy,xx));
			
			// Every difficulty fires on every 5th frame. Since 320 is a multiple of 5, the reset
			// keeps that rhythm, and consecutive volleys differ by 25 degrees of angmovil.
			if(Starship.dificultad==0&&contador%5==0)fire();
			if(Starship.dificultad==1&&contador%5==0)fire();
			if(Starship.dificultad==2&&contador%5==0)fire();
			
			if(contador==320)contador=0;
			
			
	 	}		
		
	}
	
			
	void fire()
	{
		float ang=angmovil;
		int numbala=0;
		float ax1=0,ay1=0;
		float ax2=0,ay2=0;
		float ax3=0,ay3=0;
		
		// Each halo starts at the sum of a 30 px step along ang and a 30 px step along ang±30,
		// which is about 2*30*cos 15 = 58 px from the centre at ang±15. Both halos fly parallel at
		// ang.
		ax1=30*FastMath.cosDeg(ang+30);
		ay1=30*FastMath.sinDeg(ang+30);
		ax2=30*FastMath.cosDeg(ang-30);
		ay2=30*FastMath.sinDeg(ang-30);
		ax3=30*FastMath.cosDeg(ang);
		ay3=30*FastMath.sinDeg(ang);

		
		// nhalos is re-read for each halo, so a full pool drops the rest of the pair.
		numbala=Starship.level.nhalos;
		if(numbala<Starship.level.totalhalos)
		{	Starship.level.halos[numbala].setX(this.x+ax1+ax3);
			Starship.level.halos[numbala].setY(this.y+ay1+ay3);
			Starship.level.halos[numbala].setV(8);
			Starship.level.halos[numbala].setActivo(true);
			Starship.level.halos[numbala].setAngulo(ang);
			
			Starship.level.halos[numbala].resetAncho();
			Starship.level.halos[numbala].resetAlto();
			Starship.level.halos[numbala].resetRadio();
			
			Starship.level.nhalos++;
		}

		
		numbala=Starship.level.nhalos;
		if(numbala<Starship.level.totalhalos)
		{	Starship.level.halos[numbala].setX(this.x+ax2+ax3);
			Starship.level.halos[numbala].setY(this.y+ay2+ay3);
			Starship.level.halos[numbala].setV(8);
			Starship.level.halos[numbala].setActivo(true);
			Starship.level.halos[numbala].setAngulo(ang);
			
			Starship.level.halos[numbala].resetAncho();
			Starship.level.halos[numbala].resetAlto();
			Starship.level.halos[numbala].resetRadio();
			
			Starship.level.nhalos++;
		}
		

	}	
		
	public void kill(){			
		
			Starship.level.finalbossdead--;

	}
	
	public boolean Collide(float xx, float yy,float rr) 
	{

		return Collide.collideCircle(this.x,this.y, this.radio, xx, yy, rr);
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
	 * Subtracts, truncates toward zero and floors at 0, so 160 - 0.5 gives 159.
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
	
	public drowning.zebra.weapons.Ebiglaser getBiglaser() {
		return null;
	}

	public void setBiglaser(drowning.zebra.weapons.Ebiglaser biglaser) {
		
	}

	public int getCont2() {
		return 0;
	}

}
