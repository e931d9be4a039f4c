package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.barcode.enumeration.PaperMode;
import com.ralvedex.sdk.barcode.enumeration.PrintMethod;
import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.barcode.enumeration.SensorMode;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import com.ralvedex.sdk.imageproc.DataProcess;
import com.ralvedex.sdk.imageproc.GRFCompress;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class CommondMethedBPLZ {
	
	private DeviceConnect mConnect = null;
	private int mDPI = 203;
	private PrnUnit mUnit = PrnUnit.Dot;
	private int mColumn = 1;
	private int mGap = 0;
	private int mLabelWidth = 0;
	private BarPrintQuery pHSPara = new BarPrintQuery();

	private CommondMethedBPLZ(DeviceConnect mconnect) {
		mConnect = mconnect;
	}

	public String toString() {
		return new String("BPLZ");
	}

	public static CommondMethedBPLZ builder(DeviceConnect mconnect) {
		return new CommondMethedBPLZ(mconnect);
	}

	protected int getEEPValue(String cmd) throws IOException, InterruptedException {

		mConnect.write(cmd);
		mConnect.write("\r\n");
		int result = 0, count = 0, value = 0;
		byte[] dataBuffer = new byte[1024];
		byte[] dateBuffer = new byte[4];
		count = mConnect.readDataToString(dataBuffer, "\r\n");
		if (count > 0) {
			if (count > 6) {
				System.arraycopy(dataBuffer, count - 6, dateBuffer, 0, 4);
			} else
				System.arraycopy(dataBuffer, 0, dateBuffer, 0, 4);

			value = Integer.valueOf(new String(dateBuffer), 16);
			result = value;
		} else {
			throw new IllegalArgumentException();
		}
		return result;
	}

	public class LabelConfigBPLZ implements ILabelConfig {

		@Override
		public void restoreDefaults() throws IOException, InterruptedException {
			mConnect.write(String.format("^XA^JUF^XZ\r\n"));

		}

		@Override
		public void deleteFile(String filename) throws IllegalArgumentException, IOException, InterruptedException,
				BarFunctionNoSupportException {
			if (filename == null) {
				throw new IllegalArgumentException();
			}
			mConnect.write(String.format("^XA^ID%s^XZ\r\n", filename));

		}

		@Override
		public void formatFlash() throws IOException, InterruptedException {
			mConnect.write(String.format("^XA^JBE^XZ\r\n"));

		}

		@Override
		public void setClock(Calendar cal) throws IOException, InterruptedException {
			mConnect.write(String.format("^XA^ST%d,%d,%d,%d,%d,%d^XZ\r\n", 
					cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH),
					cal.get(Calendar.YEAR), cal.get(Calendar.HOUR_OF_DAY), 
					cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)));

		}

		@Override
		public void setPrintSpeed(int speed) throws IOException, InterruptedException {
			speed = speed < 1 ? 1 : speed;
			mConnect.write(String.format("^XA^PR%d^XZ", speed));

		}

		@Override
		public void setPrintDensity(int density) throws IOException, InterruptedException {
			density = density > 30 ? 30 : density;
			mConnect.write(String.format("~SD%d\r\n", density));

		}

		@Override
		public void setPaperMode(PaperMode mode) throws IOException, InterruptedException {
			int paper = 'M';
			if (mode == PaperMode.WebSensing) {
				paper = 'W';
			} else if (mode == PaperMode.Continue) {
				paper = 'N';
			}
			mConnect.write(String.format("^XA^JSA^MN%c^XZ\r\n", paper));

		}

		@Override
		public void setLabelOffset(int sOffset, int tOffset) throws IOException, InterruptedException {
			mConnect.write(String.format("^XA^LS%d^LT%d^XZ\r\n", -sOffset, tOffset));

		}

		@Override
		public void setPrintMode(PrintMode mode, PrintMethod method) throws IOException, InterruptedException {
			String val = null;
			if (mode == PrintMode.TearOff) {
				val = new String("T");
			} else if (mode == PrintMode.PeelOff) {
				val = new String("P");
			} else if (mode == PrintMode.Rewind) {
				val = new String("R");
			} else if (mode == PrintMode.Cutter) {
				val = new String("C");
			}
			mConnect.write(String.format("^XA^MM%s", val));
			val = null;
			if (method == PrintMethod.DirectThermal) {
				val = new String("D");
			} else if (method == PrintMethod.ThermalTransfer) {
				val = new String("T");
			}
			mConnect.write(String.format("^MT%s^XZ\r\n", val));

		}

		@Override
		public void setReference(int x, int y) throws IOException, InterruptedException {
			mConnect.write(String.format("^XA^LH%d,%d^XZ\r\n", x, y));

		}

		@Override
		public void setPrintDirection(PrinterDirection d) throws IOException, InterruptedException {
			if (d == PrinterDirection.Normal) {
				mConnect.write(String.format("^XA^PON^XZ\r\n"));
			} else if (d == PrinterDirection.Rotation180) {
				mConnect.write(String.format("^XA^POI^XZ\r\n"));
			} else {
				throw new IllegalArgumentException();
			}

		}

		@Override
		public void setPrintMode(PrintMode mode, PrintMethod method, int index)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

	}

	public class LabelControlBPLZ implements ILabelControl {

		@Override
		public void print(int quantity, int copy) throws IllegalArgumentException, IOException, InterruptedException {
			if (quantity < 0) {
				throw new IllegalArgumentException();
			}
			if (copy < 0) {
				throw new IllegalArgumentException();
			}
			mConnect.write(String.format("^PQ%d,,%d^XZ\r\n", quantity, copy));

		}

		@Override
		public void feedLabel() throws IOException, InterruptedException {
			mConnect.write(new String("~PH"));

		}

		@Override
		public void cut() throws IOException, InterruptedException {

			mConnect.write(new String("^XA^CN0^XZ\r\n"));

		}

		@Override
		public void calibrate() throws IOException, InterruptedException {
			mConnect.write(new String("~JC"));

		}

		@Override
		public void reboot() throws IOException, InterruptedException {
			mConnect.write(new String("~JR"));

		}

		@Override
		public void printSelfCheckingPaper() throws IOException, InterruptedException {
			mConnect.write(new String("~WC"));

		}

		@Override
		public void PrintConfiguration() throws IOException, InterruptedException {
			mConnect.write(new String("~WC"));

		}

		@Override
		public void selfCheck() throws IOException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

	}

	public class LabelEditBPLZ implements ILabelEdit {

		@Override
		public void setLabelSize(int width, int length) throws IOException, InterruptedException {
			int labelWidth = mColumn * width + (mColumn - 1) * mGap;
			mConnect.write(String.format("^XA^PW%d^LL%d\r\n", labelWidth,length));
			mLabelWidth = width;

		}

		@Override
		public void printText(int x, int y, String font, String content, Rotation rotation, int width, int height,
				int bold) throws IllegalArgumentException, IOException, InterruptedException {
			if (font == null) {
				throw new IllegalArgumentException();
			}
			if (content == null) {
				throw new IllegalArgumentException();
			}
			String buffer;
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				if (rotation == Rotation.Rotation0) {
					buffer = new String("N");
				} else if (rotation == Rotation.Rotation90) {
					buffer = new String("R");
				} else if (rotation == Rotation.Rotation180) {
					buffer = new String("I");
				} else if (rotation == Rotation.Rotation270) {
					buffer = new String("B");
				} else {
					buffer = new String("N");
				}
				StringBuffer strBuffer = new StringBuffer()
						.append(String.format("^A@%s,%d,%d,%s^FO%d,%d^FH_^FD\r\n", buffer, height, width, font, x, y))
						.append(content).append(new String("^FS\r\n"));
				mConnect.write(strBuffer.toString());
			}

		}

		@Override
		public void printBarcode1D(int x, int y, BarCodeType codeType, Rotation rotation, byte[] content,
				int barcodeheight, HRIPosition humanReadablePosition, int thinBar, int thickBar)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (content == null) {
				throw new IllegalArgumentException();
			}
			String strBuffer = null;
			String linerot = null;
			String hri = null;
			float Ratio = (float) thickBar / thinBar;
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				if (rotation == Rotation.Rotation0) {
					linerot = new String("N");
				} else if (rotation == Rotation.Rotation90) {
					linerot = new String("R");
				} else if (rotation == Rotation.Rotation180) {
					linerot = new String("I");
				} else {
					linerot = new String("B");
				}
				if (humanReadablePosition == HRIPosition.None) {
					hri = new String("N");
				} else if (humanReadablePosition == HRIPosition.AlignCenter) {
					hri = new String("Y");
				} else {
					throw new BarFunctionNoSupportException("No Support");
				}
				switch (codeType) {
				case UPCA:// UPCA
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^BU%s,%d,%s,N,Y^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					break;
				case UPCE:// UPCE
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^B9%s,%d,%s,N,Y^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					;
					break;
				case CodeEAN8:// EAN8
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^B8%s,%d,%s,N^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					;
					break;
				case CodeEAN13:// EAN13
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^BE%s,%d,%s,N^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					;
					break;
				case CODABAR:// CODABAR
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^BK%s,N,%d,%s,N,A,A^FH_^FD", x, y, thinBar, Ratio,
							linerot, barcodeheight, hri);
					;
					break;
				case Code128:// Code128
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^BC%s,%d,%s,N,N,N^FH_^FD", x, y, thinBar, Ratio,
							linerot, barcodeheight, hri);
					;
					break;
				case Code93:// Code93
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^BA%s,%d,%s,N,N^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					;
					break;
				case Code39:// Code39
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^B3%s,N,%d,%s,N^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					break;
				case ITF25:// ITF
					strBuffer = String.format("^FO%d,%d^BY%d,%.1f^B2%s,%d,%s,N,N^FH_^FD", x, y, thinBar, Ratio, linerot,
							barcodeheight, hri);
					;
					break;
				}
				mConnect.write(strBuffer);
				mConnect.write(content);
				mConnect.write(new String("^FS"));
			}
		}

		@Override
		public void printBarcodeQR(int x, int y, Rotation rotation, String content, String eccLevel, int cellWidth, int model)
				throws IllegalArgumentException, IOException, InterruptedException {
			if (content == null) {
				throw new IllegalArgumentException();
			}

			String linerot = null;
			if (rotation == Rotation.Rotation0) {
				linerot = new String("N");
			} else if (rotation == Rotation.Rotation90) {
				linerot = new String("R");
			} else if (rotation == Rotation.Rotation180) {
				linerot = new String("I");
			} else {
				linerot = new String("B");
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				String strBuffer = String.format("^FO%d,%d^BQ%s,%d,%d,%s^FH_^FD", x, y, linerot, model, cellWidth, eccLevel);
				mConnect.write(strBuffer);
				mConnect.write(content);
				mConnect.write(new String("^FS"));
			}

		}

		@Override
		public void printBarcodePDF417(int x, int y, Rotation rotation, String content, int rowHeight, int width,
				int level, int column, int row) throws IllegalArgumentException, IOException, InterruptedException {
			if (content == null) {
				throw new IllegalArgumentException();
			}

			String linerot = null;
			if (rotation == Rotation.Rotation0) {
				linerot = new String("N");
			} else if (rotation == Rotation.Rotation90) {
				linerot = new String("R");
			} else if (rotation == Rotation.Rotation180) {
				linerot = new String("I");
			} else {
				linerot = new String("B");
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				String strBuffer = String.format("^FO%d,%d^BY%d^B7%s,%d,%d,%d,%d,N^FH_^FD", x, y, width, linerot,
						rowHeight, level, column, row);
				mConnect.write(strBuffer);
				mConnect.write(content);
				mConnect.write(new String("^FS"));
			}

		}

		@Override
		public void printBarcodeMaxiCode(int x, int y, String content, int model)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (content == null) {
				throw new IllegalArgumentException();
			}
			if (model < 2 || model > 6) {
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^BD%d,1,1^FH_^FD", x, y, model));
				mConnect.write(content);
				mConnect.write(String.format("^FS"));
			}
		}

		@Override
		public void printBarcodeDataMatrix(int x, int y, Rotation rotation, String content, int row, int column,
				int dimension) throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (content == null) {
				throw new IllegalArgumentException();
			}

			if (dimension < 1) {
				throw new IllegalArgumentException();
			}
			DataProcess mDataProcess = new DataProcess();
			if (mDataProcess.ValidRowsColumnsDM(row, column) == false) {
				throw new IllegalArgumentException();
			}

			String linerot = null;
			if (rotation == Rotation.Rotation0) {
				linerot = new String("N");
			} else if (rotation == Rotation.Rotation90) {
				linerot = new String("R");
			} else if (rotation == Rotation.Rotation180) {
				linerot = new String("I");
			} else {
				linerot = new String("B");
			}

			int sizefalag = 1;
			if (row == column) {
				sizefalag = 1;
			} else {
				sizefalag = 2;
			}
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^BX%s,%d,,%d,%d,,,%d^FH_^FD", x, y, linerot, dimension, column,
						row, sizefalag));
				mConnect.write(content);
				mConnect.write(String.format("^FS\r\n"));
			}
		}

		@Override
		public void printStoredImage(int x, int y, String filename)
				throws IllegalArgumentException, IOException, InterruptedException {
			if (filename == null) {
				throw new IllegalArgumentException();
			}

			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^IM%s^FS", x, y, filename));

			}

		}

		@Override
		public void printImage(int x, int y, String filename)
				throws FileNotFoundException, IOException, InterruptedException {
			FileInputStream in = new FileInputStream(filename);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				throw new IllegalArgumentException();
			}
			printImage(x, y, bitmap);

		}

		@Override
		public void printRectangle(int x, int y, int width, int height, int pixel)
				throws IOException, InterruptedException {
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^GB%d,%d,%d^FS\r\n", x, y, width, height, pixel));
			}

		}

		@Override
		public void printEllipse(int x, int y, int width, int height, int pixel)
				throws IOException, InterruptedException, BarFunctionNoSupportException {
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^GE%d,%d,%d,B^FS\r\n", x, y, width, height, pixel));
			}

		}

		@Override
		public void printLine(int startx, int starty, int endx, int endy, int pixel)
				throws IOException, InterruptedException {
			int x, y, deltaX, deltaY;
			char d;
			if (startx > endx) {
				x = startx;
				startx = endx;
				endx = x;
				y = starty;
				starty = endy;
				endy = y;
			}
			x = startx < endx ? startx : endx;
			y = starty < endy ? starty : endy;
			deltaX = startx - endx;
			deltaY = starty - endy;
			deltaX = deltaX < 0 ? -deltaX : deltaX;
			deltaY = deltaY < 0 ? -deltaY : deltaY;
			d = starty > endy ? 'R' : 'L';
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^GD%d,%d,%d,B,%c^FS", x, y, deltaX, deltaY, pixel, d));
			}

		}

		@Override
		public void printTriangle(int startx, int starty, int midx, int midy, int endx, int endy, int pixel)
				throws IOException, InterruptedException {
			printLine(startx, starty, midx, midy, pixel);
			printLine(startx, starty, endx, endy, pixel);
			printLine(midx, midy, endx, endy, pixel);
		}

		@Override
		public void setColumn(int column, int gap) {
			mColumn = column;
			mGap = gap;

		}

		@Override
		public void setMeasuringUnit(PrnUnit unit) {
			mUnit = unit;

		}

		@Override
		public void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

		@Override
		public void printImage(int x, int y, Bitmap bitmap)
				throws IllegalArgumentException, IOException, InterruptedException {
			if (bitmap == null) {
				throw new IllegalArgumentException();
			}
			int width = (bitmap.getWidth() + 31) / 32 * 32 / 8;
			int height = bitmap.getHeight();
			int bytes = width * height;
			byte[] data = new byte[bytes + 62];
			Arrays.fill(data, (byte) 0);
			byte[] by = new byte[data.length * 2];
			GRFCompress grfCompress = new GRFCompress();
			int ret = grfCompress.ImageFormatConvert(bitmap, data);
			if (ret < 0) {
				throw new IllegalArgumentException();
			}
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) (data[i] ^ 0xFF);
			}
			byte[] bmask = { (byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10, (byte) 0x08, (byte) 0x04, (byte) 0x02,
					(byte) 0x01 };
			byte[] bemask = { (byte) 0x7F, (byte) 0xBF, (byte) 0xDF, (byte) 0xEF, (byte) 0xF7, (byte) 0xFB,
					(byte) 0xFD, (byte) 0xFE };
			// clear the padding bits past the image width in each line
			for (int i = 0; i < height; i++) {
				int nignorebyte = i * width;
				for (int ibitnum = bitmap.getWidth(); ibitnum < (width * 8); ibitnum++) {
					data[nignorebyte + ibitnum / 8] &= bemask[ibitnum % 8];
				}
			}
			byte[] tmp = new byte[width];
			int nlinesize = width;

			for (int i = 0; i < height / 2; i++) {
				System.arraycopy(data, (height - i - 1) * nlinesize, tmp, 0, nlinesize);
				System.arraycopy(data, i * nlinesize, data, (height - i - 1) * nlinesize, nlinesize);
				System.arraycopy(tmp, 0, data, i * nlinesize, nlinesize);
			}
			int num = grfCompress.GRFDataCompress(data, bytes, width, by);
			byte[] mCompressedData = new byte[num];
			System.arraycopy(by, 0, mCompressedData, 0, mCompressedData.length);

			mConnect.write(String.format("~DGR:PRNBUF.GRF,%d,%d,", bytes, width));
			mConnect.write(mCompressedData);
			for (int i = 0; i < mColumn; i++) {
				if (i > 0) {
					x += mGap + mLabelWidth;
				}
				mConnect.write(String.format("^FO%d,%d^XGR:PRNBUF.GRF,1,1^FS", x, y));
			}

		}

		@Override
		public int getColumn() {
			return mColumn;
		}

		@Override
		public int getGap() {
			return mGap;
		}

		@Override
		public int getLabelWidth() {
			return mLabelWidth;
		}

		@Override
		public void selectPrinterCodepage(int codeType) throws IOException, InterruptedException, BarFunctionNoSupportException {
			switch (codeType) {
			case -65292:
				throw new BarFunctionNoSupportException("No Support");
			case -65288:
				mConnect.write("^CI27");
				break;
			case -65282:
				mConnect.write("^CI28");
				break;

			case -65283:
				mConnect.write("^CI29");
				break;
			case -65284:
				mConnect.write("^CI30");
				break;
			case -65289:
				mConnect.write("^CI34");
				break;
			case -65290:
				mConnect.write("^CI35");
				break;
			case -65287:
				mConnect.write("^CI33");
				break;
			case -65286:
				mConnect.write("^CI31");
				break;
			case -65285:
				mConnect.write("^CI13");
				break;

			case -65291:
				mConnect.write("^CI36");
				break;

			case 65281:
				mConnect.write(String.format("^CI0"));
				break;

			default:
				mConnect.write(String.format("^CI%d", codeType));
				break;
			}

		}

		@Override
		public int setEnglishFont(String englishFontName, int englishFontSize) throws BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("No Support");
		}

	}

	public class LabelFormatBPLZ implements ILabelFormat {

		@Override
		public void downloadFormat(String filename) throws FileNotFoundException, IOException, InterruptedException {
			FileInputStream fis = new FileInputStream(filename);
			byte[] buff = new byte[fis.available()];
			while (fis.read(buff) > 0) {
			}
			fis.close();
			mConnect.write(buff);

		}

		@Override
		public void printStoredFormat(String filename, Map<String, String> formatVariables)
				throws IOException, InterruptedException {
			if (filename == null) {
				throw new IllegalArgumentException();
			}

			StringBuffer buffer = new StringBuffer();
			buffer.append(String.format("^XA^XF%s%s^FS", filename, ".ZPL"));

			for (String str : formatVariables.keySet()) {
				buffer.append(String.format("^FN%s^FD", str));
				buffer.append(formatVariables.get(str));
				buffer.append(new String("^FS"));
			}
			mConnect.write(buffer.toString());

		}

		@Override
		public void downloadFormat(byte[] formatBuffer)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (formatBuffer == null) {
				throw new IllegalArgumentException();
			}

			mConnect.write(formatBuffer);

		}

	}

	public class LabelImageAndFontBPLZ implements ILabelImageAndFont {

		@Override
		public void downloadTTF(String filename, String fontName) throws FileNotFoundException,
				IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (fontName == null) {
				throw new IllegalArgumentException();
			}
			FileInputStream fis = new FileInputStream(filename);
			byte[] buff = new byte[fis.available()];
			while (fis.read(buff) > 0) {
			}
			fis.close();
			downloadTTF(buff, fontName);

		}

		@Override
		public void downloadBMP(String filename, String imageNmae)
				throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
			if (imageNmae == null) {
				throw new IllegalArgumentException();
			}
			FileInputStream fis = new FileInputStream(filename);
			byte[] buff = new byte[fis.available()];
			while (fis.read(buff) > 0) {
			}
			fis.close();
			try {
				downloadBMP(buff, imageNmae);
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadPCX(String filename, String imageNmae)
				throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
			try {
				throw new BarFunctionNoSupportException("No Support");
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadTTF(byte[] fontBuffer, String fontName) throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			if (fontName == null) {
				throw new IllegalArgumentException();
			}
			if (fontBuffer == null) {
				throw new IllegalArgumentException();

			}
			StringBuffer buffer = new StringBuffer().append("~DY").append(fontName.charAt(0)).append(":")
					.append(fontName.substring(2, fontName.length())).append(",b,t,")
					.append(String.format("%d,,", fontBuffer.length));
			mConnect.write(buffer.toString());
			mConnect.write(fontBuffer);

		}

		@Override
		public void downloadBMP(byte[] imgBuffer, String imgName)
				throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
			if (imgName == null) {
				throw new IllegalArgumentException();
			}
			if (imgBuffer == null) {
				throw new IllegalArgumentException();

			}
			StringBuffer buffer = new StringBuffer().append("~DY").append(imgName.charAt(0)).append(":")
					.append(imgName.substring(2, imgName.length())).append(",B,B,")
					.append(String.format("%d,,", imgBuffer.length));
			mConnect.write(buffer.toString());
			mConnect.write(imgBuffer);

		}

		@Override
		public void downloadPCX(byte[] imgBuffer, String imgName)
				throws IllegalArgumentException, IOException, InterruptedException {
			try {
				throw new BarFunctionNoSupportException("No Support");
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}

		}

	}

	public class LabelQueryBPLZ implements ILabelQuery {

		@Override
		public InstructionType getPrinterLanguage() {
			return InstructionType.BPLZ;
		}

		@Override
		public int getPrinterStatus() throws IOException, InterruptedException {
			mConnect.write(new String("~HS\r\n"));
			byte[] bRev = new byte[256];
			if (mConnect.read(bRev) <= 0) {
				return 1;
			}
			String strCopy = new String(bRev);
			String[] ret = strCopy.split("\r\n");
			String[] ret1 = ret[0].split(",");
			String[] ret2 = ret[1].split(",");
			pHSPara.InterfaceSettings = Integer.valueOf(new String(ret1[0]).substring(1, ret1[0].length()));
			pHSPara.PaperOutFlag = Integer.valueOf(ret1[1]);
			pHSPara.PauseFlag = Integer.valueOf(ret1[2]);
			pHSPara.LabelLength = Integer.valueOf(ret1[3]);
			pHSPara.NumberOfFormats = Integer.valueOf(ret1[4]);
			pHSPara.BufferFull = Integer.valueOf(ret1[5]);
			pHSPara.ComDiagnosticModeFlag = Integer.valueOf(ret1[6]);
			pHSPara.PartialFormatFlag = Integer.valueOf(ret1[7]);
			pHSPara.Unused = Integer.valueOf(ret1[8]);
			pHSPara.CorruptRAMFlag = Integer.valueOf(ret1[9]);
			pHSPara.UnderTemperatureRange = Integer.valueOf(ret1[10]);
			pHSPara.OverTemperatureRange = Integer.valueOf(new String(ret1[11]).substring(0, ret1[11].length() - 1));
			pHSPara.FunctionSetting = Integer.valueOf(new String(ret2[0]).substring(1, ret2[0].length()));
			pHSPara.Unused1 = Integer.valueOf(ret2[1]);
			pHSPara.PrintHeadPutUp = Integer.valueOf(ret2[2]);
			pHSPara.RibbonFlag = Integer.valueOf(ret2[3]);
			pHSPara.PrintModeFlag = Integer.valueOf(ret2[4]);
			pHSPara.PrintMode = Integer.valueOf(ret2[5]);
			pHSPara.PrintWidth = Integer.valueOf(ret2[6]);
			pHSPara.LabelWaitFlag = Integer.valueOf(ret2[7]);
			pHSPara.AvailableLabelLength = Integer.valueOf(ret2[8]);
			pHSPara.PrintWhilePrinting = Integer.valueOf(ret2[9]);
			pHSPara.NumOfRAMImage = Integer.valueOf(new String(ret2[10]).substring(0, ret2[10].length() - 1));

			return 0;
		}

		@Override
		public Boolean isReadyToPrint() throws IOException, InterruptedException {
			pHSPara.init();
			if (pHSPara.PauseFlag == 1 || pHSPara.PaperOutFlag == 1 || pHSPara.OverTemperatureRange == 1
					|| pHSPara.PrintHeadPutUp == 1 || pHSPara.BufferFull == 1 || pHSPara.RibbonFlag == 1) {
				return false;
			} else {
				getPrinterStatus();
				if (pHSPara.PauseFlag == 1 || pHSPara.PaperOutFlag == 1 || pHSPara.OverTemperatureRange == 1
						|| pHSPara.PrintHeadPutUp == 1 || pHSPara.BufferFull == 1 || pHSPara.RibbonFlag == 1) {
					return false;
				} else {
					return true;
				}
			}
		}

		@Override
		public Boolean isPaused() throws IOException, InterruptedException {
			pHSPara.init();
			if (pHSPara.PauseFlag == 1) {
				return true;
			} else {
				getPrinterStatus();
				if (pHSPara.PauseFlag == 1) {
					return true;

				} else {
					return false;

				}
			}
		}

		@Override
		public Boolean isPaperOut() throws IOException, InterruptedException {
			pHSPara.init();
			if (pHSPara.PaperOutFlag == 1) {
				return true;
			} else {
				getPrinterStatus();
				if (pHSPara.PaperOutFlag == 1) {
					return true;
				} else {
					return false;
				}
			}
		}

		@Override
		public Boolean isPaperNearOut() {
			return false;
		}

		@Override
		public Boolean isHeadTooHot() throws IOException, InterruptedException {
			pHSPara.init();
			if (pHSPara.OverTemperatureRange == 1) {
				return true;
			} else {
				getPrinterStatus();
				if (pHSPara.OverTemperatureRange == 1) {
					return true;
				} else {
					return false;
				}
			}
		}

		@Override
		public Boolean isHeadOpened() throws IOException, InterruptedException {
			pHSPara.init();
			if (pHSPara.PrintHeadPutUp == 1) {
				return true;
			} else {
				getPrinterStatus();
				if (pHSPara.PrintHeadPutUp == 1) {
					return true;
				} else {
					return false;
				}
			}
		}

		@Override
		public Boolean isReceiveBufferFull() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.BufferFull == 1) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public Boolean isRibbonOut() throws IOException, InterruptedException {
			pHSPara.init();
			if (pHSPara.RibbonFlag == 1) {
				return true;
			} else {
				getPrinterStatus();
				if (pHSPara.RibbonFlag == 1) {
					return true;
				} else {
					return false;
				}
			}
		}

		@Override
		public Boolean isRibbonNearOut() {
			return false;
		}

		@Override
		public Boolean isCutterError() {
			return false;
		}

		@Override
		public Boolean isPrinterBusy() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.NumberOfFormats != 0) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public Boolean hasOtherError() {
			return false;
		}

		@Override
		public String getFirmwareVersion() throws IOException, InterruptedException {
			int count = 0;
			String data = new String("~WN01@version~\r\n");
			mConnect.write(data);
			byte[] dataBuffer = new byte[64];

			count = mConnect.readDataToString(dataBuffer, "\r\n");
			if (count > 0) {
				data = new String(dataBuffer);
				data = data.substring(0, count - 2);
				return data;
			} else {
				return null;
			}

		}

		@Override
		public Set<String> getFormatFileName() throws IOException, InterruptedException {
			Set<String> setFileName = new HashSet<String>();
			StringBuffer buffer = new StringBuffer();
			buffer.append("^XA\r\n").append("^HW*:*.ZPL\r\n").append("^XZ\r\n");
			mConnect.write(buffer.toString());
			buffer = new StringBuffer();
			byte[] dataBuffer = new byte[10240];

			int count = mConnect.readDataToString(dataBuffer, "\u0003");
			Thread.sleep(300);
			buffer.append(new String(dataBuffer).substring(0, count));
			String[] filterStr = { ".ZPL" };
			String[] split = buffer.toString().split("\r\n");
			for (int i = 0; i < split.length; i++) {
				for (int j = 0; j < filterStr.length; j++) {
					int index = split[i].indexOf(filterStr[j]);
					if (index >= 0 && split[i].indexOf("*.ZPL") == -1) {
						String str = split[i].substring(1, index + 4).replaceAll(".ZPL", "");
						setFileName.add(str);
					}
				}
			}
			return setFileName;
		}

		@Override
		public String getFormatFileContent(String filename) throws IOException, InterruptedException {
			StringBuffer buffer = new StringBuffer();
			buffer.append("^XA").append(String.format("^HF%s%s", filename, ".ZPL")).append("^XZ\r\n");
			mConnect.write(buffer.toString());
			buffer = new StringBuffer();
			byte[] dataBuffer = new byte[1024];

			Thread.sleep(300);
			int count = mConnect.readDataToString(dataBuffer, "^XZ");
			Thread.sleep(300);
			buffer.append(new String(dataBuffer).substring(0, count));

			return buffer.toString();
		}

		@Override
		public Set<String> getImageFileName() throws IOException, InterruptedException {
			Set<String> setFileName = new HashSet<String>();
			StringBuffer buffer = new StringBuffer().append("^XA\r\n").append("^HW*:*.*\r\n").append("^XZ\r\n");
			mConnect.write(buffer.toString());
			byte[] dataBuffer = new byte[10240];
			buffer = new StringBuffer();

			Thread.sleep(300);
			int count = mConnect.readDataToString(dataBuffer, "\u0003");
			Thread.sleep(300);
			buffer.append(new String(dataBuffer).substring(0, count));
			String[] filterStr = { ".GRF", ".PNG", ".BMP", ".PCX" };
			String[] split = buffer.toString().split("\r\n");
			for (int i = 0; i < split.length; i++) {
				for (int j = 0; j < filterStr.length; j++) {
					int index = split[i].indexOf(filterStr[j]);
					if (index >= 0) {
						String str = split[i].substring(1, index + 4);
						setFileName.add(str);
					}
				}
			}
			return setFileName;
		}

		@Override
		public Set<String> getFontFileName() throws IOException, InterruptedException {
			Set<String> setFileName = new HashSet<String>();
			StringBuffer buffer = new StringBuffer().append("^XA\r\n").append("^HW*:*.*\r\n").append("^XZ\r\n");
			mConnect.write(buffer.toString());
			byte[] dataBuffer = new byte[10240];
			buffer = new StringBuffer();

			Thread.sleep(300);
			int count = mConnect.readDataToString(dataBuffer, "\u0003");
			Thread.sleep(300);
			buffer.append(new String(dataBuffer).substring(0, count));
			Log.i("Font", "after all Read :" + buffer.toString());
			String[] filterStr = { ".TTF", ".TTE", ".FNT", ".OTF" };
			String[] split = buffer.toString().split("\r\n");
			for (int i = 0; i < split.length; i++) {
				for (int j = 0; j < filterStr.length; j++) {
					int index = split[i].indexOf(filterStr[j]);
					if (index >= 0) {
						String str = split[i].substring(1, index + 4).trim();
						setFileName.add(str);
					}
				}
			}
			return setFileName;
		}

		@Override
		public Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException {
			Map<String, Integer> returnMap = new HashMap<String, Integer>();
			StringBuffer buffer = new StringBuffer().append("^XA\r\n").append("^HW*:A.FNT\r\n").append("^XZ\r\n");
			mConnect.write(buffer.toString());
			buffer = new StringBuffer();
			byte[] dataBuffer = new byte[1024];
			int count = mConnect.readDataToString(dataBuffer, "\u0003");
			Thread.sleep(300);
			buffer.append(new String(dataBuffer).substring(0, count));
			String[] filterStr = { "RAM", "FLASH" };
			String[] split = buffer.toString().split("\r\n");
			for (int i = 0; i < split.length; i++) {
				for (int j = 0; j < filterStr.length; j++) {
					if (split[i].indexOf(filterStr[j]) >= 0) {
						int index = split[i].indexOf("bytes");
						String num = split[i].substring(1, index - 1).trim();
						returnMap.put(filterStr[j], new Integer(num));
					}
				}
			}
			return returnMap;
		}

		@Override
		public String getPrinterName() throws IOException, InterruptedException {
			String data = new String("~~WN00@ini,r,PrinterName~\r\n");
			mConnect.write(data);
			byte[] dataBuffer = new byte[64];

			int count = mConnect.readDataToString(dataBuffer, "\r\n");
			if (count > 0) {
				data = new String(dataBuffer);
				data = data.substring(0, count - 2);
				return data;
			} else {
				return null;
			}

		}

		@Override
		public int getPrintSpeed() throws IOException, InterruptedException {
			int result = 0;
			String str = new String("~~WN00@eep,r,0f,0,15~");
			double speed = getEEPValue(str);
			result = (int) ((speed / 25.4) + 0.5);
			return result;
		}

		@Override
		public int getPrintDensity() throws IOException, InterruptedException {
			String str = new String("~~WN00@eep,r,12,0,7~");
			int result = getEEPValue(str);
			return result;
		}

		@Override
		public PaperMode getPaperMode() throws IOException, InterruptedException {
			String str = new String("~~WN00@eep,r,1C,0,2~\r\n");
			int mode = getEEPValue(str);
			return PaperMode.values()[mode];
		}

		@Override
		public int getResolution() throws IOException, InterruptedException {
			String str = new String("~~WN00@eep,r,18,0,7~");
			int resolution = getEEPValue(str);
			resolution *= 25.4F;
			return resolution;
		}

		@Override
		public SensorMode getSensorMode() throws IOException, InterruptedException {
			String str = new String("~~WN00@eep,r,2B,0,2~\r\n");
			int result = getEEPValue(str);
			if (result == 0) {
				return SensorMode.values()[1];
			} else {
				return SensorMode.values()[2];
			}

		}

		@Override
		public int getLabellength() throws IOException, InterruptedException {
			int length = 0;
			String str = new String("~~WN00@eep,r,1C,0,2~");
			int mode = getEEPValue(str);
			if (mode == 0) {
				str = new String("~~WN00@eep,r,1E,0,15~");
				length = getEEPValue(str);
			} else {
				str = new String("~~WN00@eep,r,1B,0,15~");
				length = getEEPValue(str);
			}
			return length;
		}

		@Override
		public String getSerialNumber() throws IOException, InterruptedException {
			int count = 0;
			String data = new String("~~WN00@ini,r,Serial0~");
			mConnect.write(data);
			byte[] dataBuffer = new byte[64];

			count = mConnect.readDataToString(dataBuffer, "\r\n");
			if (count > 0) {
				data = new String(dataBuffer);
				data = data.substring(0, count - 2);
				return data;
			} else {
				return null;
			}

		}

		@Override
		public String getSDKVersion() {
			return new String("1.0");
		}

		@Override
		public int getTearOffset() throws IOException, InterruptedException {
			String data = new String("~~WN00@eep,r,01,0,7~");
			int offset = getEEPValue(data);
			offset = (offset & 0x80) > 0 ? -(offset & 0x7F) : offset & 0x7F;
			return offset;
		}

		@Override
		public PrintMode getPrintMode() throws IOException, InterruptedException {
			int mode = 0;
			String str = new String("~~WN00@eep,r,1C,4,7~");
			mode = getEEPValue(str);
			return PrintMode.values()[mode];
		}

		@Override
		public PrintMethod getPrintMethod() throws IOException, InterruptedException {
			int method = 0;
			String str = new String("~~WN00@eep,r,0D,0,1~");
			method = getEEPValue(str);
			return PrintMethod.values()[method];
		}

		@Override
		public int getPrintVerticalOffset() throws IOException, InterruptedException {
			int val = 0, result = 0;
			val = getEEPValue(new String("~~WN00@eep,r,01,8,15~"));
			result = ((val & 0x80) != 0 ? -(val & 0x7F) : (val & 0x7F));
			return result;
		}

		@Override
		public int getprintHorizontalOffset() throws IOException, InterruptedException {
			int val = 0, result = 0;
			val = getEEPValue(new String("~~WN00@eep,r,0C,0,15~"));
			result = -(short) val;
			return result;
		}

		@Override
		public PrinterDirection getPrintDirection() throws IOException, InterruptedException {
			int direction = 0;
			direction = getEEPValue(new String("~~WN00@eep,r,48,0,1~"));
			return PrinterDirection.values()[direction];
		}

	}

}
