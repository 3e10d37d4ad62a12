/*
 * Holds one enemy laser shot that flies straight and is removed from Starship.level.lasers once it
 * leaves the 480 by 800 visible area. Each refresh either advances it by v along angulo or copies
 * the last live laser's position, speed and angle into this slot and decrements nlasers.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Elaser implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo;
    public float v;
    public int dibujo;
    public boolean activo = false;
    float dano;

    public Elaser(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        // A 64 by 64 box; alto also widens the vertical off-screen margin to 64.
        ancho = 64;
        alto = 64;
        angulo = aangulo;
        v = av;
        dibujo = 60;
        // Levels 7 and 8 use sprite 69; every other level keeps 60.
        if(Starship.nivel==7||Starship.nivel==8) dibujo = 69;
        dano = 1;
        activo = false;
    }

    /**
     * numal must be this laser's index in Starship.level.lasers, with nlasers at least 1. The copy
     * leaves the former last laser in slot numal.
     */
    public void refresh(int numal) {

        float ya = y - Starship.level.scrolly;

        // With alto 64, a laser at ya -50 still counts as on screen, while the x test has no
        // margin.
        if (ya < -alto || ya > 800 + alto || x < 0 || x > 480) {
            // Off screen: move the last laser into this slot and shrink the list
            Starship.level.lasers[numal].x = Starship.level.lasers[Starship.level.nlasers - 1].x;
            Starship.level.lasers[numal].y = Starship.level.lasers[Starship.level.nlasers - 1].y;
            Starship.level.lasers[numal].v = Starship.level.lasers[Starship.level.nlasers - 1].v;
            Starship.level.lasers[numal].angulo = Starship.level.lasers[Starship.level.nlasers - 1].angulo;
            Starship.level.nlasers--;
        } else {

            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
            // Stays false until the first refresh that finds the laser on screen.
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
