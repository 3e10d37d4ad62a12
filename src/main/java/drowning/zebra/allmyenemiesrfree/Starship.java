/*
 * Runs the game: the menu's choices are copied into statics, a level is loaded, and a
 * GLSurfaceView renderer calls tick and then dibuja on every frame. A tick updates the ship, the
 * level and the collisions, then counts down to game over or to the next level. Drawing maps
 * play-field units (480 x 800, y up) to pixels through ratiow and ratioh, and subtracts scrolly
 * from level y. Input arrives as touches, accelerometer tilt, network positions and controller
 * events, all written into the shared statics.
 */
package drowning.zebra.allmyenemiesrfree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.view.MotionEvent;

import drowning.zebra.enemies.IEnemy;
import drowning.zebra.explosion.Explosion;
import drowning.zebra.forniture.Forniture;
import drowning.zebra.items.Item;
import drowning.zebra.weapons.Bullet;
import drowning.zebra.weapons.Ebiglaser;
import drowning.zebra.weapons.Ebullet;
import drowning.zebra.weapons.Ehalo;
import drowning.zebra.weapons.Elaser;
import drowning.zebra.weapons.Emissi;
import drowning.zebra.weapons.Eplasma;
import drowning.zebra.weapons.Erayo;
import drowning.zebra.weapons.Erock;
import drowning.zebra.weapons.Laser;
import drowning.zebra.weapons.Missile;
import drowning.zebra.weapons.Sidekick;
import drowning.zebra.weapons.Wave;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game screen: a GLSurfaceView whose renderer runs one tick of the level and draws it each
 * frame. The play field is 480 x 800 units; level y grows upward.
 */
public class Starship extends Activity implements GLSurfaceView.Renderer, SensorEventListener {
	/**
	 * Statics shared with Level, Nave, Mando and the level pieces, which read them directly.
	 */
	public static Starship activity;
	public static GL10 glmain;
	public static Level level;
	public static Nave nave;
	public static SoundManager mSoundManager;
	public static int nivel=1, dificultad=1, vidas=3, puntos=0, quality=3;
	public static boolean sound=true, tilt=false, zee=false;
	/**
	 * Written by touches (pixel positions), by the network position and by the controller's
	 * joystick.
	 */
	public static float xd, yd;
	public static int ancho, alto;
	public static float ratiow, ratioh;
	public static int contshield, contsonidos, contlifeitem, contnukeitem, puntos_items;
	public static int[] pauta_items=new int[8];
	/**
	 * Thirteen slots, one for each entry of const_itemsU2 and premio_itemsU2.
	 */
	public static int[] pauta_itemsU2=new int[13];
	/** Points before each slot pays its prize; slots 10-12 re-arm themselves. */
	public static int[] const_itemsU2={300,800,1500,2500,3500,5000,6500,8000,10000,12000,4000,6000,15000};
	/** Prizes: weapons in order, then nukes, shields and lives again and again. */
	public static int[] premio_itemsU2={41,44,42,46,44,153,141,44,139,140,51,45,40};

