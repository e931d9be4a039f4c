/*
 * Turns the SDK's label-printer interfaces into BPLA command text and raw bytes, writes them to a
 * DeviceConnect, and reads replies for the query calls. The outer class owns the connection and a
 * small shared state: column count, gap, label width, print mode and the last parsed status. Its
 * non-static inner classes (config, control, edit, format, image/font, query) all read and write
 * that state. Element calls in the edit class write one record per column, moving x right by gap
 * plus label width each time, so setColumn and then setLabelSize should run before elements are
 * placed. Query calls send a request, collect a CRLF-terminated or multi-line reply and parse it
 * into strings, sets, maps or status flags.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralvedex.sdk.barcode.IBarInstruction.ILabelConfig;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelControl;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelEdit;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelFormat;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelImageAndFont;
import com.ralvedex.sdk.barcode.IBarInstruction.ILabelQuery;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.CommandErrorCode;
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
import com.ralvedex.sdk.imageproc.GRFCompress;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Built only through builder; each inner class is non-static, so an instance must be created from
 * a CommandMethodBPLA object and shares its connection and layout fields.
 */
public class CommandMethodBPLA
{
	/**
	 * Every command in every inner class goes through this one connection, so all of them must be
	 * used from the same outer instance.
	 */
	private DeviceConnect mConnect = null;
	private int mDPI = 203;
	private PrnUnit mUnit = PrnUnit.Dot;
	/**
	 * Number of labels across the web; each element loop repeats its record this many times, and a
	 * value of 0 or less makes those loops write nothing.
	 */
	private int mColumn = 1;				//default 1 column
	/**
	 * Horizontal space between columns, added with mLabelWidth to x for each column after the
	 * first; it also enters the total width sent by setLabelSize.
	 */
	private int mGap = 0;				//default gap width is 0
	/**
	 * Width of one column, set by setLabelSize; until that runs it stays 0, so columns after the
	 * first are shifted by the gap alone.
	 */
	private int mLabelWidth = 0;		//default label width is 0
	/**
	 * Status flags filled by getPrinterStatus and read by the is* query methods; they keep their
	 * values until the next successful status read.
	 */
	private BarPrintQuery pHSPara = new BarPrintQuery();
	/**
	 * Updated by the three-argument setPrintMode after the mode has been encoded.
	 */
	PrintMode gPrintMode = PrintMode.TearOff;
	
	/**
	 * FileCmdExplain waits READTIMEOUT / 18 = 5000 ms for a file listing.
	 */
	public final static int READTIMEOUT  = 90000;
	/**
	 * SOH and STX prefix command lines; CR and LF end records, and most element records end with
	 * the CR LF pair.
	 */
	private static char SOH = 0x01;
	private static char STX = 0x02;
	private static char CR = 0x0D;
	private static char LF = 0x0A;
	int gOutPaperPos;
	
	@Override
	public String toString() 
	{
		return new String("BPLA");
	}
	
	/**
	 * Sole way to obtain an instance, because the constructor is private.
	 */
	public static CommandMethodBPLA builder(DeviceConnect connect)
	{
		return new CommandMethodBPLA(connect);
	}
	
	private CommandMethodBPLA(DeviceConnect connect)
	{
		this.mConnect = connect;
	}
	
	/**
	 * Sends cmdStr plus CRLF, reads one reply up to CRLF and parses four characters of it as
	 * hexadecimal; a reply of zero or fewer bytes raises IllegalArgumentException.
	 */
	protected int getEEPValue(String cmdStr) throws IOException, InterruptedException
	{
		mConnect.write(cmdStr);
		mConnect.write("\r\n");
		byte[] datas = new byte[1024];
		int ret = mConnect.readDataToString(datas, "\r\n");

		if(ret <= 0)
		{
			throw new IllegalArgumentException();
		}
		
		byte[] buffer = new byte[4];
		// For a reply longer than six bytes the four characters just before the final two bytes
		// are taken, e.g. "xxxx00FF\r\n" (ret 10) copies bytes 4..7 = "00FF" and returns 255;
		// shorter replies use the first four bytes.
		if(ret > 6){
			System.arraycopy(datas, ret-6, buffer, 0, 4);
		}else{
			System.arraycopy(datas, 0, buffer, 0, 4);
		}
		
		String value = new String(buffer);		
		return Integer.valueOf(value,16);
	}
	/**
	 * Printer-wide settings; each method writes one or more STX- or plain-prefixed command lines
	 * and reads nothing back.
	 */
	public class LabelConfigBPLA implements ILabelConfig
	{
		@Override
		public void restoreDefaults() throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			String s = "\r\n";
			String cmd = String.format(STX+"KrEEP"+s);
			mConnect.write(cmd);			
		}

		@Override
		public void deleteFile(String fileName) throws IllegalArgumentException, IOException, InterruptedException,
				BarFunctionNoSupportException {
			if (fileName == null) {
				throw new IllegalArgumentException();
			}
			String s = "\r\n";
			// Sends an xA and an xB delete for the name with each of the letters G, L and F, six
			// commands in all, regardless of which kind of file the name refers to.
			String cmd = String.format(STX+"xAG%s"+s+STX+"xBG%s"+s, fileName, fileName);
			mConnect.write(cmd);
			cmd = String.format(STX+"xAL%s"+s+STX+"xBL%s"+s, fileName, fileName);
			mConnect.write(cmd);
			cmd = String.format(STX+"xAF%s"+s+STX+"xBF%s"+s, fileName, fileName);
			mConnect.write(cmd);

		}

		@Override
		public void formatFlash() throws IOException, InterruptedException 
		{
			String s = "\r\n";
			String cmd = String.format(STX+"qB"+s);
			mConnect.write(cmd);
		}

		@Override
		public void setClock(Calendar c) throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void setPrintSpeed(int speed) throws IOException,
				InterruptedException 
		{
			// Speeds below 1 are raised to 1 before encoding; there is no upper bound.
			if (speed < 1) {
				speed = 1;
			}
			
			// Encodes speed as one character 2*speed+64, e.g. speed 1 gives 66 ('B') and speed 3
			// gives 70 ('F'), sent as "PB" or "PF".
			int val = 2*speed+65-1;
			String cmdStr = String.format("P%c"+"\r\n", (char)val);
			mConnect.write(cmdStr);
		}

		@Override
		public void setPrintDensity(int density) throws IOException,
				InterruptedException 
		{
			// Only the upper bound is clamped; e.g. 12 is sent as "H12" and anything over 30 as
			// "H30".
			if (density > 30) {
				density = 30;
			}
			
			String cmd = String.format("H%02d"+"\r\n", density);
			mConnect.write(cmd);
		}

