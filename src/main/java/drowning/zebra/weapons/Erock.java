/*
 * Models one rock that drifts in a straight line while its sprite spins. The constructor picks the
 * sprite and size from the level and a random starting spin. Each refresh(i) either moves and
 * spins the rock, or, once it leaves the 480 by 800 area offset by Starship.level.scrolly, removes
 * it from Starship.level.rocks. Removal copies the last live entry into slot i and decrements
 * nrocks, so live rocks stay packed at the front and their order is not kept. Angles are in
 * degrees, passed to FastMath.cosDeg and sinDeg.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;
import java.util.Random;

public class Erock implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo; //Angulo de movimiento
    public float v; // Velocidad
    public int dibujo; //ID del Frame
    public boolean activo;
    /**
     * Half the sprite width in both size branches: 20 for the 40-pixel rock, 15 for the 30-pixel
     * one.
     */
    float radio;
    float dano;
    public float rotacion; // Rotacion del sprite.
    /**
     * Each refresh adds rots * 0.5 to rotacion, so the ±5 chosen in the constructor spins the
     * sprite 2.5 degrees per call.
     */
    public int rots; // Velocidad de rotacion

    public Erock(float x, float y, float angulo, float v) {

        this.activo = false;
        this.x = x;
        this.y = y;
        this.ancho = 40;
        this.alto = 40;
        this.angulo = angulo;
        this.v = v;
        // Below level 20 the rock is frame 67 at 40x40; from level 20 up it is frame 110 at 30x30,
        // which overwrites the 40x40 set just above.
        if (Starship.nivel < 20) {
            this.dibujo = 67;
            this.ancho = 40;
            this.alto = 40;
            this.radio = 20;
        } else {
            this.dibujo = 110;
            this.ancho = 30;
            this.alto = 30;
            this.radio = 15;
        }
        this.dano = 1;
//Inicia rotacion al azar
        Random rand = new Random();
        this.rotacion = rand.nextFloat() * 360;
        if (this.rotacion >= 360) {
            this.rotacion -= 360;
        }
        //Decide sentido de rotacion al azar
        if (rand.nextFloat() - 0.5 < 0) {
            this.rots = -5;
        } else {
            this.rots = 5;
        }
        this.activo = false;
    }

    /**
     * i is the slot that the removal branch overwrites, and nrocks must be at least 1 because slot
     * nrocks - 1 is read.
     */
    public void refresh(int i) {

        // Height relative to the scroll position: with alto 40 the rock stays live while ya is in
        // [-40, 840] and x is in [0, 480].
        float ya = this.y - Starship.level.scrolly;

        if (ya < -alto || ya > this.alto + 800 || this.x < 0 || this.x > 480) {
            // Removal copies the last live rock's position, speed, angle and spin into slot i;
            // frame, size, radius and damage are not copied, and the copied entry is not moved on
            // this call.
            Starship.level.rocks[i].x = Starship.level.rocks[Starship.level.nrocks - 1].x;
            Starship.level.rocks[i].y = Starship.level.rocks[Starship.level.nrocks - 1].y;
            Starship.level.rocks[i].v = Starship.level.rocks[Starship.level.nrocks - 1].v;
            Starship.level.rocks[i].angulo = Starship.level.rocks[Starship.level.nrocks - 1].angulo;
            Starship.level.rocks[i].rotacion = Starship.level.rocks[Starship.level.nrocks - 1].rotacion;
            Starship.level.rocks[i].rots = Starship.level.rocks[Starship.level.nrocks - 1].rots;
            Starship.level.nrocks -= 1;
        } else {
//Instancio el dibujo en la pantalla
            this.activo = true;
//Calculo la trayectoria en base al angulo y la velocidad
            this.x += this.v * FastMath.cosDeg(this.angulo);
            this.y += this.v * FastMath.sinDeg(this.angulo);
//Actualizo la rotacion
            this.rotacion += this.rots * 0.5;
            if (this.rotacion >= 360) {
                this.rotacion -= 360;
            }
            if (this.rotacion < 0) {
                this.rotacion += 360;
            }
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

    public float getRadio() {
        return radio;
    }

    public float getRotacion() {
        return rotacion;
    }

    public void setRotacion(float rotacion) {
        this.rotacion = rotacion;
    }

    public void setRadio(float radio) {
        this.radio = radio;
    }


}
