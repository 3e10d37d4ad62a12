/*
 * Explosion implements this contract: position and size accessors, a phase that resetFase starts
 * and refresh counts down, and that phase's drawing.
 */
package drowning.zebra.explosion;

public interface IExplosion {

    void refresh();

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    int getAncho();

    void setAncho(int ancho);

    int getAlto();

    void setAlto(int alto);

    int getDibujo();

    void resetFase();

    int getFase();

    void setFase(int fase);

    boolean isActivo();

    void setActivo(boolean activo);
}
