package drowning.zebra.allmyenemiesrfree;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import glstandin.GL10StandIn;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedTest {
	Starship s;
	GL10StandIn g=new GL10StandIn();
	ObjectOutputStream salida;

	/**
	 * Retries the connection up to 51 times, 100 ms apart, while nothing is listening yet; other
	 * I/O errors pass straight through. The 5 s read timeout stops a silent server from hanging
	 * the test.
	 */
	Socket abre() throws Exception {
		for (int i=0;;i++) {
			try {
				Socket k=new Socket("127.0.0.1",5020);
				k.setSoTimeout(5000);
				return k;
			} catch (java.net.ConnectException e) {
				if (i==50) throw e;
				Thread.sleep(100);
			}
		}
	}

	Socket conecta() throws Exception {
		Socket k=abre();
		// This side's stream header is written and flushed before the input stream opens, since
		// new ObjectInputStream blocks until the peer's header arrives. The one object read
		// afterwards is discarded.
		salida=new ObjectOutputStream(k.getOutputStream());
		salida.flush();
		new ObjectInputStream(k.getInputStream()).readObject();
		return k;
	}

	/** Sends a message and plays 60 ticks once the server has taken it. */
	void envia(String mensaje,int x) throws Exception {
		salida.writeObject(mensaje);
		salida.flush();
		// Waits up to 100 × 20 ms for Menu.xserver to reach x. "TERMINAR" is sent with x -1.
		for (int i=0;i<100&&Menu.xserver!=x;i++) Thread.sleep(20);
		for (int i=0;i<60;i++) s.onDrawFrame(g.gl);
	}

	@Test
	public void positionsSentOverTheNetworkSteerTheShip() throws Exception {
		// Ads are switched off in the preferences before Menu is built.
		RuntimeEnvironment.getApplication().getSharedPreferences(Menu.PREFS,Context.MODE_PRIVATE).edit().putBoolean("anuncios",false).commit();
		Robolectric.buildActivity(Menu.class).setup();
		Menu.nivel=1;
		s=Robolectric.buildActivity(Starship.class).setup().get();
		s.onSurfaceCreated(g.gl,null);
		s.onSurfaceChanged(g.gl,480,800);
		Starship.vidas=100;
		// a first client that leaves before its stream header does not stop the server
		abre().close();
		Socket k=conecta();
		envia("100,200",100);
		// Positions are allowed to be off by up to 2 pixels.
		assertEquals(100,Starship.nave.getX(),2);
		assertEquals(200,Starship.nave.getY(),2);
		envia("400,600",400);
		assertEquals(400,Starship.nave.getX(),2);
		assertEquals(600,Starship.nave.getY(),2);
		envia("TERMINAR",-1);
		assertEquals(0,Starship.xd,0);
		k.close();

		k=conecta();
		envia("240,400",240);
		assertEquals(240,Starship.nave.getX(),2);
		assertEquals(400,Starship.nave.getY(),2);
		envia("TERMINAR",-1);
		k.close();
	}
}
