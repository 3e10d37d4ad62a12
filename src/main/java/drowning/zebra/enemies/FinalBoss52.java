/*
 * Runs a satellite boss that loops in a small ellipse, fires six-bullet fans into the shared
 * bullet pool and keeps a beam pointed at a linked enemy. The constructor derives lado from x
 * against 240 and posi from y against 9300. refresh uses lado and posi to stagger fire timing and
 * turning direction between satellites. eh, ep and ea are indexes into Starship.level.enemies. eh
 * sets whether posi 0 satellites fire slowly or fast, and ep, then ea, choose the beam's target.
 */
package drowning.zebra.enemies;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;
import drowning.zebra.weapons.Ebiglaser;

import java.io.Serializable;

public class FinalBoss52 implements IEnemy, Serializable {

    float rotacion;
    public float x = 0, y = 0;
    public int ancho = 0, alto = 0;
    public float angulo, angulofinal = 0, v = 0;
    public int dibujo = 0;
    int lado, posi;
    public boolean activo = false;
    public int life = 0;
    int eh, ep, ea, puntos, radio;
    public Ebiglaser biglaser;
    private int contador;

    public FinalBoss52(float x, float y, int eh, int ep, int ea) {
        this.x = x;
        this.y = y;
        v = 1;
        ancho = 80;
        alto = 80;
        dibujo = 124;

        if (Starship.dificultad <= 1)
            life = 150;
        else
            life = 180;

        this.eh = eh;
        this.ep = ep;
        this.ea = ea;
        puntos = 1000;
        radio = 64;
        // lado 0 turns by +2 degrees per tick and fires on phase 0 or 20. lado 1 turns by -2 and
        // fires 10 ticks later.
        if (x < 240)
            lado = 0;
        else
            lado = 1;

        // y below 9300 gives posi 1 starting at angle 90, otherwise posi 0 starting at 270.
        if (y < 9300) {
            posi = 1;
            angulofinal = 90;
            angulo = angulofinal;
        } else {
            posi = 0;
            angulofinal = 270;
            angulo = angulofinal;
        }

        biglaser = new Ebiglaser(-100, -100, 0, 0.128f, 0.363f, 0.757f);
        contador = 0;

    }

    @Override
    public void refresh() {
        if (y > 9000)
            activo = true;
        else
            activo = false;
        if (activo) {

            contador++;
            // 3000 is not a multiple of 80: a lado 0, posi 1 satellite fires at 2960 and again at
            // 0 after the wrap, only 40 ticks apart.
            if (contador >= 3000)
                contador = 0;

            if (posi == 1) {
                if (lado == 0) {
                    if (contador % 80 == 0)
                        fire();
                } else {
                    if (contador % 80 == 10)
                        fire();
                }
            } else {
                // While enemy eh is active, posi 0 satellites fire every 80 ticks at phases 20 and
                // 30. This comes after the posi 1 pair at 0 and 10. Once eh is inactive, they fire
                // every 20 ticks.
                if (Starship.level.enemies[eh].isActivo()) {
                    if (lado == 0) {
                        if (contador % 80 == 20)
                            fire();
                    } else {
                        if (contador % 80 == 30)
                            fire();
                    }
                } else {
                    if (lado == 0) {
                        if (contador % 20 == 0)
                            fire();
                    } else {
                        if (contador % 20 == 10)
                            fire();
                    }
                }
            }

            // At 2 degrees per tick a loop takes 180 ticks. The radius is about 43 in x (1.5 × 180
            // / 2π) and about 86 in y for posi 0 or 57 for posi 1.
            if (lado == 1)
                angulo -= 2;
            else
                angulo += 2;
            x += 1.5f * FastMath.cosDeg(angulo);
            if (posi == 0)
                y += 3f * FastMath.sinDeg(angulo);
            else
                y += 2f * FastMath.sinDeg(angulo);

            // Angle toward the player, returned by getRotacion.
            rotacion = (float) Math.toDegrees(FastMath.atan2((Starship.nave.getY() + Starship.level.scrolly) - y, Starship.nave.getX() - x));

            // The beam runs to enemy ep while it is active, otherwise to ea. With both inactive,
            // it is switched off.
            if (Starship.level.enemies[ep].isActivo()) {
                biglaser.refresh(x, y, Starship.level.enemies[ep].getX(),
                        Starship.level.enemies[ep].getY());
                biglaser.activo = true;
            } else if (Starship.level.enemies[ea].isActivo()) {
                biglaser.refresh(x, y, Starship.level.enemies[ea].getX(),
                        Starship.level.enemies[ea].getY());
                biglaser.activo = true;
            } else
                biglaser.activo = false;

        }

    }

    void fire() {

        // Fan at 180, 216, 252, 288, 324 and 360 degrees, speed 5. Each bullet checks the pool
        // separately, so a nearly full pool gets only the first angles.
        for (int ii = 0; ii < 6; ii++) {
            int numbala = Starship.level.nbullets;
            if (numbala < Starship.level.totalbullets) {
                Starship.level.bullets[numbala].setX(x);
                Starship.level.bullets[numbala].setY(y - 20);
                Starship.level.bullets[numbala].setV(5);
                Starship.level.bullets[numbala].setActivo(true);
                Starship.level.bullets[numbala].setAngulo(ii * 36 + 180);
                Starship.level.nbullets++;
            }
        }
    }

    @Override
    public void kill() {
        Starship.level.finalbossdead--;
        // Also switches the beam off.
        biglaser.setActivo(false);
    }

    @Override
    public boolean Collide(float xx, float yy, float rr) {

        return Collide.collideCircle(x, y, radio, xx, yy, rr);
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public void setX(float x) {
        this.x = x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setY(float y) {
        this.y = y;
    }

    @Override
    public int getAncho() {
        return ancho;
    }

    @Override
    public void setAncho(int ancho) {
        this.ancho = ancho;
    }

    @Override
    public int getAlto() {
        return alto;
    }

    @Override
    public void setAlto(int alto) {
        this.alto = alto;
    }

    @Override
    public float getAngulo() {
        return angulo;
    }

    @Override
    public void setAngulo(float angulo) {
        this.angulo = angulo;
    }

    @Override
    public float getV() {
        return v;
    }

    @Override
    public void setV(float v) {
        this.v = v;
    }

    @Override
    public int getDibujo() {
        return dibujo;
    }

    @Override
    public void setDibujo(int dibujo) {
        this.dibujo = dibujo;
    }

    @Override
    public boolean isActivo() {
        return activo;
    }

    @Override
    public void setActivo(boolean activo) {
        this.activo = activo;
    }

    @Override
    public int getLife() {
        return life;
    }

    @Override
    public void setLife(int life) {
        this.life = life;
    }

    @Override
    public void decLife(float dano) {

        // No invulnerability check here. The int truncates the damage: 150 minus 2.7 stores 147.
        life -= dano;
        if (life < 0)
            life = 0;
    }

    @Override
    public float getRotacion() {
        return rotacion;
    }

    @Override
    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    @Override
    public int getPremio() {
        // Returns 52, while the other two bosses return 53.
        return 52;
    }

    @Override
    public boolean isFinal() {

        return true;
    }

    @Override
    public int getRadio() {
        return radio;
    }

    @Override
    public void setRadio(int radio) {
        this.radio = radio;
    }

    @Override
    public Ebiglaser getBiglaser() {

        return biglaser;
    }

    @Override
    public void setBiglaser(Ebiglaser biglaser) {
        this.biglaser = biglaser;
    }

    @Override
    public int getCont2() {

        return 0;
    }
}
