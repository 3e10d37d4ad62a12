/*
 * An enemy whose speed v stays 0 and which moves only sideways: while inside the view it sways
 * left and right, spins, and fires volleys of four lasers at right angles on fixed tick schedules
 * chosen by difficulty. refresh() is the per-frame driver. It recomputes whether the enemy is
 * active from the level's scroll offset, advances a private tick counter, and calls fire(). fire()
 * takes laser objects from the shared level pool by advancing its nlasers index. The remaining
 * members are IEnemy accessors, and collision uses a circle of radius radio centred on x, y.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class Nightmare implements IEnemy, Serializable
{

  public float x = 0, y = 0;

  public int ancho = 0, alto = 0;
  public float angulofinal = 0.0f;
  public float v = 0;
  public int dibujo = 0;
  public boolean activo = false;
  public int life = 0;
  /**
   * Direction of both the spin acceleration and the sideways drift, +1 or -1, flipped when rots
   * reaches 40 or -40.
   */
  int signo = 1;
  public float angulo;

  float rotacion;
  /**
   * Spin speed that climbs and falls between -40 and 40; half of it (integer division) is added to
   * rotacion each tick.
   */
  int rots;
  /**
   * Counts only active frames; the fire schedules and the start of spinning at tick 30 are read
   * from it.
   */
  private int contador;
  int puntos;
  int radio;

  public Nightmare(float x, float y)
  {
    this.x = x;
    this.y = y;

    this.v = 0.0f;
    angulofinal = 270.0f;
    angulo = angulofinal;

    ancho = 48;
    alto = 48;
    dibujo = 16;

    // Difficulty 0 and 1 give 3 hit points, anything higher gives 4.
    if (Starship.dificultad <= 1) this.life = 3;
    else this.life = 4;

    rotacion = 0;
    rots = 0;
    contador = 0;
    puntos = 15;
    radio = 24;
  }

    @Override
  public void refresh()
  {
    // ya is y relative to the scrolled view; activity is recomputed every frame, so the enemy
    // switches back on when it re-enters the band from -alto to alto + 800 with x in -20..500.
    float ya = y - Starship.level.scrolly;

    if (ya < -alto || ya > alto + 800 || x < -20 || x > 500)
    {
      activo = false;

    } else activo = true;

    if (activo)
    {
      contador++;

      // Each listed tick is hit once as contador counts up, so difficulty 0 fires 6 volleys and
      // difficulties 1 and 2 fire 10, all by tick 320.
      if (Starship.dificultad == 0)
        if (contador == 50 || contador == 110 || contador == 140 || contador == 200 || contador == 260 || contador == 320) fire();

      if (Starship.dificultad == 1)
        if (contador == 50 || contador == 80 || contador == 110 || contador == 140 || contador == 170 || contador == 200 || contador == 230 || contador == 260 || contador == 290 || contador == 320) fire();

      if (Starship.dificultad == 2)
        if (contador == 50 || contador == 75 || contador == 105 || contador == 135 || contador == 165 || contador == 195 || contador == 225 || contador == 255 || contador == 285 || contador == 315) fire();

      if (contador >= 30 && contador < 20000)
      {
        // rots / 2 is integer division, so rots of 1 adds nothing and rots of 40 adds 20 degrees;
        // rots becomes 1 at tick 30 and reaches 40 at tick 69.
        rotacion += rots / 2;
        rots += signo;
        // Only the upward crossing is wrapped, so rotacion can fall below zero while rots is
        // negative.
        if (rotacion >= 360.0f) rotacion -= 360.0f;
      }

      // A flip here already applies to the x step just below in the same tick.
      if (rots >= 40) signo = -1;
      if (rots <= -40) signo = 1;

      // Before tick 30 rots stays 0 and signo stays 1, so the enemy drifts right one unit per
      // frame; afterwards it swings back and forth with signo.
      x += signo;
    }
  }

  void fire()
  {

    // Each of the four shots claims the next free slot of the shared laser pool; if the pool runs
    // out midway, the remaining shots of the volley are skipped.
    int numbala = Starship.level.nlasers;
    if (numbala < Starship.level.totallasers)
    {
      Starship.level.lasers[numbala].setActivo(true);
      // Shots leave from the enemy's position at speed 7, spaced 90 degrees apart starting from
      // the current rotacion.
      Starship.level.lasers[numbala].setAngulo(rotacion);
      Starship.level.lasers[numbala].setV(7.0f);
      Starship.level.lasers[numbala].setX(x);
      Starship.level.lasers[numbala].setY(y);
      Starship.level.nlasers++;
    }

    numbala = Starship.level.nlasers;
    if (numbala < Starship.level.totallasers)
    {
      Starship.level.lasers[numbala].setActivo(true);
      Starship.level.lasers[numbala].setAngulo(rotacion + 90);
      Starship.level.lasers[numbala].setV(7.0f);
      Starship.level.lasers[numbala].setX(x);
      Starship.level.lasers[numbala].setY(y);
      Starship.level.nlasers++;
    }

    numbala = Starship.level.nlasers;
    if (numbala < Starship.level.totallasers)
    {
      Starship.level.lasers[numbala].setActivo(true);
      Starship.level.lasers[numbala].setAngulo(rotacion + 180);
      Starship.level.lasers[numbala].setV(7.0f);
      Starship.level.lasers[numbala].setX(x);
      Starship.level.lasers[numbala].setY(y);
      Starship.level.nlasers++;
    }

    numbala = Starship.level.nlasers;
    if (numbala < Starship.level.totallasers)
    {
      Starship.level.lasers[numbala].setActivo(true);
      Starship.level.lasers[numbala].setAngulo(rotacion + 270);
      Starship.level.lasers[numbala].setV(7.0f);
      Starship.level.lasers[numbala].setX(x);
      Starship.level.lasers[numbala].setY(y);
      Starship.level.nlasers++;
    }
  }
 
    @Override
  public void kill()
  {
  }

    @Override
  public boolean Collide(float xx, float yy, float rr)
  {
    // Circle test with radius radio (24 from the constructor) around x, y against a circle at xx,
    // yy with radius rr.
    return Collide.collideCircle(x, y, radio, xx, yy, rr);
  }
 
    @Override
  public float getRotacion()
  {
    return rotacion;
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
    // The float damage is subtracted and the result truncated back to int by the compound
    // assignment: life 3 hit for 1.5 becomes 1, and the clamp keeps it from going negative.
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
    return 48;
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
 
  public void refreshBalas()
  {
  }
}
