/*
 * Slides in from the left. x starts 250 left of its origin and moves 25 right per step, capped at
 * the origin.
 */
package drowning.zebra.menu;

public class LeftLateralAnimation implements IMenuAnimation {

int pasos=10;
	@Override
	public int getDuration() {
			
		return 500;
	}

	@Override
	public int getX(int xori) {
		
		int x=xori-pasos*25;
		if (x>xori)
			x=xori;
		return x;
	}

	@Override
	public int getY(int yori) {
	
		return yori;
	}

	@Override
	public void inic() {
		pasos=10;
		
	}

	@Override
	public void step() {
		
		pasos--;
	}

}
