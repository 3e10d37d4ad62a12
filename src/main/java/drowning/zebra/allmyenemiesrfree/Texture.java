/*
 * Turns an image file into an OpenGL texture on Starship.glmain and stores its name in texture[0].
 * Each constructor reads the bytes from the app assets, falling back to external storage under
 * /AME/. It can then shift the first 50 bytes, and it halves the image when quality is below 3,
 * unless the name is dummy.dzi. The image is uploaded with linear filtering and no mipmaps, and
 * any exception is rethrown as a RuntimeException.
 */
package drowning.zebra.allmyenemiesrfree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLUtils;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Texture {


	public int[] texture = new int[1];

	Texture(String dir,String nombre,int resize,boolean cifrar){
		try {
		
			Bitmap bitmap = ReadFileFromAssets(dir,nombre,cifrar);
			if (bitmap==null)bitmap = ReadFileFromSD(dir,nombre,cifrar);
			
			// Inside this branch quality is already below 3, so divi is always 2. Integer division
			// rounds down, so 513x300 becomes 256x150.
			if (resize==1&&!"dummy.dzi".equals(nombre)&&Starship.quality<3){
				int divi=1;
				if (Starship.quality<3)divi=2;
				Bitmap original=bitmap;
				bitmap=getResizedBitmap(bitmap,bitmap.getWidth()/divi,bitmap.getHeight()/divi);
				// The scaled copy replaces the original, whose pixels are released right away.
				original.recycle();
			}

			// One texture name is allocated and bound so the parameter calls and the upload below
			// apply to it. With a linear min filter and mipmap generation off, only level 0 is
			// used.
			Starship.glmain.glGenTextures(1, texture, 0);
			Starship.glmain.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);

			Starship.glmain.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			Starship.glmain.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			Starship.glmain.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_FALSE);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			// GL holds its own copy of the pixels after texImage2D, so the bitmap can be freed.
			bitmap.recycle();

		} catch (Exception e) {
			throw new RuntimeException(e);
		}	
	}
	Texture(String dir,String nombre,boolean fondo,boolean cifrar){
		try {
		

			Bitmap bitmap = ReadFileFromAssets(dir,nombre,cifrar);
			if (bitmap==null)bitmap = ReadFileFromSD(dir,nombre,cifrar);

			if (!"dummy.dzi".equals(nombre)&&Starship.quality<3){
				int divi=1;
				if (Starship.quality<4)divi=2;
				Bitmap original=bitmap;
				bitmap=getResizedBitmap(bitmap,bitmap.getWidth()/divi,bitmap.getHeight()/divi);
				original.recycle();
			}

			Starship.glmain.glGenTextures(1, texture, 0);
			Starship.glmain.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);

			Starship.glmain.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			Starship.glmain.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			Starship.glmain.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_FALSE);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			bitmap.recycle();

		} catch (Exception e) {
			throw new RuntimeException(e);
		}	
	}

	private Bitmap BitmapFromBuffer(byte buffer[],InputStream is){
		Bitmap b;
		
        // The finally block closes the stream whether decoding succeeds or throws, and it ignores
        // close errors.
        try {
        	b = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);        	
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        return b;
	}
	private Bitmap ReadFileFromInternet(String dir,String name,boolean cifrar) {
		try{
	        URL url = new URL("http://www.texture-host.example/amedzi/"+dir+name);
	        URLConnection pc = url.openConnection();
	        InputStream is= pc.getInputStream();
	        ByteArrayOutputStream bout = new ByteArrayOutputStream();
	        byte[] bufferaux = new byte[1024];
	        int len;
	        while ((len = is.read(bufferaux)) >= 0) {
	            bout.write(bufferaux, 0, len);
	        }
	        byte[] buffer = bout.toByteArray();
	        

	        is.close();
	        
	        // The file is cached before the byte shift, so a later ReadFileFromSD applies the same
	        // shift to it.
	        SaveFileToSD(buffer,dir,name);

			
			if (cifrar){
				// In the first 50 bytes, even indexes drop by one and odd ones rise by one,
				// wrapping in byte range, so 0x10,0x10 become 0x0F,0x11. A file shorter than 50
				// bytes throws inside the try, and the method returns null.
				for (int j=0;j<50;j++){
					if (j%2==0){
						buffer[j]--;
					}else{
						buffer[j]++;
					}
				}
			}


			Log.d("From inet------",name);
	        return BitmapFromBuffer(buffer,is);
	    
		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}
	}
	private Bitmap ReadFileFromSD(String dir,String name,boolean cifrar){
		try{
			// dir is joined directly to name, so it must end with a separator for the file to land
			// in that folder.
			File f = new File(Environment.getExternalStorageDirectory()+"/AME/"+dir+name);
			FileInputStream is = new FileInputStream(f);

			// The buffer is sized by available() and filled by a single read call.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();
			
			if (cifrar){
				for (int j=0;j<50;j++){
					if (j%2==0){
						buffer[j]--;
					}else{
						buffer[j]++;
					}
				}
			}

	        return BitmapFromBuffer(buffer,is);
		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}
	}
	private void SaveFileToSD(byte buffer[],String dire,String name){
		try{
            File dir = new File(Environment.getExternalStorageDirectory()+"/AME/"+dire);
            // mkdirs creates /AME/ and the subfolder first so opening the file does not fail on a
            // missing directory. Any error is printed, and the caller carries on.
            dir.mkdirs();

			File f = new File(Environment.getExternalStorageDirectory()+"/AME/"+dire+name);

			OutputStream out = new FileOutputStream(f);
			
			out.write(buffer);
	        

			out.close();
			
	    
		} catch (Exception e) {
			System.out.println(e.toString());
		}
	}
	private Bitmap ReadFileFromAssets(String dir,String name,boolean cifrar){
        try {
            
    		
    		InputStream is = Starship.activity.getAssets().open(dir+name);

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();
			
			if (cifrar){
				for (int j=0;j<50;j++){
					if (j%2==0){
						buffer[j]--;
					}else{
						buffer[j]++;
					}
				}
			}

			
	        return BitmapFromBuffer(buffer,is);
            
        } catch (Exception e) {
			System.out.println(e.toString());
			return null;
        } 
        
	}
	   public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		   
		    int width = bm.getWidth();

		    int height = bm.getHeight();

		    // Each scale factor is the target size over the source size, so 512x256 to 256x128
		    // gives 0.5 on both axes. Passing filter false samples without smoothing.
		    float scaleWidth = ((float) newWidth) / width;

		    float scaleHeight = ((float) newHeight) / height;

		    Matrix matrix = new Matrix();

		    matrix.postScale(scaleWidth, scaleHeight);

		    return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

		    }
}
