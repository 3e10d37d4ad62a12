/*
 * Holds a 32x32 pickup in world coordinates. While it is inside the scroll band, it spins by rots
 * degrees on each refresh and is moved 11 units towards the ship once it is within the circle test
 * around the ship. Outside the band, refresh removes it from the level's items array by copying
 * the last live item into slot n and decrementing nitems. After a removal, slot n holds a
 * different item.
 */
package drowning.zebra.items;

import drowning.zebra.allmyenemiesrfree.Collide;
import drowning.zebra.allmyenemiesrfree.FastMath;
import drowning.zebra.allmyenemiesrfree.Starship;

import java.io.Serializable;

public class Item implements Serializable{

public float x=0;

public float y=0;

public int ancho=0;

public int alto=0;



/**
 * rotacion is the current angle in degrees, wrapped into 0 to 360. rots is the change per refresh
 * and stays 0 unless it is set.
 */
public float rotacion,rots;

public int dibujo=0;

public boolean activo=false;



public Item(float x, float y, int dibujo)

{

    this.x=x;

    this.y=y;

    this.dibujo=dibujo;

    this.ancho=32;

    this.alto=32;

    this.activo=false;

}





public void refresh (int n)

{

    float ya= y-Starship.level.scrolly;





    if (ya>=-this.alto && ya<=alto+800)

    {

        this.activo=true;



        // items near the ship are pulled towards it
        if (Collide.collideCircle(x,y,16f,Starship.nave.getX(),Starship.nave.getY()+Starship.level.getScrolly(), 75))

        {

            // The pull is a fixed 11 units per refresh along the angle to the ship. Scroll is
            // added to the ship's screen y, as in the circle test.
            float ang=(float) Math.toDegrees(FastMath.atan2(Starship.nave.getY()+Starship.level.scrolly-y,Starship.nave.getX()-x));

            float d=11;

            x+=FastMath.cosDeg(ang)*d;

            y+=FastMath.sinDeg(ang)*d;

        }



        rotacion+=rots;



        // Example: 350 plus a rots of 20 gives 370, which wraps to 10; a result of -5 wraps to
        // 355.
        if (rotacion>=360)

            rotacion-=360;



        if (rotacion<0)

            rotacion+=360;



    }

    else

    {

        // off screen: replace this item with the last one and shrink the list
        Starship.level.items[n].x=Starship.level.items[Starship.level.nitems-1].x;

        // Along with x, the fields y, dibujo, rotacion and rots come from the last item. Slot n
        // keeps its own activo, ancho and alto.
        Starship.level.items[n].y=Starship.level.items[Starship.level.nitems-1].y;

        Starship.level.items[n].dibujo=Starship.level.items[Starship.level.nitems-1].dibujo;

        Starship.level.items[n].rotacion=Starship.level.items[Starship.level.nitems-1].rotacion;

        Starship.level.items[n].rots=Starship.level.items[Starship.level.nitems-1].rots;

        // When n is already the last slot, the copies change nothing and this decrement alone
        // drops the item.
        Starship.level.nitems-=1;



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



public int getDibujo()

{

    return dibujo;

}



public void setDibujo(int dibujo)

{

    this.dibujo = dibujo;

}



public float getRotacion()

{

    return rotacion;

}



public void setRotacion(float rotacion)

{

    this.rotacion = rotacion;

}



/**
 * This and the removal copy are the only places rots is assigned.
 */
public void setRots(float rots)

{

    this.rots = rots;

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
