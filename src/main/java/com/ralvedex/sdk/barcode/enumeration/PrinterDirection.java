package com.ralvedex.sdk.barcode.enumeration;

// Order is the printer's direction setting (eep 48 bits 0-1; BPLA u0/u1, BPLT DIRECTION 0/1).
public enum PrinterDirection {
	Normal,
	Rotation180
}
