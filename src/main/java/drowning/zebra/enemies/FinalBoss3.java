/*
 * Runs a final boss that sways sideways, then dashes vertically, on a 480-tick cycle. Its firing
 * pattern depends on both the phase of that cycle and the difficulty level. refresh() is the
 * per-tick entry point. It sets the active flag from the level scroll, advances contador, fires
 * according to contador and Starship.dificultad, and then moves the boss. fire(modo) writes shots
 * into the level's shared laser or bullet pools. Each pool's count is used as the next free index
 * and is bumped after every spawn. contador drives both the movement and the firing, so changing
 * one phase boundary shifts both.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss3 implements IEnemy,Serializable{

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
	/**
	 * Phase clock. It is incremented before any check, so within a cycle it runs from 1 to 480, is
	 * reset to 0 at 480 and becomes 1 again on the next tick.
	 */
	private int contador;

	public FinalBoss3(float x,float y){
		this.x=x;
		this.y=y;
		this.v=1;
		this.angulofinal=270;
		this.angulo=this.angulofinal;
		this.ancho=256;
		this.alto=256;
		this.dibujo=122;
		// Difficulty 0 or 1 gives 250 life; any higher value gives 300.
		if(Starship.dificultad<=1){
			this.life=250;
		}else{
			this.life=300;
		}
		this.puntos=1000;
		this.radio=64;
		this.contador=0;
	}

	@Override
	public void refresh() {
		float ya=this.y-Starship.level.scrolly;
		// With alto 256, the boss is active while its screen-relative y lies in -256..1056 and x
		// lies in -20..500.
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
			// Before tick 320, difficulty levels 0, 1 and 2 fire twin lasers every 120, 100 or 80
			// ticks and a four-bullet spread every 30, 25 or 20 ticks. From tick 320 on, they fire
			// only the six-bullet fan, every 18, 15 or 13 ticks. Any other difficulty value fires
			// nothing but still moves.
			if(Starship.dificultad==0){
				if(this.contador<320){
					// When both cadences coincide, both volleys fire in the same tick. For
					// example, at difficulty 0 tick 120 is divisible by both 120 and 30.
					if(this.contador%120==0){
						fire(1);
					}	
					if(this.contador%30==0){
						fire(2);
					}
				}else{
					// Example at difficulty 0: 320 is not a multiple of 18, so the first fan comes
					// at tick 324 and the last at 468.
					if(this.contador%18==0){
						fire(3);
					}
				}
			}
			if(Starship.dificultad==1){
				if(this.contador<320){
					if(this.contador%100==0){
						fire(1);
					}	
					if(this.contador%25==0){
						fire(2);
					}
				}else{
					if(this.contador%15==0){
						fire(3);
					}
				}
			}
			if(Starship.dificultad==2){
				if(this.contador<320){
					if(this.contador%80==0){
						fire(1);
					}	
					if(this.contador%20==0){
						fire(2);
					}
				}else{
					if(this.contador%13==0){
						fire(3);
					}
				}
			}
			// Sideways sway: ticks 1..79 add 2 to x and 0.5 to y, ticks 80..239 subtract the same,
			// and ticks 240..320 add again. The 79 + 81 forward ticks balance the 160 backward
			// ones, so x and y return to their start.
			if(this.contador>=0&&this.contador<80){
				this.x=this.x+2f;
				this.y=this.y+0.5f;
			}
			if(this.contador>=80&&this.contador<240){
				this.x=this.x-2f;
				this.y=this.y-0.5f;
			}
			if(this.contador>=240&&this.contador<=320){
				this.x=this.x+2f;
				this.y=this.y+0.5f;
			}
			// Vertical dash: 79 ticks of -5 on y (ticks 321..399), then 80 ticks of +5 (ticks
			// 400..479). The net change in y is +5 per cycle.
			if(this.contador>320&&this.contador<400){
				this.y=this.y-5f;
			}
			if(this.contador>=400&&this.contador<480){
				this.y=this.y+5f;
			}
			if(this.contador==480){
				this.contador=0;
			}	
		}
	}

	/**
	 * The caller picks the volley with modo. Every shot first checks that the pool's count is
	 * below its total. Once a pool is full, that shot and every later shot in the same call are
	 * skipped, so a volley can come out partial.
	 */
	void fire(int modo){
		// Mode 1 fires two lasers at speed 10 and angle 270. They start 50 units either side of x
		// and 40 units less in y.
		if(modo==1){
			int numbala=Starship.level.nlasers;
			if(numbala<Starship.level.totallasers){
				Starship.level.lasers[numbala].setActivo(true);
				Starship.level.lasers[numbala].setAngulo(270);
				Starship.level.lasers[numbala].setV(10);
				Starship.level.lasers[numbala].setX(this.x-50);
				Starship.level.lasers[numbala].setY(this.y-40);
				Starship.level.nlasers++;
			}
			numbala=Starship.level.nlasers;
			if(numbala<Starship.level.totallasers){
				Starship.level.lasers[numbala].setActivo(true);
				Starship.level.lasers[numbala].setAngulo(270);
				Starship.level.lasers[numbala].setV(10);
				Starship.level.lasers[numbala].setX(this.x+50);
				Starship.level.lasers[numbala].setY(this.y-40);
				Starship.level.nlasers++;
			}
		}
		// Mode 2 fires four bullets at speed 7, all starting at y+20. The inner pair, at x+60 and
		// x-60, head at 260 and 280, crossing each other. The outer pair, at x+70 and x-70, head
		// straight at 270.
		if(modo==2){
			int numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x+60);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(260);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x+70);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(270);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x-60);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(280);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x-70);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(270);
				Starship.level.nbullets++;
			}
		}
		// Mode 3 fires six bullets at speed 7 fanning from 250 to 290 degrees. The right side
		// starts at x+60, +70 and +80 with angles 270, 280 and 290. The left side uses x-60 at 270
		// and x-70 twice, at 260 and 250, so two left-hand shots share a start point.
		if(modo==3){
			int numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x+60);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(270);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x+70);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(280);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x+80);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(290);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x-60);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(270);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x-70);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(260);
				Starship.level.nbullets++;
			}
			numbala=Starship.level.nbullets;
			if(numbala<Starship.level.totalbullets){
				Starship.level.bullets[numbala].setX(this.x-70);
				Starship.level.bullets[numbala].setY(this.y+20);
				Starship.level.bullets[numbala].setV(7);
				Starship.level.bullets[numbala].setActivo(true);
				Starship.level.bullets[numbala].setAngulo(250);
				Starship.level.nbullets++;
			}
		}
	}

	@Override
	public void kill() {
		// Lowers the level-wide finalbossdead counter by one. The boss's own fields are left as
		// they are.
		Starship.level.finalbossdead=Starship.level.finalbossdead-1;
	}

	@Override
	public boolean Collide(float xx, float yy, float rr) {
		// Collision uses one circle of radius 64 centred on x, y, even though the sprite is 256
		// wide.
		return Collide.collideCircle(this.x,this.y,this.radio,xx,yy,rr);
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
		// The result is truncated to an int and floored at 0. For example, life 1 with dano 3
		// gives 0.
		this.life=(int)(this.life-dano);
		if(this.life<0){
			this.life=0;
		}
	}

	@Override
	public float getRotacion() {
		// Facing is fixed: this boss always reports a rotation of 0.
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
		return null;
	}

	@Override
	public void setBiglaser(Ebiglaser biglaser) {
	}

	@Override
	public int getCont2() {
		return 0;
	}

}
