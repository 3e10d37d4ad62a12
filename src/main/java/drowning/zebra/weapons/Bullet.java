/*
 * Holds one player shot that moves in a straight line and is dropped once it leaves the visible
 * area. Each refresh either advances it by v along angulo or, when it is off screen, compacts
 * Starship.nave.bullets. To compact, it copies the last live entry's position, speed and angle
 * into this slot and decrements nbullets. Position is in level coordinates, so the screen test
 * subtracts the level's scroll offset first.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Bullet implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    /**
     * Heading in degrees, as passed to cosDeg and sinDeg.
     */
    public float angulo;
    /**
     * Distance moved per refresh call.
     */
    public float v;
    public int dibujo;
    public boolean activo = false;
    float dano;

    public Bullet(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        ancho = 32;
        alto = 8;
        angulo = aangulo;
        v = av;
        // The sprite index is chosen once, from the level at creation: 56 below level 20 and 94
        // from level 20 on.
        if (Starship.nivel < 20)
            dibujo = 56;
        else dibujo = 94;
        dano = 1;
        activo = false;
    }

    /**
     * numal must be this bullet's own index in Starship.nave.bullets, and nbullets must be at
     * least 1. Culling writes into slot numal, so afterwards the caller finds the former last
     * bullet there.
     */
    public  void refresh(int numal) {

        float ya = y - Starship.level.scrolly;

        // The visible window is 480 wide and 800 tall, with a vertical margin of alto. For
        // example, with alto 8 a bullet survives until ya drops below -8.
        if (ya < -alto || ya > 800 + alto || x < 0 || x > 480) {
            // Off screen: move the last bullet into this slot and shrink the list
            Starship.nave.bullets[numal].x = Starship.nave.bullets[Starship.nave.nbullets - 1].x;
            Starship.nave.bullets[numal].y = Starship.nave.bullets[Starship.nave.nbullets - 1].y;
            Starship.nave.bullets[numal].v = Starship.nave.bullets[Starship.nave.nbullets - 1].v;
            Starship.nave.bullets[numal].angulo = Starship.nave.bullets[Starship.nave.nbullets - 1].angulo;
            Starship.nave.nbullets--;
        } else {

            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
            // activo only becomes true after the first on-screen step.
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
