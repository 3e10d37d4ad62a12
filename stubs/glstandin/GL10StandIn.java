package glstandin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a device's OpenGL ES renderer, which is not rebuilt here: a GL10 that draws
 * nothing, counts the calls it gets by name and hands out texture names from glGenTextures.
 */
public class GL10StandIn implements InvocationHandler {
	public final Map<String, Integer> llamadas = new HashMap<String, Integer>();
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	private int siguiente = 1;

	@Override
	public Object invoke(Object proxy, Method m, Object[] a) {
		// Every call is counted by method name, so a test can ask how many draw calls a frame
		// made.
		llamadas.merge(m.getName(), 1, Integer::sum);
		if (m.getName().equals("glGenTextures")) {
			int[] t = (int[]) a[1];
			for (int i = 0; i < (Integer) a[0]; i++) {
				// Names run 1, 2, 3 and are never given back, unlike a real GL, which may reuse
				// deleted names.
				t[(Integer) a[2] + i] = siguiente++;
			}
		}
		// Every int query gives 0 and every boolean query false, whatever state was set; a real GL
		// returns its state. A glGetError of 0 reads as no error.
		if (m.getReturnType() == int.class) return 0;
		if (m.getReturnType() == boolean.class) return false;
		return null;
	}

	public int veces(String metodo) {
		return llamadas.getOrDefault(metodo, 0);
	}
}
