/*
 * Runs a boss that switches on once its y passes 9100. Each tick it walks a fixed diagonal
 * back-and-forth path and fires into the level's shared wave pool. While any FinalBoss52 in the
 * enemy slots inde..inue is active, it fires slow aimed bursts and decLife ignores damage. Once
 * none are active, it sprays fast random shots and can be hurt. Shots and the finalbossdead count
 * are shared state on Starship.level.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss5 implements IEnemy, Serializable {

    public float x = 0, y = 0;
    public int ancho = 0, alto = 0;
    public float angulo, angulofinal = 0, v = 0;
    public int dibujo = 0;
    public boolean activo = false;
    public int life = 0;
    int puntos;
    int radio;
    /**
     * Tick counter for both the firing cadence and the movement bands; refresh wraps it back to 0
     * after it reaches 320.
     */
    private int contador;

    public FinalBoss5(float x, float y) {
        this.x = x;
        this.y = y;
        v = 1;
        angulofinal = 270;
        angulo = angulofinal;
        ancho = 160;
        alto = 160;
        dibujo = 124;

        // Difficulty 0 or 1 gives 250 life, anything higher gives 300.
        if (Starship.dificultad <= 1)
            life = 250;
        else
            life = 300;

        puntos = 1000;
        radio = 64;

        contador = 0;

    }

    @Override
    public void refresh() {

        // Rechecked every tick, so the boss switches off again if y falls back to 9100 or below.
        if (y > 9100)
            activo = true;
        else
            activo = false;
        if (activo) {

            contador++;

            // Same scan as decLife: it stops at the first active FinalBoss52 in slots inde through
            // inue inclusive.
            boolean hijos = false;
            for (int ii = Starship.level.inde; ii <= Starship.level.inue; ii++) {
                if ((Starship.level.enemies[ii] instanceof FinalBoss52)
                        && Starship.level.enemies[ii].isActivo()) {
                    hijos = true;
                    break;
                }
            }

            if (Starship.dificultad == 0) {
                if (hijos) {
                    // Aimed pair at counter phases 0 and 10 of each 50. Because the counter wraps
                    // at 320, which is not a multiple of 50, shots at 300 and 310 are followed by
                    // the next one at 10, twenty ticks later.
                    if (contador % 50 == 0 || contador % 50 == 10)
                        fire(1);
                } else {
                    // With no FinalBoss52 left, one random-angle shot every 6 ticks; difficulties
                    // 1 and 2 use 5 and 4.
                    if (contador % 6 == 0)
                        fire(0);
                }
            }

            if (Starship.dificultad == 1) {
                if (hijos) {
                    if (contador % 50 == 0 || contador % 50 == 5
                            || contador % 50 == 10)
                        fire(1);
                } else {
                    if (contador % 5 == 0)
                        fire(0);
                }
            }

            if (Starship.dificultad == 2) {
                if (hijos) {
                    // Three aimed shots five ticks apart, on a 45-tick window instead of 50.
                    if (contador % 45 == 0 || contador % 45 == 5
                            || contador % 45 == 10)
                        fire(1);
                } else {
                    if (contador % 4 == 0)
                        fire(0);
                }
            }

            // Over one 320-tick cycle the boss moves ticks 1-79 up-left, 80-239 down-right, then
            // 240-320 up-left, 0.5 per axis each tick. The net drift is zero, so it returns to
            // where the cycle started.
            if (contador >= 0 && contador < 80) {
                x -= 0.5f;
                y -= 0.5f;
            }
            if (contador >= 80 && contador < 240) {
                x += 0.5f;
                y += 0.5f;
            }
            if (contador >= 240 && contador <= 320) {
                x -= 0.5f;
                y -= 0.5f;
            }
            // The reset comes after the 320th tick's move, so the next tick increments to 1 and
            // starts the first band again.
            if (contador == 320)
                contador = 0;

        }
    }

    void fire(int modo) {
        if (modo == 1) {
            // Angle from boss to player in degrees, with scrolly added to the ship's y to compare
            // it against the boss's y. Example: a ship 100 to the right at the same height gives
            // atan2(0, 100) = 0.
            float ang = (float) Math.toDegrees(FastMath.atan2((Starship.nave.getY() + Starship.level.scrolly) - y, Starship.nave.getX() - x));
            int numbala = Starship.level.nwaves;
            // nwaves is the next free slot; once it reaches totalwaves, the shot is dropped.
            if (numbala < Starship.level.totalwaves) {
                Starship.level.waves[numbala].setActivo(true);
                Starship.level.waves[numbala].setAngulo(ang);
                Starship.level.waves[numbala].setV(8);
                Starship.level.waves[numbala].setX(x - 5);
                Starship.level.waves[numbala].setY(y);
                Starship.level.nwaves++;
            }
        } else {
            // nextInt(45) yields 0 to 44, so spread shots leave between 247.5 and 291.5 degrees.
            int nn = Starship.level.rand.nextInt(45);
            int numbala = Starship.level.nwaves;
            if (numbala < Starship.level.totalwaves) {
                Starship.level.waves[numbala].setActivo(true);
                Starship.level.waves[numbala].setAngulo(nn + 247.5f);
                Starship.level.waves[numbala].setV(8);
                Starship.level.waves[numbala].setX(x - 5);
                Starship.level.waves[numbala].setY(y);
                Starship.level.nwaves++;
            }
        }

    }

    @Override
    public void kill() {
        // Only lowers the level's finalbossdead count; activo and life are left unchanged.
        Starship.level.finalbossdead--;
    }

    @Override
    public boolean Collide(float xx, float yy, float rr) {

        // The hit circle uses radio 64, not the ancho/alto of 160.
        return Collide.collideCircle(x, y, radio, xx, yy, rr);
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
        // invulnerable while any FinalBoss52 is still active
        boolean hijos = false;
        for (int ii = Starship.level.inde; ii <= Starship.level.inue; ii++) {
            if ((Starship.level.enemies[ii] instanceof FinalBoss52)
                    && Starship.level.enemies[ii].isActivo()) {
                hijos = true;
                break;
            }
        }
        if (!hijos) {
            // life is an int, so the compound subtraction truncates: 250 minus 1.5 gives 248.5,
            // stored as 248. The clamp then holds it at 0 or above.
            life -= dano;
            if (life < 0)
                life = 0;
        }
    }

    @Override
    public float getRotacion() {
        // Always 0, unlike the other two bosses, which return an angle toward the player.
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
        return 53;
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

        // No beam: returns null and setBiglaser discards its argument.
        return null;
    }

    @Override
    public void setBiglaser(Ebiglaser biglaser) {

    }

    @Override
    public int getCont2() {

        return 0;
    }
}
