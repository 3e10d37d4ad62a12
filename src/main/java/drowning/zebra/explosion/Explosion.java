/*
 * Plays a 64x64 explosion at a world position as a 16-frame countdown. resetFase starts it, each
 * refresh ticks the phase down, and getDibujo turns the phase into a drawing number. It stays
 * active only while it is inside the band around the level's vertical scroll and its phase is
 * above zero.
 */
package drowning.zebra.explosion;

import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Explosion implements IExplosion, Serializable{
public boolean activo=false;

float x, y;
int ancho,alto;
int[] dibujos;
int fase;

public Explosion(float x, float y)
{
    this.x=x;
    this.y=y;
    this.ancho=64;
    this.alto=64;

    dibujos=new int[16];

    // Drawing numbers run from 92 down to 77, so as fase falls the frames play from 77 up to 92.
    for(int i=0 ; i <=15 ; i++) {

        dibujos[i]=92-i;
    }
    fase=0;
    activo=false;
}

public void refresh ()
{
    float ya= y-Starship.level.scrolly;

    if (ya>=-alto && ya<=alto+800)
    {
        activo=true;

    }
    else
    {
        activo=false;
        x=-100;
        y=-100;
    }

    // This runs after the visibility check, so an expired phase overrides it. After resetFase the
    // explosion stays active for 31 refreshes, and the 32nd refresh clears it.
    fase--;
    if (fase<=0){
        fase=0;
        activo=false;
        x=-100;
        y=-100;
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


public int getAncho()
{
    return ancho;
}


public void setAncho(int ancho)
{
    this.ancho = ancho;
}


public int getAlto()
{
    return alto;
}


public void setAlto(int alto)
{
    this.alto = alto;
}


public int getDibujo()
{
    // Two phase ticks make one frame. fase 32 gives 16, clamped to 15, which is drawing 77; fase 1
    // gives 0, which is drawing 92.
    int dibu=(int)(fase/2f);
    if (dibu<0)
        dibu=0;
    if (dibu>15)
        dibu=15;

    return dibujos[dibu];
}


public void resetFase()
{
    fase=32;
}


public int getFase()
{
    return fase;
}


public void setFase(int fase)
{
    this.fase = fase;
}


public boolean isActivo()
{
    return activo;
}


public void setActivo(boolean activo)
{
    this.activo = activo;
}
}
