/*
 * Models an enemy beam as a segment from (xo, yo) to (xd, yd) and tests it against the player's
 * ship. The three-argument refresh aims an active beam 800 units long from a point offset from the
 * shooter, and stores the unit direction in rx and ry. The four-argument refresh sets both end
 * points directly. Collide walks along rx and ry, so it follows the direction last set by the
 * three-argument refresh. r, g and b are colour components kept exactly as given.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Ebiglaser implements Serializable {

    public float xo;
    public float yo;
    public float xd;
    public float yd;
    public float angulo;
    public int dibujo;
    public boolean activo = false;
    float dano;
    /**
     * Cosine and sine of angulo, filled only by the three-argument refresh while the beam is
     * active.
     */
    float rx;
    float ry;
    public float r, g, b;

    public Ebiglaser(float ax, float ay, float aangulo, float ar, float ag, float ab) {
        xo = ax;
        yo = ay;
        xd = xo;
        yd = yo;
        angulo = aangulo;
        dibujo = 66;
        dano = 1;
        activo = false;
        r = ar;
        g = ag;
        b = ab;

    }


    /**
     * Does nothing while activo is false, so the end points stay where they were.
     */
    public  void refresh(float ax, float ay, float aangulo) {
        if (activo) {
            angulo = aangulo;
            int tam = 800;
            rx = FastMath.cosDeg(angulo);
            ry = FastMath.sinDeg(angulo);
            // Below level 20 the origin moves 45 units at angle plus 90. With aangulo 90 that is
            // cos 180 = -1, so ax shifts by -45 and ay is unchanged.
            if (Starship.nivel < 20) {
                // Beam origin offset sideways from the shooter
                ax = ax + 45 * FastMath.cosDeg(aangulo + 90);
                ay = ay + 45 * FastMath.sinDeg(aangulo + 90);
                xo = ax;
                yo = ay;

                xd = xo + rx * tam;
                yd = yo + ry * tam;
            } else {
                // Beam origin offset forward along the firing direction
                ax = ax + 25 * FastMath.cosDeg(aangulo);
                // From level 20 on, the origin instead moves 25 units straight ahead along the
                // firing angle.
                ay = ay + 25 * FastMath.sinDeg(aangulo);
                xo = ax;
                yo = ay;
                xd = xo + rx * tam;
                yd = yo + ry * tam;
            }
        }

    }

    /**
     * Only the end points change here; angulo, rx and ry keep their previous values.
     */
    public void refresh(float bx, float by, float cx, float cy) {
        xo = bx;
        yo = by;
        xd = cx;
        yd = cy;

    }

    public boolean Collide() {
        if (activo) {
            // Sample points along the beam and test each against the player's ship
            for (int i = 1; i < 80; i++) {
                // Checks 79 points spaced 10 apart, from 10 to 790 units from the origin, each as
                // a circle of radius 10. The first hit returns true at once.
                float xd = xo + i * 10 * rx;
                float yd = yo + i * 10 * ry;
                // The ship's y gets the scroll offset added, which puts it in the same level
                // coordinates as the beam.
                if (Collide.collideCircle(xd, yd, 10, Starship.nave.getX(),
                        Starship.nave.getY() + Starship.level.getScrolly(),
                        Starship.nave.getRadio()) == true) return true;
            }
        }
        return false;

    }

    public float getXo() {
        return xo;
    }

    public void setXo(float x) {
        this.xo = x;
    }

    public float getYo() {
        return yo;
    }

    public void setYo(float y) {
        this.yo = y;
    }

    public float getAngulo() {
        return angulo;
    }

    public void setAngulo(float angulo) {
        this.angulo = angulo;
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
