/*
 * Encodes a 1-bit-per-pixel image as hex text with run-length codes. ImageFormatConvert packs a
 * Bitmap into bottom-up rows padded to 32 bits, setting a bit for each light pixel.
 * GRFDataCompress writes each row of w bytes as hex nibbles and calls GRFWriteData to prefix
 * repeated characters with count letters. Every output buffer is supplied by the caller and must
 * be large enough.
 */
package com.ralvedex.sdk.imageproc;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;

public class GRFCompress {

	// Writes the repeat count n as 'z' (400 each), then 'g'..'y' (20 each), then 'G'..'Y' (1 each), followed by c
	public int GRFWriteData(byte c, int n,byte []data,int j )
	{
			int  z = 0, y = 0, x = 0;
			
			z = n / 400;

			y = n % 400 / 20;
			x = n% 400 % 20;
			
			
			for(int i=0;i<z;i++)
			{
				data[j]=(byte)'z';
				j++;
			}
			
			if(y > 0)
			{
				data[j]=(byte)(y+102);
				j++;
			}
			
			if(x > 0)
			{
				data[j]= (byte)(x+70);
				j++;
			}
			
			data[j++]= c;
			return j;
	}

	/**
	 * Row count is img_size / w. A row equal to the one above becomes ':', with no line break. In
	 * any other row, nibbles map to '0'–'9' or 'A'–'F'. A run of length s+1 is written as count
	 * plus character, ',' marks that the rest of the row is zero, and each row ends with CR LF.
	 * Returns the number of bytes written.
	 */
	public int GRFDataCompress(byte[] p,int img_size,int w,byte[] data) throws IOException, InterruptedException 
	{
		int h = img_size / w;

		int j = 0;

		for (int i = 0; i < h; i++) 
		{
			if (i >= 1) 
			{
				int same = 0;
				for (int k = 0; k < w && p[i * w + k] == p[(i - 1) * w + k]; k++) 
				{
					same++;
				}

				// row identical to the previous one
				if (same == w) 
				{
					data[j++] = ':';
					continue;
				}
			}

			int row = i * w;

			byte d = (byte) ((p[row] & 0xff) >> 4);
			if ((d >= 0) && (d <= 9))
				d += 0x30;
			else
				d += 65 - 10;

			int s = 0;

			// k walks nibble positions 1 to 2w-1. d starts as the high nibble of byte 0, and even
			// k reads the high nibble of byte k/2.
			for (int k = 1; k < w * 2; k++) 
			{
				if (k % 2 == 0)
				{
					int zeros = 0;
					for (int m = k / 2; m < w && (p[row + m] & 0xff) == 0; m++) 
					{
						zeros++;
					}

					// rest of the row is zero
					if (zeros == w - k / 2 && zeros > 1) 
					{
						// A pending run of '0' is dropped because ',' already stands for it.
						if (d != '0') 
						{
							if (s > 0)
								s++;
							j = GRFWriteData(d, s,data,j);
						}

						data[j++] = (byte) 0x2c;

						break;
					}
				}

				byte b;
				if (k % 2 == 0)
				{
					b = (byte) (((p[row + k / 2]) & 0xff) >> 4);
				}
				else
				{
					b =(byte) ((p[row + k / 2]) & 0xff & 0x0f);
				}
				
				if ((b >= 0) && (b <= 9))
					b += 0x30;
				else
					b += 65 - 10;

				if (b == d) {
					s++;
				} else 
				{
					if (s > 0)
						s++;
					j = GRFWriteData(d, s,data,j);
					s = 0;
				}
				
				if (k == w * 2 - 1)
				{
					// With a single-byte row whose nibbles match, the row is written only as ','
					// for zero or '!' for 'F'.
					if (w == 1 && s == 1 && (b == '0' || b == 'F')) 
					{
						if (b == '0') 
						{
							data[j++] = 0x2c;
						}
						else if (b == 'F') 
						{
							data[j++] = 0x21;
						} 
					}
					else
					{
						if (s > 0)
							s++;
						j = GRFWriteData(b, s,data,j);
						s = 0;
					}
				}
				d = b;
			}
				data[j++] = (byte) 0x0d;
				data[j++] = (byte) 0x0a;
		}
		return j;
	}

	/**
	 * Averages R, G and B, scales by ratio and caps the result at 255. For example, (200,100,0)
	 * gives 100.
	 */
	public int _getGreyLevel(int c, float ratio)
	{
		float val = (float) (Color.red(c)+Color.green(c)+Color.blue(c));
		
		int grey = (int) ((float)(val / 3.0) * ratio);
		grey = grey > 255 ? 255 : grey;
		return grey;
	}
	
    /**
     * Bits are OR-ed in, so data must start zeroed and hold h × stride bytes. Returns -1 for a
     * null image and 0 otherwise.
     */
    public int ImageFormatConvert(Bitmap mImage,byte[] data ) 
    { 
    	if (mImage == null) 
    	{ 
    		return -1; 
    	}
    
        int h = mImage.getHeight(); 
        int w = mImage.getWidth(); 
        byte[] bits = {(byte)0x80,(byte)0x40,(byte)0x20,(byte)0x10,(byte)0x08,(byte)0x04,(byte)0x02,(byte)0x01}; 
        int j = 0; 

        for (int y = h - 1; y >= 0; y--) { 
            int index = j;
            int bit = 0;
            for (int x = 0; x < w; x++) { 
                int color = mImage.getPixel(x, y); 
                if (_getGreyLevel(color, 1.0f) > 0x7f) { 
                        data[index] |= bits[bit]; 
                } 
                if (++bit >= 8) {
                    index++; 
                    bit = 0;
                }
    		} 
    		// each row is padded to a multiple of 32 bits
    		j += ((w + 31) / 32) * 32 / 8;
        } 
		return 0;
	} 
}
