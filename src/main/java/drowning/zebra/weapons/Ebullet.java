/*
 * Holds one enemy shot that flies straight and is removed from Starship.level.bullets once it
 * leaves the 480 by 800 visible area. Each refresh either advances it by v along angulo or copies
 * the last live entry's position, speed and angle into this slot and decrements nbullets. The
 * sprite is picked from the current level when the shot is created.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Ebullet implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo;
    public float v;
    public int dibujo;
    public boolean activo = false;
    float dano;

    public Ebullet(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        // A square 12 by 12 box; alto also sets the vertical off-screen margin.
        ancho = 12;
        alto = 12;
        angulo = aangulo;
        v = av;
        dibujo = 59;
        // These checks run in order, and later ones override earlier ones. Level 4 gives 68 and
        // level 25 gives 68. Level 21 first gets 68 and then 95. Any other level below 20 keeps
        // 59.
        if (Starship.nivel == 3 || Starship.nivel == 4 || Starship.nivel == 5 || Starship.nivel == 6)
            dibujo = 68;
        if (Starship.nivel >= 20)
            dibujo = 68;
        if (Starship.nivel == 21 || Starship.nivel == 22 || Starship.nivel == 29 || Starship.nivel == 30)
            dibujo = 95;

        dano = 1;
        activo = false;
    }

    /**
     * numal must be this shot's index in Starship.level.bullets, with nbullets at least 1. After
     * culling, slot numal holds the former last shot and the count is one lower.
     */
    public  void refresh(int numal) {

        // y is in level coordinates; subtracting scrolly gives the on-screen height that is tested
        // against 0 to 800.
        float ya = y - Starship.level.scrolly;

        if (ya < -alto || ya > 800 + alto || x < 0 || x > 480) {
            // Off screen: move the last bullet into this slot and shrink the list
            Starship.level.bullets[numal].x = Starship.level.bullets[Starship.level.nbullets - 1].x;
            Starship.level.bullets[numal].y = Starship.level.bullets[Starship.level.nbullets - 1].y;
            Starship.level.bullets[numal].v = Starship.level.bullets[Starship.level.nbullets - 1].v;
            Starship.level.bullets[numal].angulo = Starship.level.bullets[Starship.level.nbullets - 1].angulo;
            Starship.level.nbullets--;
        } else {

            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
            // Stays false until the first refresh that finds the shot on screen.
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
