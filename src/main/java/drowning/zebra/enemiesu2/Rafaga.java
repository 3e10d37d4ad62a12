/*
 * Defines an enemy that, while refresh finds it inside a scroll-relative window, counts active
 * ticks, fires aimed bullets into the level's shared bullet pool on a difficulty schedule, and
 * flies straight along a heading picked from its spawn x. The constructor sets life and the
 * heading group. refresh runs each tick: it updates activo, fires, then moves. fire reads the ship
 * and scroll offset through Starship's static state.
 */
package drowning.zebra.enemiesu2;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.IEnemy;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Rafaga implements IEnemy, Serializable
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
	int radio;
	int puntos;
	int modo;
	/**
	 * Counts only ticks spent active, so the firing schedule starts when the enemy first enters
	 * the window, not at construction.
	 */
	private int contador;
	
	public Rafaga(float xx, float yy)
	{
		x = xx;
		y = yy;
		
		v = 3;
		angulofinal = 270;
		angulo = angulofinal;
		
		ancho = 64;
		alto = 64;
		
		dibujo = 100;
		radio = 32;
		
		if(Starship.dificultad <= 1)
		{
			life = 2;
		}
		else
		{
			life = 3;
		}
		
		puntos = 10;
		
		// Order matters: x = 240 passes both of the first two tests and ends in modo 2; x = -10
		// gives 3, x = 500 gives 4.
		if(x >= 0 && x <= 240) modo = 1;
		if(x >= 240 && x <= 480) modo = 2;
		if(x < 0) modo = 3;
		if(x > 480) modo = 4;
				
		contador = 0;
	}
	
	public void refresh()
	{
		int inca = 0;
		
		float ya = y - Starship.level.scrolly;

		// Active only while scroll-adjusted y is within -64..864 and x within -100..580; outside
		// it the enemy neither moves nor fires.
		if(ya >= -alto && ya <= 800 + alto && x >= -100 && x <= 480 + 100)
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
			
			// Difficulty 0 fires only twice, at active ticks 30 and 60; difficulty 1 fires every
			// 25 ticks and difficulty 2 every 20, with no end.
			if(Starship.dificultad == 0)
			{
				if(contador == 30 || contador == 60)
				{
					this.fire();
				}
			}
			if(Starship.dificultad == 1)
			{
				if(contador % 25 == 0)
				{
					this.fire();
				}
			}
			if(Starship.dificultad == 2)
			{
				if(contador % 20 == 0)
				{
					this.fire();
				}
			}
						
			if(modo == 1)
			{
				angulofinal = 270;
				v = 6;
				inca = 0;
			}
			if(modo == 2)
			{
				angulofinal = 270;
				v = 6;
				inca = 0;
			}
			// Edge spawns re-snap angulo each tick: left of 0 heads 360, right of 480 heads 180,
			// both at speed 4, while modes 1 and 2 use heading 270 at speed 6.
			if(modo == 3)
			{
				angulofinal = 360;
				angulo = 360;
				v = 4;
				inca = 0;
			}
			if(modo == 4)
			{
				angulofinal = 180;
				angulo = 180;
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

			
			x += v * FastMath.cosDeg(angulo);
			y += v * FastMath.sinDeg(angulo);
		}
	}
	
	void fire()
	{
		int numbala;
		
		if(x >= 0 && x <= 480)
		{
			// nbullets is the next free slot in the shared pool; once it reaches totalbullets the
			// shot is dropped.
			numbala = Starship.level.nbullets;
			if(numbala < Starship.level.totalbullets)
			{
				Starship.level.bullets[numbala].setActivo(true);

				// Aims at the ship: its y plus 50 is shifted by scrolly into this enemy's frame,
				// and atan2 gives the angle, converted to degrees.
				float ang = (float)Math.toDegrees(FastMath.atan2((Starship.nave.getY() + 50) + Starship.level.scrolly - y, Starship.nave.getX() - x));
				Starship.level.bullets[numbala].setAngulo(ang);


				Starship.level.bullets[numbala].setV(3);
				Starship.level.bullets[numbala].setX(x);
				Starship.level.bullets[numbala].setY(y);
				Starship.level.nbullets++;
			}
		}
	}
	
	public void kill()
	{
		
	}

	public boolean Collide(float xx, float yy, float rr)
	{
		return Collide.collideCircle(x, y, radio, xx, yy, rr);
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
		return 47;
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