		@Override
		public void setPaperMode(PaperMode mode) throws IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			// value is either 0x40 (Continue) or 0, written as two lower-case hex digits after
			// "j2" and the fixed register byte "40".
			int value = 0;
			if(mode == PaperMode.Continue)
			{
				value |= 0x0040;
			}else{
				value &= ~0x0040;
			}
			String s = String.format("%cj2%02x%02x%c%c", STX, 0x40,value,CR,LF);
			mConnect.write(s);
		}
		
		@Override
		public void setLabelOffset(int offsetHorizontal, int offsetVertical) throws IOException, InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void setPrintMode(PrintMode mode, PrintMethod method)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void setPrintMode(PrintMode mode, PrintMethod method,
				int offset) throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			// Same STX j2 framing as setPaperMode with register "b0"; TearOff and Rewind both
			// encode as 0x30, PeelOff as 0x10 and Cutter as 0; any other mode leaves 0.
			int value = 0x0000;
			
			if (mode == PrintMode.TearOff) {
				value = 0x0030;
			}
			else if (mode == PrintMode.PeelOff) {
				value = 0x0010;
			}
			else if (mode == PrintMode.Rewind) {
				value= 0x0030;
			}
			else if (mode == PrintMode.Cutter) {
				value = 0x0000;
			}
			
			gPrintMode = mode;
			
			// ThermalTransfer sets 0x80 on top of the mode bits, e.g. PeelOff with thermal
			// transfer sends value 0x90 as "90".
			if (method == PrintMethod.ThermalTransfer) 
			{
				value |= 0x0080;
			}
			String s = String.format("%cj2%02x%02x%c%c", STX, 0xB0,value,CR,LF);
			mConnect.write(s);
		}

		@Override
		public void setPrintDirection(PrinterDirection direction)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			String cmdStr = null;
			// Only Normal and Rotation180 have a command; any other direction throws
			// IllegalArgumentException before anything is written.
			if (direction == PrinterDirection.Normal) {
				cmdStr = String.format(STX+"u0"+"\r\n");
			}
			else if (direction == PrinterDirection.Rotation180){
				cmdStr = String.format(STX+"u1"+"\r\n");
			}
			else
			{
				throw new IllegalArgumentException();
			}
			
			mConnect.write(cmdStr);				
		}

		@Override
		public void setReference(int x, int y) throws IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			// Writes x as a four-digit "C" line and y as a four-digit "R" line, e.g. (10, 25)
			// gives "C0010" and "R0025".
			String cmd = String.format("C%04d\r\nR%04d\r\n", x,y);
			mConnect.write(cmd);				
		}
	}//End of LabelConfigBPLA class.

	/**
	 * Job and device actions; each writes a fixed command and reads no reply.
	 */
	public class LabelControlBPLA implements ILabelControl
	{
		@Override
		public void print(int labelQuantity, int bufferNumber) throws IllegalArgumentException, IOException, InterruptedException 
		{
			if (labelQuantity < 0) {
				throw new IllegalArgumentException();
			}
			
			// labelQuantity 0 is accepted; e.g. 5 sends "Q0005" then "E", each on its own CRLF
			// line.
			String cmdStr = String.format("Q%04d"+"\r\n" + "E"+"\r\n", labelQuantity);
			mConnect.write(cmdStr);
		}

		@Override
		public void feedLabel() throws IOException, InterruptedException 
		{
			String fp = "";
			
			fp += STX;
			fp += 'F';
			fp += "\r\n";
			mConnect.write(fp);
		}

		@Override
		public void cut() throws IOException, InterruptedException 
		{
			String s = "\r\n";
			String cmd = new String(STX + "o" + s);
			mConnect.write(cmd);
		}

		@Override
		public void calibrate() throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			String s = "\r\n";
			String cmd = new String(STX + "JC" + s);
			mConnect.write(cmd);
		}

		@Override
		public void reboot() throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			String s = "\r\n";
			String cmd = new String(STX + "H" + s);
			mConnect.write(cmd);
			// The pause separates the STX H command from the SOH # command that follows.
			Thread.sleep(20);
			cmd = new String(SOH + "#" + s);
			mConnect.write(cmd);
		}

		@Override
		public void PrintConfiguration() throws IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			String s = "\r\n";
			// Sends the same STX Z command as printSelfCheckingPaper.
			String cmd = new String(STX + "Z" + s);
			mConnect.write(cmd);
		}

		@Override
		public void printSelfCheckingPaper() throws IOException, InterruptedException, BarFunctionNoSupportException 
		{
			String s = "\r\n";
			String cmd = new String(STX + "Z" + s);
			mConnect.write(cmd);			
		}

		@Override
		public void selfCheck() throws IOException,
				BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");						
		}
	}//End of LabelControlBPLA class.
	
	/**
	 * Places label elements; all coordinates are written y before x, each as four digits, and each
	 * element is repeated once per column.
	 */
	public class LabelEditBPLA implements ILabelEdit
	{
		@Override
		public void setLabelSize(int width, int length) throws IOException,
				InterruptedException 
		{
			String s = "\r\n";
			// STX N is written as its own command before the size block.
			String cmd = new String(STX+"") + "N" +s;
			mConnect.write(cmd);
			int tmp =  0;
			// Total width spans all columns and the gaps between them, e.g. 3 columns of 200 dots
			// with a 16-dot gap give 2*16+3*200 = 632, sent as "Kw0632".
			tmp = (mColumn-1)*mGap+mColumn*width;
			
			cmd = String.format(STX+"Kw%04d" + s+ STX+"c" + "%04d" + s + STX + "" + "L" + s + "A2" + s,
								tmp, length);
			mConnect.write(cmd);
			
			// Only the width of one column is kept; the element loops add it to x for every column
			// after the first.
			mLabelWidth = width;
		}
		
		/**
		 * Maps the SDK rotation to the digits 1 to 4 that lead every element record; null or any
		 * other value falls back to 1.
		 */
		private int changneToBplaRotate(Rotation  rotation)
		{
			if (rotation == Rotation.Rotation0) {
				return 1;
			}
			else if (rotation == Rotation.Rotation90) {
				return 2;
			}
			else if (rotation == Rotation.Rotation180) {
				return 3;
			}
			else if (rotation == Rotation.Rotation270) {
				return 4;	
			}
			return 1;
		}
		
		@Override
		public void printText(int x, int y, String fontType, String text,
				Rotation rotation, int fontWidthRatio, int fontHeightRatio,
				int charSpace) throws IllegalArgumentException, IOException, InterruptedException 
		{
			// A one-character font type is treated as a digit font and a three-character one as a
			// named font; other lengths throw.
			if(fontType == null || ((fontType.length() != 1) && (fontType.length() != 3))){
				throw new IllegalArgumentException();
			}
		
			if(text == null){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			if(fontWidthRatio < 1 || fontWidthRatio > 8){
				throw new IllegalArgumentException();
			}
			if(fontHeightRatio < 1 || fontHeightRatio > 8){
				throw new IllegalArgumentException();
			}
			
			int tx = x;
			int ty = y;
		
			int rt = 1;
			StringBuffer sb = null;
			
			rt = changneToBplaRotate(rotation);
			
			// Column replication: with x = 10, gap 16 and label width 200 the record is written at
			// x 10, 226 and 442 for three columns.
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}
				
				if (fontType.length() == 1) {
					// Subtracting 0x30 turns the character '0'..'9' into its digit value; a
					// non-digit yields a number outside 0..9 that is formatted as is.
					int ft = fontType.charAt(0)-0x30;
					sb = new StringBuffer();
					// E.g. rotation 0, font '2', ratios 1 and 1, y 50, x 30 and text "AB" give
					// "1211000" + "0050" + "0030" + "AB" + CR LF.
					sb.append(String.format("%d%d%d%d000"+"%04d%04d"+"%s"+"%c"+"%c", 
							rt,ft,fontWidthRatio,fontHeightRatio,ty,tx,text,CR,LF));
					mConnect.write(sb.toString());
				}
				else {
					sb = new StringBuffer();
					// Named fonts use the digit 9 in the font position and put the three-character
					// name between the ratios and the coordinates.
					sb.append(String.format("%d9%d%d"+"%s"+"%04d%04d"+"%s"+"%c"+"%c", 
							rt,fontWidthRatio,fontHeightRatio,fontType,ty,tx,text,CR,LF));
					mConnect.write(sb.toString());
				}
			}	
		}

		@Override
		public void printBarcode1D(int x, int y, BarCodeType type,
				Rotation rotation, byte[] content, int barHeight,
				HRIPosition hriPosition, int narrowPrintingElementWidth,
				int wideRatio) throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			if(content == null || content.length == 0){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			if(barHeight < 0 || barHeight > 999){
				throw new IllegalArgumentException();
			}
			
			if(wideRatio < 1 || wideRatio > 22){
				throw new IllegalArgumentException();
			}
			if(narrowPrintingElementWidth < 1 || narrowPrintingElementWidth > 22){
				throw new IllegalArgumentException();
			}
			
			int tx = x;
			int ty = y;
		
			int rt = 1;
			String cmdStr = "";
			char cType = 'C';
			char wide = '1';
			char narrow = '1';
			
			rt = changneToBplaRotate(rotation);
			
			// UPCE and any other unlisted type keep the default code 'C'.
			switch (type) {
			case Code39:{cType = 'A';}break;
			case CODABAR:{cType = 'I';}break;
			case Code128:{cType = 'E';}break;
			case Code93:{cType = 'O';}break;
			case ITF25:{cType = 'D';}break;
			case CodeEAN8:{cType = 'G';}break;
			case CodeEAN13:{cType = 'F';}break;
			case UPCA:{cType = 'B';}break;
			case UPCE:{}
			default:{}
				break;
			}
			
			// ratios up to 9 map to '1'..'9', larger ones continue from 'A'
			if (wideRatio > 9)
			{
				// Values from 10 start from 'A' and then add ratio minus 9, so 10 gives 'B', 12
				// gives 'D' and 22 gives 'N'; values up to 9 give '1'..'9'.
				wide += ('A' - '1');
				wide += wideRatio - 9;
			}
			else
			{
				wide += wideRatio - 1;
			}
			
			if (narrowPrintingElementWidth > 9) 
			{
				narrow +=  ('A' - '1');
				narrow += narrowPrintingElementWidth - 9;
			}
			else
			{
				narrow += narrowPrintingElementWidth - 1;
			}
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}
				
				// Record layout: rotation digit, type letter, wide and narrow characters,
				// three-digit bar height, y, x, then the content bytes decoded with the platform
				// charset.
				cmdStr = String.format("%d%c%c%c"+"%03d"+"%04d%04d"+"%s"+"%s"+"%s",
						rt,cType,wide,narrow,
						barHeight,
						ty,tx,
						new String(content),
						new String(new char[]{CR}),new String(new char[]{LF}));
				mConnect.write(cmdStr);
			}	
		}

		@Override
		public void printBarcodeQR(int x, int y, Rotation rotation,
				String codwData, String errLevel, int cellWidth, int mode)
				throws IllegalArgumentException, IOException,
				InterruptedException 
		{
			if((codwData == null) || (codwData.length() < 1)){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			
			// Rotation and mode are accepted but the record always starts with "1v" and carries
			// the fixed digits 2 and 0 after the cell width.
			if(cellWidth < 1 || cellWidth > 10){
				throw new IllegalArgumentException();
			}
			
			int tx = x;
			int ty = y;
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}

				// The length field is the data length plus 3; e.g. "ABC" with errLevel "M", cell
				// width 4 at y 20, x 30 gives "1v00000" + "0020" + "0030" + "04" + "20" + "0006" +
				// "MA,ABC" + CR LF.
				String cmdStr = String.format("1v00000"+"%04d%04d"+"%02d"+"%d%d"+"%04d"+"%s"+"A,%s%s%s",
						ty,tx,cellWidth,
						2,0,
						codwData.length()+3,errLevel,codwData,
						new String(new char[]{CR}),new String(new char[]{LF}));			
				mConnect.write(cmdStr);
			}	
		}

		@Override
		public void printBarcodePDF417(int x, int y, Rotation rotation,
				String data, int col, int xFactor, int yFactor, int hight,
				int errLevel) throws IllegalArgumentException, IOException,
				InterruptedException 
		{
			if(data == null || data.length() <= 0){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			
			if(xFactor < 1 || xFactor > 22){
				throw new IllegalArgumentException();
			}
			if(yFactor < 1 || yFactor > 22){
				throw new IllegalArgumentException();
			}
			
			if(errLevel < 0 || errLevel > 30){
				throw new IllegalArgumentException();
			}
			if(col < 1 || col > 8){
				throw new IllegalArgumentException();
			}
			// A height of 0 is allowed alongside the range 3..90.
			if((hight < 3 || hight > 90) && hight != 0){
				throw new IllegalArgumentException();
			}
			
			int tx = x;
			int ty = y;
		
			int rt = 1;
			String cmdStr = "";
			char wide = '1';
			char narrow = '1';
			
			// Both stay 0, so every record sends the digits "00" for them.
			int cols = 0;
			int rows = 0;
			
			rt = changneToBplaRotate(rotation);
			
			// xFactor and yFactor use the same character encoding as the 1D bar widths: 1..9 give
			// '1'..'9', and 10 gives 'B'.
			if (xFactor > 9) 
			{
				wide += 'A' - '1';
				wide += xFactor - 9;
			}
			else
			{
				wide += xFactor - 1;
			}
			if (yFactor > 9) 
			{
				narrow += 'A' - '1';
				narrow += yFactor - 9;
			}
			else
			{
				narrow += yFactor - 1;				
			}
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}

				// Record layout: rotation, 'z', the two factor characters, "000", y, x, "F", col-1
				// as one digit, the two zeros, two-digit height, two-digit error level, then the
				// data.
				cmdStr = String.format("%dz%c%c"+"000"+"%04d%04d"+"F"+"%d%d%d"+"%02d%02d"+"%s"+"\r\n",
						rt,wide,narrow,
						ty,tx,
						col-1,
						cols,rows,
						hight,
						errLevel,
						data);
				mConnect.write(cmdStr);
			}	
		}

		@Override
		public void printBarcodeMaxiCode(int x, int y, String data, int mode)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			// Data must be 1 to 84 characters long.
			if(data.length() <= 0 || data.length() > 84){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					// x itself is shifted here, so after the loop it holds the position of the
					// last column.
					x += mGap + mLabelWidth;
				}
				
				// E.g. data "123" at y 40, x 60 gives "1u00000" + "0040" + "0060" + "123" + CR LF.
				String cmd = String.format("1u00000" + "%04d" + "%04d" + "%s"+"%c"+"%c",
						y,x,data,
						CR,LF);
				
				mConnect.write(cmd);
			}	
		}

		@Override
		public void printBarcodeDataMatrix(int x, int y, Rotation rotation,
				String data, int rows, int columns, int cellWidth)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			if(data.length() < 1){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			
			if(cellWidth < 1 || cellWidth > 10){
				throw new IllegalArgumentException();
			}
			
			int tx = x;
			int ty = y;
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}
				
				// Layout: "1w00000", y, x, two-digit cell width, fixed digits 1 and 0, the
				// four-digit data length, then the data.
				String cmdStr = String.format("1w00000" + "%04d" + "%04d" + "%02d" + "%d%d" + "%04d"+ "%s"+"%c"+"%c",
						ty,tx,cellWidth,1,0,data.length(),data,
						CR,LF);			
				mConnect.write(cmdStr);
			}	
		}

		@Override
		public void printStoredImage(int x, int y, String imageName)
				throws IllegalArgumentException, IOException,
				InterruptedException 
		{
			if(imageName == null){
				throw new IllegalArgumentException();
			}
			
			if(imageName.length() == 0){
				throw new IllegalArgumentException();
			}
			
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			
			int tx = x;
			int ty = y;
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}

				// Writes "1Y110000" followed by y, x and the stored name; this element always uses
				// rotation digit 1.
				String cmdStr = String.format("1Y" + "%d%d" + "0" + "00" + "%04d" + "%04d"+ "%s"+"%c"+"%c",
						1,1,
						ty,tx,
						imageName,
						CR,LF);
				
				mConnect.write(cmdStr);
			}	
		}
		
		@Override
		public void printImage(int x, int y, String fileName)
				throws FileNotFoundException, IOException, InterruptedException {
			// Decodes the file with BitmapFactory; if the file cannot be decoded the stream is
			// already closed and IllegalArgumentException is thrown.
			FileInputStream fis = new FileInputStream(fileName);
			Bitmap image = BitmapFactory.decodeStream(fis);
			fis.close();
			if (image == null) {
				throw new IllegalArgumentException();
			}
			else {
				printImage(x, y, image);
			}
		}

		@Override
		public void printImage(int x, int y, Bitmap nImage)
				throws IllegalArgumentException, IOException,
				InterruptedException {
			if(nImage == null){ //parameter error
				throw new IllegalArgumentException();
			}

			int SrcImgWidth = nImage.getWidth();
			int SrcImgHeight = nImage.getHeight();

			// Row length is rounded up to a multiple of 32 pixels and expressed in bytes, e.g.
			// width 100 gives (131/32)*32 = 128 pixels = 16 bytes per row.
			int DesImgWidth = (SrcImgWidth+31)/32*32/8;
			int DesImgHeight = SrcImgHeight;

			int DsImg_size = DesImgWidth * DesImgHeight;

			byte[] mGRFImage = new byte[DsImg_size]; //binary image data
			Arrays.fill(mGRFImage,(byte)0);
			GRFCompress GrfPrt = new GRFCompress();
			// GRFCompress fills the pre-zeroed buffer; a negative return aborts with
			// IllegalArgumentException before anything is written.
			int lRet = GrfPrt.ImageFormatConvert(nImage, mGRFImage); //image transform
			if(lRet < 0){
				throw new IllegalArgumentException();
			}

			// XOR with all ones flips all 8 bits of each byte; the result is cast back to a byte.
			for(int i = 0; i < mGRFImage.length; i++){
				mGRFImage[i] = (byte) (mGRFImage[i]^0xFFFFFFFF);
			}

			byte[] Bit = {(byte)0x80,(byte)0x40,(byte)0x20,(byte)0x10,(byte)0x08,(byte)0x04,(byte)0x02,(byte)0x01};
			byte[] NotBit = {(byte)0x7f,(byte)0xbf,(byte)0xdf,(byte)0xef,(byte)0xf7,(byte)0xfb,(byte)0xfd,(byte)0xfe};

			// clear the padding bits to the right of the image in each row
			for(int i = 0; i < SrcImgHeight; i ++)
			{
				for(int j = SrcImgWidth; j < DesImgWidth*8; j ++)
				{
					// Bits are most-significant first, so pixel column j lives in byte j/8 under
					// mask 0x80 >> (j%8); with width 100 the bits for pixels 100..127 of every row
					// are cleared.
					mGRFImage[i*DesImgWidth + j/8] = (byte) (mGRFImage[i*DesImgWidth + j/8] & NotBit[j%8]);
				}
			}

			// Swaps row i with row height-1-i, turning the bitmap upside down; for an odd height
			// the middle row stays in place.
			for(int i = 0; i < SrcImgHeight/2; i ++)
			{
				byte[] data = new byte[DesImgWidth];
				System.arraycopy(mGRFImage,(SrcImgHeight-i-1)*DesImgWidth,data,0,DesImgWidth);
				System.arraycopy(mGRFImage,i*DesImgWidth,mGRFImage,(SrcImgHeight-i-1)*DesImgWidth,DesImgWidth);
				System.arraycopy(data,0,mGRFImage,i*DesImgWidth,DesImgWidth);
			}
			Thread.sleep(50);
			String buff="";
			// The whole transfer is framed by SOH D here and STX H after the last column.
			buff += String.format("%s%s\r\n",SOH,'D');
			mConnect.write(buff);

			for(int j = 0; j < mColumn; j ++) {
				if (j > 0) {
					x += mGap + mLabelWidth;
				}

				// Each column gets its own header ending in CR alone, followed by the binary size
				// and data.
				buff = String.format("1Y"+"11001"+"%04d"+"%04d"+"%s",y,x,CR);
				mConnect.write(buff);
				byte[] buf = new byte[4];
				// Width in pixels (the padded row length) and height are each sent as two bytes,
				// low byte first, e.g. 128 by 300 gives 128, 0, 44, 1.
				buf[0] = (byte)((DesImgWidth*8)%256);
				buf[1] = (byte)((DesImgWidth*8)/256);
				buf[2] = (byte)(SrcImgHeight%256);
				buf[3] = (byte)(SrcImgHeight/256);
				mConnect.write(buf);
				mConnect.write(mGRFImage);
				// CRLF closes each column's image data.
				mConnect.write("\r\n");
			}
			buff = String.format("%s%s\r\n",STX,'H');
			mConnect.write(buff);
		}

		@Override
		public void printRectangle(int x, int y, int width, int height,
				int borderWidth) throws IOException, InterruptedException 
		{
			if(x < 0 || x > 9999){
				throw new IllegalArgumentException();
			}
			if(y < 0 || y > 9999){
				throw new IllegalArgumentException();
			}
			if(width < 0 || width > 9999){
				throw new IllegalArgumentException();
			}
			if(height < 0 || height > 9999){
				throw new IllegalArgumentException();
			}
			if(borderWidth < 0 || borderWidth > 9999){
				throw new IllegalArgumentException();
			}
			int tx = x;
			int ty = y;
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}
				
				// Border width is written twice, once for horizontal and once for vertical edges,
				// e.g. a 100 by 50 box with border 2 ends "b0100005000020002".
				String cmdStr = String.format(
						"1X11" + "000" + "%04d" + "%04d" + "b"+ 
						"%04d" + "%04d"+"%04d"+"%04d" + "%c" + "%c",
						ty,tx,
						width,height,borderWidth,borderWidth,
						CR,LF);
						
				mConnect.write(cmdStr);			
			}	
		}

		@Override
		public void printEllipse(int x, int y, int xRadius, int yRadius,
				int borderWidth) throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void printLine(int x, int y, int xEnd, int yEnd, int lineWidth)
				throws IOException, InterruptedException 
		{
			int xTmp = x;
			int yTmp = y;
			
			// Endpoints are swapped so the line always runs from the smaller x to the larger x.
			if (x > xEnd) {
				xTmp = xEnd;
				yTmp = yEnd;
				
				xEnd = x;
				yEnd = y;
				
				x = xTmp;
				y = yTmp;
			}
		
			int tx = x;
			int ty = y;
			
			for(int iCol = 0; iCol < mColumn; iCol ++)
			{
				if(iCol > 0){
					tx += mGap + mLabelWidth;
				}
					
				// The end x is shifted by the same amount as the start, e.g. a line from (10,20)
				// to (110,20) in the second column with gap 16 and width 200 starts at x 226 and
				// ends at x 326.
				String cmdStr = String.format("1X" + "11" + "%03d" + "%04d" + "%04d"+ "P" +
						 "0010001"+	"%04d" + "%04d"+"%04d"+"%04d" + "%c" + "%c",
						lineWidth,
						ty,tx,
						yEnd,xEnd + tx - x,y,tx,
						CR,LF);
						
				mConnect.write(cmdStr);			
			}	
		}

		@Override
		public void printTriangle(int xVertex1, int yVertex1, int xVertex2,
				int yVertex2, int xVertex3, int yVertex3, int lineWidth)
				throws IOException, InterruptedException 
		{
			// Each side is sent through printLine, so three times mColumn records are written.
			printLine(xVertex1, yVertex1, xVertex2, yVertex2, lineWidth);
			printLine(xVertex1, yVertex1, xVertex3, yVertex3, lineWidth);
			printLine(xVertex2, yVertex2, xVertex3, yVertex3, lineWidth);
		}

		@Override
		public void setColumn(int column, int gap) throws IOException 
		{
			// Stores the values without validation or any command; setLabelSize must be called
			// afterwards for the new total width to reach the printer.
			mColumn = column;
			mGap = gap;
		}

		@Override
		public void setMeasuringUnit(PrnUnit unit) throws IOException 
		{
			// Only stores the unit; no command is sent.
			mUnit = unit;
		}

		@Override
		public void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}
		
		@Override
		public int getColumn() 
		{
			return mColumn;
		}

		@Override
		public int getGap() 
		{
			return mGap;
		}

		@Override
		public int getLabelWidth()
		{
			return mLabelWidth;
		}

		@Override
		public void selectPrinterCodepage(int codepage)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public int setEnglishFont(String type, int heightRatio) throws IOException, InterruptedException, BarFunctionNoSupportException 
		{
			CommandErrorCode ceCode = CommandErrorCode.CEC_SUCCESS;
			int pInfo = type.length();
			// Returns a CommandErrorCode value instead of throwing; the type must be 1 or 3
			// characters and heightRatio must be between -999 and 999.
			if(TextUtils.isEmpty(type) || (heightRatio < -999 || heightRatio > 999))                     		 // parameter error
			{
			  return CommandErrorCode.CEC_INVALID_PARAMETER.getCommandErrorCode();
			}
			if ((pInfo != 1) && (pInfo != 3) )
			{
				return CommandErrorCode.CEC_INVALID_PARAMETER.getCommandErrorCode();
			}
			if (pInfo == 1) {
				// As in printText, a one-character type is read as a digit, e.g. '3' sends
				// "#A0003".
				int ft = type.charAt(0)-0x30;
				String cmdStr = String.format("#A000"+"%01d"+"%c"+"%c", ft,CR,LF);
				mConnect.write(cmdStr);
			}
			else {
			
				String cmdStr = String.format("#A9"+"%s"+"%c"+"%c", type,CR,LF);
				mConnect.write(cmdStr);
			}
			// The sign becomes a literal '+' or '-' followed by a three-digit magnitude, e.g. -5
			// sends "#B-005".
			if (heightRatio < 0) {
				String cmdStr = String.format("#B-"+"%03d"+"%c"+"%c", -heightRatio,CR,LF);
				mConnect.write(cmdStr);
			}
			else {
				String cmdStr = String.format("#B+"+"%03d"+"%c"+"%c", heightRatio,CR,LF);
				mConnect.write(cmdStr);
			}
			return ceCode.getCommandErrorCode();
		}
	}//End of LabelEditBPLA class.
	
	/**
	 * Every operation of this interface throws BarFunctionNoSupportException.
	 */
	public class LabelFormatBPLA implements ILabelFormat {

		@Override
		public void downloadFormat(String fileFullName)
				throws FileNotFoundException, IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void downloadFormat(byte[] lfiData)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public void printStoredFormat(String formatName, Map<String, String> map)
				throws IOException, InterruptedException,
				BarFunctionNoSupportException {
			throw new BarFunctionNoSupportException("Not Supported");
		}
	};

	/**
	 * Downloads BMP or PCX graphics to printer storage; TTF downloads throw
	 * BarFunctionNoSupportException.
	 */
	public class LabelImageAndFontBPLA implements ILabelImageAndFont
	{
		@Override
		public void downloadTTF(String fileFullName, String localName)
				throws FileNotFoundException, IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");		
		}

		@Override
		public void downloadBMP(String fileFullName, String filename)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException,
				BarFunctionNoSupportException 
		{
			if(filename == null)
			{
				throw new IllegalArgumentException();
			}
			// The array is sized from available() and the bytes are passed whole to the byte-array
			// overload.
			FileInputStream in = new FileInputStream(fileFullName) ;
			byte[] value = new byte[in.available()];		
			while (in.read(value) > 0);
			in.close();
			
			try 
			{
				// A BarFunctionNoSupportException from the overload is printed and not passed to
				// the caller.
				downloadBMP(value,filename);
			} catch (BarFunctionNoSupportException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void downloadPCX(String fileFullName, String filename)
				throws FileNotFoundException, IllegalArgumentException,
				IOException, InterruptedException 
		{
			if(filename == null)
			{
				throw new IllegalArgumentException();
			}
			FileInputStream in = new FileInputStream(fileFullName) ;
			byte[] value = new byte[in.available()];		
			while (in.read(value) > 0);
			in.close();							
			
			try 
			{
				downloadPCX(value, filename);
			} catch (BarFunctionNoSupportException e) 
			{
				e.printStackTrace();
			}
		}

		@Override
		public void downloadTTF(byte[] lfiData, String filename)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported"); 		
		}

		@Override
		public void downloadBMP(byte[] bmpData, String filename)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			if(filename == null)
			{
				throw new IllegalArgumentException();
			}
			if(bmpData == null)
			{
				throw new IllegalArgumentException();
			}
			// Storage letter: a name starting with 'R' selects 'A' and any other start selects
			// 'B'; an empty name fails at charAt(0) with StringIndexOutOfBoundsException.
			char sd = 'R';
			if (filename.charAt(0) == 'R') {
				sd = 'A';
				
			}
			else {
				sd = 'B';
			}
			
			// Only the part after the last backslash is sent as the stored name, e.g.
			// "C:\\img\\RLOGO" is stored as "RLOGO"; a name without a backslash is used whole.
			int pir = filename.lastIndexOf("\\");
			
			StringBuffer cmds = new StringBuffer();
			cmds.append(String.format("%sD%s%s" + "%sI%c" + "B" + "%s%s", 
					SOH,CR,LF,STX,sd,filename.substring(pir+1, filename.length()),CR));
			
			mConnect.write(cmds.toString());
	
			mConnect.write(bmpData);
			
			cmds = new StringBuffer();
			
			cmds.append(String.format("%sH%s%s", STX,CR,LF));
			mConnect.write(cmds.toString());
		}

		@Override
		public void downloadPCX(byte[] pcx, String filename)
				throws IllegalArgumentException, IOException,
				InterruptedException, BarFunctionNoSupportException 
		{		
			if(filename == null)
			{
				throw new IllegalArgumentException();
			}
			if(pcx == null)
			{
				throw new IllegalArgumentException();
			}
			// PCX names must start with 'R' or 'E'; 'R' maps to storage 'A' and 'E' to 'B'.
			if ((filename.charAt(0) != 'R')&&(filename.charAt(0) != 'E'))
			{
				throw new IllegalArgumentException();
			}
			
			boolean bPC5Inth =  true;
			
			bPC5Inth = isBlackWhitePCX(pcx);
			
			if (!bPC5Inth) 
			{
				throw new IllegalArgumentException();
			}
			
			char sd = 'R';
			if (filename.charAt(0) == 'R') {
				sd = 'A';
				
			}
			else {
				sd = 'B';
			}
			
			int pir = filename.lastIndexOf("\\");
			
			StringBuffer cmds = new StringBuffer();
			// Same frame as downloadBMP but with format letter P.
			cmds.append(String.format("%sD%s%s" + "%sI%c" + "P" + "%s%s", 
					SOH,CR,LF,STX,sd,filename.substring(pir+1, filename.length()),CR));
			
			mConnect.write(cmds.toString());
	
			mConnect.write(pcx);
			cmds = new StringBuffer();			
			cmds.append(String.format("%sH%s%s", STX,CR,LF));
			
			mConnect.write(cmds.toString());
		}
		
		/**
		 * Accepts the data only when byte 0 is 10 and bytes 3 and 65 are both 1; an array shorter
		 * than 66 bytes throws ArrayIndexOutOfBoundsException.
		 */
		private boolean isBlackWhitePCX(byte[] pcx)
		{
			if (pcx[0] != 10) 
			{
				return false;
			}
			char pc5Inth = (char)pcx[3];
			char pc5Intl = (char)pcx[65];
			
			if (!((pc5Inth == 1) && (pc5Intl == 1))) 
			{
				return false;
			}
			return true;
		}
	}//End of LabelImageAndFontBPLA class

	/**
	 * Status and storage queries; every is* method that calls getPrinterStatus sends a new SOH H
	 * request first.
	 */
	public class LabelQueryBPLA implements ILabelQuery 
	{
		@Override
		public InstructionType getPrinterLanguage() 
		{
			return InstructionType.BPLA;
		}

		@Override
		public String getFirmwareVersion() throws IOException, InterruptedException 
		{
			 String s = new String(STX+"v"+"\r\n");
			 mConnect.write(s);
			 
			 byte[] ver = new byte[64]; 
			 int nLen = mConnect.readDataToString(ver, "\r\n");
			 
			 if (nLen <= 0) {
				return null;
			}
			 
			 String sVer = new String(ver);
			
			// Drops the last two received bytes, the CRLF terminator, from the reply.
			return sVer.substring(0, nLen-2);
		}

		@Override
		public int getPrinterStatus() throws IOException, InterruptedException 
		{
			String chkStatus = new String(SOH+"H\r\n");
			
			mConnect.write(chkStatus);

			byte[] status = new byte[256];
			// A single read is used; on an empty read it returns 1 without calling init, so
			// pHSPara keeps the flags from the previous query.
			int nLen = mConnect.read(status);
			if (nLen <= 0)
			{
				return 1;
			}
			// Clears the flags so each bit below sets only what the current reply reports.
			pHSPara.init();

			int nPrnState1 = 0;
			int nPrnState2 = 0;
			// The first two bytes of the reply are read as characters and tested bit by bit.
			nPrnState1 = new String(status).charAt(0);
			nPrnState2 = new String(status).charAt(1);

			// First byte: bit 6 sets paper out, bit 5 ribbon, bit 3 NumberOfFormats and bit 2
			// pause; second byte: bit 5 over-temperature, bit 3 head up and bit 2 cutter error.
			if((nPrnState1 & BIT6) != 0)
			{
				pHSPara.PaperOutFlag = 1;
			}
			if((nPrnState1 & BIT5) != 0)
			{
				pHSPara.RibbonFlag = 1;
			}
			if((nPrnState1 & BIT3) != 0)
			{
				pHSPara.NumberOfFormats = 1;
			}
			if((nPrnState1 & BIT2) != 0)
			{
				pHSPara.PauseFlag = 1;
			}
			if((nPrnState2 & BIT5) != 0)
			{
				pHSPara.OverTemperatureRange = 1;
			}
			if((nPrnState2 & BIT3) != 0)
			{
				pHSPara.PrintHeadPutUp = 1;
			}
			if((nPrnState2 & BIT2) != 0)
			{
				pHSPara.CutterError = 1;
			}
			return 0;
		}
		
		@Override
		public Boolean isReadyToPrint() throws IOException, InterruptedException 
		{
			getPrinterStatus();
			// Ready only when none of the pause, paper-out, over-temperature, head-up, buffer-full
			// or ribbon flags is 1; the cutter error flag is not checked.
			if (pHSPara.PauseFlag != 1 && pHSPara.PaperOutFlag != 1
					&& pHSPara.OverTemperatureRange != 1 && pHSPara.PrintHeadPutUp != 1 && pHSPara.BufferFull != 1
					&& pHSPara.RibbonFlag != 1) 
			{
				return true;
			}
			return false;
		}
		
		@Override
		public Boolean isHeadTooHot() throws IOException, InterruptedException{

			getPrinterStatus();
			if (pHSPara.OverTemperatureRange == 1) {
				return true;
			}
			return false;
		}

		@Override
		public Boolean hasOtherError() throws IOException, InterruptedException  
		{	
			return false;
		}

		@Override
		public Boolean isPaused() throws IOException, InterruptedException 
		{
			getPrinterStatus();
			if (pHSPara.PauseFlag == 1)
			{
				return true;
			}
			return false;
		}

		@Override
		public Boolean isRibbonNearOut() 
		{
			return false;
		}

		@Override
		public Boolean isPaperNearOut() throws IOException, InterruptedException 
		{
			return false;
		}
		
		@Override
		public Boolean isPaperOut() throws IOException,InterruptedException 
		{		
			getPrinterStatus();
			if (pHSPara.PaperOutFlag == 1)
			{
				return true;
			}
			return false;
		}

		@Override
		public Boolean isPrinterBusy() throws IOException, InterruptedException 
		{
			getPrinterStatus();
			// Reports busy whenever the NumberOfFormats flag from bit 3 of the first status byte
			// is nonzero.
			if (pHSPara.NumberOfFormats != 0)
			{
				return true;
			}
			return false;
		}

		@Override
		public Boolean isHeadOpened() throws IOException, InterruptedException 
		{
			getPrinterStatus();
			if (pHSPara.PrintHeadPutUp == 1)
			{
				return true;
			}
			return false;
		}

		@Override
		public Boolean isRibbonOut() throws IOException, InterruptedException 
		{
			getPrinterStatus();
			if (pHSPara.RibbonFlag == 1)
			{
				return true;
			}
			return false;
		}

		@Override
		public Boolean isCutterError() throws IOException, InterruptedException {
			getPrinterStatus();
			if (pHSPara.CutterError == 1)
			{
				return true;
			}
			return false;
		}

		@Override
		public Boolean isReceiveBufferFull() throws IOException, InterruptedException 
		{
			getPrinterStatus();
			if (pHSPara.BufferFull == 1)
			{
				return true;
			}
			return false;
		}

		@Override
		public Set<String>  getFormatFileName() throws IOException, InterruptedException,
		BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");		
		}

		@Override
		public String getFormatFileContent(String formatName) throws IOException, InterruptedException,
		BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public Set<String> getImageFileName() 
				throws IOException, InterruptedException 
		{
			
			Set<String>  IamgeNameTemp = new HashSet<String>();
			
			// The WG listing goes through FileCmdExplain, which returns the names one per CRLF
			// line.
			String cmdStr = String.format(STX+"WG"+"\r\n");
			
			String strTemp = FileCmdExplain(cmdStr);

			if(strTemp == null)
			{
				return IamgeNameTemp;
			}
			
			String[] spValue = strTemp.split("\r\n");
			
			// Index 0 is skipped because FileCmdExplain's result starts with CRLF, so the first
			// split element is empty; a listing without file lines gives an empty set.
			for (int i = 1; i < spValue.length; i++)
			{
				IamgeNameTemp.add(spValue[i]);
			}
			
			return IamgeNameTemp;
		}

		@Override
		public Set<String> getFontFileName() throws IOException, InterruptedException 
		{
			Set<String>  lstStrRtn = new HashSet<String>();

			String cmdStr = String.format(STX+"WF"+"\r\n");
		    String sTmp = FileCmdExplain(cmdStr);
		    if (sTmp == null) {
				return lstStrRtn;
			}
			String[] fontNameTmpArry = sTmp.split("\r\n");
		  
		   for(int z = 1;z < fontNameTmpArry.length;z++)
		   {
			  String str = fontNameTmpArry[z];
			  // Font names are trimmed before they are added, unlike image names.
			  lstStrRtn.add(str.trim());
		    }
		   
		   return lstStrRtn;
		}

		@Override
		public Map<String, Integer> getRemainingMemory()
				throws IOException, InterruptedException, BarFunctionNoSupportException 
		{
			Map<String,Integer> mapRemMemory = new HashMap<String, Integer>();
			String s = "\r\n";
			
			// Reads only one CRLF-terminated reply of up to 300 bytes, unlike the multi-line read
			// in FileCmdExplain.
			String cmdStr = String.format(STX + "WF" + s);
			mConnect.write(cmdStr);
			
			StringBuffer temp = new StringBuffer();
			byte[] datas = new byte[300];
			int ret = mConnect.readDataToString(datas, s);

			if(ret <= 0)
			{
				return null;
			}
			
			Thread.sleep(300);
			
		    temp.append(new String(datas).substring(0, ret));
		    
		    String[] strKey = {"RAM","FLASH"};
		    
		    String destTemp = temp.toString();
		    
		    String[] spValue = destTemp.split(s);
		    
		    for (int i = 0; i < spValue.length; i++) 
		    {
				for (int j = 0; j < strKey.length; j++) 
				{
					if(spValue[i].indexOf(strKey[j]) >= 0)
					{
						// Takes the text from index 1 up to one character before "bytes", e.g. "
						// 4096 bytes ... RAM" gives "4096"; a matching line without a number there
						// raises NumberFormatException.
						int ix = spValue[i].indexOf("bytes");
						
						String destSubTemp =spValue[i].substring(1, ix-1) ;
						destSubTemp = destSubTemp.trim();
						
						mapRemMemory.put(strKey[j],new Integer(destSubTemp) );
					}
				}
			}
	
		    return mapRemMemory;	    	
		}
		
		/**
		 * Sends a listing command and collects the reply until a complete "AVAILABLE BYTES IN
		 * MODULE: " line arrives or the wait expires. It then returns the lines found between each
		 * "MODULE: RAM" or "MODULE: FLASH" header and the next AVAILABLE BYTES line, each followed
		 * by CRLF, after a leading CRLF.
		 */
		private String FileCmdExplain(String cmdStr) throws SocketTimeoutException,IOException, InterruptedException
		{
			mConnect.write(cmdStr);
	
			String nSrcString = new String();
			
			byte[] revBuff = new byte[2048];
			int nLen = 0;
			// The limit is 90000 / 18 = 5000 ms from the moment the command is written.
			long timeOut = System.currentTimeMillis() + READTIMEOUT / 18;
			while(timeOut >= System.currentTimeMillis())
			{
				nLen = mConnect.read(revBuff);
				if(nLen <= 0)
				{
					// An empty read retries at once, without the 100 ms pause taken after data
					// arrives.
					continue;
				}
				nSrcString += new String(revBuff, 0, nLen);
				String [] ad = nSrcString.split("\r\n");
				// Stops only when the buffer ends with CRLF and its last line is the AVAILABLE
				// BYTES line, so a partial last line keeps the loop reading.
				if(ad.length > 0 && nSrcString.endsWith("\r\n")
						&& ad[ad.length - 1].startsWith("AVAILABLE BYTES IN MODULE: "))
				{
					break;
				}
				SystemClock.sleep(100);
			}
			
			int nTempStart = 0;
			String strRet = "\r\n";
			
			for(int i = 0,len=nSrcString.length(); i<len; i+=1)
			{
				// Each LF marks the start of a new line at i+1; outside a section only the two
				// MODULE headers open one, inside a section the AVAILABLE BYTES line closes it.
				if (nSrcString.charAt(i) == LF) {
					
					if (nTempStart == 0) {
						if (nSrcString.startsWith("MODULE: RAM\r\n", i+1)
								|| nSrcString.startsWith("MODULE: FLASH\r\n", i+1)) 
						{
							nTempStart = 1;
						}
					}
					else {
						
						if (nSrcString.startsWith("AVAILABLE BYTES IN MODULE: ", i+1)) 
						{
							char temByte =  nSrcString.charAt(i+1+27);
							nTempStart = 0;
						}
						else {
							// Appends the line that starts after this LF, cut at the next CRLF, to
							// the result.
							String[] temp = nSrcString.substring(i+1, len).split("\r\n");
							strRet = strRet+ temp[0]+"\r\n";
						}
					}

				}	
			}
			
			// Filter file header and tail
			if(nSrcString.startsWith("\r\n"))
			{
				nSrcString = nSrcString.substring(1);
			}
			
			if(nSrcString.endsWith("\r\n"))
			{
				nSrcString = nSrcString.substring(0,nSrcString.length()-2-1);
			}
			
			// With no MODULE section in the reply the result is CRLF alone.
			return strRet;
		}

		@Override
		public String getPrinterName() throws IOException, InterruptedException 
		{
			// Sends the bytes 0x1D, 'I', 0x99 and CRLF, then reads one CRLF-terminated reply.
			String sGetPrtName = new String(Character.toString((char)0x1d)+"I"+Character.toString((char)0x99)+"\r\n");
			mConnect.write(sGetPrtName);
			
			byte[] datas = new byte[64];
			int ret = mConnect.readDataToString(datas, "\r\n");
			if (ret <= 0)
			{
				return null;
			}
			
			String s = new String(datas);
			
			// Returns the text before the last ')' of the reply, without the ')' itself.
			int ipos = s.lastIndexOf(")");

			return s.substring(0, ipos);
		}

		@Override
		public int getPrintSpeed() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public int getPrintDensity() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public PaperMode getPaperMode() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public int getResolution() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public SensorMode getSensorMode() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public int getLabellength() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public String getSerialNumber() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public String getSDKVersion() 
		{
			String s = new String("1.0");
			return s;
		}

		@Override
		public int getTearOffset() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public PrintMode getPrintMode() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");	
		}

		@Override
		public PrintMethod getPrintMethod() throws IOException, InterruptedException,BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public int getPrintVerticalOffset() throws IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public int getprintHorizontalOffset() throws IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}

		@Override
		public PrinterDirection getPrintDirection() throws IOException,
				InterruptedException, BarFunctionNoSupportException 
		{
			throw new BarFunctionNoSupportException("Not Supported");
		}
	}//End of LabelQueryBPLA class.
	
	/**
	 * Single-bit masks used to test the two status bytes in getPrinterStatus.
	 */
	private final static byte BIT0 = (byte)(0x01 << 0);
	private final static byte BIT1 = (byte)(0x01 << 1);
	private final static byte BIT2 = (byte)(0x01 << 2);
	private final static byte BIT3 = (byte)(0x01 << 3);
	private final static byte BIT4 = (byte)(0x01 << 4);
	private final static byte BIT5 = (byte)(0x01 << 5);
	private final static byte BIT6 = (byte)(0x01 << 6);
	private final static byte BIT7 = (byte)(0x01 << 7);
}
