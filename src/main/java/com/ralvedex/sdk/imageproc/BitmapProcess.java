/*
 * Converts images between Bitmap, Drawable, encoded byte arrays and input streams, and also makes
 * a greyscale thumbnail and writes a 24-bit BMP file. Drawable conversions first render onto a new
 * Bitmap through drawable2Bitmap and then encode it. The BMP writer builds its headers with the
 * little-endian helpers at the end of the class.
 */
package com.ralvedex.sdk.imageproc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapProcess {
	/**
	 * Created when the class loads, so the null check in getInstance only covers the case where
	 * the field is later cleared.
	 */
	private static BitmapProcess instance = new BitmapProcess();

	public static BitmapProcess getInstance() {
		if (instance == null) {
			instance = new BitmapProcess();
		}
		return instance;
	}

	public InputStream Byte2InputStream(byte[] buf) {
		return new ByteArrayInputStream(buf);
	}

	/**
	 * Copies the stream in chunks of up to 1024 bytes until read returns -1. Any exception gives
	 * null instead of partial data, and the stream is left open.
	 */
	public byte[] InputStream2Bytes(InputStream is) {
		byte[] buffer = new byte[1024];
		int i = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			while ((i = is.read(buffer, 0, 1024)) != -1) {
				baos.write(buffer, 0, i);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return baos.toByteArray();
	}
	
	/**
	 * Encodes as JPEG at quality 100, which has no alpha channel, so any transparency is lost.
	 */
	public InputStream Bitmap2InputStream(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);    
		return new ByteArrayInputStream(baos.toByteArray());  
	}
	
	/**
	 * Encodes as PNG, unlike the one-argument overload, which uses JPEG.
	 */
	public InputStream Bitmap2InputStream(Bitmap bm, int quality) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}
	
	/**
	 * BitmapFactory returns null when the stream cannot be decoded.
	 */
	public Bitmap InputStream2Bitmap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}
	
	public InputStream Drawable2InputStream(Drawable d) {
		Bitmap bitmap = drawable2Bitmap(d);
		return Bitmap2InputStream(bitmap);
	}
	
	public byte[] Drawable2Bytes(Drawable d) {
		Bitmap bitmap = drawable2Bitmap(d);
		return Bitmap2Bytes(bitmap);
	}
	
	/**
	 * PNG is lossless and keeps the alpha channel.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);    
		return baos.toByteArray();    
	}
	
	/**
	 * An empty array returns null without decoding, and a null array throws when its length is
	 * read.
	 */
	public Bitmap Bytes2Bitmap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}
		return null;
	}
	
	/**
	 * Each size is clamped to at least 1 because drawables with no intrinsic size report -1.
	 * Opaque drawables use RGB_565 at 2 bytes per pixel, and all others use ARGB_8888 to keep
	 * alpha. setBounds must come before draw, or the drawable paints nothing.
	 */
	public Bitmap drawable2Bitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap .createBitmap( Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap . Config .ARGB_8888
				: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1));
		drawable.draw(canvas);
		return bitmap;
	}
	
	/**
	 * Weights red, green and blue as 0.3, 0.59 and 0.11. For example, pure red (255,0,0) gives 76,
	 * written as 0xFF4C4C4C. The result is scaled and center-cropped to 380x460.
	 */
	public static Bitmap convertToBlackWhite(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pixels = new int[width * height];
		// Forces every output pixel to be fully opaque.
		int alpha = 0xFF << 24;
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int grey = pixels[width * i + j];
				int red = ((grey & 0x00FF0000) >> 16);
				int green = ((grey & 0x0000FF00) >> 8);
				int blue = (grey & 0x000000FF);
				grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
				grey = alpha | (grey << 16) | (grey << 8) | grey;
				pixels[width * i + j] = grey;
			}
		}
		Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
		return ThumbnailUtils.extractThumbnail(newBmp, 380, 460);
	}
    private void saveBmp(Bitmap bmp)
    {
        if (bmp==null)
        {
            return;
        }
        int nBmpWidth=bmp.getWidth();
        int nBmpHeight=bmp.getHeight();
        // The row stride is width*3 + width%4. For width 5 that is 15 + 1 = 16 bytes, so height 2
        // needs 32 bytes.
        int bufferSize=nBmpHeight*(nBmpWidth*3 + nBmpWidth%4);
        try
        {
            File file=new File("/sdcard/test.bmp");
            if (!file.exists())
            {
                file.createNewFile();
            }
            FileOutputStream fileos=new FileOutputStream("/sdcard/test.bmp");

            // The 14-byte file header holds the signature, the total size, two reserved words and
            // the pixel data offset 14 + 40 = 54.
            writeWord(fileos,0x4D42);
            writeDword(fileos,14 + 40 + bufferSize);
            writeWord(fileos,0);
            writeWord(fileos,0);
            writeDword(fileos,14 + 40);

            // The 40-byte info header holds width, a positive height (rows stored bottom-up), 1
            // plane and 24 bits per pixel, with no compression and zero for size, resolution and
            // colour counts.
            writeDword(fileos,40L);
            writeLong(fileos,nBmpWidth);
            writeLong(fileos,nBmpHeight);
            writeWord(fileos,1);
            writeWord(fileos,24);
            writeDword(fileos,0);
            writeDword(fileos,0);
            writeLong(fileos,0);
            writeLong(fileos,0);
            writeDword(fileos,0);
            writeDword(fileos,0);

            byte[] buffer=new byte[bufferSize];
            int nWidth=nBmpWidth*3+nBmpWidth%4;
            int count=0;
            int pixel;
            // BMP rows are stored bottom-up
            for (int i=nBmpHeight-1;i>=0;i--)
            {
                for(int j=0,n=0;j<nBmpWidth;j++,n+=3)
                {
                    pixel=bmp.getPixel(j,i);
                    // Each pixel is stored in blue, green, red order.
                    buffer[count+n]=(byte)Color.blue(pixel);
                    buffer[count+n+1]=(byte)Color.green(pixel);
                    buffer[count+n+2]=(byte)Color.red(pixel);
                }
                // Moves to the next row by the stride, and the gap bytes stay zero from array
                // creation.
                count+=nWidth;
            }
            fileos.write(buffer);

            fileos.flush();
            fileos.close();
        }
        catch(FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Writes the low byte first, so 0x4D42 becomes 0x42 followed by 0x4D.
     */
    protected void writeWord(FileOutputStream stream,int value) throws IOException
    {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8)});
    }

    protected void writeDword(FileOutputStream stream,long value) throws IOException
    {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

    /**
     * Same bytes as writeDword: four little-endian bytes, not eight.
     */
    protected void writeLong(FileOutputStream stream,long value) throws IOException
    {
        stream.write(new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)});
    }

}
