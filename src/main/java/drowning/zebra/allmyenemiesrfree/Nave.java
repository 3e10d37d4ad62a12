/*
 * Models the player's ship: its screen position, its weapon power-up flags, and preallocated pools
 * for its own bullets, missiles and sidekick shots, plus one nuke and four options. The ship reads
 * and writes much shared state directly in static fields of Starship, including lives, score, the
 * item-drop countdowns, the shield timer and the current level. In a frame, refresh moves and
 * clamps the ship, fire and fireOptions append shots to the pools, and refreshBalas and
 * refreshLasersOptions advance them. Then destroyNave tests enemy fire and enemy bodies against
 * the ship, and getItems applies and removes the pickups the ship touches. fire relies on the
 * contlaser counter that only fireOptions decrements, so missiles and sidekicks launch only while
 * fireOptions is also being called.
 */
package drowning.zebra.allmyenemiesrfree;

import drowning.zebra.weapons.Bullet;
import drowning.zebra.weapons.Missile;
import drowning.zebra.weapons.Nuke;
import drowning.zebra.weapons.Sidekick;

import java.io.Serializable;

public class Nave implements Serializable{
	/**
	 * Reload period, in fireOptions calls, between option volleys. contlaser counts down to it,
	 * and fire() also uses contlaser reaching 1 to launch missiles and sidekicks.
	 */
	int tempolaser=15;
	int contlaser;
	/**
	 * Reassigned on each fire() call: 6 with rapidfire and 10 without. contbalas counts down to
	 * the next volley.
	 */
	int tempobalas;
	int contbalas;
	/**
	 * Pool sizes. The constructor sizes the arrays from these, and fire() stops spawning once a
	 * count reaches them.
	 */
	int totalbullets=50;
	int totalsidekicks=50;
	int totalmissiles=30;
	/**
	 * Start position in screen units, restored by resetNave. Adding Starship.level.getScrolly() to
	 * y gives the level coordinate that shots and collisions use.
	 */
	float x=240f;
	float y=300f;
	int ancho;
	int alto;
	boolean activo;
	/**
	 * Collision radius of the ship against enemy fire and bodies in destroyNave. getItems uses a
	 * fixed 20 instead.
	 */
	public int radio;
	boolean triplefire;
	boolean triplefire2;
	boolean doublefire;
	boolean rapidfire;
	boolean missilefire;
	boolean missilefire2;
	boolean sidekickfire;
	/**
	 * While true, hits in destroyNave only grant 10 grace frames and cost no life. refresh clears
	 * it when Starship.contshield runs out.
	 */
	boolean shield;
	/**
	 * Nuke charges that deployNuke consumes. numbershields is only incremented in this class.
	 */
	int numbernukes;
	int numbershields;
	public Bullet[] bullets;
	public Sidekick[] sidekicks;
	public Missile[] missiles;
	public Option[] options;
	/**
	 * Each count is also the index of the next free pool slot. Only entries below it are advanced.
	 */
	public int nbullets;
	public int nsidekicks;
	public int nmissiles;
	public Nuke nuke;
	public int nnukes;
	public int noptions;
	/**
	 * Invulnerability frames: destroyNave does nothing while this is above 0, and refresh
	 * decrements it. deadcont is set to 70 when lives drop below zero.
	 */
	int safecont;
	int deadcont;
	
	
	/**
	 * Builds the ship with default loadout: three nukes, one shield, and double plus rapid fire
	 * from level 22 onward. It resets the shared item schedule and counters in Starship. Every
	 * pool entry is allocated up front and parked at (-100,-100), so firing reuses objects instead
	 * of allocating.
	 */
	Nave() {
		int i;
		// Refills the 13 countdowns that sumaPuntosItems decrements. Both Starship arrays need at
		// least 13 entries.
		for (i=0;i<13;i++) {
			Starship.pauta_itemsU2[i]=Starship.const_itemsU2[i];	
		}
		ancho=56;
		alto=64;
		activo=true;
		radio=15;
		triplefire=false;
		triplefire2=false;
		doublefire=false;
		rapidfire=false;
		missilefire=false;
		missilefire2=false;
		sidekickfire=false;
		shield=false;
		Starship.contshield=0;
		numbernukes=3;
		numbershields=1;
		// Strictly above 21, so level 21 itself starts without the bonus.
		if (Starship.nivel>21) {
			doublefire=true;
			rapidfire=true;
		}
		Starship.contlifeitem=0;
		Starship.contnukeitem=0;
		Starship.puntos_items=0;
		for (i=0;i<8;i++) {
			Starship.pauta_items[i]=0;
		}
		
		bullets=new Bullet[totalbullets];	
		sidekicks=new Sidekick[totalsidekicks];		
		missiles=new Missile[totalmissiles];
		options=new Option[4];
		
		for (i=0;i<totalbullets;i++) {
			bullets[i]=new Bullet(-100,-100,0,0);
		}
		nbullets=0;
		
		for (i=0;i<totalsidekicks;i++) {
			sidekicks[i]=new Sidekick(-100,-100,0,0);
		}
		nsidekicks=0;
		
		for (i=0;i<totalmissiles;i++) {
			missiles[i]=new Missile(-100,-100,0,0);
		}
		nmissiles=0;
		
		nuke=new Nuke(-100,-100,0,0);
		nnukes=0;
		
		// Options are created here. getItems enables them in slot order 0..3 as noptions grows.
		for (i=0;i<4;i++) {
			options[i]=new Option(i+1);
		}
		noptions=0;
	}
	
