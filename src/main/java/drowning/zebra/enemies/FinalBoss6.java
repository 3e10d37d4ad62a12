/*
 * Runs a boss that is active while it is near the visible screen, loops along an ellipse and
 * changes weapons on a 320-tick cycle. refresh advances the counter and picks from the difficulty
 * which of three fire modes trigger. It then moves the boss and re-aims rotacion at the player.
 * fire reads rotacion and angulo2 and writes into the level's shared halo and laser pools. Halos
 * fill the first 160 ticks of each cycle and aimed laser pairs the rest, while a six-laser fan
 * repeats throughout.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss6 implements IEnemy, Serializable {

    /**
     * Angle toward the player, set at the end of each refresh and used by fire to aim halos and
     * laser pairs.
     */
    float rotacion;
    public float x = 0, y = 0;
    public int ancho = 0, alto = 0;
    public float angulo, angulofinal = 0, v = 0;
    public int dibujo = 0;
    public boolean activo = false;
    public int life = 0;
    int puntos;
    int radio;
    /**
     * Second angle that rises 5 degrees per tick; it is used only to make the halo aim sway.
     */
    float angulo2;
    private int contador;

    public FinalBoss6(float x, float y) {
        this.x = x;
        this.y = y;
        v = 1;
        angulofinal = 270;
        angulo = angulofinal;
        ancho = 200;
        alto = 200;
        dibujo = 125;

        if (Starship.dificultad <= 1)
            life = 250;
        else
            life = 300;

        puntos = 1000;
        radio = 64;
        angulo2 = 0;
        contador = 0;

    }

    @Override
    public void refresh() {

        // y relative to the scrolled view; with alto 200, the boss is active while ya is between
        // -200 and 1000.
        float ya = y - Starship.level.scrolly;

        if (ya < -alto || ya > alto + 800)
            activo = false;
        else
            activo = true;
        if (activo) {
            contador++;

            if (Starship.dificultad == 0) {
                // Difficulty 0: fan every 40 ticks at phase 5, and laser pairs every 13 ticks from
                // 160 on, the first at 169. Halos fire every 8 ticks before 160.
                if (contador % 40 == 5)
                    fire(3);
                if (contador % 13 == 0 && contador >= 160)
                    fire(2);
                if (contador % 8 == 2 && contador < 160)
                    fire(1);
            }

            // Difficulties 1 and 2 use the same three modes with periods 36, 10, 7 and 24, 8, 6.
            if (Starship.dificultad == 1) {
                if (contador % 36 == 5)
                    fire(3);
                if (contador % 10 == 0 && contador >= 160)
                    fire(2);
                if (contador % 7 == 2 && contador < 160)
                    fire(1);
            }

            if (Starship.dificultad == 2) {
                if (contador % 24 == 5)
                    fire(3);
                if (contador % 8 == 0 && contador >= 160)
                    fire(2);
                if (contador % 6 == 2 && contador < 160)
                    fire(1);
            }

            // 1 degree per tick gives a 360-tick loop of radius about 115 in x (2 × 180/π) and 57
            // in y. Since the counter wraps at 320, the fire cycle and the loop drift apart each
            // lap.
            angulo += 1;
            angulo2 += 5;
            x += 2 * FastMath.cosDeg(angulo);
            y += 1 * FastMath.sinDeg(angulo);

            // Aiming happens after firing, so this tick's shots use the angle from the previous
            // tick's positions. Before the first update, rotacion is 0.
            rotacion = (float) Math.toDegrees(FastMath.atan2((Starship.nave.getY() + Starship.level.scrolly) - y, Starship.nave.getX() - x));
            // Wrapping at 320 restarts the halo phase: ticks 1 to 159 fire halos and 160 to 320
            // fire laser pairs.
            if (contador == 320)
                contador = 0;
        }
    }

    void fire(int modo) {

        // Offset between -20 and 20 degrees. angulo2 gains 5 per tick, so the halo aim sweeps
        // around the player direction once every 72 ticks.
        float ang = 20 * FastMath.cosDeg(angulo2);
        if (modo == 1) {
            // One halo at speed 8, aimed at rotacion plus the sway offset; it is dropped once
            // nhalos reaches totalhalos.
            int numbala = Starship.level.nhalos;
            if (numbala < Starship.level.totalhalos) {
                Starship.level.halos[numbala].setX(x);
                Starship.level.halos[numbala].setY(y - 10);
                Starship.level.halos[numbala].setV(8);
                Starship.level.halos[numbala].setActivo(true);
                Starship.level.halos[numbala].setAngulo(rotacion + ang);
                Starship.level.halos[numbala].resetAncho();
                Starship.level.halos[numbala].resetAlto();
                Starship.level.halos[numbala].resetRadio();
                Starship.level.nhalos++;
            }
        }

        // Two speed-20 lasers aimed at the player, 90 to each side in x. Each takes its own slot,
        // so with one slot left only the x + 90 laser fires.
        if (modo == 2) {

            int numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(rotacion);
                Starship.level.lasers[numbala].setV(20);
                Starship.level.lasers[numbala].setX(x + 90);
                Starship.level.lasers[numbala].setY(y);
                Starship.level.nlasers++;
            }
            numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(rotacion);
                Starship.level.lasers[numbala].setV(20);
                Starship.level.lasers[numbala].setX(x - 90);
                Starship.level.lasers[numbala].setY(y);
                Starship.level.nlasers++;
            }


        }

        // Six speed-7 lasers from y + 20: three from x + 80 at 270, 250 and 260 degrees, and three
        // from x - 80 at 270, 280 and 290. Together they span 250 to 290.
        if (modo == 3) {

            int numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setX(x + 80);
                Starship.level.lasers[numbala].setY(y + 20);
                Starship.level.lasers[numbala].setV(7);
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(270);
                Starship.level.nlasers++;
            }

            numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setX(x + 80);
                Starship.level.lasers[numbala].setY(y + 20);
                Starship.level.lasers[numbala].setV(7);
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(250);
                Starship.level.nlasers++;
            }
            numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setX(x + 80);
                Starship.level.lasers[numbala].setY(y + 20);
                Starship.level.lasers[numbala].setV(7);
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(260);
                Starship.level.nlasers++;
            }
            numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setX(x - 80);
                Starship.level.lasers[numbala].setY(y + 20);
                Starship.level.lasers[numbala].setV(7);
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(270);
                Starship.level.nlasers++;
            }
            numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setX(x - 80);
                Starship.level.lasers[numbala].setY(y + 20);
                Starship.level.lasers[numbala].setV(7);
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(280);
                Starship.level.nlasers++;
            }
            numbala = Starship.level.nlasers;
            if (numbala < Starship.level.totallasers) {
                Starship.level.lasers[numbala].setX(x - 80);
                Starship.level.lasers[numbala].setY(y + 20);
                Starship.level.lasers[numbala].setV(7);
                Starship.level.lasers[numbala].setActivo(true);
                Starship.level.lasers[numbala].setAngulo(290);
                Starship.level.nlasers++;
            }
        }

    }

    @Override
    public void kill() {
        Starship.level.finalbossdead--;
    }

    @Override
    public boolean Collide(float xx, float yy, float rr) {

        // The hit circle uses radio 64, well inside the 200 ancho/alto.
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
        // The int truncates the damage, then the clamp keeps life at 0 or above.
        life -= dano;
        if (life < 0)
            life = 0;
    }

    @Override
    public float getRotacion() {
        return rotacion;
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

        // No beam: returns null and the setter ignores its argument.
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
