/*
 * One-dimensional symbologies accepted by ILabelEdit.printBarcode1D.
 */
package com.ralvedex.sdk.barcode.enumeration;

public enum BarCodeType {
	Code39,
	CODABAR,
	Code128,
	Code93,
	ITF25,
	CodeEAN8,
	CodeEAN13,
	UPCA,
	UPCE
}
