/*
 * Slides right from the origin. After inic, x starts 50 past it and grows by 50 per step without a
 * limit.
 */
package drowning.zebra.menu;

public class RightLateralAnimation implements IMenuAnimation {

	int pasos=1;

	@Override
	public int getDuration() {
			
		return 250;
	}

	@Override
	public int getX(int xori) {
		
		return xori+pasos*50;
	}

	@Override
	public int getY(int yori) {
	
		return yori;
	}

	@Override
	public void inic() {
		pasos=1;
		
	}

	@Override
	public void step() {
		
		pasos++;
	}
}