	/**
	 * Sends the ship back to (240,300) and empties the shot pools by zeroing their counts only;
	 * the entries themselves are untouched. nnukes is zeroed, but the nuke's active flag is left
	 * as is, so refreshBalas keeps moving a nuke already in flight.
	 */
	public void resetNave(boolean borrararmas){
		int i;
		x=240;
		y=300;
		activo=true;
		nbullets=0;
		nsidekicks=0;
		nmissiles=0;
		nnukes=0;
		Starship.contlifeitem=0;
		Starship.contnukeitem=0;
		
		// With borrararmas true, power-ups are stripped, nukes and shields return to 3 and 1, the
		// item schedule restarts and all four options are switched off. Unlike the constructor,
		// the level 22+ double/rapid bonus is not reapplied. Starship.contshield is not reset, so
		// refresh still clears shield when it expires.
		if (borrararmas) {
			for (i=0;i<13;i++) {
				Starship.pauta_itemsU2[i]=Starship.const_itemsU2[i];	
			}
			triplefire=false;
			triplefire2=false;
			doublefire=false;
			rapidfire=false;
			missilefire=false;
			missilefire2=false;
			sidekickfire=false;
			shield=false;
			numbernukes=3;
			numbershields=1;
			
			Starship.puntos_items=0;	
			for (i=0;i<8;i++) {
				Starship.pauta_items[i]=0;
			}
			
			options[0].setActivo(false);
			options[1].setActivo(false);
			options[2].setActivo(false);
			options[3].setActivo(false);
			noptions=0;
		}
	}

	/**
	 * Moves the ship in one of three modes. In zee mode, Starship.xd/yd are added as a per-frame
	 * delta. In tilt mode, the xx/yy arguments are added. Otherwise xd/yd is a touch point in
	 * screen pixels that the ship steers toward.
	 */
	void refresh(float xx, float yy){
		if (Starship.zee) {
			x+=Starship.xd;
			y+=Starship.yd;
		} else {
			if (Starship.tilt) {
				x+=xx;
				y+=yy;				
			} else {
				// A target of exactly (0,0) means no touch, so no movement. The ship position is
				// scaled by ratiow/ratioh into pixels before comparing. Each axis distance is
				// capped at 12 and then multiplied by the cosine or sine of the angle. Example: a
				// target 30 px right and 30 px ahead gives angle 45 and d1=d2=12, so each axis
				// moves about 8.49 units.
				if ((Starship.xd!=0) || (Starship.yd!=0)) {
					float angulo=(float) Math.toDegrees(FastMath.atan2((Starship.yd-y*Starship.ratioh),(Starship.xd-x*Starship.ratiow)));
					float d1=FastMath.abs(Starship.xd-x*Starship.ratiow);
					float d2=FastMath.abs(Starship.yd-y*Starship.ratioh);
					
					if (d1>12) d1=12;
					if (d2>12) d2=12;
					x+=d1*FastMath.cosDeg(angulo);
					y+=d2*FastMath.sinDeg(angulo);
				}				
			}
		}
		
		// Keeps the ship inside [10,470] by [10,790] of the 480x800 field. Clamping is skipped
		// while Starship.ancho is still 0.
		if (Starship.ancho!=0) {
			if (x<10) x=10;
			if (x>480-10) x=480-10;
			if (y<10) y=10;
			if (y>800-10) y=800-10;
		}
		
		if(safecont>0) safecont--;
		
		// Shield time is shared in Starship.contshield. When the countdown reaches exactly 0, the
		// shield drops; a counter already at 0 is left alone.
		if (Starship.contshield>0) {
			Starship.contshield--;
			if (Starship.contshield==0) {
				shield=false;
			}
		}
	}	
	
