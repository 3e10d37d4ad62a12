package drowning.zebra.network;

import drowning.zebra.allmyenemiesrfree.Menu;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Single-client server that accepts connections one after another on port 5020 and reads String
 * messages.
 */
public class NetworkServer{
	private ServerSocket servidor;
	private Socket conexion;
	private ObjectOutputStream salida;
	private ObjectInputStream entrada;
	private int contador = 1;
	private int puerto=5020;
	
	
	public void runServer()
	{
		try {
			// Backlog of 100 pending connections; a failure here or any IOException outside a
			// connection ends runServer.
			servidor = new ServerSocket( puerto, 100 );// crear socket Server
			while (true)
			{
				try {
					esperarConexion();// esperar una conexión Server
					obtenerFlujos(); // obtener flujos de entrada/salida
					
					procesarConexion();// procesar la conexión
				} catch ( EOFException excepcionEOF ) {
					System.err.println("El servidor terminÃ³ la conexiÃ³n");
				} finally {
					// Runs even after an EOF, so the next loop iteration always starts with the
					// previous socket closed.
					cerrarConexion(); // cerrar la conexión
					contador++;
				}
			}
		} catch ( IOException excepcionES ) {
			excepcionES.printStackTrace();
		}
	}// fin del método runServer
	private void esperarConexion() throws IOException{
		mostrarMensaje( "Esperando una conexiÃ³n\n" );
		conexion = servidor.accept(); // permitir que el servidor acepte la conexión
		mostrarMensaje( "ConexiÃ³n " + contador+ " recibida de: "+ conexion.getInetAddress().getHostName());
	}// fin del método esperarConexion
	private void obtenerFlujos()throws IOException
	{
		
		// Output stream is created and flushed before the input stream so both ends can read each
		// other's stream header without blocking.
		salida = new ObjectOutputStream( conexion.getOutputStream() );
		salida.flush();
		entrada = new ObjectInputStream( conexion.getInputStream() ) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Only String objects are deserialized; anything else raises
				// ClassNotFoundException, reported in procesarConexion.
				if (!String.class.getName().equals(desc.getName())) {
					throw new ClassNotFoundException(desc.getName());
				}
				return super.resolveClass(desc);
			}
		};
		mostrarMensaje( "\nSe recibieron los flujos de E/S\n" );
		
	}// fin del método obtenerFlujos
	
	private void procesarConexion()throws IOException
	{
		String mensaje = "ConexiÃ³n exitosa";
		enviarDatos( mensaje );
		do { 
			// leer el mensaje y mostrarlo en pantalla
			try
			{
				// If an IOException other than EOF happens here it leaves the loop and, through
				// runServer, stops the whole server.
				mensaje = (String) entrada.readObject();

				// mensajes "x,y" fijan la posición del servidor; otros la anulan
				try
				{
					// "120,45" sets xserver to 120 and yserver to 45; unparseable numbers are
					// ignored and keep the previous values.
					if (mensaje.indexOf(",") != -1)
					{
						Menu.xserver=Integer.parseInt(mensaje.substring(0, mensaje.indexOf(",")));
						Menu.yserver=Integer.parseInt(mensaje.substring(mensaje.indexOf(",")+1, mensaje.length()));
					}						
					else
					{
						Menu.xserver=-1;
						Menu.yserver=-1;
					}

				}
				catch (Exception e)
				{
				}
			
				mostrarMensaje( "\n SERVIDOR>>>> " + mensaje);
			} catch (ClassNotFoundException excepcionClaseNoEncontrada) {
				mostrarMensaje( "\nSe recibiÃ³ un tipo de objeto desconocido");
			}
		} while ( !mensaje.equals( "TERMINAR" ) );
	
	} // fin del método procesarConexion
	
//	cerrar flujos y el socket
	private void cerrarConexion()
	{
		mostrarMensaje( "\nFinalizando la conexiÃ³n\n" );
		try
		{
		salida.close();
		// a client that left before its stream header leaves no input stream
		if (entrada != null) entrada.close();
		conexion.close();
		} catch ( IOException excepcionES ) {
		excepcionES.printStackTrace();
		}
	}// fin del método cerrarConexion

//	enviar mensaje al cliente
	private void enviarDatos(String mensaje )
	{
		try {
			// Every reply is prefixed with "SERVIDOR>>> ".
			salida.writeObject("SERVIDOR>>> " + mensaje);
			salida.flush(); 
			mostrarMensaje( "\nSERVIDOR>>> " + mensaje);
		} catch ( IOException excepcionES ) {
			mostrarMensaje("\nError al escribir objeto");
		}
	}// fin del método enviarDatos

	private void mostrarMensaje(final String mensajeAMostrar)
	{
		System.out.println(mensajeAMostrar);
	}// fin del método mostrarMensaje
}
