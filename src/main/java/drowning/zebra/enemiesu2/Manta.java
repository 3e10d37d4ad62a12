/*
 * Enemy that wakes inside a wide window around the screen, weaves from side to side on a repeating
 * 120-tick cycle, and fires three-shot spreads aimed at the ship. Spawn x picks one of four weave
 * patterns and also the ticks of the cycle on which it fires. Starship.dificultad sets how many of
 * those ticks fire. Refresh recomputes activo from position and scroll, and only an active Manta
 * counts ticks, fires and moves. Shots come from the shared Starship.level.bullets pool through
 * its nbullets cursor.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Manta implements IEnemy, Serializable{

	 public  float x=0;
	 public  float y=0;
	 public int ancho=0, alto=0;
	 public float angulofinal=0, angulo,v=0;
	 public int dibujo=0;
	 public boolean activo=false;
	 public int life=0;
	 /**
	  * Counts visits to tick 60 on the easiest setting; only the first visit reaches fire, so
	  * modes 1 and 2 shoot there once in their lifetime.
	  */
	 int numfire=0;
	 int puntos;
	 int radio;
	 /**
	  * Active ticks within the current cycle. It is reset to 0 at 120 and incremented to 1 on the
	  * next active refresh, so each cycle covers ticks 1 to 120.
	  */
	 private int contador;
	 int modo;
	 
	public Manta(float x1, float y1) {
		this.x=x1;
		this.y=y1;
		this.v=1;
		this.angulofinal=270;
		this.angulo=angulofinal;
		this.ancho=70;
		this.alto=70;
		this.dibujo=98;
		
		if(Starship.dificultad<=1){
			this.life=3;
			}
		else{this.life=4;}
		
		this.puntos=10;
		this.radio=32;
		
		this.numfire=0;
		contador=0;
		
		// x1=240 matches both ranges and ends in modo 2; negative x1 gives 3 and x1 above 480
		// gives 4.
		if(x1>=0 && x1<=240){
			modo=1;
		}
		if(x1>=240 && x1<=480){
			modo=2;
		}
		if(x1<0){
			modo=3;
		}
		if(x1>480){
			modo=4;
		}
	

	 
	}//cons

	 public void refresh() {
			float dx;
			float dy;
			
			 float ya=this.y-Starship.level.scrolly;
			 int inca=0;
				
				// Active while screen y lies from one height above the top to 800 plus one height
				// below, and x lies from -100 to 580.
				if((ya>=-this.alto && ya<=alto+800) && (this.x>=-100 && x<=580) ){
					this.activo=true;
				}else{this.activo=false;}
			 
			 if(activo){
				 contador++;
				
				 // Modes 3 and 4 fire at tick 80 of every cycle on all difficulties. Modes 1 and 2
				 // fire at 60 once on easy, at 40 and 60 each cycle on medium, and at 40, 60 and
				 // 80 on hard.
				 if(Starship.dificultad==0){//facil
					 if(modo<=2){
					 if(contador==60){
						 this.numfire++;
						 if(numfire<2){
						 fire();
						 }
					 }
					 }else if(contador==80){
						 //fire
						 fire();
					 }
				 }
				 if(Starship.dificultad==1){//medio
				 if(modo<=2){
					 if(contador==40 || contador==60){
							//fire
							 fire();
						 }
				 }else if(contador==80){
					//fire
					 fire();
				 }
				 }
				 if(Starship.dificultad==2){//dificil
					 if(modo<=2){
						 if(contador==40 || contador==60 || contador==80){
								//fire
								 fire();
							 }
					 }else if(contador==80){
						//fire
						 fire();
					 }
				 }
					
					//// diferentes maneras de hacer el trayecto
				if(modo==1){
				// Trace for mode 1 from the initial 270: ticks 1-30 raise the heading to 300,
				// where it is held until tick 59; ticks 60-109 lower it to 250. On later cycles it
				// sweeps from 251 up to 300 and back to 250, a side-to-side weave at speed 3.
				if(this.contador>=0 && this.contador<60){
				 this.angulofinal=300;
				 this.v=3;
				 inca=1;
				 }
				if(this.contador>=60 && this.contador<=120){
					 this.angulofinal=250;
					 this.v=3;
					 inca=-1;
					 // The reset inside the second phase starts the next cycle, so the first phase
					 // resumes at tick 1.
					 if(this.contador==120){
						 contador=0;
					 }
				 }
				}
				if(modo==2){
					if(this.contador>=0 && this.contador<60){
					 this.angulofinal=250;
					 this.v=3;
					 inca=-1;
					 
					 }
						if(this.contador>=60 && this.contador<=120){
							 this.angulofinal=300;
							 this.v=3;
							 inca=1;
							 if(this.contador==120){contador=0;}
						 }	
				}
				
				// Mode 3 turns toward 350 then back to 300, and mode 4 toward 200 then back to
				// 250, at one degree per tick. Entries from either side therefore weave while
				// drifting inward.
				if(modo==3){
					if(this.contador>=0 && this.contador<60){
					 this.angulofinal=350;
					 this.v=3;
					 inca=1;
					 
					 }
						if(this.contador>=60 && this.contador<=120){
							 this.angulofinal=300;
							 this.v=3;
							 inca=-1;
							 if(this.contador==120){contador=0;}
						 }	
				}
				if(modo==4){
					if(this.contador>=0 && this.contador<60){
					 this.angulofinal=200;
					 this.v=3;
					 inca=-1;
					 
					 }
						if(this.contador>=60 && this.contador<=120){
							 this.angulofinal=250;
							 this.v=3;
							 inca=1;
							 if(this.contador==120){contador=0;}
						 }	
				}	
				// Steps one degree toward angulofinal and stops there once it is reached.
				if(inca>0){
			        this.angulo=this.angulo+inca;
			        if(this.angulo>this.angulofinal){
			        	this.angulo=this.angulofinal;
			        }
				}
				 if(inca<0){
				        this.angulo=this.angulo+inca;
				        if(this.angulo<this.angulofinal){
				        	this.angulo=this.angulofinal;
				        }
					}
				
				  dx=(v*FastMath.cosDeg(angulo));
				  dy=(v*FastMath.sinDeg(angulo));
				  this.x+=dx;
				  this.y+=dy;
				 
			 }//activo
		 }//refresh
	 void fire() {
			// Central shot heading in degrees toward the ship, using its y plus 50 plus scrolly to
			// match level coordinates.
			float ang=(float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50+Starship.level.scrolly)-this.y, Starship.nave.getX()-this.x));
			
			int numbala=Starship.level.nbullets;
			// Each of the three shots checks the pool bound first, so a nearly full pool yields
			// only one or two shots before the call returns.
			if(numbala>=Starship.level.totalbullets){return;}
			Starship.level.bullets[numbala].setX(this.x);
			Starship.level.bullets[numbala].setY(this.y);
			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(ang);
			Starship.level.nbullets++;
			numbala=Starship.level.nbullets;
			if(numbala>=Starship.level.totalbullets){return;}
			Starship.level.bullets[numbala].setX(this.x);
			Starship.level.bullets[numbala].setY(this.y);
			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setActivo(true);
			// The side shots fan 35 degrees either way from the aimed one, all at speed 6 and
			// starting from the Manta's centre.
			Starship.level.bullets[numbala].setAngulo(ang+35);
			Starship.level.nbullets++;
			numbala=Starship.level.nbullets;
			if(numbala>=Starship.level.totalbullets){return;}
			Starship.level.bullets[numbala].setX(this.x);
			Starship.level.bullets[numbala].setY(this.y);
			Starship.level.bullets[numbala].setV(6);
			Starship.level.bullets[numbala].setActivo(true);
			Starship.level.bullets[numbala].setAngulo(ang-35);
			Starship.level.nbullets++;
		}
	/**
	 * Empty, so a Manta's death leaves finalbossdead unchanged.
	 */
	@Override
	public void kill() {
		
	}
	@Override
	public boolean Collide(float nx, float ny, float nradio) {
		return Collide.collideCircle(this.x, this.y, this.radio, nx, ny, nradio);
	}
	@Override
	public float getX() {
		return x;
	}
	@Override
	public void setX(float x) {this.x=x;}
	@Override
	public float getY() { return y;}
	@Override
	public void setY(float y) {this.y=y;}
	@Override
	public int getAncho() {return this.ancho;}
	@Override
	public void setAncho(int ancho) {this.ancho=ancho;}
	@Override
	public int getAlto() {return this.alto;}
	@Override
	public void setAlto(int alto) {this.alto=alto;}
	@Override
	public float getAngulo() {return this.angulo;}
	@Override
	public void setAngulo(float angulo) {this.angulo=angulo;}
	@Override
	public float getV() {return this.v;}
	@Override
	public void setV(float v) {this.v=v;}
	@Override
	public int getDibujo() {return this.dibujo;}
	@Override
	public void setDibujo(int dibujo) {this.dibujo=dibujo;}
	@Override
	public boolean isActivo() {return this.activo;}
	@Override
	public void setActivo(boolean activo) {this.activo=activo;}
	@Override
	public int getLife() { return this.life;}
	@Override
	public void setLife(int life) {this.life=life;}
	@Override
	public void decLife(float nlife) {
		// Truncates toward zero and floors at 0: 4 minus 1.5 leaves 2.
		this.life=(int) (this.life-nlife);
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
	public void setPuntos(int puntos) {this.puntos=puntos;}
	@Override
	public int getPremio() {
		return 49;
	}
	@Override
	public boolean isFinal() {
		return false;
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
