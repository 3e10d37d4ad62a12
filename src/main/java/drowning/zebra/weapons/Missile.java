/*
 * Models one missile held in Starship.nave.missiles. Below level 20, refresh flies it straight.
 * From level 20 up, the mode stored by setLado drives it: a sideways drift that lasts while
 * contador is above zero, followed either by straight flight or by homing on the enemy that
 * setLado picked. Off screen, the missile is removed by copying the last live entry into its slot
 * and decrementing nmissiles. setLado measures distances from the current x and y, so it must run
 * after they are set; contador is set separately through setContador.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.enemies.Asteroid;

import java.io.Serializable;

public class Missile implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo; //Angulo de movimiento
    public float v; // Velocidad
    public int dibujo; //ID del Frame
    public boolean activo;
    float dano;
    /**
     * Guidance mode, read only from level 20 up: 1 and 2 drift left or right and then fly
     * straight, 3 and 4 drift left or right and then home; any other value leaves x and y
     * unchanged on that branch.
     */
    int lado;
    /**
     * Drift calls remaining: refresh decrements it on every call from level 20 up, and the
     * sideways drift lasts while it is above zero.
     */
    int contador;
    /**
     * Refresh calls since the last setLado; once it passes 100, homing stops turning.
     */
    int tiempo;
    /**
     * Index into Starship.level.enemies of the homing target; it stays 0 when setLado finds no
     * match.
     */
    int enemigo;

    public Missile(float x, float y, float angulo, float v) {
        this.activo = false;
        this.x = x;
        this.y = y;
        this.ancho = 36;
        this.alto = 20;
        this.angulo = angulo;
        this.v = v;
        this.dibujo = 57;

        this.dano = 1;

        this.activo = false;
        this.lado = 0; //Cero no guia ruta
        this.contador = 0;
        this.tiempo = 0;
        this.enemigo = 0;
    }

    /**
     * i is the slot that the removal branch overwrites; nmissiles must be at least 1 because slot
     * nmissiles - 1 is read.
     */
    public void refresh(int i) {

        float ya = this.y - Starship.level.scrolly;

        // Removal copies the last live missile's movement and guidance state (position, speed,
        // angle, lado, contador, tiempo and enemigo) into slot i.
        if (ya < -this.alto || ya > this.alto + 800 || this.x < 0 || this.x > 480) {
            Starship.nave.missiles[i].x = Starship.nave.missiles[Starship.nave.nmissiles - 1].x;
            Starship.nave.missiles[i].y = Starship.nave.missiles[Starship.nave.nmissiles - 1].y;
            Starship.nave.missiles[i].v = Starship.nave.missiles[Starship.nave.nmissiles - 1].v;
            Starship.nave.missiles[i].angulo = Starship.nave.missiles[Starship.nave.nmissiles - 1].angulo;
            Starship.nave.missiles[i].lado = Starship.nave.missiles[Starship.nave.nmissiles - 1].lado;
            Starship.nave.missiles[i].contador = Starship.nave.missiles[Starship.nave.nmissiles - 1].contador;
            Starship.nave.missiles[i].tiempo = Starship.nave.missiles[Starship.nave.nmissiles - 1].tiempo;
            Starship.nave.missiles[i].enemigo = Starship.nave.missiles[Starship.nave.nmissiles - 1].enemigo;
            Starship.nave.nmissiles -= 1;
        } else {
//Instancio el dibujo en la pantalla
            this.activo = true;
//Calculo la trayectoria en base al angulo y la velocidad
            if (Starship.nivel < 20) {
                this.x += this.v * FastMath.cosDeg(this.angulo);
                this.y += this.v * FastMath.sinDeg(this.angulo);
            } else {
                // Both counters advance on every call in every mode, before the mode is checked.
                this.contador -= 1;
                this.tiempo += 1;
                if (this.lado == 1) {
                    if (this.contador > 0) {
                        this.x -= 2; //Iniciar con zig zag a la izquierda
                        // While drifting, y advances at a third of the normal rate: with v 9 and
                        // angulo 90, y gains 3 per call while x shifts by 2.
                        this.y += this.v * FastMath.sinDeg(this.angulo) / 3;
                    } else {
                        this.x += this.v * FastMath.cosDeg(this.angulo);
                        this.y += this.v * FastMath.sinDeg(this.angulo);
                    }
                }
                if (this.lado == 2) {
                    if (this.contador > 0) {
                        this.x += 2; //Iniciar con zig zag a la derecha
                        this.y += this.v * FastMath.sinDeg(this.angulo) / 3;
                    } else {
                        this.x += this.v * FastMath.cosDeg(this.angulo);
                        this.y += this.v * FastMath.sinDeg(this.angulo);
                    }
                }
                if (this.lado == 3) {
                    if (this.contador > 0) {
                        this.x -= 2;
                        this.y += this.v * FastMath.sinDeg(this.angulo) / 3;
                    } else {
                        //Gira poco a poco hacia el enemigo elegido
                        float angulofinal;
                        // An inactive target gives 90 degrees, which is straight along +y; the
                        // active case adds scrolly to the enemy's y before taking the angle.
                        if (Starship.level.enemies[this.enemigo].isActivo()) {
                            // Math.toDegrees turns the FastMath.atan2 result into degrees, which
                            // can be negative.
                            angulofinal = (float) Math.toDegrees(
                                    FastMath.atan2(
                                            Starship.level.enemies[this.enemigo].getY() + Starship.level.scrolly - this.y,
                                            Starship.level.enemies[this.enemigo].getX() - this.x));
                        } else {
                            angulofinal = 90;
                        }
                        // Adding 360 until the target is at least angulo makes faux non-negative,
                        // so its size alone picks the turn direction; for example, angulo 350 and
                        // target 10 become target 370 and faux 20.
                        if (angulofinal < this.angulo) {
                            angulofinal += 360;
                        }

                        if (angulofinal < this.angulo) {
                            angulofinal += 360;
                        }

                        if (angulofinal < this.angulo) {
                            angulofinal += 360;
                        }
                        float daux;
                        // After 100 calls since setLado the target is set to the current angle, so
                        // faux and the turn are both 0 and the missile keeps its heading.
                        if (this.tiempo > 100) {
                            angulofinal = this.angulo;
                        }

                        float faux = angulofinal - this.angulo;
                        daux = 4;

                        // The turn is at most 4 degrees, and a smaller gap is closed exactly so
                        // the heading lands on the target instead of overshooting.
                        if (FastMath.abs(faux) < 4) {
                            daux = FastMath.abs(faux);
                        }

                        // A gap under 180 degrees turns the missile counterclockwise; anything
                        // larger turns it the other way, the short way round.
                        if (faux < 180) {
                            this.angulo += daux;
                        } else {
                            this.angulo -= daux;
                        }

                        // Worked case: with angulo 2 and target 300, faux is 298, so angulo drops
                        // by 4 to -2 and is stored as 358.
                        if (this.angulo < 0) {
                            this.angulo += 360;
                        }

                        if (this.angulo > 359) {
                            this.angulo -= 360;
                        }

                        this.x += this.v * FastMath.cosDeg(this.angulo);
                        this.y += this.v * FastMath.sinDeg(this.angulo);
                    }
                }
                if (this.lado == 4) {
                    if (this.contador > 0) {
                        this.x += 2;
                        this.y += this.v * FastMath.sinDeg(this.angulo) / 3;
                    } else {
                        float angulofinal;
                        // Same steps as mode 3, except that the enemy's y is used without adding
                        // scrolly.
                        if (Starship.level.enemies[this.enemigo].isActivo()) {
                            angulofinal = (float) Math.toDegrees(
                                    FastMath.atan2(Starship.level.enemies[this.enemigo].getY() - this.y,
                                            Starship.level.enemies[this.enemigo].getX() - this.x));
                        } else {
                            angulofinal = 90;
                        }
                        if (angulofinal < this.angulo) {
                            angulofinal += 360;
                        }
                        if (angulofinal < this.angulo) {
                            angulofinal += 360;
                        }
                        if (angulofinal < this.angulo) {
                            angulofinal += 360;
                        }
                        float daux;

                        if (this.tiempo > 100) {
                            angulofinal = this.angulo;
                        }

                        float faux = angulofinal - this.angulo;
                        // Mode 4 turns up to 9 degrees per call instead of 4.
                        daux = 9;

                        if (FastMath.abs(faux) < 9) {
                            daux = FastMath.abs(faux);
                        }

                        if (faux < 180) {
                            this.angulo += daux;
                        } else {
                            this.angulo -= daux;
                        }

                        if (this.angulo < 0) {
                            this.angulo += 360;
                        }

                        if (this.angulo > 359) {
                            this.angulo -= 360;
                        }

                        this.x += this.v * FastMath.cosDeg(this.angulo);
                        this.y += this.v * FastMath.sinDeg(this.angulo);
                    }
                }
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

    public int getLado() {
        return lado;
    }

    /**
     * Besides storing the mode, this resets tiempo and picks enemigo. Among indices
     * Starship.level.inde through inue, it takes the enemy nearest by Collide.collideCircleDist
     * that is active, is not an Asteroid, has x strictly between 0 and 480, and has y more than
     * 200 above the missile's y.
     */
    public void setLado(int lado) {
        this.tiempo = 0;
        float dd;
        float daux;
        int ii;

        // Starting far above any likely distance lets the first matching enemy win; if none
        // matches, enemigo stays 0.
        dd = 999999;
        this.enemigo = 0;
        //Elige el enemigo visible mas cercano por delante del misil
        for (ii = Starship.level.inde; ii <= Starship.level.inue; ii++) {
            if (Starship.level.enemies[ii].isActivo() && !(Starship.level.enemies[ii] instanceof Asteroid) && Starship.level.enemies[ii].getX() > 0 && Starship.level.enemies[ii].getX() < 480) {
                daux = Collide.collideCircleDist(this.x, this.y, Starship.level.enemies[ii].getX(), Starship.level.enemies[ii].getY());
                // With a strict less-than test, equal distances keep the earlier index.
                if (daux < dd && Starship.level.enemies[ii].getY() > this.y + 200) {
                    dd = daux;
                    this.enemigo = ii;
                }
            }
        }
        this.lado = lado;
    }

    public int getContador() {
        return contador;
    }

    public void setContador(int contador) {
        this.contador = contador;
    }


}
