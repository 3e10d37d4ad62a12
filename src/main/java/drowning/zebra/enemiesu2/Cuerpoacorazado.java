/*
 * Armoured body-segment enemy with the same screen-window activation, aimed single shots from
 * Starship.level.rayos and spawn-dependent path as the plain segment. It has more life: 4, or 5
 * above dificultad 1, and it is worth 30 points. Each refresh recomputes activo from position and
 * scroll, and only while it is active does the tick counter advance, the segment fire and move.
 * kill lowers the level's finalbossdead counter.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Cuerpoacorazado implements IEnemy, Serializable{

	 public  float x=0;
	 public  float y=0;
	 public int ancho=0, alto=0;
	 public float angulofinal=0, angulo,v=0;
	 public int dibujo=0, dibujo2=0;
	 public boolean activo=false;
	 public int life=0;
	 int eh;
	 boolean cabeza;
	 int puntos;
	 int radio;
	 /**
	  * Counts active ticks only; it sets both the firing rhythm and the path phase, and it is
	  * never reset here.
	  */
	 private int contador;
	 int modo;
	 
	public Cuerpoacorazado(float x1, float y1) {
		this.x=x1;
		this.y=y1;
		this.v=1;
		this.angulofinal=270;
		this.angulo=angulofinal;
		this.ancho=64;
		this.alto=64;
		this.dibujo=109;
		this.dibujo2=119;
		
		if(Starship.dificultad<=1){
			this.life=4;
			}
		else{this.life=5;}
		
		this.puntos=30;
		this.radio=32;
		
		contador=0;
		
		// The ranges meet at 240, where the second test overrides the first, so x1=240 selects
		// modo 2.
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
			
				
				// The visible window is y within one height of the screen edges after subtracting
				// scrolly, and x within 20 px outside the screen; outside it the segment freezes.
				if((ya>=-this.alto && ya<=Starship.alto+alto) && (this.x>=-20 && x<=Starship.ancho+20) ){
					this.activo=true;
				}else{this.activo=false;}
			 
			 if(activo){
			
				 contador++;
				
				 // Fires on multiples of 60, 40 or 35 active ticks, by difficulty; other
				 // dificultad values never fire.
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
					// From tick 30, angulofinal trails angulo by exactly 2, so the clamp below
					// never limits the turn. The heading goes 272, 274, 276 and on, circling at
					// speed 6; mode 2 mirrors this, turning the other way.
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
					
					// Modes 3 and 4 never set inca, so the heading stays 270 and v stays 1 from
					// the constructor.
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
					
					  // Moves v units along the heading in degrees; a heading of 270 means
					  // straight toward smaller y.
					  dx=(v*FastMath.cosDeg(angulo));
					  dy=(v*FastMath.sinDeg(angulo));
					  this.x+=dx;
					  this.y+=dy;
				 
			 }//activo
		 }//refresh
	 void fire() {
			// Heading in degrees from the segment to the ship, whose y gets 50 plus scrolly added
			// to match level coordinates.
			float ang=(float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+50+Starship.level.scrolly)-this.y, Starship.nave.getX()-this.x));
			
			int numbala=Starship.level.nrayos;
			// Skips the shot without any signal once nrayos has reached totalrayos.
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
		// Truncates toward zero and floors at 0, so 5 minus 2.5 leaves 2.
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