	/**
	 * Adds points to Starship.puntos_items and subtracts them from each still-positive countdown.
	 * A countdown that falls to 0 or below deploys its reward premio_itemsU2[i] through the level.
	 * Drops stop once scrolly reaches the last background screen; for example, totalfondos=10
	 * stops them at scrolly 7200.
	 */
	void sumaPuntosItems(int puntos){
		Starship.puntos_items+=puntos;
		for (int i=0;i<13;i++) {
			if (Starship.pauta_itemsU2[i]>0) {
				if (Starship.level.scrolly<(Starship.level.totalfondos-1)*800) {
					Starship.pauta_itemsU2[i]-=puntos;
					
					if (Starship.pauta_itemsU2[i]<=0) {
						Starship.level.deployItem(Starship.premio_itemsU2[i]);
						// An expired entry other than 0, 10 and 12 re-arms the entry before it if
						// that one is spent. Entries 10, 11 and 12 re-arm themselves. Any other
						// spent entry stays at 0 or below and is skipped until re-armed. Each
						// entry fires at most once per call, however far a large award overshoots.
						if ((i>0) && (i!=10) && (i!=12) && (Starship.pauta_itemsU2[i-1]<=0)) {
							Starship.pauta_itemsU2[i-1]=Starship.const_itemsU2[i-1];
						}
						if (i==10) Starship.pauta_itemsU2[i]=Starship.const_itemsU2[i];
						if (i==11) Starship.pauta_itemsU2[i]=Starship.const_itemsU2[i];
						if (i==12) Starship.pauta_itemsU2[i]=Starship.const_itemsU2[i];
					}					
				}				
			}
		}
	}
		
	/**
	 * Refreshes all four options, active or not.
	 */
	void refreshOptions(){
		for (int i=0;i<4;i++) {
			options[i].refresh();
		}		
	}
	
	/**
	 * Starting from 0, the first call drops contlaser to -1, reloads it to 15 and fires all four
	 * options at once. After that they fire every 15th call.
	 */
	void fireOptions(){
		contlaser--;
		if (contlaser<=0) {
		    contlaser=tempolaser;
			
			for (int i=0;i<4;i++) {
				options[i].fire();				
			}				
		} 
	}
	
