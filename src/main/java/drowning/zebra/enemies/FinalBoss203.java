/*
 * Defines a boss enemy that stays inactive until its position comes within the scrolled view, then
 * moves down and aims at the player ship. It fires into projectile pools shared through
 * Starship.level, on a schedule that repeats every 201 ticks. refresh() runs once per tick: it
 * updates activo, moves y, advances the two counters, aims angulo at the ship and calls fire().
 * fire() uses contador2 to choose between a fan of rays, a fan of lasers or a single plasma shot.
 * decLife() and kill() link the boss's health and death to the level's scroll position and to the
 * finalbossdead counter.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss203 implements IEnemy, Serializable {

    public float x = 0;
    public float y = 0;
    public int ancho = 0;
    public int alto = 0;

    public float angulofinal = 0;

    public float v = 0;
    public boolean activo = false;
    public int life = 0;

    float dir = 0;

    /**
     * Fixed copy of the starting y. It sets the scroll threshold at which the boss starts acting,
     * even after y has moved.
     */
    float yinicial;

    public float angulo;

    public int dibujo;

    int puntos;

    /**
     * Radius of the boss's collision circle, used by Collide().
     */
    int radio;

    /**
     * Counts up by 2 only while the boss is moving down and wraps to 0 after it passes 90. It is
     * read only through getCont2().
     */
    private int contador;
    /**
     * Shot-schedule phase. It runs from 0 to 200 and wraps, so each firing cycle lasts 201 refresh
     * ticks.
     */
    private int contador2;

    float angmovil;

    public FinalBoss203(float x, float y) {

        this.x = x;
        this.y = y;
        this.yinicial = y;

        v = 1;
        angulofinal = 270;
        angulo = angulofinal;

        ancho = 128;
        alto = 128;

        dibujo = 128;

        // Level 30 gives the boss less starting life and also drains it over time in refresh().
        if (Starship.nivel == 30) {
            life = 500;
        } else {
            life = 750;
        }
        puntos = 2000;
        radio = 64;

        contador = 0;
        contador2 = 0;

        angmovil = 270;

        dir = 1;

    }

    @Override
    public void refresh() {

        // ya is the boss's y on screen. With alto 128, the boss counts as active while ya is
        // between -128 and 928.
        float ya = y - Starship.level.scrolly;
        if (ya >= -alto && ya <= alto + 800) {
            activo = true;
        } else {
            activo = false;
        }

        if (activo) {
            // The boss acts only once the scroll is within 660 of its starting y. Before that it
            // sits still, even while activo is true.
            if (Starship.level.scrolly > yinicial - 660) {

                // The boss moves down 2 units per tick until scrolly reaches (totalfondos - 1) *
                // 800. For example, with totalfondos 10 it stops moving at 7200.
                if (Starship.level.scrolly < (Starship.level.totalfondos - 1) * 800) {
                    y += 2;
                    contador += 2;
                }

                if (Starship.nivel == 30) {
                    // On level 30, once scrolly passes (totalfondos - 2) * 800, life drops by 1
                    // every tick. This happens directly here, not through decLife().
                    if (Starship.level.scrolly > (Starship.level.totalfondos - 2) * 800) {
                        life--;
                    }
                }

                contador2++;

                // The ship's screen y is turned into a world y by adding scrolly, and 50 is added
                // to it. This gives the angle from the boss to that point, in degrees. Every shot
                // in fire() is aimed using this angle.
                angulo = (float) Math.toDegrees(FastMath.atan2(Starship.nave.getY() + 50 + Starship.level.scrolly - y, Starship.nave.getX() - x));

                if (contador > 90) {
                    contador = 0;
                }

                if (contador2 > 200) {
                    contador2 = 0;
                }

                if (Starship.dificultad == 0) {

                    // On level 30 at dificultad 0, the tick values are 0, 40, 80, 110, 120, 150,
                    // 160 and 190. fire() turns these into three ray fans and five plasma shots,
                    // with no lasers.
                    if (Starship.nivel == 30) {
                        if (contador2 == 0 || contador2 == 40 || contador2 == 80 || contador2 == 120 || contador2 == 160 || contador2 == 110 || contador2 == 150 || contador2 == 190) {
                            fire();
                        }
                    } else {
                        // This list covers every multiple of 20 from 0 to 180 plus 110, 130, 150,
                        // 170 and 190. In fire() this gives rays at 0, 40 and 80, lasers at 20, 60
                        // and 100, and plasma every 10 ticks from 110 to 190.
                        if (contador2 == 0 || contador2 == 20 || contador2 == 40 || contador2 == 60 || contador2 == 80 || contador2 == 100 || contador2 == 120 || contador2 == 140 || contador2 == 160 || contador2 == 180 || contador2 == 110 || contador2 == 130 || contador2 == 150 || contador2 == 170 || contador2 == 190) {
                            fire();
                        }
                    }
                }

                // dificultad 1 and 2 use the same schedule as dificultad 0 outside level 30. Any
                // other dificultad value never fires.
                if (Starship.dificultad == 1) {
                    if (contador2 == 0 || contador2 == 20 || contador2 == 40 || contador2 == 60 || contador2 == 80 || contador2 == 100 || contador2 == 120 || contador2 == 140 || contador2 == 160 || contador2 == 180 || contador2 == 110 || contador2 == 130 || contador2 == 150 || contador2 == 170 || contador2 == 190) {
                        fire();
                    }
                }

                if (Starship.dificultad == 2) {
                    if (contador2 == 0 || contador2 == 20 || contador2 == 40 || contador2 == 60 || contador2 == 80 || contador2 == 100 || contador2 == 120 || contador2 == 140 || contador2 == 160 || contador2 == 180 || contador2 == 110 || contador2 == 130 || contador2 == 150 || contador2 == 170 || contador2 == 190) {
                        fire();
                    }
                }

            }

        }
    }

    /**
     * Reads contador2 to choose the shot type. Each shot takes the next free slot of a pool from
     * its counter (nrayos, nlasers or nplasmas) and then increments that counter. When a counter
     * has reached its total, that shot is skipped without any error.
     */
    void fire() {
        int numbala;

        if (contador2 <= 100) {
            // Ticks 0, 40 and 80 fire five rays at speed 9 from 20 units above the boss. They are
            // spread at angulo, ±20 and ±40 degrees. For example, if angulo is 90, they fly at 90,
            // 110, 70, 130 and 50.
            if (contador2 == 0 || contador2 == 40 || contador2 == 80) {

                numbala = Starship.level.nrayos;
                if (numbala < Starship.level.totalrayos) {
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y - 20);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(angulo);
                    Starship.level.nrayos++;
                }

                numbala = Starship.level.nrayos;
                if (numbala < Starship.level.totalrayos) {
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y - 20);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(angulo + 20);
                    Starship.level.nrayos++;
                }

                numbala = Starship.level.nrayos;
                if (numbala < Starship.level.totalrayos) {
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y - 20);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(angulo - 20);
                    Starship.level.nrayos++;
                }

                numbala = Starship.level.nrayos;
                if (numbala < Starship.level.totalrayos) {
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y - 20);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(angulo + 40);
                    Starship.level.nrayos++;
                }

                numbala = Starship.level.nrayos;
                if (numbala < Starship.level.totalrayos) {
                    Starship.level.rayos[numbala].setX(x);
                    Starship.level.rayos[numbala].setY(y - 20);
                    Starship.level.rayos[numbala].setV(9);
                    Starship.level.rayos[numbala].setActivo(true);
                    Starship.level.rayos[numbala].setAngulo(angulo - 40);
                    Starship.level.nrayos++;
                }
            } else {
                // The other scheduled ticks up to 100 (20, 60 and 100) fire three lasers at angulo
                // and ±20 degrees, also at speed 9.
                numbala = Starship.level.nlasers;
                if (numbala < Starship.level.totallasers) {
                    Starship.level.lasers[numbala].setX(x);
                    Starship.level.lasers[numbala].setY(y - 20);
                    Starship.level.lasers[numbala].setV(9);
                    Starship.level.lasers[numbala].setActivo(true);
                    Starship.level.lasers[numbala].setAngulo(angulo);
                    Starship.level.nlasers++;
                }

                numbala = Starship.level.nlasers;
                if (numbala < Starship.level.totallasers) {
                    Starship.level.lasers[numbala].setX(x);
                    Starship.level.lasers[numbala].setY(y - 20);
                    Starship.level.lasers[numbala].setV(9);
                    Starship.level.lasers[numbala].setActivo(true);
                    Starship.level.lasers[numbala].setAngulo(angulo + 20);
                    Starship.level.nlasers++;
                }

                numbala = Starship.level.nlasers;
                if (numbala < Starship.level.totallasers) {
                    Starship.level.lasers[numbala].setX(x);
                    Starship.level.lasers[numbala].setY(y - 20);
                    Starship.level.lasers[numbala].setV(9);
                    Starship.level.lasers[numbala].setActivo(true);
                    Starship.level.lasers[numbala].setAngulo(angulo - 20);
                    Starship.level.nlasers++;
                }
            }
        } else {
            // After tick 100, the boss fires a single slower plasma shot, at speed 5, aimed
            // straight at the ship from the boss's centre.
            numbala = Starship.level.nplasmas;
            if (numbala < Starship.level.totalplasmas) {
                Starship.level.plasmas[numbala].setActivo(true);
                Starship.level.plasmas[numbala].setAngulo(angulo);
                Starship.level.plasmas[numbala].setV(5);
                Starship.level.plasmas[numbala].setX(x);
                Starship.level.plasmas[numbala].setY(y);
                Starship.level.nplasmas++;
            }
        }
    }

    @Override
    public boolean Collide(float xx, float yy, float rr) {
        // Tests whether the boss's circle (radius radio, 64 by default) overlaps the circle given
        // by the caller.
        return Collide.collideCircle(x, y, radio, xx, yy, rr);
    }

    @Override
    public void kill() {
        // The boss changes none of its own state here. It only decrements the level-wide
        // finalbossdead counter.
        Starship.level.finalbossdead--;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int getAncho() {
        return ancho;
    }

    @Override
    public void setAncho(int ancho) {
        this.ancho = ancho;
    }

    @Override
    public int getAlto() {
        return alto;
    }

    @Override
    public void setAlto(int alto) {
        this.alto = alto;
    }

    @Override
    public float getAngulo() {
        return angulo;
    }

    @Override
    public void setAngulo(float angulo) {
        this.angulo = angulo;
    }

    @Override
    public float getV() {
        return v;
    }

    @Override
    public void setV(float v) {
        this.v = v;
    }

    @Override
    public int getDibujo() {
        return dibujo;
    }

    @Override
    public void setDibujo(int dibujo) {
        this.dibujo = dibujo;
    }

    @Override
    public boolean isActivo() {
        return activo;
    }

    @Override
    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    @Override
    public int getLife() {
        return life;
    }

    @Override
    public void setLife(int life) {
        this.life = life;
    }

    @Override
    public void decLife(float dano) {

        // The cast truncates toward zero. For example, life 10 with dano 2.5 gives 7.5, which
        // becomes 7.
        life = (int) (life - dano);

        // Life is clamped at 0, so heavy damage never leaves it negative through this path.
        if (life < 0) {
            life = 0;
        }

        // Once the scroll has reached the last background, damage cannot reduce life below 1.
        // Before that point, life can reach 0.
        if (Starship.level.scrolly >= (Starship.level.totalfondos - 1) * 800 && life == 0) {
            life = 1;
        }
    }

    @Override
    public float getRotacion() {
        // The boss is never drawn rotated, whatever angulo holds.
        return 0;
    }

    @Override
    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    @Override
    public int getPremio() {
        return 52;
    }

    @Override
    public boolean isFinal() {
        return true;
    }

    @Override
    public int getRadio() {
        return radio;
    }

    @Override
    public void setRadio(int radio) {
        this.radio = radio;
    }

    @Override
    public Ebiglaser getBiglaser() {
        // This boss has no big laser. Callers always get null, and setBiglaser() discards its
        // argument.
        return null;
    }

    @Override
    public void setBiglaser(Ebiglaser biglaser) {
    }

    @Override
    public int getCont2() {
        // Returns contador, the movement counter (0 to 90 in steps of 2), not the firing phase
        // contador2.
        return contador;
    }

}
