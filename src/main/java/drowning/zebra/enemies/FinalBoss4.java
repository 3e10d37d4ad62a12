/*
 * Runs a final boss that rocks back and forth while tilting, throws rocks from its nose and fires
 * an attached big laser in short bursts. refresh() sets the active flag from the level scroll,
 * then updates the laser timer, movement and angle, and rock throws. Last, it hands the new
 * position and angle to the Ebiglaser so the beam follows the body. The boss owns that laser, and
 * kill() switches it off. Collision treats the body as two circles placed along its angle.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss4 implements IEnemy,Serializable{

	/**
	 * Remaining ticks of the current big-laser burst; 0 means the laser is off.
	 */
	private int rato;
	public float x=0;
	public float y=0;
	public int ancho=0;
	public int alto=0;
	public float angulofinal=0;
	public float v=0;
	public int dibujo=0;
	public boolean activo=false;
	public int life=0;
	public float angulo;
	int puntos;
	int radio;
	private int contador;
	public Ebiglaser biglaser;

	public FinalBoss4(float x,float y){
		this.x=x;
		this.y=y;
		this.v=1;
		this.angulofinal=270;
		this.angulo=this.angulofinal;
		this.ancho=256;
		this.alto=256;
		this.dibujo=123;
		if(Starship.dificultad<=1){
			this.life=250;
		}else{
			this.life=300;
		}
		this.puntos=1000;
		this.radio=64;
		this.contador=0;
		this.biglaser=new Ebiglaser(-100,-100,0,0.32f,0.996f,0.37f);
	}

	@Override
	public void refresh() {
		float ya=this.y-Starship.level.scrolly;
		if(ya>=-this.alto&&ya<=this.alto+800){
			if(this.x>=-20&&this.x<=500){
				this.activo=true;
			}else{
				this.activo=false;	
			}
		}else{
			this.activo=false;
		}
		if(this.activo){
			this.contador++;
			int nn=Starship.level.rand.nextInt(50);
			// A burst starts only when scrolly equals (totalfondos-1)*800, for example 7200 with
			// 10 backgrounds, and a 1-in-50 roll comes up 0. Then rato is set to 60. A later hit
			// can restart the count in the middle of a burst.
			if(Starship.level.scrolly==((Starship.level.totalfondos-1)*800)&&nn==0){
				this.rato=60;
			}
			if(this.rato>0){
				this.biglaser.setActivo(true);
				this.rato--;
			}else{
				this.biglaser.setActivo(false);
			}
			// Ticks 1..320 rock the body. It drifts by -1 on x and -0.5 on y while tilting +1
			// degree per tick, then reverses, then repeats the first move. The 79 + 81 forward
			// ticks balance the 160 reverse ticks, so the angle returns to its start.
			if(this.contador>=0&&this.contador<80){
				this.x=this.x-1f;
				this.y=this.y-0.5f;
				this.angulo=this.angulo+1;
			}
			if(this.contador>=80&&this.contador<240){
				this.x=this.x+1f;
				this.y=this.y+0.5f;
				this.angulo=this.angulo-1;
			}
			if(this.contador>=240&&this.contador<=320){
				this.x=this.x-1f;
				this.y=this.y-0.5f;
				this.angulo=this.angulo+1;
			}
			// Difficulty levels 0, 1 and 2 throw a rock every 15, 10 or 8 ticks, through every
			// phase of the cycle.
			if(Starship.dificultad==0){
				if(this.contador%15==0){
					fire();
				}
			}
			if(Starship.dificultad==1){
				if(this.contador%10==0){
					fire();
				}
			}
			if(Starship.dificultad==2){
				if(this.contador%8==0){
					fire();
				}
			}
			// Ticks 321..599 slide x only: 69 ticks at -2, then 140 at +2, then 70 at -2.
			if(this.contador>320&&this.contador<390){
				this.x=this.x-2f;
			}
			if(this.contador>=390&&this.contador<530){
				this.x=this.x+2f;
			}
			if(this.contador>=530&&this.contador<600){
				this.x=this.x-2f;
			}
			if(this.contador==600){
				this.contador=0;
			}	
			// This runs after the movement, so the beam uses this tick's position and angle.
			this.biglaser.refresh(this.x,this.y,this.angulo);
		}
	}

	void fire(){
		// nn is a spread in the range -25..24 degrees, added to the rock's heading.
		int nn=Starship.level.rand.nextInt(50)-25;
		// Rocks spawn 130 units out along angulo from the centre and travel at speed 5.
		float x1=this.x+(130*FastMath.cosDeg(this.angulo));
		float y1=this.y+(130*FastMath.sinDeg(this.angulo));
		int numbala=Starship.level.nrocks;
		if(numbala<Starship.level.totalrocks){
			Starship.level.rocks[numbala].setActivo(true);
			Starship.level.rocks[numbala].setAngulo(this.angulo+nn);
			Starship.level.rocks[numbala].setV(5);
			Starship.level.rocks[numbala].setX(x1);
			Starship.level.rocks[numbala].setY(y1);
			Starship.level.nrocks++;
		}
	}

	@Override
	public void kill() {
		Starship.level.finalbossdead=Starship.level.finalbossdead-1;
		// Also turns the big laser off; otherwise only refresh() sets its state.
		this.biglaser.setActivo(false);
	}

	@Override
	public boolean Collide(float xx, float yy, float rr) {
		// Collision tests two circles of radius 64, centred 50 units ahead of and 50 units behind
		// x, y along angulo. The second circle is tested only when the first misses.
		float x1=this.x+(50*FastMath.cosDeg(this.angulo));
		float y1=this.y+(50*FastMath.sinDeg(this.angulo));
		boolean choca=false;
		if(Collide.collideCircle(x1,y1,this.radio,xx,yy,rr)){
			choca=true;
		}else{
			x1=this.x-(50*FastMath.cosDeg(this.angulo));
			y1=this.y-(50*FastMath.sinDeg(this.angulo));
			choca=Collide.collideCircle(x1,y1,this.radio,xx,yy,rr);
		}
		return choca;
	}

	@Override
	public float getX() {
		return this.x;
	}

	@Override
	public void setX(float x) {
		this.x=x;
	}

	@Override
	public float getY() {
		return this.y;
	}

	@Override
	public void setY(float y) {
		this.y=y;
	}

	@Override
	public int getAncho() {
		return this.ancho;
	}

	@Override
	public void setAncho(int ancho) {
		this.ancho=ancho;
	}

	@Override
	public int getAlto() {
		return this.alto;
	}

	@Override
	public void setAlto(int alto) {
		this.alto=alto;
	}

	@Override
	public float getAngulo() {
		return this.angulo;
	}

	@Override
	public void setAngulo(float angulo) {
		this.angulo=angulo;
	}

	@Override
	public float getV() {
		return this.v;
	}

	@Override
	public void setV(float v) {
		this.v=v;
	}

	@Override
	public int getDibujo() {
		return this.dibujo;
	}

	@Override
	public void setDibujo(int dibujo) {
		this.dibujo=dibujo;
	}

	@Override
	public boolean isActivo() {
		return this.activo;
	}

	@Override
	public void setActivo(boolean activo) {
		this.activo=activo;
	}

	@Override
	public int getLife() {
		return this.life;
	}

	@Override
	public void setLife(int life) {
		this.life=life;
	}

	@Override
	public void decLife(float dano) {
		this.life=(int)(this.life-dano);
		if(this.life<0){
			this.life=0;
		}
	}

	@Override
	public float getRotacion() {
		return 0;
	}

	@Override
	public int getPuntos() {
		return this.puntos;
	}

	public void setPuntos(int puntos) {
		this.puntos=puntos;
	}

	@Override
	public int getPremio() {
		return 52;
	}

	@Override
	public boolean isFinal() {
		return true;
	}

	@Override
	public int getRadio() {
		return this.radio;
	}

	@Override
	public void setRadio(int radio) {
		this.radio=radio;
	}

	@Override
	public Ebiglaser getBiglaser() {
		return this.biglaser;
	}

	@Override
	public void setBiglaser(Ebiglaser biglaser) {
		this.biglaser=biglaser;
	}

	@Override
	public int getCont2() {
		return 0;
	}

}
