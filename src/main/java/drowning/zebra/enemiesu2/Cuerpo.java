/*
 * Body-segment enemy that wakes only near the visible screen, then fires single shots aimed at the
 * ship and flies a path chosen from its spawn x. Each refresh call first recomputes activo from
 * position and Starship.level.scrolly. Only an active segment advances its tick counter, fires on
 * tick multiples set by Starship.dificultad, steers and moves. Shots come from the shared
 * Starship.level.rayos pool through its nrayos cursor. kill lowers the level's finalbossdead
 * count, so each defeated segment counts toward that total.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Cuerpo implements IEnemy, Serializable{

	 public  float x=0;
	 public  float y=0;
	 public int ancho=0, alto=0;
	 /**
	  * angulo is the current heading in degrees and angulofinal the limit it is clamped to while
	  * turning; v is the distance moved per refresh.
	  */
	 public float angulofinal=0, angulo,v=0;
	 public int dibujo=0, dibujo2=0;
	 public boolean activo=false;
	 public int life=0;
	 int eh;
	 boolean cabeza;
	 int puntos;
	 int radio;
	 private int contador;
	 int modo;
	 
	public Cuerpo(float x1, float y1) {
		this.x=x1;
		this.y=y1;
		this.v=1;
		this.angulofinal=270;
		this.angulo=angulofinal;
		this.ancho=64;
		this.alto=64;
		this.dibujo=117;
		this.dibujo2=118;
		
		if(Starship.dificultad<=1){
			this.life=2;
			}
		else{this.life=3;}
		
		this.puntos=20;
		this.radio=32;
		
		contador=0;
		
		// The ranges overlap at 240, where the later test wins, so x1=240 gives modo 2; negative
		// x1 gives 3 and x1 above 480 gives 4.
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
		
		this.cabeza=false;
		}
	 public void refresh() {
			float dx;
			float dy;
			
			 float ya=this.y-Starship.level.scrolly;
			 int inca=0;
				
				// Active only within one body height above or below the screen and 20 px past
				// either side; outside this window the segment neither moves nor fires.
				if((ya>=-this.alto && ya<=Starship.alto+alto) && (this.x>=-20 && x<=Starship.ancho+20) ){
					this.activo=true;
				}else{this.activo=false;}
			 
			 if(activo){
			
				 contador++;
				
				 // Example: on dificultad 1 the counter hits 40, 80, 120 and so on, so one shot
				 // every 40 active ticks; a value outside 0-2 never fires.
				 if(Starship.dificultad==0){//facil
					 if(contador%60==0){
							//fire
							 fire();
						 }
				 }
				 if(Starship.dificultad==1){//medio
				 if(contador%40==0){
					//fire
					 fire();
				 }
				 }
				 if(Starship.dificultad==2){//dificil
					 if(contador%35==0){
							//fire
							 fire();
						 }
				 }
					
				if(modo==1){
				if(this.contador>=0 && this.contador<30){
				 this.angulofinal=270;
				 this.v=4;
				 inca=0;
				 }
				// From tick 30 the target is always the current angle plus 2, so the clamp never
				// limits the turn: tick 30 gives 272 and tick 31 gives 274, a steady circle at
				// speed 6. Modes 3 and 4 never set inca, so their heading stays 270 and v stays
				// the constructor's 1.
				if(this.contador>=30 && this.contador<200000){
					 this.angulofinal=this.angulo+2;
					 this.v=6;
					 inca=2;
				 }
				}
				if(modo==2){
					if(this.contador>=0 && this.contador<30){
					 this.angulofinal=270;
					 this.v=4;
					 inca=0;
					 }
					if(this.contador>=30 && this.contador<200000){
						 this.angulofinal=this.angulo-2;
						 this.v=6;
						 inca=-2;
					 }	
				}
				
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
			// Aims at the ship, whose y plus 50 plus scrolly is put in level coordinates; the
			// atan2 result in radians becomes degrees for the shot heading.
			float ang=(float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50+Starship.level.scrolly)-this.y, Starship.nave.getX()-this.x));
			
			int numbala=Starship.level.nrayos;
			// nrayos is the next free slot in a pool of totalrayos shots; once the pool is full
			// the call returns without firing.
			if(numbala>=Starship.level.totalrayos){return;}
			 Starship.level.rayos[numbala].setActivo(true);
			 Starship.level.rayos[numbala].setAngulo(ang);
			 Starship.level.rayos[numbala].setV(8);
			 Starship.level.rayos[numbala].setX(this.x-5);
			 Starship.level.rayos[numbala].setY(this.y);
			 Starship.level.nrayos++;
		}
	@Override
	public void kill() {
		Starship.level.finalbossdead--;
		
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
	public int getDibujo() {if(this.cabeza){return this.dibujo;}else{return this.dibujo2;}}
	@Override
	public void setDibujo(int dibujo) {this.dibujo=dibujo;}
	@Override
	public boolean isActivo() {
		return this.activo;}
	@Override
	public void setActivo(boolean activo) {this.activo=activo;}
	@Override
	public int getLife() { return this.life;}
	@Override
	public void setLife(int life) {this.life=life;}
	@Override
	public void decLife(float nlife) {
		// Subtracts, truncates toward zero and floors at 0: life 3 hit by 1.5 leaves 1.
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
		return 48;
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
