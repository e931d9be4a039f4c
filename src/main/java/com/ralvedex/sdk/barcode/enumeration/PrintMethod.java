package com.ralvedex.sdk.barcode.enumeration;

// 顺序即打印机打印方式设置（eep 0D bit0-1；BPLA 0x80置位为热转印）
public enum PrintMethod {
	DirectThermal,
	ThermalTransfer
}
