package drowning.zebra.allmyenemiesrfree;

import drowning.zebra.enemies.IEnemy;
import drowning.zebra.enemies.OrdenarPorY;
import drowning.zebra.explosion.Explosion;
import drowning.zebra.forniture.Forniture;
import drowning.zebra.items.Item;
import drowning.zebra.weapons.Ebullet;
import drowning.zebra.weapons.Ehalo;
import drowning.zebra.weapons.Elaser;
import drowning.zebra.weapons.Emissi;
import drowning.zebra.weapons.Eplasma;
import drowning.zebra.weapons.Erayo;
import drowning.zebra.weapons.Erock;
import drowning.zebra.weapons.Wave;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * One level: its enemies, scenery and backgrounds read from assets/niveles/nivel<n>.txt, the enemy
 * shot pools, items and explosions, and the scroll. Each line of the file is a class name and its
 * constructor's arguments; Fondo lines come in order from the bottom screen up.
 */
public class Level {
	/**
	 * The pools are fixed in size. deployItem and Starship.golpe drop an item when items is full.
	 */
	public int totalbullets=100, totallasers=50, totalrayos=50, totalrocks=50, totalhalos=50,
			totalwaves=50, totalplasmas=50, totalmissis=50, totalitems=50, totalexplosions=30;
	public Ebullet[] bullets=new Ebullet[totalbullets];
	public Elaser[] lasers=new Elaser[totallasers];
	public Erayo[] rayos=new Erayo[totalrayos];
	public Erock[] rocks=new Erock[totalrocks];
	public Ehalo[] halos=new Ehalo[totalhalos];
	public Wave[] waves=new Wave[totalwaves];
	public Eplasma[] plasmas=new Eplasma[totalplasmas];
	public Emissi[] missis=new Emissi[totalmissis];
	public Item[] items=new Item[totalitems];
	public Explosion[] explosions=new Explosion[totalexplosions];
	/**
	 * Each count is the number of live entries at the front of its pool. Starship.quita's swaps
	 * keep them there.
	 */
	public int nbullets, nlasers, nrayos, nrocks, nhalos, nwaves, nplasmas, nmissis, nitems;

	public IEnemy[] enemies;
	public int nenemies;
	/** Inclusive window of enemies near the screen. */
	public int inde, inue=-1;
	public Forniture[] fornitures;
	public Fondo[] fondos;
	public int totalfondos;
	public int scrolly;
	public int finalbossdead;
	public Random rand=new Random();

	Level() {
		int i;
		// Spare entries wait off the play field at -100,-100.
		for (i=0;i<totalbullets;i++) bullets[i]=new Ebullet(-100,-100,0,0);
		for (i=0;i<totallasers;i++) lasers[i]=new Elaser(-100,-100,0,0);
		for (i=0;i<totalrayos;i++) rayos[i]=new Erayo(-100,-100,0,0);
		for (i=0;i<totalrocks;i++) rocks[i]=new Erock(-100,-100,0,0);
		for (i=0;i<totalhalos;i++) halos[i]=new Ehalo(-100,-100,0,0);
		for (i=0;i<totalwaves;i++) waves[i]=new Wave(-100,-100,0,0);
		for (i=0;i<totalplasmas;i++) plasmas[i]=new Eplasma(-100,-100,0,0);
		for (i=0;i<totalmissis;i++) missis[i]=new Emissi(-100,-100,0,0);
		for (i=0;i<totalitems;i++) items[i]=new Item(-100,-100,0);
		for (i=0;i<totalexplosions;i++) explosions[i]=new Explosion(-100,-100);
	}

	/**
	 * Reads level n. Starship.level must already point here: constructors of the pieces read it.
	 */
	void cargar(int n) throws IOException {
		ArrayList<IEnemy> ene=new ArrayList<IEnemy>();
		ArrayList<Forniture> forn=new ArrayList<Forniture>();
		ArrayList<Fondo> fon=new ArrayList<Fondo>();
		// Level 3 reads "niveles/nivel3.txt". A missing file throws IOException, which
		// Starship.cargaNivel turns into a RuntimeException.
		BufferedReader br=new BufferedReader(new InputStreamReader(Starship.activity.getAssets().open("niveles/nivel"+n+".txt")));
		String linea;
		while ((linea=br.readLine())!=null) {
			linea=linea.trim();
			// Blank lines and lines starting with "#" are skipped.
			if (linea.length()==0 || linea.startsWith("#")) continue;
			Object o=crea(linea.split("\\s+"));
			// Anything neither an enemy nor a Forniture is cast to Fondo, so another class throws
			// ClassCastException.
			if (o instanceof IEnemy) ene.add((IEnemy) o);
			else if (o instanceof Forniture) forn.add((Forniture) o);
			else fon.add((Fondo) o);
		}
		br.close();
		enemies=ene.toArray(new IEnemy[0]);
		nenemies=enemies.length;
		// refresh's window assumes the enemies are in ascending getY order.
		Arrays.sort(enemies,new OrdenarPorY());
		fornitures=forn.toArray(new Forniture[0]);
		fondos=fon.toArray(new Fondo[0]);
		totalfondos=fondos.length;
		for (int i=0;i<nenemies;i++) {
			// This adds rather than sets, which holds up because Starship builds a new Level for
			// each load. A level with no final enemy counts 0 and ends 60 ticks after it starts.
			if (enemies[i].isFinal()) finalbossdead++;
		}
	}

