package drowning.zebra.allmyenemiesrfree;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixrilia.util.Strings;
import com.ixrilia.zc.AndroidApplicationStorage;
import com.ixrilia.zc.Controller;
import com.ixrilia.zc.IStorage;
import com.ixrilia.zc.IStreamConnector;

import java.util.Vector;

import drowning.zebra.menu.MenuGen;

/**
 * The game controller: connects the kept one, then steers the ship with its joystick and buttons
 * during play, and moves and selects the menu's rows on the menu. Its events come on the
 * connection's thread and are handed to the main thread.
 */
public class Mando implements Controller.Listener {
	/**
	 * Static so that Starship and Menu reach the latest controller. conecta replaces both this and
	 * mando.
	 */
	public static Controller controller;
	static Mando mando;
	final Menu menu;
	final IStorage storage;
	final Handler principal=new Handler(Looper.getMainLooper());
	IStreamConnector conector;
	int filay;

	Mando(Menu m) {
		menu=m;
		storage=AndroidApplicationStorage.getStorage(m.getApplicationContext());
	}

	/** At start: reconnects the kept controller when auto-connect is on. */
	static void arranca(Menu m) {
		IStorage st=AndroidApplicationStorage.getStorage(m.getApplicationContext());
		if (st.isAutoConnectEnabled()&&st.getLastStreamConnector(0)!=null) {
			conecta(m);
		}
	}

	/** Connects the last controller kept, else the first of the quick-connect list. */
	static void conecta(Menu m) {
		// requestPermissions returns at once, so the connection below goes ahead before the player
		// answers.
		if (Build.VERSION.SDK_INT>=31&&m.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)!=PackageManager.PERMISSION_GRANTED) {
			m.requestPermissions(new String[] {Manifest.permission.BLUETOOTH_CONNECT},0);
		}
		final Mando nuevo=new Mando(m);
		final Controller c=new Controller(nuevo);
		// Both statics are set before connecting, so a desconecta during the wait reaches this
		// controller.
		mando=nuevo;
		controller=c;
		nuevo.conector=nuevo.storage.getLastStreamConnector(0);
		if (nuevo.conector==null) {
			Vector<IStreamConnector> rapidos=nuevo.storage.getQuickStreamConnectorList();
			if (!rapidos.isEmpty()) nuevo.conector=rapidos.firstElement();
		}
		if (nuevo.conector==null) {
			nuevo.aviso(Controller.STRING_NONE_KEPT);
			return;
		}
		nuevo.aviso(Controller.STRING_CONNECTING);
		// Controller.connect blocks until validation, so it runs off the main thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					// The connector is kept only after a successful connection.
					if (c.connect(nuevo.conector)) nuevo.storage.setLastStreamConnector(0,nuevo.conector);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	static void desconecta() {
		try {
			if (controller!=null) controller.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Tells the player a status text from Strings' table, with the controller's name. */
	void aviso(final int texto) {
		final Context c=menu.getApplicationContext();
		// A Toast is shown on the main thread, and aviso is also called from the connection's
		// thread.
		principal.post(new Runnable() {
			public void run() {
				// %0 becomes the connector's name, or "" when there is none.
				Toast.makeText(c,Strings.getStrings().get(texto,new Object[] {conector==null?"":conector.getName()}),Toast.LENGTH_SHORT).show();
			}
		});
	}

	static boolean jugando() {
		return Starship.activity!=null&&!Starship.activity.isFinishing();
	}

	public void connected() {
		Starship.zee=true;
		MenuGen.getInstance().setIxrilia(true);
		aviso(Controller.STRING_CONNECTED);
	}

	public void disconnected() {
		Starship.zee=false;
		Starship.xd=0;
		Starship.yd=0;
		MenuGen.getInstance().setIxrilia(false);
		aviso(Controller.STRING_CONNECTION_LOST);
	}

	/** In play the joystick is the ship's velocity, up to 12 units a tick; on the menu it moves the row. */
	public void joystickMoved(int x,int y,int min,int max) {
		// With max 127, x = 64 gives about 6.05. min is one below -max, so full left gives about
		// -12.09. y is negated for the play field, where y grows upward.
		Starship.xd=12f*x/max;
		Starship.yd=-12f*y/max;
		// The stick counts as tilted past half its range: with 8 bits, y above 63 gives 1 and y
		// below -64 gives -1.
		int dir=y>max/2?1:y<min/2?-1:0;
		// Only a change of direction moves the row, so holding the stick moves one row. Returning
		// to centre allows the next move.
		if (!jugando()&&dir!=0&&dir!=filay) {
			MenuGen m=MenuGen.getInstance();
			// Adding the size keeps the result from going negative when dir is -1 at row 0.
			m.setMenuZee((m.getMenuZee()+dir+m.getMenuSize())%m.getMenuSize());
		}
		filay=dir;
	}

	/** In play button 1 launches the nuke and any other raises the shield; on the menu it selects. */
	public void buttonPressed(final int button) {
		principal.post(new Runnable() {
			public void run() {
				if (jugando()) {
					// Every button but 1 raises the shield, button 0 included.
					if (button==1) Starship.nave.deployNuke();
					else Starship.activity.escudo();
				} else {
					// x = 1 steps the level up and turns the sound on, as the right half of a row
					// does.
					menu.onMenuSelected(MenuGen.getInstance().getMenuZee(),1);
				}
			}
		});
	}

	public void buttonReleased(int button) {
	}
}
