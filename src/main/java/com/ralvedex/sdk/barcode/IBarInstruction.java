/*
 * Declares the label printer command set as six nested interfaces, split by role: persistent
 * settings, printer actions, label content, stored formats, font and image downloads, and queries.
 * Most methods declare IOException and InterruptedException. Methods that also declare
 * BarFunctionNoSupportException are the ones a language may refuse; the rest must be carried out
 * by every implementation without that exception. Several settings pair with a reader in
 * ILabelQuery, such as setPrintSpeed with getPrintSpeed and setPaperMode with getPaperMode.
 */
package com.ralvedex.sdk.barcode;

import android.graphics.Bitmap;

import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.InstructionType;
import com.ralvedex.sdk.barcode.enumeration.PaperMode;
import com.ralvedex.sdk.barcode.enumeration.PrintMethod;
import com.ralvedex.sdk.barcode.enumeration.PrintMode;
import com.ralvedex.sdk.barcode.enumeration.PrinterDirection;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.barcode.enumeration.SensorMode;
import com.ralvedex.sdk.exception.BarFunctionNoSupportException;
import com.ralvedex.sdk.unit.PrnUnit;

import java.io.IOException;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;

/**
 * 标签打印机指令集。各指令语言（BPLA、BPLE、BPLT、BPLZ）在其Label*BPLx内部类中实现这些接口；
 * 某语言不支持的功能抛出BarFunctionNoSupportException。坐标和尺寸单位为打印点。
 */
public interface IBarInstruction
{
	/**
	 * Settings stored in the printer rather than in one label, plus flash housekeeping
	 * (deleteFile, formatFlash) and restoreDefaults.
	 */
	interface ILabelConfig
	{
		void restoreDefaults() throws IOException, InterruptedException, BarFunctionNoSupportException;

		void deleteFile(String fileName) throws IOException, InterruptedException, BarFunctionNoSupportException;

		/**
		 * formatFlash, setPrintSpeed and setPrintDensity are the only members here without
		 * BarFunctionNoSupportException, so no language may refuse them through that exception.
		 */
		void formatFlash() throws IOException, InterruptedException;

		void setClock(Calendar calendar) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void setPrintSpeed(int speed) throws IOException, InterruptedException;

		void setPrintDensity(int density) throws IOException, InterruptedException;

		void setPaperMode(PaperMode mode) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void setLabelOffset(int horizontalOffset, int verticalOffset)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		void setPrintMode(PrintMode mode, PrintMethod method)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		void setPrintMode(PrintMode mode, PrintMethod method, int offset)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		void setPrintDirection(PrinterDirection direction)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		void setReference(int x, int y) throws IOException, InterruptedException, BarFunctionNoSupportException;
	}

	/**
	 * Actions for the printer to perform rather than values to store, from printing and feeding to
	 * calibration, reboot and diagnostic printouts.
	 */
	interface ILabelControl
	{
		void print(int quantity, int copies) throws IOException, InterruptedException;

		void feedLabel() throws IOException, InterruptedException;

		void cut() throws IOException, InterruptedException;

		/**
		 * calibrate, reboot and the two diagnostic printouts may be refused by a language; print,
		 * feedLabel and cut may not.
		 */
		void calibrate() throws IOException, InterruptedException, BarFunctionNoSupportException;

		void reboot() throws IOException, InterruptedException, BarFunctionNoSupportException;

		void PrintConfiguration() throws IOException, InterruptedException, BarFunctionNoSupportException;

		void printSelfCheckingPaper() throws IOException, InterruptedException, BarFunctionNoSupportException;

		/**
		 * The only control method without InterruptedException, so an implementation can't pass an
		 * interrupt up as that checked exception.
		 */
		void selfCheck() throws IOException, BarFunctionNoSupportException;
	}

	/**
	 * Label content and layout. getColumn, getGap and getLabelWidth declare no checked exceptions,
	 * so they report no I/O failure to the caller.
	 */
	interface ILabelEdit
	{
		void setLabelSize(int width, int length) throws IOException, InterruptedException;

		void printText(int x, int y, String font, String text, Rotation rotation, int xMul, int yMul, int style)
				throws IOException, InterruptedException;

		/**
		 * Content is a byte array here, while the QR, PDF417, MaxiCode and DataMatrix methods take
		 * a String.
		 */
		void printBarcode1D(int x, int y, BarCodeType type, Rotation rotation, byte[] content, int barHeight,
				HRIPosition hriPosition, int narrow, int wide)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		void printBarcodeQR(int x, int y, Rotation rotation, String content, String eccLevel, int cellWidth, int model)
				throws IOException, InterruptedException;

		// p5..p9各语言含义不同（见各自的printBarcodePDF417）
		void printBarcodePDF417(int x, int y, Rotation rotation, String content, int p5, int p6, int p7, int p8, int p9)
				throws IOException, InterruptedException;

		/**
		 * MaxiCode and DataMatrix may be refused by a language; QR and PDF417 declare no
		 * BarFunctionNoSupportException.
		 */
		void printBarcodeMaxiCode(int x, int y, String content, int mode)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		/**
		 * DataProcess.ValidRowsColumnsDM can check rows and columns against the ECC 200 sizes,
		 * with 0 for either leaving that dimension open.
		 */
		void printBarcodeDataMatrix(int x, int y, Rotation rotation, String content, int rows, int columns,
				int moduleSize) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void printStoredImage(int x, int y, String imageName) throws IOException, InterruptedException;

		void printImage(int x, int y, String fileName) throws IOException, InterruptedException;

