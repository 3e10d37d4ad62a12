/*
 * Contract the boss classes implement. refresh advances one tick, decLife applies damage and
 * Collide tests circle overlap. The remaining methods expose position, size, life, angle and
 * drawing state.
 */
package drowning.zebra.enemies;

import drowning.zebra.weapons.Ebiglaser;

public interface IEnemy {
    void refresh();

    void kill();

    /**
     * The bosses treat xx, yy as a circle's centre and rr as its radius.
     */
    boolean Collide(float xx, float yy, float rr);

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    int getAncho();

    void setAncho(int ancho);

    int getAlto();

    void setAlto(int alto);

    float getAngulo();

    void setAngulo(float angulo);

    float getV();

    void setV(float v);

    int getDibujo();

    void setDibujo(int dibujo);

    boolean isActivo();

    void setActivo(boolean activo);

    int getLife();

    void setLife(int life);

    void decLife(float dano);

    float getRotacion();

    int getPuntos();

    int getPremio();

    boolean isFinal();

    int getRadio();

    void setRadio(int radio);

    /**
     * May return null, as FinalBoss5 and FinalBoss6 do.
     */
    Ebiglaser getBiglaser();

    void setBiglaser(Ebiglaser biglaser);

    int getCont2();
}
