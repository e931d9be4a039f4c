/*
 * Command languages an implementation reports through ILabelQuery.getPrinterLanguage.
 */
package com.ralvedex.sdk.barcode.enumeration;

public enum InstructionType {
	BPLA,
	BPLE,
	BPLT,
	BPLZ
}