	/**
	 * The main gun cadence is set anew on every call, so rapidfire takes effect on the next
	 * reload.
	 */
	void fire(){
		if (rapidfire) tempobalas=6;
		else tempobalas=10;
		
		// True for one frame per option cycle, because only fireOptions changes contlaser.
		// Missiles and sidekicks therefore launch at most once every tempolaser frames. Each slot
		// is checked separately, so with one free slot only the left missile spawns.
		if (contlaser==1) {
			if (missilefire) {	
				if (nmissiles<totalmissiles) {
					missiles[nmissiles].setActivo(true);	
					missiles[nmissiles].setAngulo(90);
					missiles[nmissiles].setV(20);					
					missiles[nmissiles].setX(x-20);
					// Shots live in level coordinates: the current scroll is added to the ship's
					// screen y.
					missiles[nmissiles].setY(y+Starship.level.getScrolly());
					missiles[nmissiles].setLado(1);
					missiles[nmissiles].setContador(20);
					nmissiles++;
				}
				
				if (nmissiles<totalmissiles) {
					missiles[nmissiles].setActivo(true);	
					missiles[nmissiles].setAngulo(90);
					missiles[nmissiles].setV(20);					
					missiles[nmissiles].setX(x+20);
					missiles[nmissiles].setY(y+Starship.level.getScrolly());
					missiles[nmissiles].setLado(2);
					missiles[nmissiles].setContador(20);
					nmissiles++;
				}
			} 
			
			// missilefire2 launches its own pair marked lado 3 and 4. A 139 pickup clears
			// missilefire, but a later 46 pickup sets it again, giving two pairs per launch.
			if (missilefire2) {	
				if (nmissiles<totalmissiles) {
					missiles[nmissiles].setActivo(true);	
					missiles[nmissiles].setAngulo(90);
					missiles[nmissiles].setV(20);					
					missiles[nmissiles].setX(x-20);
					missiles[nmissiles].setY(y+Starship.level.getScrolly());
					missiles[nmissiles].setLado(3);
					missiles[nmissiles].setContador(20);
					nmissiles++;
				}
				
				if (nmissiles<totalmissiles) {
					missiles[nmissiles].setActivo(true);	
					missiles[nmissiles].setAngulo(90);
					missiles[nmissiles].setV(20);					
					missiles[nmissiles].setX(x+20);
					missiles[nmissiles].setY(y+Starship.level.getScrolly());
					missiles[nmissiles].setLado(4);
					missiles[nmissiles].setContador(20);
					nmissiles++;
				}				
			} 
			
			// Sidekick shots start 20 units either side of the ship with angles 180 and 0, unlike
			// the 90 used by bullets and missiles.
			if (sidekickfire) {	
				if (nsidekicks<totalsidekicks) {
					sidekicks[nsidekicks].setActivo(true);	
					sidekicks[nsidekicks].setAngulo(180);
					sidekicks[nsidekicks].setV(18);					
					sidekicks[nsidekicks].setX(x-20);
					sidekicks[nsidekicks].setY(y+Starship.level.getScrolly());
					nsidekicks++;
				}
				
				if (nsidekicks<totalsidekicks) {
					sidekicks[nsidekicks].setActivo(true);	
					sidekicks[nsidekicks].setAngulo(0);
					sidekicks[nsidekicks].setV(18);					
					sidekicks[nsidekicks].setX(x+20);
					sidekicks[nsidekicks].setY(y+Starship.level.getScrolly());
					nsidekicks++;
				}				
			} 		
		} 
		
		// contbalas starts at 0, so the first call fires at once. After that a volley comes every
		// 6 or 10 calls.
		contbalas--;
		if (contbalas<=0) {
		    contbalas=tempobalas;
			// Volley shapes: none gives 1 centre shot; doublefire gives 2 at ±20; triplefire gives
			// 3; triplefire2 gives 3. triplefire plus triplefire2 gives 5, with the side pairs at
			// the same spots. Side shots start 5 units lower in y than the centre shot.
			if (!doublefire || triplefire2) {
				if (nbullets<totalbullets) {
					bullets[nbullets].setActivo(true);	
					bullets[nbullets].setAngulo(90);
					bullets[nbullets].setV(20);					
					bullets[nbullets].setX(x);
					bullets[nbullets].setY(y+Starship.level.getScrolly());
					nbullets++;
				}			
			}
			
			if (triplefire) {
				if (nbullets<totalbullets) {
					bullets[nbullets].setActivo(true);	
					bullets[nbullets].setAngulo(90);
					bullets[nbullets].setV(20);					
					bullets[nbullets].setX(x-20);
					bullets[nbullets].setY(y+Starship.level.getScrolly()-5);
					nbullets++;
				}
				
				if (nbullets<totalbullets) {
					bullets[nbullets].setActivo(true);	
					bullets[nbullets].setAngulo(90);
					bullets[nbullets].setV(20);					
					bullets[nbullets].setX(x+20);
					bullets[nbullets].setY(y+Starship.level.getScrolly()-5);
					nbullets++;
				}					
			}
			
			if (doublefire || triplefire2) {
				if (nbullets<totalbullets) {
					bullets[nbullets].setActivo(true);	
					bullets[nbullets].setAngulo(90);
					bullets[nbullets].setV(20);					
					bullets[nbullets].setX(x-20);
					bullets[nbullets].setY(y+Starship.level.getScrolly()-5);
					nbullets++;
				}
				
				if (nbullets<totalbullets) {
					bullets[nbullets].setActivo(true);	
					bullets[nbullets].setAngulo(90);
					bullets[nbullets].setV(20);					
					bullets[nbullets].setX(x+20);
					bullets[nbullets].setY(y+Starship.level.getScrolly()-5);
					nbullets++;
				}					
			}			
		}
	}	
	
