/*
 * Defines an enemy that moves along its heading for a random number of active ticks, then drifts
 * toward the ship's x while adding to y, firing paired rays into the level's shared ray pool on a
 * difficulty-based period. refresh runs each tick: it updates activo, fires, then moves. fire and
 * the chase read the ship and pool through Starship's static state.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;
import java.util.Random;

public class Raylord implements IEnemy, Serializable
{
	public float x = 0;
	public float y = 0;
	public int ancho = 0;
	public int alto = 0;
	public float angulofinal = 0;
	public float v = 0;
	public int dibujo = 0;
	public boolean activo = false;
	public int life = 0;
	
	public float angulo;
	int puntos;
	int radio;
	private int contador;
	Random rand;
	/**
	 * Length of the straight phase in active ticks: 30 + nextInt(140), so 30 to 169.
	 */
	int limite;
	int modo;
	
	public Raylord(float xx, float yy)
	{
		x = xx;
		y = yy;
		
		v = 2;
		angulofinal = 270;
		angulo = angulofinal;
		
		ancho = 80;
		alto = 80;
		
		dibujo = 101;
		if(Starship.dificultad <= 1)
		{
			life = 3;
		}
		else
		{
			life = 4;
		}
		
		puntos = 10;
		
		radio = 32;
		
		contador = 0;
		
		rand = new Random();
		limite = 30 + rand.nextInt(60 + 80);

		if(x <= 240)
		{
			modo = 1;
		}
		else
		{
			modo = 2;
		}
	}
	
	public void refresh()
	{
		float ya = y - Starship.level.scrolly;
		
		// Active only for x in -20..500 and scroll-adjusted y in -80..880; outside it contador
		// stops.
		if(ya >= -alto && ya <= 800 + alto && x >= -20 && x <= 480 + 20)
		{
			activo = true;
		}
		else
		{
			activo = false;
		}
		
		if(activo)
		{
			contador++;
			
			// Fires every 45, 40 or 35 active ticks for difficulty 0, 1 or 2.
			if(Starship.dificultad == 0)
			{
				if(contador % 45 == 0)
				{
					this.fire();
				}
			}
			if(Starship.dificultad == 1)
			{
				if(contador % 40 == 0)
				{
					this.fire();
				}
			}
			if(Starship.dificultad == 2)
			{
				if(contador % 35 == 0)
				{
					this.fire();
				}
			}
						
			// Straight phase: moves by v = 2 along angulo, which stays 270 unless set from
			// outside.
			if(contador >= 0 && contador < limite)
			{
				angulofinal = 270;
				v = 2;
				x += v * FastMath.cosDeg(angulo);
				y += v * FastMath.sinDeg(angulo);
			}

			// Chase phase: closes x on the ship by 1 per tick and adds 2 to y. With x at 100 and
			// the ship at 103.5, x reaches 104, then alternates between 103 and 104.
			if(contador >= limite && contador < 200000)
			{
				if(x > Starship.nave.getX()) x -= 1;
				if(x < Starship.nave.getX()) x += 1;
				y += 2;
			}
		}
	}
	
	void fire()
	{
		int numbala;
		
		// Spawns two rays 40 units apart, each in the next free slot. If only one slot is left,
		// only the left ray at x - 20 is spawned.
		numbala = Starship.level.nrayos;
		if(numbala < Starship.level.totalrayos)
		{
			Starship.level.rayos[numbala].setActivo(true);
			Starship.level.rayos[numbala].setAngulo(angulo);
			Starship.level.rayos[numbala].setV(6);
			Starship.level.rayos[numbala].setX(x - 20);
			Starship.level.rayos[numbala].setY(y);
			Starship.level.nrayos++;
		}
		
		numbala = Starship.level.nrayos;
		if(numbala < Starship.level.totalrayos)
		{
			Starship.level.rayos[numbala].setActivo(true);
			Starship.level.rayos[numbala].setAngulo(angulo);
			Starship.level.rayos[numbala].setV(6);
			Starship.level.rayos[numbala].setX(x + 20);
			Starship.level.rayos[numbala].setY(y);
			Starship.level.nrayos++;
		}
	}

	public void kill()
	{
		
	}
	
	public boolean Collide(float xx, float yy, float rr)
	{
		return Collide.collideCircle(x, y, radio, xx, yy, rr);
	}
	
	public void refreshBalas()
	{
		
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
	public int getAncho() {
		return ancho;
	}
	public void setAncho(int ancho) {
		this.ancho = ancho;
	}
	public int getAlto() {
		return alto;
	}
	public void setAlto(int alto) {
		this.alto = alto;
	}
	public float getAngulo() {
		return angulo;
	}
	public void setAngulo(float angulo) {
		this.angulo = angulo;
	}
	public float getV() {
		return v;
	}
	public void setV(float v) {
		this.v = v;
	}
	public int getDibujo() {
		return dibujo;
	}
	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}
	public boolean isActivo() {
		return activo;
	}
	public void setActivo(boolean activo) {
		this.activo = activo;
	}
	public int getLife() {
		return life;
	}
	public void setLife(int life) {
		this.life = life;
	}
	public void decLife(float dano)
	{
		// The compound assignment truncates to int: life 4 hit by 0.5 becomes 3. Negative results
		// clamp to 0.
		life -= dano;
		if(life < 0) life = 0;
	}
	public float getRotacion()
	{
		return 0;
	}
	public int getPuntos() {
		return puntos;
	}
	public void setPuntos(int puntos) {
		this.puntos = puntos;
	}
	public int getPremio()
	{
		return 48;
	}
	public boolean isFinal()
	{
		return false;
	}
	public int getRadio() {
		return radio;
	}
	public void setRadio(int radio) {
		this.radio = radio;
	}
	public Ebiglaser getBiglaser()
	{
		return null;
	}
	public void setBiglaser(Ebiglaser biglaser) {
		
	}
	@Override
	public int getCont2() {
		return 0;
	}
}
