/*
 * Runs a final boss that loops along an oval path, keeps its facing aimed at the player's ship and
 * fires pairs of halo shots whose aim turns steadily. refresh() is called once per tick. It first
 * sets the active flag from the level's scroll offset, then moves the boss, updates its aim and
 * the shot angle, and counts ticks toward the next volley. fire() takes the next slots of the
 * shared level halo pool by reading and then bumping nhalos.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss2062 implements IEnemy,Serializable{

	/**
	 * Facing toward the player ship, in degrees. It is recomputed on every active tick and read
	 * back through getRotacion().
	 */
	float rotacion;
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
	/**
	 * Shot angle. It grows by 5 every active tick and is never wrapped, so successive volleys from
	 * fire() are 25 degrees apart.
	 */
	float angmovil;
	
	public FinalBoss2062(float x,float y,float angu){
		this.x=x;
		this.y=y;
		this.v=1;
		this.angulofinal=angu;
		this.angulo=this.angulofinal;
		this.ancho=128;
		this.alto=128;
		this.dibujo=137;
		if(Starship.dificultad<=1){
			this.life=160;
		}else{
			this.life=200;
		}
		this.puntos=1000;
		this.radio=64;
		this.contador=0;
		this.angmovil=0;
	}

	@Override
	public void refresh() {
		// ya is the boss's y relative to the screen. With alto 128, the boss is active only while
		// ya lies in -128..928 and x lies in -20..500.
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
			this.angmovil=this.angmovil+5;
			// The path angle turns 0.7 degrees per tick, so one loop takes about 514 ticks. The
			// 1.5 factor on y makes the loop taller than it is wide. After the move, atan2 aims
			// the boss at the ship; scrolly is added to the ship's y to put it in level
			// coordinates.
			this.angulo=this.angulo+0.7f;
			this.x=this.x+(1*FastMath.cosDeg(this.angulo));
			this.y=this.y+(1.5f*FastMath.sinDeg(this.angulo));
			//actualizo el angulo
	        this.rotacion=(float)Math.toDegrees(FastMath.atan2((Starship.nave.getY()+Starship.level.scrolly)-this.y,Starship.nave.getX()-this.x));
			// All three difficulty levels use the same cadence, one fire() call every 5 ticks.
			if(Starship.dificultad==0){
				if(this.contador%5==0){
					fire();
				}
			}
			if(Starship.dificultad==1){
				if(this.contador%5==0){
					fire();
				}
			}
			if(Starship.dificultad==2){
				if(this.contador%5==0){
					fire();
				}
			}
			// contador wraps at 320, which is a multiple of 5, so the firing rhythm carries on
			// unbroken across the reset.
			if(this.contador==320){
				this.contador=0;
			}	
		}
	}

	/**
	 * Spawns two halos at speed 8, both heading along angmovil. Each starts 30 units out along
	 * angmovil, plus another 30 at angmovil+30 or angmovil-30. For example, angmovil 0 gives
	 * offsets of about (56, 15) and (56, -15).
	 */
	void fire(){
		float ang=this.angmovil;
		//primer disparo
		float x1=30*FastMath.cosDeg(ang+30);
		float y1=30*FastMath.sinDeg(ang+30);
		//segundo disparo
		float x2=30*FastMath.cosDeg(ang-30);
		float y2=30*FastMath.sinDeg(ang-30);
		//desplazamiento comun a ambos disparos
		float x3=30*FastMath.cosDeg(ang);
		float y3=30*FastMath.sinDeg(ang);
		int numbala=Starship.level.nhalos;
		// Each halo checks the pool separately, so when one slot is left only the first halo
		// spawns.
		if(numbala<Starship.level.totalhalos){
			Starship.level.halos[numbala].setX(this.x+x1+x3);
			Starship.level.halos[numbala].setY(this.y+y1+y3);
			Starship.level.halos[numbala].setV(8);
			Starship.level.halos[numbala].setActivo(true);
			Starship.level.halos[numbala].setAngulo(ang);
			Starship.level.halos[numbala].resetAncho();
			Starship.level.halos[numbala].resetAlto();
			Starship.level.halos[numbala].resetRadio();
			Starship.level.nhalos++;
		}
		numbala=Starship.level.nhalos;
		if(numbala<Starship.level.totalhalos){
			Starship.level.halos[numbala].setX(this.x+x2+x3);
			Starship.level.halos[numbala].setY(this.y+y2+y3);
			Starship.level.halos[numbala].setV(8);
			Starship.level.halos[numbala].setActivo(true);
			Starship.level.halos[numbala].setAngulo(ang);
			Starship.level.halos[numbala].resetAncho();
			Starship.level.halos[numbala].resetAlto();
			Starship.level.halos[numbala].resetRadio();
			Starship.level.nhalos++;
		}
	}

	@Override
	public void kill() {
		Starship.level.finalbossdead=Starship.level.finalbossdead-1;
	}

	@Override
	public boolean Collide(float xx, float yy, float rr) {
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
		// The result is truncated to an int and floored at 0. For example, life 5 with dano 2.5
		// gives 2.
		this.life=(int)(this.life-dano);
		if(this.life<0){
			this.life=0;
		}
	}

	@Override
	public float getRotacion() {
		return this.rotacion;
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
