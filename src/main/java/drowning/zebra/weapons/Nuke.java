/*
 * Models a nuke whose whole life is driven by the counter in refresh. It travels along its angle
 * for calls 1 to 29 and pauses on call 30. For calls 31 to 40 it reports killing while onda grows
 * by 50 per call. Call 41 clears killing, marks it inactive and resets the counter. Unlike the
 * array-held weapons, it has no off-screen removal and no index; a second sprite id and size
 * (dibujob, anchob, altob) are kept beside the travelling sprite's.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;

import java.io.Serializable;

public class Nuke implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    int anchob;
    int altob;
    public float angulo; //Angulo de movimiento
    public float v; // Velocidad
    public int dibujo; //ID del Frame
    int dibujob;
    /**
     * Starts at 1, is held at 50 while travelling and grows by 50 on each call past 30: 100 on
     * call 31, 550 on call 40 and 600 on call 41.
     */
    int onda;
    public boolean activo;
    float dano;
    /**
     * Refresh calls in the current cycle, reset to 0 on call 41.
     */
    int contador;
    boolean killing;

    public Nuke(float x, float y, float angulo, float v) {
        this.activo = false;
        this.x = x;
        this.y = y;
        this.ancho = 64;
        this.alto = 16;
        this.anchob = 128;
        this.altob = 128;
        this.angulo = angulo;
        this.v = v;
        this.dibujo = 70;
        this.dibujob = 71;
        this.onda = 1;
        // Damage is 5, against 1 or 2 for the other weapon types in this package.
        this.dano = 5;
        this.contador = 0;
        this.killing = false;
        this.activo = false;
    }

    /**
     * Every call sets activo true first, so a call after the reset starts a new cycle at contador
     * 1; onda stays at 600 until that call sets it back to 50.
     */
    public void refresh() {
        this.activo = true;
        this.contador++;

        if (this.contador < 30) {
            this.killing = false;
            //Calculo la trayectoria en base al angulo y la velocidad
            this.x += this.v * FastMath.cosDeg(this.angulo);
            this.y += this.v * FastMath.sinDeg(this.angulo);
            this.onda = 50;
        }
        // Call 30 matches neither test, so nothing moves and killing stays false on that call.
        if (this.contador > 30) {
            this.killing = true;
            this.onda += 50;
        }
        // This runs after the block above, so on call 41 killing is set and then cleared in the
        // same call.
        if (this.contador > 40) {
            this.killing = false;
            this.activo = false;
            this.contador = 0;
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

    public boolean isKilling() {
        return killing;
    }

    public void setKilling(boolean killing) {
        this.killing = killing;
    }

    public int getAnchob() {
        return anchob;
    }

    public void setAnchob(int anchob) {
        this.anchob = anchob;
    }

    public int getAltob() {
        return altob;
    }

    public void setAltob(int altob) {
        this.altob = altob;
    }

    public int getDibujob() {
        return dibujob;
    }

    public void setDibujob(int dibujob) {
        this.dibujob = dibujob;
    }

    public int getOnda() {
        return onda;
    }

    public void setOnda(int onda) {
        this.onda = onda;
    }


}
