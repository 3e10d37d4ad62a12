/*
 * Robolectric tests that load and play the game's levels. The first test loads levels 1 to 12 and
 * 21 to 32 one at a time into a new Level. It checks that every sprite number the level uses opens
 * as an asset, and that the count of final bosses matches finalbossdead. It also checks that each
 * FinalBoss52 points at other boss parts. The second test plays level 21 frame by frame, steering
 * the ship under its last enemy, until the game moves on to level 22.
 */
package drowning.zebra.allmyenemiesrfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import drowning.zebra.enemies.FinalBoss5;
import drowning.zebra.enemies.FinalBoss52;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.forniture.Forniture;
import glstandin.GL10StandIn;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NivelesTest {
	Starship s;

	/**
	 * Opens and closes the asset dzi/<dibujo>.dzi. A failed open becomes an AssertionError that
	 * names both the level and the sprite number.
	 */
	void sprite(int n,int dibujo) throws Exception {
		try {
			s.getAssets().open("dzi/"+dibujo+".dzi").close();
		} catch (java.io.IOException e) {
			throw new AssertionError("level "+n+": no placeholder for sprite "+dibujo);
		}
	}

	@Test
	public void everyLevelLoadsWithItsBossesAndSprites() throws Exception {
		Menu.nivel=1;
		s=Robolectric.buildActivity(Starship.class).setup().get();
		// The step jumps from 12 straight to 21, so n runs 1–12 and then 21–32, which makes 24
		// levels in all.
		for (int n=1;n<=32;n=n==12?21:n+1) {
			Starship.nivel=n;
			// Starship.level points at the new Level before cargar runs, so any code that reads
			// that static while loading sees this level and not the one setup built.
			Level l=Starship.level=new Level();
			l.cargar(n);
			assertTrue(l.totalfondos>1);
			int jefes=0;
			for (Fondo f:l.fondos) sprite(n,f.dibujo);
			for (Forniture f:l.fornitures) sprite(n,f.dibujo);
			for (IEnemy e:l.enemies) {
				sprite(n,e.getDibujo());
				sprite(n,e.getPremio());
				if (!e.isFinal()) continue;
				jefes++;
				// FinalBoss52 keeps private int fields eh, ep and ea, read here by reflection as
				// indexes into l.enemies. Each must name a different enemy that is a FinalBoss52
				// or a FinalBoss5.
				if (e instanceof FinalBoss52) {
					for (String c:new String[] {"eh","ep","ea"}) {
						Field f=FinalBoss52.class.getDeclaredField(c);
						f.setAccessible(true);
						IEnemy p=l.enemies[f.getInt(e)];
						assertTrue("level "+n+": FinalBoss52 "+c,p!=e&&(p instanceof FinalBoss52||p instanceof FinalBoss5));
					}
				}
			}
			assertTrue(jefes>0);
			// Right after loading, finalbossdead holds the number of bosses still to kill. A level
			// with one final enemy gives 1, and the second test expects 0 once its boss is down.
			assertEquals(jefes,l.finalbossdead);
			// Only the first entry of each of the eight shot pools is checked.
			int[] disparos={l.bullets[0].getDibujo(),l.lasers[0].getDibujo(),l.rayos[0].getDibujo(),l.rocks[0].getDibujo(),
					l.halos[0].getDibujo(),l.waves[0].getDibujo(),l.plasmas[0].getDibujo(),l.missis[0].getDibujo()};
			for (int d:disparos) sprite(n,d);
		}
	}

	@Test
	public void level21PlaysToItsBossAndOnToLevel22() {
		Menu.nivel=21;
		s=Robolectric.buildActivity(Starship.class).setup().get();
		GL10StandIn g=new GL10StandIn();
		s.onSurfaceCreated(g.gl,null);
		s.onSurfaceChanged(g.gl,480,800);
		Level l=Starship.level;
		// The last enemy of level 21 is taken as its boss.
		IEnemy jefe=l.enemies[l.nenemies-1];
		for (int f=0;f<9000&&Starship.nivel==21;f++) {
			// The ship flies low under the boss and keeps its lives (the test is the level, not the
			// player); once the scroll stops with the boss active, one shot of the ship's own fire kills it.
			if (l.scrolly==(l.totalfondos-1)*800&&jefe.isActivo()&&jefe.getLife()>1) jefe.setLife(1);
			long t=SystemClock.uptimeMillis();
			// Touch coordinates are screen pixels, so the boss's x is scaled by ratiow. The raw y
			// of 700 on an 800-high screen keeps the ship near the bottom.
			s.onTouchEvent(MotionEvent.obtain(t,t,MotionEvent.ACTION_MOVE,jefe.getX()*Starship.ratiow,700*Starship.ratioh,0));
			Starship.vidas=3;
			s.onDrawFrame(g.gl);
		}
		// After the boss dies no bosses remain, the score has grown past 1000, and Starship.level
		// has been replaced by level 22's Level.
		assertEquals(0,l.finalbossdead);
		assertTrue(Starship.puntos>1000);
		assertEquals(22,Starship.nivel);
		assertNotSame(l,Starship.level);
	}
}
