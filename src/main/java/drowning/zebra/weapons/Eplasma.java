/*
 * Holds one enemy plasma ball that flies straight and is removed from Starship.level.plasmas once
 * it leaves the 480 by 800 visible area. Each refresh either advances it by v along angulo or
 * copies the last live plasma's position, speed and angle into this slot and decrements nplasmas.
 * Its sprite and its 40 by 40 size do not depend on the level.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Eplasma implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo;
    public float v;
    public int dibujo;
    public boolean activo = false;
    float dano;

    public Eplasma(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        ancho = 40;
        // alto also sets the vertical off-screen margin, so the ball is kept until ya goes below
        // -40 or above 840.
        alto = 40;
        angulo = aangulo;
        v = av;
        dibujo = 112;
        dano = 1;
        activo = false;
    }

    /**
     * numal must be this plasma's index in Starship.level.plasmas, with nplasmas at least 1.
     * Afterwards, slot numal holds the former last plasma.
     */
    public  void refresh(int numal) {

        float ya = y - Starship.level.scrolly;

        if (ya < -alto || ya > 800 + alto || x < 0 || x > 480) {
            // Off screen: move the last plasma into this slot and shrink the list
            Starship.level.plasmas[numal].x = Starship.level.plasmas[Starship.level.nplasmas - 1].x;
            Starship.level.plasmas[numal].y = Starship.level.plasmas[Starship.level.nplasmas - 1].y;
            Starship.level.plasmas[numal].v = Starship.level.plasmas[Starship.level.nplasmas - 1].v;
            Starship.level.plasmas[numal].angulo = Starship.level.plasmas[Starship.level.nplasmas - 1].angulo;
            Starship.level.nplasmas--;
        } else {

            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
            // Stays false until the first refresh that finds the plasma on screen.
            activo = true;
        }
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

    public float getDano() {
        return dano;
    }

    public void setDano(float dano) {
        this.dano = dano;
    }

}