	/**
	 * Textures are loaded from dzi/0.dzi to dzi/167.dzi; NAVE and ESCUDO are indices into them for
	 * the ship and its shield.
	 */
	static final int TEXTURAS=168;
	static final int NAVE=2, ESCUDO=3;
	int[] texturas=new int[TEXTURAS];
	int dummy, digitos;
	GLSurfaceView vista;
	SensorManager sensores;
	float tiltx, tilty;
	/**
	 * Ticks since the last final enemy fell; at 60 the next level loads.
	 */
	int fincont;
	/**
	 * terminado stops all further ticks once the game ends; red records whether the network
	 * position is steering.
	 */
	boolean terminado, red;
	FloatBuffer quad, uv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;
		nivel=Menu.nivel;
		dificultad=Menu.dificultad;
		sound=Menu.sound;
		// Tilt steering is control choice 1.
		tilt=Menu.control==1;
		vidas=3;
		puntos=0;
		// One sound pool for the whole run: SoundManager has no way to stop the looped music, so
		// it starts once.
		if (mSoundManager==null) {
			mSoundManager=new SoundManager();
			mSoundManager.initSounds(getApplicationContext());
			int[] sonidos={R.raw.boom1,R.raw.monedas,R.raw.cogerarma,R.raw.cogervida,R.raw.escudo,R.raw.nuke,
					R.raw.explosionfb,R.raw.naydbe,R.raw.naydbefb,R.raw.naydbep,R.raw.newbomb,R.raw.missile,
					R.raw.option,R.raw.rapidfire,R.raw.triplefire,R.raw.shield,R.raw.corazon};
			// Sound ids start at 1 in this order, so boom1 is 1, escudo is 5, explosionfb is 7 and
			// naydbe, looped here, is 8.
			for (int i=0;i<sonidos.length;i++) mSoundManager.addSound(i+1,sonidos[i]);
			if (sound) mSoundManager.playLoopedSound(8);
		}
		// A unit square centred on the origin, given in triangle-strip order: top-left, top-right,
		// bottom-left, bottom-right. uv maps those same corners, with v 0 at the top.
		quad=buffer(new float[] {-0.5f,0.5f,0, 0.5f,0.5f,0, -0.5f,-0.5f,0, 0.5f,-0.5f,0});
		uv=buffer(new float[] {0,0,1,0,0,1,1,1});
		nave=new Nave();
		cargaNivel();
		vista=new GLSurfaceView(this);
		vista.setRenderer(this);
		setContentView(vista);
	}

	static FloatBuffer buffer(float[] f) {
		// GL pointers need direct buffers in native byte order, at 4 bytes per float.
		FloatBuffer b=ByteBuffer.allocateDirect(f.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(f).position(0);
		return b;
	}

	void cargaNivel() {
		// level is assigned before cargar runs, because the pieces' constructors read
		// Starship.level. Each load also starts with fresh shot pools.
		level=new Level();
		try {
			level.cargar(nivel);
		} catch (IOException e) {
			// A missing or unreadable level file surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
		nave.resetNave(false);
		fincont=0;
	}

	@Override
	protected void onPause() {
		super.onPause();
		vista.onPause();
		// sensores is set only when tilt is on.
		if (sensores!=null) sensores.unregisterListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		vista.onResume();
		if (tilt) {
			sensores=(SensorManager) getSystemService(SENSOR_SERVICE);
			sensores.registerListener(this,sensores.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glmain=gl;
		quality=getResources().getDisplayMetrics().heightPixels>=800?3:2;
		// A sprite code with no file in assets nor on external storage keeps the plain texture.
		dummy=new Texture("dzi/","dummy.dzi",1,false).texture[0];
		for (int i=0;i<TEXTURAS;i++) {
			try {
				// A failed load falls back to the plain texture, so every slot holds a usable id.
				texturas[i]=new Texture("dzi/",i+".dzi",1,false).texture[0];
			} catch (RuntimeException e) {
				texturas[i]=dummy;
			}
		}
		Bitmap b=Bitmap.createBitmap(256,32,Bitmap.Config.ARGB_8888);
		Paint p=new Paint();
		p.setColor(Color.WHITE);
		p.setTextSize(28);
		// The digit strip is 256 px wide, so each digit gets a 25.6 px cell, matching numero's
		// tenths of u: digit 7 starts at 183.2 + 4 px.
		for (int i=0;i<10;i++) new Canvas(b).drawText(""+i,i*25.6f+4,28,p);
		int[] t=new int[1];
		gl.glGenTextures(1,t,0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,t[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,b,0);
		digitos=t[0];
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		ancho=w;
		alto=h;
		// A 720 x 1280 surface gives ratiow 1.5 and ratioh 1.6.
		ratiow=w/480f;
		ratioh=h/800f;
		quality=h>=800?3:2;
		gl.glViewport(0,0,w,h);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection is in pixels with the origin at the bottom left, so y grows upward as it
		// does in the play field.
		gl.glOrthof(0,w,0,h,-1,1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// One tick per frame, so game speed follows the frame rate.
		tick();
		dibuja(gl);
	}

	/**
	 * One game tick, in the order Nave's comments ask: fireOptions before fire.
	 */
	void tick() {
		if (terminado) return;
		// A position sent over the network (play-field units) steers as a touch does; -1 hands back.
		if (Menu.xserver!=-1) {
			// Network units are scaled to pixels, the same units a touch writes.
			xd=Menu.xserver*ratiow;
			yd=Menu.yserver*ratioh;
			red=true;
		} else if (red) {
			// When the network hands back control, the steering is cleared once so the ship does
			// not keep the last position.
			xd=0;
			yd=0;
			red=false;
		}
		// vidas drops below 0 once the lives run out; after that the ship no longer moves, fires,
		// collides or collects.
		if (vidas>=0) {
			nave.refresh(tiltx,tilty);
			nave.fireOptions();
			nave.fire();
		}
		nave.refreshBalas();
		nave.refreshOptions();
		nave.refreshLasersOptions();
		level.refresh();
		impactos();
		if (vidas>=0) {
			nave.destroyNave();
			nave.getItems();
		}
		if (contsonidos>0) contsonidos--;

		// A dead ship's countdown ends the game when it reaches 0.
		if (nave.deadcont>0) {
			nave.deadcont--;
			if (nave.deadcont==0) fin();
		} else if (level.finalbossdead<=0) {
			fincont++;
			if (fincont==60) {
				if (nivel==32) {
					fin();
				} else {
					// The same skip over levels 13 to 20 that the menu uses; guardaNivel runs
					// before the new level replaces this one.
					nivel=nivel==12?21:nivel+1;
					guardaNivel();
					cargaNivel();
				}
			}
		}
	}

	/** Game over or game won: the high score is kept and the menu returns. */
	void fin() {
		// Set before finish, because frames can still be drawn before the activity goes away.
		terminado=true;
		HighScore.guarda(this,puntos,nivel);
		guardaNivel();
		finish();
	}

	/** Keeps the highest level reached, which the menu offers as a start. */
	void guardaNivel() {
		SharedPreferences prefs=getSharedPreferences(Menu.PREFS,MODE_PRIVATE);
		// Only ever raises the stored level.
		if (nivel>prefs.getInt(Menu.NIVEL_MAX,1)) prefs.edit().putInt(Menu.NIVEL_MAX,nivel).commit();
	}

	/**
	 * Player shots that touch an active enemy take their damage off its life and are removed; the
	 * nuke's blast hurts every enemy within its wave while it is killing.
	 */
	void impactos() {
		// Only the window of enemies near the screen is tested.
		for (int ii=level.inde;ii<=level.inue;ii++) {
			IEnemy e=level.enemies[ii];
			int i;
			// Walks downward so a swap-removal only brings in an already tested shot. The
			// post-decrement passes the old count: with nbullets 5 and a hit at 2, slots 2 and 4
			// swap and the count becomes 4. b still holds the removed shot for getDano, and the
			// loop stops once the enemy dies.
			for (i=nave.nbullets-1;i>=0&&e.isActivo();i--) {
				Bullet b=nave.bullets[i];
				if (e.Collide(b.getX(),b.getY(),4)) {
					quita(nave.bullets,i,nave.nbullets--);
					golpe(e,b.getDano());
				}
			}
			for (i=nave.nmissiles-1;i>=0&&e.isActivo();i--) {
				Missile m=nave.missiles[i];
				if (e.Collide(m.getX(),m.getY(),6)) {
					quita(nave.missiles,i,nave.nmissiles--);
					golpe(e,m.getDano());
				}
			}
			for (i=nave.nsidekicks-1;i>=0&&e.isActivo();i--) {
				Sidekick s=nave.sidekicks[i];
				if (e.Collide(s.getX(),s.getY(),6)) {
					quita(nave.sidekicks,i,nave.nsidekicks--);
					golpe(e,s.getDano());
				}
			}
			for (Option o:nave.options) {
				for (i=o.nlasers-1;i>=0&&e.isActivo();i--) {
					Laser l=o.lasers[i];
					if (e.Collide(l.getX(),l.getY(),4)) {
						quita(o.lasers,i,o.nlasers--);
						golpe(e,l.getDano());
					}
				}
			}
			// The blast hits an enemy within radius getOnda of the nuke, and it does so on every
			// tick while it is killing.
			if (nave.nuke.isActivo()&&nave.nuke.isKilling()&&e.isActivo()&&e.Collide(nave.nuke.getX(),nave.nuke.getY(),nave.nuke.getOnda())) {
				golpe(e,nave.nuke.getDano());
			}
		}
	}

	/** Swap-removal: the shot in slot i changes places with the last live one. */
	static void quita(Object[] pool,int i,int n) {
		// A swap rather than an overwrite keeps every object in the pool for reuse.
		Object t=pool[i];
		pool[i]=pool[n-1];
		pool[n-1]=t;
	}

	/** An enemy shot down to 0 life is scored as Nave.destroyNave scores one. */
	void golpe(IEnemy e,float dano) {
		e.decLife(dano);
		// Damage that leaves any life only hurts; at 0 or below the enemy is scored, drops its
		// prize item and explodes.
		if (e.getLife()>0) return;
		e.setActivo(false);
		puntos+=e.getPuntos();
		nave.sumaPuntosItems(e.getPuntos());
		if (level.nitems<level.totalitems) {
			Item it=level.items[level.nitems++];
			it.setActivo(true);
			it.setX(e.getX());
			it.setY(e.getY());
			it.setDibujo(e.getPremio());
			it.setRots(1);
		}
		// Sound 7 is played for a final enemy and sound 1 for any other.
		if (sound) mSoundManager.playSound(e.isFinal()?7:1);
		int n=level.buscaExplosionLibre();
		// With all 30 explosion slots busy, the kill simply shows no explosion.
		if (n>=0) {
			level.explosions[n].setActivo(true);
			level.explosions[n].setX(e.getX());
			level.explosions[n].setY(e.getY());
			level.explosions[n].resetFase();
		}
		if (e.isFinal()) e.kill();
		// Parks the enemy off screen at -100, -100, where the pools keep their unused objects.
		e.setX(-100);
		e.setY(-100);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch y is flipped so that, like the play field, it grows upward.
		float tx=event.getX(), ty=alto-event.getY();
		int accion=event.getAction();
		// The bottom corners, 64 units square, launch the nuke (left) and raise the shield
		// (right); at ratio 1.5 that is 96 px.
		if (accion==MotionEvent.ACTION_DOWN&&ty<64*ratioh&&tx<64*ratiow) {
			nave.deployNuke();
		} else if (accion==MotionEvent.ACTION_DOWN&&ty<64*ratioh&&tx>ancho-64*ratiow) {
			escudo();
		} else if (zee) {
			// The controller's joystick steers: touches only launch the nuke and raise the shield.
		} else if (accion==MotionEvent.ACTION_UP) {
			// Lifting the finger stops the ship; any other touch steers toward its pixel position.
			xd=0;
			yd=0;
		} else {
			xd=tx;
			yd=ty;
		}
		return true;
	}

	/** Raises a shield, if one is left, for 300 ticks. */
	void escudo() {
		// A new shield can be raised only when none is up.
		if (nave.numbershields>0&&!nave.shield) {
			nave.numbershields--;
			nave.shield=true;
			contshield=300;
			if (sound) mSoundManager.playSound(5);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Accelerometer x and y are negated and doubled before the ship reads them.
		tiltx=-event.values[0]*2;
		tilty=-event.values[1]*2;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor,int accuracy) {
	}

	/**
	 * Draws a sprite of size an x al, centred at x, ya in play-field units, turned by rot degrees.
	 */
	void sprite(GL10 gl,int textura,float x,float ya,float an,float al,float rot) {
		// Transforms apply in reverse order, so the unit quad is scaled, then turned, then moved:
		// an = 24 at ratiow 1.5 gives a 36 px wide sprite.
		gl.glLoadIdentity();
		gl.glTranslatef(x*ratiow,ya*ratioh,0);
		gl.glRotatef(rot,0,0,1);
		gl.glScalef(an*ratiow,al*ratioh,1);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,textura);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,quad);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,uv);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
	}

	void dibuja(GL10 gl) {
		int i;
		// Level pieces subtract scrolly to reach screen y; the ship and its options are already in
		// screen units.
		float sy=level.scrolly;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glColor4f(1,1,1,1);

		// scrolly 1000 gives k = 1, so fondos[1] and fondos[2] are drawn; since scrolly stops at
		// (totalfondos - 1) * 800, k stays inside the array.
		int k=level.scrolly/800;
		gl.glLoadIdentity();
		fondo(gl,level.fondos[k],true);
		if (k+1<level.totalfondos) fondo(gl,level.fondos[k+1],false);

		for (Forniture f:level.fornitures) {
			if (f.activo) sprite(gl,texturas[f.dibujo],f.x,f.y-sy,f.ancho,f.alto,f.angulo);
		}
		for (i=level.inde;i<=level.inue;i++) {
			IEnemy e=level.enemies[i];
			if (e.isActivo()) sprite(gl,texturas[e.getDibujo()],e.getX(),e.getY()-sy,e.getAncho(),e.getAlto(),e.getRotacion());
		}
		for (i=0;i<level.nbullets;i++) { Ebullet b=level.bullets[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),0); }
		for (i=0;i<level.nlasers;i++) { Elaser b=level.lasers[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		for (i=0;i<level.nrayos;i++) { Erayo b=level.rayos[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		for (i=0;i<level.nrocks;i++) { Erock b=level.rocks[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getRotacion()); }
		for (i=0;i<level.nhalos;i++) { Ehalo b=level.halos[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),0); }
		for (i=0;i<level.nwaves;i++) { Wave b=level.waves[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		for (i=0;i<level.nplasmas;i++) { Eplasma b=level.plasmas[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),0); }
		for (i=0;i<level.nmissis;i++) { Emissi b=level.missis[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }

		for (i=level.inde;i<=level.inue;i++) {
			Ebiglaser b=level.enemies[i].getBiglaser();
			if (b!=null&&b.isActivo()&&level.enemies[i].isActivo()) {
				gl.glColor4f(b.r,b.g,b.b,1);
				// The beam is one quad centred between its ends, as long as the distance between
				// them, 16 thick and turned by their angle: dx 0 and dy 100 give length 100 at 90
				// degrees.
				float dx=b.xd-b.xo, dy=b.yd-b.yo;
				sprite(gl,texturas[b.getDibujo()],(b.xo+b.xd)/2,(b.yo+b.yd)/2-sy,(float) Math.sqrt(dx*dx+dy*dy),16,
						(float) Math.toDegrees(FastMath.atan2(dy,dx)));
				// The tint is reset so later sprites draw in their own colours.
				gl.glColor4f(1,1,1,1);
			}
		}
		for (i=0;i<level.nitems;i++) { Item b=level.items[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getRotacion()); }
		for (Explosion x:level.explosions) {
			if (x.isActivo()) sprite(gl,texturas[x.getDibujo()],x.getX(),x.getY()-sy,x.getAncho(),x.getAlto(),0);
		}

		for (Option o:nave.options) {
			// Options are drawn in screen units, while their lasers subtract scrolly.
			if (o.activo) sprite(gl,texturas[o.dibujo],o.x,o.y,o.ancho,o.alto,0);
			for (i=0;i<o.nlasers;i++) { Laser b=o.lasers[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		}
		for (i=0;i<nave.nbullets;i++) { Bullet b=nave.bullets[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		for (i=0;i<nave.nmissiles;i++) { Missile b=nave.missiles[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		for (i=0;i<nave.nsidekicks;i++) { Sidekick b=nave.sidekicks[i]; sprite(gl,texturas[b.getDibujo()],b.getX(),b.getY()-sy,b.getAncho(),b.getAlto(),b.getAngulo()); }
		if (nave.nuke.isActivo()) {
			if (nave.nuke.isKilling()) {
				// While killing, the nuke draws its blast with diameter onda * 2 instead of the
				// missile itself.
				sprite(gl,texturas[nave.nuke.getDibujob()],nave.nuke.getX(),nave.nuke.getY()-sy,nave.nuke.getOnda()*2,nave.nuke.getOnda()*2,0);
			} else {
				sprite(gl,texturas[nave.nuke.getDibujo()],nave.nuke.getX(),nave.nuke.getY()-sy,nave.nuke.getAncho(),nave.nuke.getAlto(),nave.nuke.getAngulo());
			}
		}

		// The ship blinks while it is safe after a hit, and is gone once the lives run out.
		if (vidas>=0&&(nave.safecont/4)%2==0) {
			sprite(gl,texturas[NAVE],nave.x,nave.y,nave.ancho,nave.alto,0);
			if (nave.shield) sprite(gl,texturas[ESCUDO],nave.x,nave.y,nave.ancho+24,nave.alto+24,0);
		}

		// What the player has: lives and points at the top, nukes and shields at the bottom corners.
		for (i=0;i<vidas;i++) sprite(gl,texturas[NAVE],20+i*30,780,24,24,0);
		numero(gl,puntos,470,780);
		for (i=0;i<nave.numbernukes;i++) sprite(gl,texturas[51],20+i*12,20,24,24,0);
		for (i=0;i<nave.numbershields;i++) sprite(gl,texturas[45],460-i*12,20,24,24,0);
	}

	void fondo(GL10 gl,Fondo f,boolean abajo) {
		// The lower screen and the one above it use different rectangle calculations.
		if (abajo) f.calculaRectPantallaD();
		else f.calculaRectPantallaU();
		gl.glBindTexture(GL10.GL_TEXTURE_2D,texturas[f.dibujo]);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,f.buffervertex);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,f.buffertexture);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
	}

	/** Draws n right-aligned at x from the digit strip, one cell of it a digit. */
	void numero(GL10 gl,int n,float x,float ya) {
		String s=""+n;
		// Digits are drawn right to left, 16 units apart: 305 puts 5 at 470, 0 at 454 and 3 at
		// 438.
		for (int i=s.length()-1;i>=0;i--,x-=16) {
			int d=s.charAt(i)-'0';
			// Selects the digit's tenth of the strip: d = 3 uses u from 0.3 to 0.4.
			uv.put(new float[] {d/10f,0,(d+1)/10f,0,d/10f,1,(d+1)/10f,1}).position(0);
			sprite(gl,digitos,x,ya,16,24,0);
		}
		// uv is shared by every sprite, so the full-texture mapping must be restored after drawing
		// digits.
		uv.put(new float[] {0,0,1,0,0,1,1,1}).position(0);
	}
}
