/*
 * Callbacks for escape, selecting entry n at x, no selection, and pre-draw.
 */
package drowning.zebra.menu;

import android.graphics.Canvas;

public interface MenuListener{
    
	public abstract void onEscPressed();
	public abstract void onMenuSelected(int n,int x);
	public abstract void onNothingSelected(int n,int x);
	public abstract void onMenuBeforeDraw(Canvas canvas);
}
