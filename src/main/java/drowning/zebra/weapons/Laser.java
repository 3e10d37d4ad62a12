/*
 * Models one laser shot held in the lasers array of an entry of Starship.nave.options. The level
 * picks its frame and size. refresh(j, i) either moves the shot one step along its angle, or, once
 * it is off screen, removes it from that option's array by copying the last live entry into slot i
 * and decrementing nlasers.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Laser implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo; //Angulo de movimiento
    public float v; // Velocidad
    public int dibujo; //ID del Frame
    public boolean activo;
    float dano;

    public Laser(float x, float y, float angulo, float v) {

        this.activo = false;

        this.x = x;
        this.y = y;
        this.angulo = angulo;
        this.v = v;
        // Below level 20 the shot is frame 61 at 32x32; from level 20 up it is frame 56 at 32x8,
        // which also narrows the vertical margin used by refresh.
        if (Starship.nivel < 20) {
            this.ancho = 32;
            this.alto = 32;
            this.dibujo = 61;
        } else {
            this.ancho = 32;
            this.alto = 8;
            this.dibujo = 56;
        }

        this.dano = 1;

        this.activo = false;
    }

    /**
     * j picks the option and i the slot in its lasers array; nlasers must be at least 1 because
     * slot nlasers - 1 is read on removal.
     */
    public void refresh(int j, int i) {
        float ya = this.y - Starship.level.scrolly;

        // With alto 8, the shot is removed once ya leaves [-8, 808] or x leaves [0, 480].
        if (ya < -this.alto || ya > this.alto + 800 || this.x < 0 || this.x > 480) {
            // Only x, y, v and angulo move into slot i; slot i keeps its own frame and size, and
            // the copied entry is not moved on this call.
            Starship.nave.options[j].lasers[i].x = Starship.nave.options[j].lasers[Starship.nave.options[j].nlasers - 1].x;
            Starship.nave.options[j].lasers[i].y = Starship.nave.options[j].lasers[Starship.nave.options[j].nlasers - 1].y;
            Starship.nave.options[j].lasers[i].v = Starship.nave.options[j].lasers[Starship.nave.options[j].nlasers - 1].v;
            Starship.nave.options[j].lasers[i].angulo = Starship.nave.options[j].lasers[Starship.nave.options[j].nlasers - 1].angulo;
            Starship.nave.options[j].nlasers -= 1;
        } else {
//Instancio el dibujo en la pantalla
            this.activo = true;
//Calculo la trayectoria en base al angulo y la velocidad
            this.x += this.v * FastMath.cosDeg(this.angulo);
            this.y += this.v * FastMath.sinDeg(this.angulo);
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
