/*
 * Holds one enemy ray that flies straight, switches between two sprites on each refresh, and is
 * removed from Starship.level.rayos once it leaves the 480 by 800 visible area. Removal copies the
 * last live ray's position, speed and angle into this slot and decrements nrayos. getDibujo picks
 * the frame from anim, so the sprite shown alternates with each call to refresh.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Erayo implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo;
    public float v;
    public int dibujo;
    /**
     * Second animation frame, used when anim is 1; no setter changes it.
     */
    int dibujo2;
    public boolean activo = false;
    float dano;
    /**
     * Holds 0 or 1 and selects dibujo or dibujo2.
     */
    int anim;

    public Erayo(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        ancho = 40;
        alto = 40;
        angulo = aangulo;
        v = av;
        dibujo= 111;
        dibujo2= 116;
        dano = 1;
        anim=0;
        activo = false;
    }

    /**
     * numal must be this ray's index in Starship.level.rayos, with nrayos at least 1.
     */
    public void refresh(int numal) {

        float ya = y - Starship.level.scrolly;

        if (ya < -alto || ya > 800 + alto || x < 0 || x > 480) {
            // Off screen: move the last ray into this slot and shrink the list
            Starship.level.rayos[numal].x = Starship.level.rayos[Starship.level.nrayos - 1].x;
            Starship.level.rayos[numal].y = Starship.level.rayos[Starship.level.nrayos - 1].y;
            Starship.level.rayos[numal].v = Starship.level.rayos[Starship.level.nrayos - 1].v;
            Starship.level.rayos[numal].angulo = Starship.level.rayos[Starship.level.nrayos - 1].angulo;
            Starship.level.nrayos--;
        } else {

            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
            activo = true;
        }
        // Alternate between the two animation frames
        if(anim==1) anim=0;
        else anim=1;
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

    /**
     * Returns dibujo while anim is 0 and dibujo2 otherwise. refresh flips anim on every call,
     * including a call that culls the ray. So a new ray shows 116, 111, 116 and so on after
     * successive refreshes.
     */
    public int getDibujo() {
        if(anim==0) return dibujo;
        else return dibujo2;
    }

    /**
     * Only the first frame is replaced; the second frame stays 116.
     */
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