	/**
	 * Builds one line's piece: the class is looked up among the game's packages and the
	 * constructor with as many parameters as the line has arguments is called.
	 */
	private Object crea(String[] t) throws IOException {
		// Order matters: the first package that has the class wins.
		String[] paquetes={"drowning.zebra.enemies.","drowning.zebra.enemiesu2.","drowning.zebra.forniture.","drowning.zebra.allmyenemiesrfree."};
		for (String p:paquetes) {
			try {
				// getDeclaredConstructors also returns private constructors and has no fixed
				// order, so which of two constructors with the same count of parameters gets used
				// is not fixed. A private one fails as an IllegalAccessException.
				for (Constructor<?> c:Class.forName(p+t[0]).getDeclaredConstructors()) {
					Class<?>[] tipos=c.getParameterTypes();
					// A class with no constructor of the right size falls through to the next
					// package.
					if (tipos.length!=t.length-1) continue;
					Object[] args=new Object[tipos.length];
					for (int i=0;i<tipos.length;i++) {
						// Every parameter that is not an int gets a float. A bad number throws an
						// unchecked NumberFormatException, which these catches do not take.
						if (tipos[i]==int.class) args[i]=Integer.parseInt(t[i+1]);
						else args[i]=Float.parseFloat(t[i+1]);
					}
					return c.newInstance(args);
				}
			} catch (ClassNotFoundException e) {
			} catch (ReflectiveOperationException e) {
				// A constructor that throws also ends up here, as an InvocationTargetException.
				throw new IOException(t[0],e);
			}
		}
		// Reached when no package has the class, or none of its constructors has as many
		// parameters as the line has arguments.
		throw new IOException("Unknown piece: "+String.join(" ",t));
	}

	public int getScrolly() {
		return scrolly;
	}

	/**
	 * One tick: the level scrolls 2 units, as the enemies that drift with it expect, and stops on
	 * the last screen, where the boss waits.
	 */
	void refresh() {
		int i;
		// Each Fondo is one 800-unit screen. With 5 of them, scrolling stops at 3200.
		if (scrolly<(totalfondos-1)*800) scrolly+=2;

		while (inue+1<nenemies && enemies[inue+1].getY()<scrolly+800+300) inue++;
		while (inde<inue && !enemies[inde].isActivo() && enemies[inde].getY()<scrolly-300) inde++;
		for (i=inde;i<=inue;i++) enemies[i].refresh();

		// Downward, so a shot moved into slot i by a removal has already been refreshed.
		for (i=nbullets-1;i>=0;i--) bullets[i].refresh(i);
		for (i=nlasers-1;i>=0;i--) lasers[i].refresh(i);
		for (i=nrayos-1;i>=0;i--) rayos[i].refresh(i);
		for (i=nrocks-1;i>=0;i--) rocks[i].refresh(i);
		for (i=nhalos-1;i>=0;i--) halos[i].refresh(i);
		for (i=nwaves-1;i>=0;i--) waves[i].refresh(i);
		for (i=nplasmas-1;i>=0;i--) plasmas[i].refresh(i);
		for (i=nmissis-1;i>=0;i--) missis[i].refresh(i);
		for (i=nitems-1;i>=0;i--) items[i].refresh(i);
		// Explosions are not packed at the front, so all 30 are scanned by their active flag.
		for (i=0;i<totalexplosions;i++) {
			if (explosions[i].isActivo()) explosions[i].refresh();
		}
		for (Forniture f:fornitures) f.refresh();
	}

	public void deployItem(int dibujo) {
		if (nitems<totalitems) {
			items[nitems].setActivo(true);
			// x runs from 40 to 439, and y is near the top of the screen.
			items[nitems].setX(40+rand.nextInt(400));
			items[nitems].setY(scrolly+780);
			items[nitems].setDibujo(dibujo);
			items[nitems].setRots(1);
			nitems++;
		}
	}

	/**
	 * -1 when all explosions are busy. Starship.golpe then shows none.
	 */
	public int buscaExplosionLibre() {
		for (int i=0;i<totalexplosions;i++) {
			if (!explosions[i].isActivo()) return i;
		}
		return -1;
	}
}
