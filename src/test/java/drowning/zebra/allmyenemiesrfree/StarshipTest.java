/*
 * Robolectric tests of the game loop in Starship. Each test starts level 1 with touch control on a
 * 480×800 surface drawn through GL10StandIn. It then places enemies, shots or items at known level
 * coordinates and runs tick(). The tests check lives, score, weapons, items, level changes,
 * steering and the saved high score. Level positions are screen positions plus scrolly, which is
 * why helpers add it.
 */
package drowning.zebra.allmyenemiesrfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;

import drowning.zebra.enemies.FinalBoss201;
import drowning.zebra.enemies.FinalBoss204;
import drowning.zebra.enemies.IEnemy;
import glstandin.GL10StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class StarshipTest {
	Starship s;
	GL10StandIn g=new GL10StandIn();

	@Before
	public void juego() {
		Menu.nivel=1;
		Menu.control=0;
		s=Robolectric.buildActivity(Starship.class).setup().get();
		s.onSurfaceCreated(g.gl,null);
		s.onSurfaceChanged(g.gl,480,800);
	}

	/** The first enemy of the level, brought onto the screen above the ship. */
	IEnemy enemigo(int vida) {
		Starship.level.refresh();
		IEnemy e=Starship.level.enemies[0];
		e.setX(240);
		e.setY(Starship.level.scrolly+600);
		e.setLife(vida);
		return e;
	}

	/** An enemy shot on the ship. */
	void balaEnLaNave() {
		Starship.level.bullets[0].setX(Starship.nave.getX());
		Starship.level.bullets[0].setY(Starship.nave.getY()+Starship.level.scrolly);
		// Setting nbullets to 1 makes only this placed bullet live.
		Starship.level.nbullets=1;
	}

	@Test
	public void texturesAndSoundsLoad() throws Exception {
		// The ship's texture has loaded, while slot 9 still holds the dummy texture.
		assertNotEquals(s.dummy,s.texturas[Starship.NAVE]);
		assertEquals(s.dummy,s.texturas[9]);
		s.onDrawFrame(g.gl);
		assertTrue(g.veces("glDrawArrays")>0);
		java.lang.reflect.Field f=SoundManager.class.getDeclaredField("mSoundPool");
		f.setAccessible(true);
		// Sound 1 is expected to play R.raw.boom1. This is checked through the shadow of the
		// private SoundPool, read by reflection.
		Starship.mSoundManager.playSound(1);
		assertTrue(shadowOf((SoundPool) f.get(Starship.mSoundManager)).wasResourcePlayed(R.raw.boom1));
	}

	@Test
	public void aShotKillsAnEnemyAndScores() {
		IEnemy e=enemigo(1);
		Starship.nave.bullets[0].setX(240);
		// The bullet starts 20 pixels below the enemy, so one tick reaches it. Life 1 means a
		// single hit kills it: its points are added, its x goes to -100 and its prize becomes the
		// newest item.
		Starship.nave.bullets[0].setY(e.getY()-20);
		Starship.nave.nbullets=1;
		s.tick();
		assertEquals(e.getPuntos(),Starship.puntos);
		assertEquals(-100,e.getX(),0);
		assertEquals(e.getPremio(),Starship.level.items[Starship.level.nitems-1].getDibujo());
	}

	@Test
	public void theShipLosesALifeToAnEnemyShot() {
		balaEnLaNave();
		s.tick();
		assertEquals(2,Starship.vidas);
		// Three lives become 2, and safecont is set to 70.
		assertEquals(70,Starship.nave.safecont);
	}

	@Test
	public void aShieldTakesTheHit() {
		s.escudo();
		balaEnLaNave();
		s.tick();
		assertEquals(3,Starship.vidas);
		// With a shield up the hit costs no life, and the shield count drops back to 0.
		assertEquals(0,Starship.nave.numbershields);
	}

	@Test
	public void aPickupGivesItsWeapon() {
		// Item 42 gives triple fire and is removed once the ship touches it.
		Starship.level.deployItem(42);
		Starship.level.items[0].setX(Starship.nave.getX());
		Starship.level.items[0].setY(Starship.nave.getY()+Starship.level.scrolly);
		s.tick();
		assertTrue(Starship.nave.triplefire);
		assertEquals(0,Starship.level.nitems);
	}

	@Test
	public void optionLasersMoveOnceATick() {
		Option o=Starship.nave.options[0];
		o.setActivo(true);
		for (int j=0;j<3;j++) {
			o.lasers[j].setAngulo(90);
			o.lasers[j].setV(12);
			o.lasers[j].setX(240);
			o.lasers[j].setY(100+j*50);
		}
		o.nlasers=3;
		s.tick();
		// At angle 90 and speed 12, one tick moves y from 100 to 112 and from 200 to 212. That
		// shows one step per tick.
		assertEquals(112,o.lasers[0].getY(),0.01);
		assertEquals(212,o.lasers[2].getY(),0.01);
	}

	@Test
	public void theNukeClearsEnemies() {
		IEnemy e=enemigo(20);
		// A touch at raw (10, 790) is 10 pixels from the bottom-left corner, which fires the nuke.
		// The enemy is put back in view every tick so the nuke can clear it despite 20 life.
		s.onTouchEvent(android.view.MotionEvent.obtain(0,0,android.view.MotionEvent.ACTION_DOWN,10,790,0));
		assertTrue(Starship.nave.nuke.isActivo());
		for (int i=0;i<40;i++) {
			e.setY(Starship.level.scrolly+600);
			s.tick();
		}
		assertEquals(-100,e.getX(),0);
		assertEquals(2,Starship.nave.numbernukes);
	}

	@Test
	public void bossesFireAtMediumDifficultyToo() {
		Starship.dificultad=1;
		Level l=Starship.level;
		// Shot counts are zeroed so the checks below only see what the bosses fire at difficulty
		// 1.
		l.nrayos=l.nrocks=l.nplasmas=0;
		IEnemy b=new FinalBoss201(240,l.scrolly+600);
		for (int i=0;i<27;i++) b.refresh();
		assertTrue(l.nrayos>0);
		b=new FinalBoss204(240,l.scrolly+600);
		for (int i=0;i<5;i++) b.refresh();
		assertTrue(l.nrocks>0&&l.nplasmas>0);
	}

	@Test
	public void theLevelCompletesWhenItsBossDies() {
		jefeAbatido();
		assertEquals(2,Starship.nivel);
		assertEquals(0,Starship.level.scrolly);
		// Killing the boss moves to level 2 with scrolly at 0, and stores 2 as NIVEL_MAX in the
		// preferences.
		assertEquals(2,s.getSharedPreferences(Menu.PREFS,0).getInt(Menu.NIVEL_MAX,1));
	}

	/** Shoots down the boss of the level just loaded. */
	void jefeAbatido() {
		for (IEnemy e:Starship.level.enemies) {
			if (e.isFinal()) {
				e.setLife(1);
				s.golpe(e,1);
			}
		}
		for (int i=0;i<60;i++) s.tick();
	}

	@Test
	public void twelveGoesOnToTwentyOneAndThirtyTwoWinsTheGame() {
		// Killing level 12's boss leads to 21. Killing level 32's boss with 5000 points ends the
		// activity and saves a high score with nivel 32.
		Starship.nivel=12;
		s.cargaNivel();
		jefeAbatido();
		assertEquals(21,Starship.nivel);
		Starship.nivel=32;
		s.cargaNivel();
		Starship.puntos=5000;
		jefeAbatido();
		assertTrue(s.isFinishing());
		assertEquals(32,HighScore.carga(s).nivel);
	}

	@Test
	public void pointsPayTheItemScheduleInOrder() {
		// Points accumulate toward items. 299 points give nothing, and one more (300) pays item
		// 41. Another 500 points pay item 44. Then 300 more pay 41 again.
		Starship.nave.sumaPuntosItems(299);
		assertEquals(0,Starship.level.nitems);
		Starship.nave.sumaPuntosItems(1);
		assertEquals(41,Starship.level.items[0].getDibujo());
		Starship.nave.sumaPuntosItems(500);
		assertEquals(44,Starship.level.items[1].getDibujo());
		// slot 1 paying re-arms slot 0, which pays again 300 points later
		Starship.nave.sumaPuntosItems(300);
		assertEquals(41,Starship.level.items[2].getDibujo());
	}

	@Test
	public void aTouchSteersTowardItsPointMeasuredFromTheBottom() {
		long t=android.os.SystemClock.uptimeMillis();
		// A raw y of 800-400 sends the ship to y 400, so ship y is measured from the bottom.
		// Thirty ticks let it arrive, and ACTION_UP at another point leaves x at 300.
		s.onTouchEvent(android.view.MotionEvent.obtain(t,t,android.view.MotionEvent.ACTION_MOVE,300,800-400,0));
		for (int i=0;i<30;i++) s.tick();
		assertEquals(300,Starship.nave.getX(),1);
		assertEquals(400,Starship.nave.getY(),1);
		s.onTouchEvent(android.view.MotionEvent.obtain(t,t,android.view.MotionEvent.ACTION_UP,100,700,0));
		s.tick();
		assertEquals(300,Starship.nave.getX(),1);
	}

	@Test
	public void tiltingMovesTheShipWhenTheMenuChoseIt() {
		Menu.control=1;
		// Control 1 selects tilt. The accelerometer is added between create and start so it exists
		// when the activity starts and resumes.
		org.robolectric.android.controller.ActivityController<Starship> c=Robolectric.buildActivity(Starship.class).create();
		SensorManager sm=(SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
		Sensor a=ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(a);
		c.start().resume();
		// An x reading of -3 gives the ship x 246 after one tick.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(a,new float[] {-3,0,0}).build());
		c.get().tick();
		assertEquals(246,Starship.nave.getX(),0.01);
	}

	@Test
	public void gameOverKeepsTheHighScore() {
		Starship.vidas=0;
		Starship.puntos=1234;
		balaEnLaNave();
		// With 0 lives, a hit followed by 71 ticks ends the activity and saves 1234 as the high
		// score.
		for (int i=0;i<71;i++) s.tick();
		assertTrue(s.isFinishing());
		assertEquals(1234,HighScore.carga(s).puntos);
	}
}
