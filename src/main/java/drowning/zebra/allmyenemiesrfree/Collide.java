/*
 * Static overlap tests for circles, using a distance estimate without a square root, and for
 * axis-aligned rectangles.
 */
package drowning.zebra.allmyenemiesrfree;

public class Collide {

	public static boolean collideCircle(float x1,float y1,float radio1,float x2,float y2,float radio2){
		// approximate distance without a square root
		float dx = FastMath.abs(x2 - x1);
		float dy = FastMath.abs(y2 - y1);
		// The smaller axis gap is truncated to int so shifts can scale it, and about 0.69 of it is
		// subtracted from dx+dy. For example, dx=30 and dy=40 give 70-15-7+1=49, against a true
		// distance of 50.
		int mina = (int) (dx < dy ? dx : dy);
		float dist = FastMath.abs(dx + dy - (mina >> 1) - (mina >> 2) + (mina >> 4));
		
		if (dist < radio1+radio2) {
			return true;
		}
		return false;
	}
	public static float collideCircleDist(float x1,float y1,float x2,float y2){
		// approximate distance without a square root
		float dx = FastMath.abs(x2 - x1);
		float dy = FastMath.abs(y2 - y1);
		int mina = (int) (dx < dy ? dx : dy);
		return FastMath.abs(dx + dy - (mina >> 1) - (mina >> 2) + (mina >> 4));
	}
	public static boolean collideRectangle(float x1,float y1,int ancho1,int alto1,float x2,float y2,int ancho2,int alto2){
		// Strict comparisons mean rectangles that only share an edge do not collide.
		if (x1<(x2+ancho2)&&
			x2<(x1+ancho1)&&
			y1<(y2+alto2)&&
			y2<(y1+alto1)){      		
       		return true;
       	}else{
       		return false;
       	}
	}
}
