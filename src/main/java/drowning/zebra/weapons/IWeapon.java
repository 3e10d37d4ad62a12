/*
 * Declares accessors for position, sprite size, movement angle and speed, frame id, active flag
 * and damage, plus a refresh step that takes no arguments.
 */
package drowning.zebra.weapons;

public interface IWeapon {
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

    float getDano();

    void setDano(float dano);

    void refresh();
}
