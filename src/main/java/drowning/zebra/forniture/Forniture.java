/*
 * Moves a piece of scenery by v along a degree heading on each refresh, but only while its screen
 * y is inside the band around the level's scroll. It remembers its spawn point, so drawing 55 can
 * be placed relative to that point instead of advancing. Outside the band it is only marked
 * inactive and keeps its position.
 */
package drowning.zebra.forniture;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Forniture implements Serializable {

    public float x=0;

    public float y=0;

    public int ancho=0;

    public int alto=0;

    /**
     * This is the heading given to the constructor. angulo starts equal to it, and refresh moves
     * along angulo, not along this field.
     */
    public float angulofinal=0;

    public float v=0;

    public int dibujo=0;

    public boolean activo=false;

    /**
     * The spawn position captured by the constructor. The drawing 55 case offsets from this point
     * rather than from the current position, so it never drifts.
     */
    float xo,yo;

    public float angulo;



    public Forniture(float x, float y, float angulo, int dibujo, int ancho, int alto, float v)

    {

        this.x=x;

        this.y=y;

        xo=x;
        yo=y;

        this.angulofinal=angulo;

        this.angulo=angulofinal;



        this.activo=false;



        this.ancho=ancho;

        this.alto=alto;

        this.v=v;

        this.dibujo=dibujo;



    }



    public void refresh()

    {

        // ya is the screen-space y. The band from -alto to alto+800 keeps the object active
        // slightly above and below that range.
        float ya= y-Starship.level.getScrolly();



        if (ya>=-alto && ya<=alto+800)

        {

            this.activo=true;

            // drawing 55 leans towards the ship around its origin, up to 15 units
            if (this.dibujo==55) {
                 // The ship's y is in screen space, so scrolly is added to compare it with this
                 // object's world y. ang is in degrees because cosDeg and sinDeg take degrees.
                 float ang=(float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()+Starship.level.scrolly-y,Starship.nave.getX()  -x));
                 float d =Collide.collideCircleDist(Starship.nave.getX(),Starship.nave.getY()+Starship.level.scrolly,x,y);
                // Example: a ship 40 units away gives d=40, clamped to 15, so the object sits 15
                // units from xo,yo along ang.
                if (d>15)
                    d=15;
                x=xo+ FastMath.cosDeg(ang)*d;
                y=yo+ FastMath.sinDeg(ang)*d;
            }
            else
             {
                // Example: angulo 90 with v 2 adds about 0 to x and 2 to y on each refresh.
                x+=v* FastMath.cosDeg(this.angulo);
                y+=v*FastMath.sinDeg(this.angulo);
             }



        }

        else

        {

            this.activo=false;

        }



    }



    public float getX()

    {

        return x;

    }





    public void setX(float x)

    {

        this.x = x;

    }





    public float getY()

    {

        return y;

    }





    public void setY(float y)

    {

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



    public float getV()

    {

        return v;

    }





    public void setV(float v)

    {

        this.v = v;

    }





    public float getAngulo()

    {

        return angulo;

    }





    public void setAngulo(float angulo)

    {

        this.angulo = angulo;

    }





    public int getDibujo()

    {

        return dibujo;

    }





    public void setDibujo(int dibujo)

    {

        this.dibujo = dibujo;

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