	/**
	 * Advances only live pool entries, passing each its index. The nuke is advanced whenever it is
	 * active, independent of nnukes.
	 */
	public void refreshBalas() {
		int i;
		
		for (i=0;i<nbullets;i++) {
			bullets[i].refresh(i);	
		}		
		
		for (i=0;i<nmissiles;i++) {
			missiles[i].refresh(i);	
		}		
		
		for (i=0;i<nsidekicks;i++) {
			sidekicks[i].refresh(i);	
		}			
		
		if (nuke.isActivo()) {
			nuke.refresh();
		}
	}
	
	/**
	 * refreshLasers is called once for each active option; it moves every live laser once.
	 */
	public void refreshLasersOptions(){
		// Lasers of inactive options are not advanced.
		int i;
		for (i=0;i<4;i++) {
			if (options[i].isActivo()) {
				options[i].refreshLasers();
			}
		}
	}
	
	/**
	 * Only one nuke can be in flight. A charge is spent only when a launch actually happens, from
	 * the ship's position at speed 15 and angle 90.
	 */
	public void deployNuke() {		
		if (numbernukes>0) {
			if (!nuke.isActivo()) {
				numbernukes--;
				nuke.setActivo(true);
				nuke.setAngulo(90);
				nuke.setV(15);
				nuke.setX(x);
				nuke.setY(y+Starship.level.getScrolly());
				
				if (Starship.sound)
					Starship.mSoundManager.playSound(6);
			}
		}
	}

	/**
	 * Tests seven enemy lists, big lasers and enemy bodies against the ship, skipping everything
	 * during safecont. safecont is not rechecked inside a call, so several hits in one frame can
	 * each cost a life.
	 */
	public void destroyNave() {
		if (safecont==0) {
			int i;
			
			// Enemy shots use a fixed radius of 4. A hit while shielded only grants 10 grace
			// frames. Otherwise it costs a life and grants 70 frames, or sets deadcont to 70 once
			// lives go below 0. The shot is removed either way.
			for (i=0;i<Starship.level.nbullets;i++) {
				if (Starship.level.bullets[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.bullets[i].getX(),Starship.level.bullets[i].getY(),4)) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						// Removes the hit entry by copying the last entry's x, y, v and angulo
						// into slot i and shrinking the count. Other fields of slot i stay as they
						// were. The moved entry is not tested until the next call, since the loop
						// has already passed i.
						Starship.level.bullets[i].x=Starship.level.bullets[Starship.level.nbullets-1].x;
						Starship.level.bullets[i].y=Starship.level.bullets[Starship.level.nbullets-1].y;
						Starship.level.bullets[i].v=Starship.level.bullets[Starship.level.nbullets-1].v;
						Starship.level.bullets[i].angulo=Starship.level.bullets[Starship.level.nbullets-1].angulo;
						Starship.level.nbullets--;		
					}
				}
			}				
			
