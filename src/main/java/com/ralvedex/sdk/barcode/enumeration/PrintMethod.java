package com.ralvedex.sdk.barcode.enumeration;

// Order is the printer's print method setting (eep 0D bits 0-1, BPLA bit 0x80 set = transfer).
public enum PrintMethod {
	DirectThermal,
	ThermalTransfer
}