		void printImage(int x, int y, Bitmap image) throws IOException, InterruptedException;

		void printRectangle(int x, int y, int width, int height, int borderWidth) throws IOException, InterruptedException;

		void printEllipse(int x, int y, int width, int height, int lineWidth)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		void printLine(int x, int y, int xEnd, int yEnd, int lineWidth) throws IOException, InterruptedException;

		void printTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int lineWidth)
				throws IOException, InterruptedException;

		/**
		 * Stores the values that getColumn and getGap read back; like setMeasuringUnit, it
		 * declares only IOException.
		 */
		void setColumn(int column, int gap) throws IOException;

		void setMeasuringUnit(PrnUnit unit) throws IOException;

		void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException;

		int getColumn();

		int getGap();

		int getLabelWidth();

		void selectPrinterCodepage(int codepage) throws IOException, InterruptedException, BarFunctionNoSupportException;

		/**
		 * The only setter here that returns a value, an int, rather than void.
		 */
		int setEnglishFont(String font, int heightRatio)
				throws IOException, InterruptedException, BarFunctionNoSupportException;
	}

	/**
	 * Stored label formats: a format is downloaded from a file or raw bytes and later printed by
	 * name with a map of field values. ILabelQuery lists formats with getFormatFileName and reads
	 * one with getFormatFileContent.
	 */
	interface ILabelFormat
	{
		void downloadFormat(String fileName) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void downloadFormat(byte[] formatData) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void printStoredFormat(String formatName, Map<String, String> fields)
				throws IOException, InterruptedException, BarFunctionNoSupportException;
	}

	/**
	 * Font and image downloads, each from a file path or a byte array, under a printer-side name.
	 * Only downloadPCX with a file name declares no BarFunctionNoSupportException.
	 */
	interface ILabelImageAndFont
	{
		void downloadTTF(String fileName, String name) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void downloadBMP(String fileName, String name) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void downloadPCX(String fileName, String name) throws IOException, InterruptedException;

		void downloadTTF(byte[] data, String name) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void downloadBMP(byte[] data, String name) throws IOException, InterruptedException, BarFunctionNoSupportException;

		void downloadPCX(byte[] data, String name) throws IOException, InterruptedException, BarFunctionNoSupportException;
	}

	/**
	 * Reads printer state and settings. The status flags return Boolean rather than boolean, and
	 * the boxed type admits null, so unboxing a result without a check risks a
	 * NullPointerException.
	 */
	interface ILabelQuery
	{
		/**
		 * Declares no checked exceptions, as do getSDKVersion and isRibbonNearOut, so these report
		 * no I/O failure to the caller.
		 */
		InstructionType getPrinterLanguage();

		String getFirmwareVersion() throws IOException, InterruptedException;

		// 打印机有应答返回0（下列标志取自应答），无应答返回1
		int getPrinterStatus() throws IOException, InterruptedException;

		Boolean isReadyToPrint() throws IOException, InterruptedException;

		Boolean isHeadTooHot() throws IOException, InterruptedException;

		Boolean hasOtherError() throws IOException, InterruptedException;

		Boolean isPaused() throws IOException, InterruptedException;

		/**
		 * The only status flag without IOException or InterruptedException in its throws clause.
		 */
		Boolean isRibbonNearOut();

		Boolean isPaperNearOut() throws IOException, InterruptedException;

		Boolean isPaperOut() throws IOException, InterruptedException;

		Boolean isPrinterBusy() throws IOException, InterruptedException;

		Boolean isHeadOpened() throws IOException, InterruptedException;

		Boolean isRibbonOut() throws IOException, InterruptedException;

		Boolean isCutterError() throws IOException, InterruptedException;

		Boolean isReceiveBufferFull() throws IOException, InterruptedException;

		/**
		 * Names come back as a Set, so a name appears at most once and the type promises no order.
		 */
		Set<String> getFormatFileName() throws IOException, InterruptedException, BarFunctionNoSupportException;

		String getFormatFileContent(String formatName)
				throws IOException, InterruptedException, BarFunctionNoSupportException;

		Set<String> getImageFileName() throws IOException, InterruptedException;

		Set<String> getFontFileName() throws IOException, InterruptedException;

		Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException, BarFunctionNoSupportException;

		String getPrinterName() throws IOException, InterruptedException;

		int getPrintSpeed() throws IOException, InterruptedException, BarFunctionNoSupportException;

		int getPrintDensity() throws IOException, InterruptedException, BarFunctionNoSupportException;

		PaperMode getPaperMode() throws IOException, InterruptedException, BarFunctionNoSupportException;

		int getResolution() throws IOException, InterruptedException, BarFunctionNoSupportException;

		SensorMode getSensorMode() throws IOException, InterruptedException, BarFunctionNoSupportException;

		int getLabellength() throws IOException, InterruptedException, BarFunctionNoSupportException;

		String getSerialNumber() throws IOException, InterruptedException, BarFunctionNoSupportException;

		String getSDKVersion();

		int getTearOffset() throws IOException, InterruptedException, BarFunctionNoSupportException;

		PrintMode getPrintMode() throws IOException, InterruptedException, BarFunctionNoSupportException;

		PrintMethod getPrintMethod() throws IOException, InterruptedException, BarFunctionNoSupportException;

		int getPrintVerticalOffset() throws IOException, InterruptedException, BarFunctionNoSupportException;

		int getprintHorizontalOffset() throws IOException, InterruptedException, BarFunctionNoSupportException;

		PrinterDirection getPrintDirection() throws IOException, InterruptedException, BarFunctionNoSupportException;
	}
}
