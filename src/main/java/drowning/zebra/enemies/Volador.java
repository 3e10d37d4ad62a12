/*
 * An enemy that flies along one of four scripted curves, chosen at construction from its starting
 * x, and fires aimed bullets at the player's ship at ticks that depend on difficulty. refresh()
 * runs each frame. It recomputes activity from the level scroll, advances a tick counter, and
 * picks the target heading, speed and turn rate for the current phase. It then turns angulo toward
 * that heading and moves along it. fire() takes the next slot from the level's shared bullet pool
 * through its nbullets index, and the other members are IEnemy accessors with fixed answers for
 * rotation, biglaser and getCont2.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Volador implements IEnemy, Serializable
{

  public float x = 0, y = 0;

  public int ancho = 0, alto = 0;
  public float angulofinal = 0.0f;
  public float v = 0;
  public int dibujo = 0;
  public boolean activo = false;
  public int life = 0;

  public float angulo;
  int radio;
  int puntos;
  /**
   * Flight pattern 1 to 4, set once in the constructor from the spawn x.
   */
  int modo;
  /**
   * Counts active frames only; both firing and phase changes key off it.
   */
  private int contador;

  public Volador(float x, float y)
  {
    this.x = x;
    this.y = y;

    v = 3.0f;
    angulofinal = 270.0f;
    angulo = angulofinal;
    ancho = 64;
    alto = 64;
    dibujo = 14;

    // Levels 11 and 12 use dibujo 17 instead of 14.
    if (Starship.nivel == 11 || Starship.nivel == 12) dibujo = 17;
    radio = 32;

    if (Starship.dificultad <= 1) this.life = 2;
    else this.life = 3;
    puntos = 10;

    // The first two ranges overlap at x = 240; the later test wins, so a spawn at exactly 240 gets
    // mode 2.
    if (x >= 0 && x <= 240) modo = 1;
    if (x >= 240 && x <= 480) modo = 2;
    if (x < 0) modo = 3;
    if (x > 480) modo = 4;

    this.contador = 0;
  }

    @Override
  public void refresh()
  {
    // Turn step in degrees for this frame; it starts at 0 each frame and only a phase branch below
    // sets it.
    int inca = 0;
    float ya = y - Starship.level.scrolly;

    // The horizontal window (-100..580) is wider than the 0..480 range fire() accepts, so an
    // active enemy off the side moves but does not shoot.
    if (ya < -alto || ya > alto + 800 || x < -100 || x > 580)
    {
      activo = false;

    } else activo = true;

    if (activo)
    {
      contador++;

      // Each listed tick fires once, giving one, two or three shots per enemy by difficulty,
      // provided x is then within 0..480.
      if (Starship.dificultad == 0 && contador == 30) fire();
      if (Starship.dificultad == 1 && (contador == 20 || contador == 40)) fire();
      if (Starship.dificultad == 2 && (contador == 20 || contador == 35 || contador == 50)) fire();

      // contador is already 1 on the first active frame, so mode 1 flies at heading 270 for ticks
      // 1 to 19 and then turns +3 degrees per tick: angulo is 330 by tick 39 and clamps at 540 at
      // tick 109.
      if (modo == 1)
      {
        if (contador >= 0 && contador < 20)
        {
          angulofinal = 270.0f;
          v = 5.0f;
          inca = 0;
        }
        if (contador >= 20 && contador < 40)
        {
          angulofinal = 440.0f;
          v = 7.0f;
          inca = 3;
        }
        if (contador >= 40 && contador < 200000)
        {
          angulofinal = 540.0f;
          v = 5.0f;
          inca = 3;
        }
      }

      // Mode 2 mirrors mode 1 with a -3 turn: angulo is 210 at tick 39 and clamps at 0 at tick
      // 109.
      if (modo == 2)
      {
        if (contador >= 0 && contador < 20)
        {
          angulofinal = 270.0f;
          v = 5.0f;
          inca = 0;
        }
        if (contador >= 20 && contador < 40)
        {
          angulofinal = 100.0f;
          v = 7.0f;
          inca = -3;
        }
        if (contador >= 40 && contador < 200000)
        {
          angulofinal = 0.0f;
          v = 5.0f;
          inca = -3;
        }
      }

      // Modes 3 and 4 pin angulo to 270 at speed 2 for ticks 1 to 99, then turn 2 degrees per tick
      // toward 410 or 130, reaching it 70 ticks later.
      if (modo == 3)
      {
        if (contador >= 0 && contador < 100)
        {
          angulofinal = 270.0f;
          angulo = 270.0f;
          v = 2.0f;
          inca = 0;
        }
        if (contador >= 100 && contador < 200000)
        {
          angulofinal = 410.0f;
          v = 5.0f;
          inca = 2;
        }
      }

      if (modo == 4)
      {
        if (contador >= 0 && contador < 100)
        {
          angulofinal = 270.0f;
          angulo = 270.0f;
          v = 2.0f;
          inca = 0;
        }
        if (contador >= 100 && contador < 200000)
        {
          angulofinal = 130.0f;
          v = 5.0f;
          inca = -2;
        }
      }

      // Angles are not wrapped to 0..360, so the clamp compares against unwrapped targets such as
      // 440 and 540; the sign of inca decides which side is clamped.
      if (inca > 0)
      {
        angulo = angulo + inca;
        if (angulo > angulofinal) angulo = angulofinal;
      }

      if (inca < 0)
      {
        angulo = angulo + inca;
        if (angulo < angulofinal) angulo = angulofinal;
      }

      // From tick 200000 no phase branch matches, so inca stays 0 and the last heading and speed
      // are kept.
      x = x + v * FastMath.cosDeg(angulo);
      y = y + v * FastMath.sinDeg(angulo);

    }
  }

    void fire()
    {
        if (x>=0 && x<=480)
        {
            int numbala=Starship.level.nbullets;
            // When the bullet pool is full the shot is dropped.
            if (numbala<Starship.level.totalbullets)
            {
                Starship.level.bullets[numbala].setActivo(true);
                // The ship's y is offset by 50 and by the scroll offset before atan2 of the
                // differences gives the aim angle, converted to degrees.
                float ang = (float)Math.toDegrees(FastMath.atan2(Starship.nave.getY()+50+Starship.level.scrolly -y, Starship.nave.getX()-x));
                Starship.level.bullets[numbala].setAngulo(ang);
                Starship.level.bullets[numbala].setV(3.0f);
                Starship.level.bullets[numbala].setX(x);
                Starship.level.bullets[numbala].setY(y);
                Starship.level.nbullets++;
            }
        }
    }

    @Override
  public void kill()
  {
  }


    @Override
  public boolean Collide(float xx, float yy, float rr)
  {
	  return Collide.collideCircle(x, y, radio, xx, yy, rr);
  }
 
    @Override
  public float getRotacion()
  {
	  // This enemy does not spin, so rotation is reported as 0.
	  return 0;
  }

    @Override
  public float getX()
  {
	  return x;
  }

    @Override
  public void setX(float x)
  {
	  this.x = x;
  }

    @Override
  public float getY()
  {
	  return y;
  }

    @Override
  public void setY(float y)
  {
	  this.y = y;
  }

    @Override
  public int getAncho()
  {
	  return ancho;
  }

    @Override
  public void setAncho(int ancho)
  {
	  this.ancho = ancho;
  }

    @Override
  public int getAlto()
  {
	  return alto;
  }

    @Override
  public void setAlto(int alto)
  {
	  this.alto = alto;
  }

    @Override
  public float getAngulo()
  {
	  return angulo;
  }

    @Override
  public void setAngulo(float angulo)
  {
	  this.angulo = angulo;
  }

    @Override
  public float getV()
  {
	  return v;
  }

    @Override
  public void setV(float v)
  {
	  this.v = v;
  }

    @Override
  public int getDibujo()
  {
	  return dibujo;
  }

    @Override
  public void setDibujo(int dibujo)
  {
	  this.dibujo = dibujo;
  }

    @Override
  public boolean isActivo()
  {
	  return activo;
  }

    @Override
  public void setActivo(boolean activo)
  {
	  this.activo = activo;
  }

    @Override
  public int getLife()
  {
	  return life;
  }

    @Override
  public void setLife(int life)
  {
	  this.life = life;
  }

    @Override
  public void decLife(float dano)
  {
	  // Float damage is subtracted and truncated back to int, so life 2 hit for 0.5 becomes 1; the
	  // clamp keeps it at 0 or above.
	  life -= dano;
	  if (life < 0) life = 0;

  }

    @Override
  public int getPuntos()
  {
	  return puntos;
  }

  public void setPuntos(int puntos)
  {
	  this.puntos = puntos;
  }

    @Override
  public int getPremio()
  {
	  return 47;
  }
 
    @Override
  public boolean isFinal()
  {
	  return false;
  }

    @Override
  public int getRadio()
  {
	  return radio;
  }

    @Override
  public void setRadio(int radio)
  {
	  this.radio = radio;
  }

    @Override
  public Ebiglaser getBiglaser()
  {
	  return null;
  }

    @Override
  public void setBiglaser(Ebiglaser biglaser)
  {
  }

    @Override
  public int getCont2()
  {
	  return 0;
  }


}
