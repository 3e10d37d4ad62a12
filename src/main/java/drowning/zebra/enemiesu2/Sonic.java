/*
 * Defines an enemy that moves along heading 270 at speed 4 while active, launching missiles into
 * the level's shared missile pool at fixed active ticks chosen by difficulty. refresh runs each
 * tick: it updates activo, counts the tick, fires, then moves. fire writes a pool slot through
 * Starship's static state.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Sonic implements IEnemy, Serializable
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
	/**
	 * Counts ticks only while active, so shots come at fixed counts after the enemy first enters
	 * the window.
	 */
	private int contador;
	int radio;
	int modo;
	
	public Sonic(float xx, float yy)
	{
		x = xx;
		y = yy;
		
		v = 4;
		angulofinal = 270;
		angulo = angulofinal;
		
		ancho = 70;
		alto = 70;
		
		dibujo = 103;
		if(Starship.dificultad <= 1)
		{
			life = 3;
		}
		else
		{
			life = 4;
		}
		
		puntos = 10;
		
		contador = 0;
		
		radio = 32;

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
		int inca = 0;
		
		float ya = y - Starship.level.scrolly;
		
		// Active only for x in -20..500 and scroll-adjusted y in -70..870.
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
			
			// Difficulty 0 fires at ticks 40 and 80; difficulties 1 and 2 fire at 40, 60 and 80.
			// Later ticks match none of these.
			if(Starship.dificultad == 0)
			{
				if(contador == 40 || contador == 80)
				{
					this.fire();
				}
			}
			if(Starship.dificultad == 1)
			{
				if(contador == 40 || contador == 60 || contador == 80)
				{
					this.fire();
				}
			}
			if(Starship.dificultad == 2)
			{
				if(contador == 40 || contador == 60 || contador == 80)
				{
					this.fire();
				}
			}
						
			// Both modes set the same heading and speed, so the spawn side does not change the
			// path.
			if(modo == 1 && contador >= 0 && contador < 20000)
			{
				angulofinal = 270;
				v = 4;
				inca = 0;
			}
			if(modo == 2 && contador >= 0 && contador < 20000)
			{
				angulofinal = 270;
				v = 4;
				inca = 0;
			}

			if(inca > 0)
			{
				angulo += inca;
				if(angulo > angulofinal) angulo = angulofinal;
			}

			if(inca < 0)
			{
				angulo += inca;
				if(angulo < angulofinal) angulo = angulofinal;
			}
						
			// angulo keeps its constructor value of 270 unless set from outside, so each tick
			// moves 4 units along that heading.
			x += v * FastMath.cosDeg(angulo);
			y += v * FastMath.sinDeg(angulo);

		}
	}
	
	void fire()
	{
		int numbala;
		
		// nmissis is the next free slot; shots are dropped once it reaches totalmissis.
		numbala = Starship.level.nmissis;
		if(numbala < Starship.level.totalmissis)
		{
			Starship.level.missis[numbala].setActivo(true);
			// The missile takes the enemy's own heading rather than aiming at the ship, with speed
			// 8. resetTiempo is called on the slot before it is counted.
			Starship.level.missis[numbala].setAngulo(angulo);
			Starship.level.missis[numbala].setV(8);
			Starship.level.missis[numbala].setX(x);
			Starship.level.missis[numbala].setY(y);
			Starship.level.missis[numbala].resetTiempo();
			Starship.level.nmissis++;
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
