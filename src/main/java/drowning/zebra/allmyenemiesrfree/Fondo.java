/*
 * Positions a textured quad that spans the screen width for a background piece, relative to the
 * level's vertical scroll. The constructor allocates direct FloatBuffers for four vertices and
 * four UV pairs. Each calcula method rewrites both buffers in place. calculaRectPantallaD covers
 * screen y from 0 to ratioh*(y-scroll), and calculaRectPantallaU covers ratioh*(y-800-scroll) up
 * to Starship.alto. Each crops the texture's V range to the visible height. x, ancho and alto are
 * stored, but the quad always runs from x 0 to Starship.ancho.
 */
package drowning.zebra.allmyenemiesrfree;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Fondo {
	int x;
	int y;
	int ancho;
	int alto;
	int dibujo;
	float vertex_xyz[] = { -0.5f,  0.5f, 0.0f,  0.5f,  0.5f, 0.0f, -0.5f, -0.5f, 0.0f,  0.5f, -0.5f, 0.0f };
	float texture_uv[] = { 0,0,1,0,0,1,1,1 };
	FloatBuffer buffervertex;
	FloatBuffer buffertexture;

	Fondo(int px, int py, int pancho, int palto, int pdibujo){
		x=px;
		y=py;
		ancho=pancho;
		alto=palto;
		dibujo=pdibujo;
		
        // Each float takes four bytes, and native byte order lets OpenGL read the direct buffer as
        // it is. position(0) makes the first read start at vertex 0.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertex_xyz.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        buffervertex = byteBuf.asFloatBuffer();
        buffervertex.put(vertex_xyz);
        buffervertex.position(0);
        
        byteBuf = ByteBuffer.allocateDirect(texture_uv.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        buffertexture = byteBuf.asFloatBuffer();
        buffertexture.put(texture_uv);
        buffertexture.position(0);
        
	}
    public void calculaRectPantallaD() {
		float by  = Starship.level.getScrolly();
		float ay = y - by;                                      
		
		float ax = 0;
		
		// clear() resets the position to 0, so the twelve puts overwrite the previous coordinates.
		// The first two vertices sit at height ratioh*ay and the last two at 0, matching the order
		// of the UV pairs below.
		buffervertex.clear();
		buffervertex.put(ax);
		buffervertex.put(Starship.ratioh*ay);
		buffervertex.put(0.0f);
		
		buffervertex.put(ax + Starship.ancho);
		buffervertex.put(Starship.ratioh*ay);
		buffervertex.put(0.0f);
		
		buffervertex.put(ax);
		buffervertex.put(0.0f);
		buffervertex.put(0.0f);
		
		buffervertex.put(ax + Starship.ancho);
		buffervertex.put(0.0f);
		buffervertex.put(0.0f);
		buffervertex.position(0);

		ay=ay*Starship.ratioh;
		
		float ty1 = 0.0f;
		// After scaling this equals ay/alto. With alto 800, ratioh 1 and y-scroll 200, ty2 is
		// 0.25, so the 200-high strip shows V 0 to 0.25 of the texture.
		float ty2 = 1.0f-((Starship.alto-ay)/Starship.alto);
		buffertexture.clear();
		buffertexture.put(0.0f);                       
		buffertexture.put(ty1);                   
		buffertexture.put(1.0f);             
		buffertexture.put(ty1);               
		buffertexture.put(0.0f);                 
		buffertexture.put(ty2);                        
		buffertexture.put(1.0f);             
		buffertexture.put(ty2);
		buffertexture.position(0);
		
	}
    public void calculaRectPantallaU() {
 		float by  = Starship.level.getScrolly();
 		float ay = y - 800 - by;                                      
 		
 		float ax = 0;
 		
 		buffervertex.clear();

 		buffervertex.put(ax);
 		buffervertex.put(Starship.alto);
 		buffervertex.put(0.0f);
 		
 		buffervertex.put(ax + Starship.ancho);
 		buffervertex.put(Starship.alto);
 		buffervertex.put(0.0f);
 		
 		buffervertex.put(ax);
 		buffervertex.put(Starship.ratioh*ay);
 		buffervertex.put(0.0f);
 		
 		buffervertex.put(ax + Starship.ancho);
 		buffervertex.put(Starship.ratioh*ay);
 		buffervertex.put(0.0f);
 		
 		buffervertex.position(0);
 		

 		ay=ay*Starship.ratioh;
 		
 		// Here ay is taken 800 units higher than in calculaRectPantallaD. With alto 800, ratioh 1
 		// and ay 200, the edge at 800 gets V 0.25 and the edge at 200 gets V 1, so the 600-high
 		// strip shows the remaining three quarters.
 		float ty1 = 1.0f-((Starship.alto-ay)/Starship.alto);
 		float ty2 = 1.0f;
 		buffertexture.clear();
 		buffertexture.put(0.0f);                       
 		buffertexture.put(ty1);                   
 		buffertexture.put(1.0f);             
 		buffertexture.put(ty1);               
 		buffertexture.put(0.0f);                 
 		buffertexture.put(ty2);                        
 		buffertexture.put(1.0f);             
 		buffertexture.put(ty2);
 		buffertexture.position(0);
 		
 	}
    public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public int getAncho() {
		return ancho;
	}
	public void setAncho(int ancho) {
		this.ancho = ancho;
	}
	public int getAlto() {
		return alto;
	}
	public void setAlto(int alto) {
		this.alto = alto;
	}
	public int getDibujo() {
		return dibujo;
	}
	public void setDibujo(int dibujo) {
		this.dibujo = dibujo;
	}


}
