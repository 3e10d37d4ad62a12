/*
 * A helper craft that flies at one of four slots (pos 1 to 4) around the player ship Starship.nave
 * and fires from its own pool of 50 Laser objects. refresh places the option, fire claims the next
 * slot in the pool, and refreshLasers advances the lasers already fired.
 */
package drowning.zebra.allmyenemiesrfree;

import drowning.zebra.weapons.Laser;

import java.io.Serializable;

public class Option implements Serializable{
	int pos,ancho,alto;
	float x,y;
	int dibujo;
	boolean activo;
	/**
	 * Position history with the newest entry at index 0. It is seeded with (240,300) so delayed
	 * reads have a value before 30 refreshes have run.
	 */
	float[] xsave = new float[30];
	float[] ysave = new float[30];
	public Laser lasers[];
	public int nlasers;
	int totallasers = 50;
	Option(int p){
		for (int i=0;i<30;i++){
			xsave[i]=240;
			ysave[i]=300;
		}
		ancho = 32;
		alto = 32;
		x=-100;
		y=-100;
		pos=p;
		activo = false;
		dibujo = 1;
		lasers= new Laser[totallasers];
		for (int j=0;j<totallasers;j++){
			lasers[j] = new Laser(-100,-100,0,0);
		}
		nlasers=0;
	}

	void refresh(){
		// From level 20 the target is shifted into the history even while the option is inactive.
		// An active option reads an older entry, trailing the ship by 4, 9, 14 or 19 refreshes for
		// pos 1 to 4. Below level 20 it moves straight to its offset.
		if (Starship.nivel>=20){
			//type 2	
			for (int i=29;i>=1;i--){
				xsave[i]=xsave[i-1];
				ysave[i]=ysave[i-1];
			}
			if (pos==1){
				xsave[0] = Starship.nave.x - 40;
				ysave[0] = Starship.nave.y - 5;
			}
			if (pos==2){
				xsave[0] = Starship.nave.x + 40;
				ysave[0] = Starship.nave.y - 5;
			}
			if (pos==3){
				xsave[0] = Starship.nave.x - 60;
				ysave[0] = Starship.nave.y - 10;
			}
			if (pos==4){
				xsave[0] = Starship.nave.x + 60;
				ysave[0] = Starship.nave.y - 10;
			}
			if (activo){
				if (pos==1){
					x = xsave[4];
					y = ysave[4];
				}
				if (pos==2){
					x = xsave[9];
					y = ysave[9];
				}
				if (pos==3){
					x = xsave[14];
					y = ysave[14];
				}
				if (pos==4){
					x = xsave[19];
					y = ysave[19];
				}
			}
		}else{
		if (activo){
			if (pos==1){
				x = Starship.nave.x - 40;
				y = Starship.nave.y - 5;
			}
			if (pos==2){
				x = Starship.nave.x + 40;
				y = Starship.nave.y - 5;
			}
			if (pos==3){
				x = Starship.nave.x - 60;
				y = Starship.nave.y - 10;
			}
			if (pos==4){
				x = Starship.nave.x + 60;
				y = Starship.nave.y - 10;
			}
		}
		}
	}
	void fire(){
		if (Starship.nivel<20){
			// nlasers only grows here, so once 50 lasers have been fired, further calls do
			// nothing. Below level 20, slots 3 and 4 angle outward at 100 and 80; from level 20
			// every slot fires at 90.
			if (nlasers<totallasers){
				lasers[nlasers].setActivo(true);
				if (pos==1||pos==2)lasers[nlasers].setAngulo(90);
				if (pos==3)lasers[nlasers].setAngulo(100);
				if (pos==4)lasers[nlasers].setAngulo(80);
				lasers[nlasers].setV(12);
				lasers[nlasers].setX(x);
				// The scroll is added so the laser's y is held in level coordinates.
				lasers[nlasers].setY(y + Starship.level.getScrolly());
				nlasers=nlasers+1;
			}
		}else{
			if (nlasers<totallasers){
				lasers[nlasers].setActivo(true);
				if (pos==1||pos==2)lasers[nlasers].setAngulo(90);
				if (pos==3)lasers[nlasers].setAngulo(90);
				if (pos==4)lasers[nlasers].setAngulo(90);
				lasers[nlasers].setV(12);
				lasers[nlasers].setX(x);
				lasers[nlasers].setY(y + Starship.level.getScrolly());
				nlasers=nlasers+1;
			}
			
		}
	}

	public void refreshLasers(){
		for (int i=0;i<nlasers;i++){
			// Passes the zero-based slot and the laser's index in the pool.
			lasers[i].refresh(pos-1,i);
		}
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

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public int getDibujo() {
		return dibujo;
	}

	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}

}
