/*
 * Holds one enemy ring that flies straight while growing, and is dropped from Starship.level.halos
 * once it leaves the visible area. Each on-screen refresh moves it by v along angulo, widens its
 * box by 0.3 and grows its radius by 0.15. Removal copies the last live halo's position, speed,
 * angle, radius and size into this slot and decrements nhalos, so the moved halo keeps its grown
 * size. The reset methods put size and radius back to the constructor values.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Ehalo implements Serializable {

    public float x;
    public float y;
    /**
     * Float so that it can grow in 0.3 steps. It also sets the vertical off-screen margin, which
     * widens as the halo grows.
     */
    float ancho;
    float alto;
    public float angulo;
    public float v;
    public int dibujo;
    public boolean activo = false;
    float dano;
    /**
     * Collision radius, starting at half of the 12-unit width.
     */
    float radio;

    public Ehalo(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        ancho = 12;
        alto = 12;
        angulo = aangulo;
        v = av;
        dibujo = 62;
        // Level 12 gives sprite 66, and level 21 and up gives 114; every other level keeps 62.
        if(Starship.nivel==12)dibujo=66;
        if(Starship.nivel>=21)dibujo=114;
        dano = 1;
        activo = false;
        radio = 6;
    }

    /**
     * numal must be this halo's index in Starship.level.halos, with nhalos at least 1.
     */
    public  void refresh(int numal) {

        float ya = y - Starship.level.scrolly;

        if (ya < -alto || ya > 800 + alto || x < 0 || x > 480) {
            // Off screen: move the last halo into this slot and shrink the list
            Starship.level.halos[numal].x = Starship.level.halos[Starship.level.nhalos - 1].x;
            Starship.level.halos[numal].y = Starship.level.halos[Starship.level.nhalos - 1].y;
            Starship.level.halos[numal].v = Starship.level.halos[Starship.level.nhalos - 1].v;
            Starship.level.halos[numal].angulo = Starship.level.halos[Starship.level.nhalos - 1].angulo;
            Starship.level.halos[numal].radio = Starship.level.halos[Starship.level.nhalos - 1].radio;
            Starship.level.halos[numal].ancho = Starship.level.halos[Starship.level.nhalos - 1].ancho;
            Starship.level.halos[numal].alto = Starship.level.halos[Starship.level.nhalos - 1].alto;
            Starship.level.nhalos--;
        } else {

            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
            // The halo grows as it travels
            ancho= ancho + 0.3f;
            alto= alto + 0.3f;
            // The radius grows half as fast as the box, so it stays at half the width. For
            // example, after 10 refreshes the box is 15 and the radius is 7.5.
            radio= radio + 0.15f;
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

    public float getAncho() {
        return ancho;
    }

    public void setAncho(float ancho) {this.ancho = ancho;}
    public void resetAncho(){this.ancho = 12;}

    public float getAlto() {
        return alto;
    }
    public void resetAlto(){this.alto = 12;}
    /**
     * Takes an int even though alto is a float.
     */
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

    public float getRadio() {
        return radio;
    }

    public void setRadio(float radio) {
        this.radio = radio;
    }
    public void resetRadio() {
        this.radio = 6;
    }

}