			// Same hit and swap-removal rule as the bullet loop, for the waves list.
			for (i=0;i<Starship.level.nwaves;i++) {
				if (Starship.level.waves[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.waves[i].getX(),Starship.level.waves[i].getY(),4)) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.waves[i].x=Starship.level.waves[Starship.level.nwaves-1].x;
						Starship.level.waves[i].y=Starship.level.waves[Starship.level.nwaves-1].y;
						Starship.level.waves[i].v=Starship.level.waves[Starship.level.nwaves-1].v;
						Starship.level.waves[i].angulo=Starship.level.waves[Starship.level.nwaves-1].angulo;
						Starship.level.nwaves--;			
					}									
				}
			}	
			
			// Same rule for lasers.
			for (i=0;i<Starship.level.nlasers;i++) {
				if (Starship.level.lasers[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.lasers[i].getX(),Starship.level.lasers[i].getY(),4)) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.lasers[i].x=Starship.level.lasers[Starship.level.nlasers-1].x;
						Starship.level.lasers[i].y=Starship.level.lasers[Starship.level.nlasers-1].y;
						Starship.level.lasers[i].v=Starship.level.lasers[Starship.level.nlasers-1].v;
						Starship.level.lasers[i].angulo=Starship.level.lasers[Starship.level.nlasers-1].angulo;
						Starship.level.nlasers--;			
					}
				}	
			}	
			
			// Same rule for plasmas.
			for (i=0;i<Starship.level.nplasmas;i++) {
				if (Starship.level.plasmas[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.plasmas[i].getX(),Starship.level.plasmas[i].getY(),4)) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.plasmas[i].x=Starship.level.plasmas[Starship.level.nplasmas-1].x;
						Starship.level.plasmas[i].y=Starship.level.plasmas[Starship.level.nplasmas-1].y;
						Starship.level.plasmas[i].v=Starship.level.plasmas[Starship.level.nplasmas-1].v;
						Starship.level.plasmas[i].angulo=Starship.level.plasmas[Starship.level.nplasmas-1].angulo;
						Starship.level.nplasmas--;			
					}									
				}
			}
			
			// Same rule for rayos.
			for (i=0;i<Starship.level.nrayos;i++) {
				if (Starship.level.rayos[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.rayos[i].getX(),Starship.level.rayos[i].getY(),4)) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.rayos[i].x=Starship.level.rayos[Starship.level.nrayos-1].x;
						Starship.level.rayos[i].y=Starship.level.rayos[Starship.level.nrayos-1].y;
						Starship.level.rayos[i].v=Starship.level.rayos[Starship.level.nrayos-1].v;
						Starship.level.rayos[i].angulo=Starship.level.rayos[Starship.level.nrayos-1].angulo;
						Starship.level.nrayos--;			
					}									
				}
			}
			
			// Same rule for missis.
			for (i=0;i<Starship.level.nmissis;i++) {
				if (Starship.level.missis[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.missis[i].getX(),Starship.level.missis[i].getY(),4)) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.missis[i].x=Starship.level.missis[Starship.level.nmissis-1].x;
						Starship.level.missis[i].y=Starship.level.missis[Starship.level.nmissis-1].y;
						Starship.level.missis[i].v=Starship.level.missis[Starship.level.nmissis-1].v;
						Starship.level.missis[i].angulo=Starship.level.missis[Starship.level.nmissis-1].angulo;
						Starship.level.nmissis--;			
					}									
				}
			}		
			
			for (i=0;i<Starship.level.nhalos;i++) {
				if (Starship.level.halos[i].isActivo()) {
					// Halos use their own radius instead of 4.
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.halos[i].getX(),Starship.level.halos[i].getY(),Starship.level.halos[i].getRadio())) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.halos[i].x=Starship.level.halos[Starship.level.nhalos-1].x;
						Starship.level.halos[i].y=Starship.level.halos[Starship.level.nhalos-1].y;
						Starship.level.halos[i].v=Starship.level.halos[Starship.level.nhalos-1].v;
						Starship.level.halos[i].angulo=Starship.level.halos[Starship.level.nhalos-1].angulo;
						Starship.level.nhalos--;			
					}
				}
			}			
			
			for (i=0;i<Starship.level.nrocks;i++) {
				if (Starship.level.rocks[i].isActivo()) {
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.rocks[i].getX(),Starship.level.rocks[i].getY(),Starship.level.rocks[i].getRadio())) {
						if (shield){						
							 safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						// Rocks also copy rotacion and rots into the freed slot.
						Starship.level.rocks[i].x=Starship.level.rocks[Starship.level.nrocks-1].x;
						Starship.level.rocks[i].y=Starship.level.rocks[Starship.level.nrocks-1].y;
						Starship.level.rocks[i].v=Starship.level.rocks[Starship.level.nrocks-1].v;
						Starship.level.rocks[i].angulo=Starship.level.rocks[Starship.level.nrocks-1].angulo;
						Starship.level.rocks[i].rotacion=Starship.level.rocks[Starship.level.nrocks-1].rotacion;
						Starship.level.rocks[i].rots=Starship.level.rocks[Starship.level.nrocks-1].rots;
						Starship.level.nrocks--;			
					}
				}
			}
			
			// Only enemies in the inclusive index window inde..inue are checked. A big laser's own
			// Collide() decides the hit. The laser is not removed, so only safecont stops it from
			// hitting again next frame.
			for (int ii=Starship.level.inde;ii<=Starship.level.inue;ii++) {
				if (Starship.level.enemies[ii].isActivo()) {
					
					if (Starship.level.enemies[ii].getBiglaser()!=null) {
						if (Starship.level.enemies[ii].getBiglaser().isActivo()) {
							if (Starship.level.enemies[ii].getBiglaser().Collide()) {
								if (shield){						
									 safecont=10;
								} else {
									Starship.vidas--;
									if (Starship.vidas<0) deadcont=70;
									else safecont=70;
									if (Starship.sound)
										Starship.mSoundManager.playSound(1);
									
									int numexplosion=Starship.level.buscaExplosionLibre();
									if (numexplosion>=0) {
										Starship.level.explosions[numexplosion].setActivo(true);
										Starship.level.explosions[numexplosion].setX(x);
										Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
										Starship.level.explosions[numexplosion].resetFase();
									}
								}							
							}
						}
					} 					
				}
			}			
			
			for (i=Starship.level.inde;i<=Starship.level.inue;i++) {
				if (Starship.level.enemies[i].isActivo()) {
					// Ramming an enemy costs the ship as a hit and takes 1 life from the enemy.
					if (Collide.collideCircle(x,y+Starship.level.getScrolly(),radio,Starship.level.enemies[i].getX(),Starship.level.enemies[i].getY(),Starship.level.enemies[i].getRadio())) {
						if (shield) {
							safecont=10;
						} else {
							Starship.vidas--;
							if (Starship.vidas<0) deadcont=70;
							else safecont=70;
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(x);
								Starship.level.explosions[numexplosion].setY(y+Starship.level.getScrolly());	
								Starship.level.explosions[numexplosion].resetFase();
							}
						}
						
						Starship.level.enemies[i].decLife(1);				
						// The enemy dies only when its life is exactly 0. Its points go to the
						// score and to the item schedule. A drop showing its premio is appended to
						// the level's item list for getItems, an explosion starts at the enemy,
						// and the enemy is parked at (-100,-100).
						if (Starship.level.enemies[i].getLife()==0) {
							Starship.level.enemies[i].setActivo(false);
							Starship.puntos+=Starship.level.enemies[i].getPuntos();
							sumaPuntosItems(Starship.level.enemies[i].getPuntos());
							
							Starship.level.items[Starship.level.nitems].setActivo(true);
							Starship.level.items[Starship.level.nitems].setX(Starship.level.enemies[i].getX());
							Starship.level.items[Starship.level.nitems].setY(Starship.level.enemies[i].getY());
							Starship.level.items[Starship.level.nitems].setDibujo(Starship.level.enemies[i].getPremio());
							Starship.level.items[Starship.level.nitems].setRots(1);	
							Starship.level.nitems++;
							
							if (Starship.sound)
								Starship.mSoundManager.playSound(1);
							
							int numexplosion=Starship.level.buscaExplosionLibre();
							if (numexplosion>=0) {
								Starship.level.explosions[numexplosion].setActivo(true);
								Starship.level.explosions[numexplosion].setX(Starship.level.enemies[i].getX());
								Starship.level.explosions[numexplosion].setY(Starship.level.enemies[i].getY());	
								Starship.level.explosions[numexplosion].resetFase();
							}
							
							Starship.level.enemies[i].setX(-100);
							Starship.level.enemies[i].setY(-100);
						}				
					}
				}	
			}
		}
	}
	
	/**
	 * Uses a pickup radius of 20 against an item radius of 5. Each touched item is applied by its
	 * dibujo value and then swap-removed, the same way as in destroyNave. Items with unlisted
	 * values are removed with no effect.
	 */
	public void getItems() {
		for (int i=0;i<Starship.level.nitems;i++) {
			if (Starship.level.items[i].isActivo()) {
				if (Collide.collideCircle(x,y+Starship.level.getScrolly(),20,Starship.level.items[i].getX(),Starship.level.items[i].getY(),5)) {
					// Weapon pickups only set flags; fire() reads them on its next volley.
					if (Starship.level.items[i].dibujo==41) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						rapidfire=true;
					}
					if (Starship.level.items[i].dibujo==42) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						triplefire=true;
					}
					if (Starship.level.items[i].dibujo==153) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						doublefire=true;
					}
					if (Starship.level.items[i].dibujo==140) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						triplefire2=true;
					}
					if (Starship.level.items[i].dibujo==141) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						sidekickfire=true;
					}
					if (Starship.level.items[i].dibujo==46) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						missilefire=true;
					}
					if (Starship.level.items[i].dibujo==139) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						missilefire=false;
						missilefire2=true;
					}
					if (Starship.level.items[i].dibujo==45) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						numbershields++;				
					}
					if (Starship.level.items[i].dibujo==47) {
						// For score pickups 47 to 50, the sound plays only while
						// Starship.contsonidos is 0 and then blocks it for 15. Values 52 and 53
						// always play.
						Starship.puntos+=50;
						sumaPuntosItems(50);
						if (Starship.sound)
							if (Starship.contsonidos==0) {
								Starship.mSoundManager.playSound(2);
								Starship.contsonidos=15;
							}
					}
					if (Starship.level.items[i].dibujo==48) {
						Starship.puntos+=100;
						sumaPuntosItems(100);
						if (Starship.sound)
							if (Starship.contsonidos==0) {
								Starship.mSoundManager.playSound(2);
								Starship.contsonidos=15;
							}
					}
					if (Starship.level.items[i].dibujo==49) {
						Starship.puntos+=200;
						sumaPuntosItems(200);
						if (Starship.sound)
							if (Starship.contsonidos==0) {
								Starship.mSoundManager.playSound(2);
								Starship.contsonidos=15;
							}
					}
					if (Starship.level.items[i].dibujo==50) {
						Starship.puntos+=500;
						sumaPuntosItems(500);
						if (Starship.sound)
							if (Starship.contsonidos==0) {
								Starship.mSoundManager.playSound(2);
								Starship.contsonidos=15;
							}
					}
					if (Starship.level.items[i].dibujo==52) {
						Starship.puntos+=1000;				
						sumaPuntosItems(1000);
						if (Starship.sound)
							Starship.mSoundManager.playSound(2);
					}
					if (Starship.level.items[i].dibujo==53) {
						Starship.puntos+=2000;
						sumaPuntosItems(2000);
						if (Starship.sound)
							Starship.mSoundManager.playSound(2);
					}
					// Options fill slots in order: the first at x-40, then x+40, x-60 and x+60,
					// all at y-5, each with its lasers cleared. With four already active the
					// pickup is still consumed, with no effect.
					if (Starship.level.items[i].dibujo==44) {
						if ((noptions<4)) {
							if (Starship.sound)
								Starship.mSoundManager.playSound(3);
							
							noptions++;
							options[noptions-1].setActivo(true);
							if (noptions==1) {
								options[noptions-1].x=x-40;
								options[noptions-1].y=y-5;
							} 
							if (noptions==2) {
								options[noptions-1].x=x+40;
								options[noptions-1].y=y-5;
							} 
							if (noptions==3) {
								options[noptions-1].x=x-60;
								options[noptions-1].y=y-5;
							} 
							if (noptions==4) {
								options[noptions-1].x=x+60;
								options[noptions-1].y=y-5;
							} 
							options[noptions-1].nlasers=0;
						}
					}
					if (Starship.level.items[i].dibujo==51) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(3);
						numbernukes++;								
					}
					if (Starship.level.items[i].dibujo==40) {
						if (Starship.sound)
							Starship.mSoundManager.playSound(4);
						Starship.vidas++;											
					}
					
					Starship.level.items[i].x=Starship.level.items[Starship.level.nitems-1].x;
					Starship.level.items[i].y=Starship.level.items[Starship.level.nitems-1].y;
					Starship.level.items[i].dibujo=Starship.level.items[Starship.level.nitems-1].dibujo;
					Starship.level.items[i].rotacion=Starship.level.items[Starship.level.nitems-1].rotacion;
					Starship.level.items[i].rots=Starship.level.items[Starship.level.nitems-1].rots;
					Starship.level.nitems--;			
				}
			}
		}		
	}
	
	/**
	 * Position is in screen units. Add Starship.level.getScrolly() to y for level coordinates.
	 */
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
	
	/**
	 * Radius used only for the ship-versus-enemy tests. setRadio changes it for all later
	 * destroyNave calls.
	 */
	public int getRadio() {
		return radio;
	}
	
	public void setRadio(int radio) {
		this.radio = radio;
	}	
}
