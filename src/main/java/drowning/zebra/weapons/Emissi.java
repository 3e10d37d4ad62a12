/*
 * Steers one enemy missile toward the player's ship, turning at most 4 degrees per refresh, and
 * stops steering once it has been refreshed more than 100 times. The visible area allows 30 units
 * of slack on each side. When the missile leaves it, the last live entry of Starship.level.missis
 * is copied into this slot, including its tiempo, and nmissis is decremented. tiempo counts
 * refresh calls, and resetTiempo restarts homing.
 */
package drowning.zebra.weapons;

import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Emissi implements Serializable {

    public float x;
    public float y;
    int ancho;
    int alto;
    public float angulo;
    public float v;
    public int dibujo;
    public boolean activo = false;
    float dano;
    int tiempo;

    public Emissi(float ax, float ay, float aangulo, float av) {
        x = ax;
        y = ay;
        // The box is 20 by 20 below level 20 and 28 by 28 from level 20 on; it also sets the
        // vertical off-screen margin.
        if(Starship.nivel<20){
        ancho = 20;
        alto = 20;}
        else
        {ancho = 28;
            alto= 28; }
        angulo = aangulo;
        v = av;
        dibujo = 115;
        dano = 1;
        tiempo = 0;
        activo = false;
    }

    public  void refresh(int numal) {
        float angulofinal;
        float ya = y - Starship.level.scrolly;
        // Counted on every call, including the call that culls the missile.
        tiempo++;

        if (ya < -alto || ya > 800 + alto || x < -30 || x > 510) {
            // Off screen: move the last missile into this slot and shrink the list
            Starship.level.missis[numal].x = Starship.level.missis[Starship.level.nmissis - 1].x;
            Starship.level.missis[numal].y = Starship.level.missis[Starship.level.nmissis - 1].y;
            Starship.level.missis[numal].v = Starship.level.missis[Starship.level.nmissis - 1].v;
            Starship.level.missis[numal].angulo = Starship.level.missis[Starship.level.nmissis - 1].angulo;
            Starship.level.missis[numal].tiempo = Starship.level.missis[Starship.level.nmissis - 1].tiempo;
            Starship.level.nmissis--;
        } else {
            activo = true;
            // Angle towards the player's ship
            angulofinal=(float) Math.toDegrees(FastMath.atan2(Starship.nave.getY() + Starship.level.scrolly - y,Starship.nave.getX() - x));

            // The target heading adds the scroll offset to the ship's y, so both ends of the
            // difference are in level coordinates. Adding 360 up to three times then lifts the
            // target above the current heading, so faux measures the turn in the positive
            // direction.
            if (angulofinal < angulo) angulofinal = angulofinal + 360;
            if (angulofinal < angulo) angulofinal = angulofinal + 360;
            if (angulofinal < angulo) angulofinal = angulofinal + 360;

            // Stop homing after a while
            if(tiempo>100) angulofinal=angulo;

            // Example while still homing: a heading of 90 and a target of 45 gives 405 after one
            // lift. faux is then 315, so the heading drops by 4 to 86.
            float faux = angulofinal - angulo;
            // Turn rate per refresh. A gap under 4 degrees is used whole, so the missile lands
            // exactly on the target heading instead of overshooting it.
            float dangulo=4;

            if(FastMath.abs(faux)<4) dangulo= FastMath.abs(faux);

            // The gap is never negative here, so a gap under 180 turns one way and a larger gap
            // turns back the short way round; for example a gap of 300 turns down by 4.
            if(faux<180){
                angulo+=dangulo;
            } else {
                angulo-=dangulo;
            }
        // Brings the heading back into range after a turn across the 0 boundary; for example, 2
        // minus 4 gives -2, which becomes 358.
        if (angulo < 0) angulo = angulo + 360;
        if (angulo > 359) angulo = angulo - 360;
            x += v * FastMath.cosDeg(angulo);
            y += v * FastMath.sinDeg(angulo);
        }
    }
    /**
     * Restores homing for another 100 refreshes.
     */
    public void resetTiempo(){
        tiempo=0;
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
