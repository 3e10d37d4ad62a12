/*
 * Models one sidekick shot held in Starship.nave.sidekicks, with a fixed 32x32 frame 138 and
 * damage 2. refresh(i) either moves the shot one step along its angle, or, once it leaves the area
 * offset by Starship.level.scrolly, removes it by copying the last live entry into slot i and
 * decrementing nsidekicks.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Sidekick implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo; //Angulo de movimiento
    public float v; // Velocidad
    public int dibujo; //ID del Frame
    public boolean activo;
    float dano;

    public Sidekick(float x, float y, float angulo, float v) {
        this.activo = false;
        this.x = x;
        this.y = y;
        this.ancho = 32;
        this.alto = 32;
        this.angulo = angulo;
        this.v = v;
        this.dibujo = 138;
        this.dano = 2;
        this.activo = false;
    }

    /**
     * i is the slot that the removal branch overwrites; nsidekicks must be at least 1 because slot
     * nsidekicks - 1 is read.
     */
    public void refresh(int i) {

        float ya = this.y - Starship.level.scrolly;

        // With alto 32, the shot is removed when ya leaves [-32, 832] or x leaves [0, 480].
        if (ya < -this.alto || ya > this.alto + 800 || this.x < 0 || this.x > 480) {
            // Only position, speed and angle are copied into slot i, and the copied entry is not
            // moved on this call.
            Starship.nave.sidekicks[i].x = Starship.nave.sidekicks[Starship.nave.nsidekicks - 1].x;
            Starship.nave.sidekicks[i].y = Starship.nave.sidekicks[Starship.nave.nsidekicks - 1].y;
            Starship.nave.sidekicks[i].v = Starship.nave.sidekicks[Starship.nave.nsidekicks - 1].v;
            Starship.nave.sidekicks[i].angulo = Starship.nave.sidekicks[Starship.nave.nsidekicks - 1].angulo;
            Starship.nave.nsidekicks -= 1;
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
