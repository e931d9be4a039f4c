/*
 * Holds the printer status that was last read back, as public int fields that are 1 when a flag is
 * set and 0 when it is clear. Callers call init to zero every field before a new reply is parsed,
 * so a flag that the new reply leaves unset reads 0 rather than the previous reply's value.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

/** LabelQuery最近一次读到的打印机状态：各标志置位为1，清除为0 */
public class BarPrintQuery {
	// 各指令语言都会设置
	public int PaperOutFlag;
	public int RibbonFlag;
	public int NumberOfFormats;
	public int PauseFlag;
	public int OverTemperatureRange;
	public int PrintHeadPutUp;
	public int CutterError;
	public int BufferFull;
	public int LabelWaitFlag;
	public int Unused;

	// BPLZ ~HS应答的其余标志
	public int InterfaceSettings;
	public int LabelLength;
	public int ComDiagnosticModeFlag;
	public int PartialFormatFlag;
	public int CorruptRAMFlag;
	public int UnderTemperatureRange;
	public int FunctionSetting;
	public int Unused1;
	public int PrintModeFlag;
	public int PrintMode;
	public int PrintWidth;
	public int AvailableLabelLength;
	public int PrintWhilePrinting;
	public int NumOfRAMImage;

	/** 读取新的状态应答前清除所有标志 */
	public void init() {
		// Every field is reset, including those only the ~HS reply sets, so a reply in another
		// command language leaves that second group at 0.
		PaperOutFlag = 0;
		RibbonFlag = 0;
		NumberOfFormats = 0;
		PauseFlag = 0;
		OverTemperatureRange = 0;
		PrintHeadPutUp = 0;
		CutterError = 0;
		BufferFull = 0;
		LabelWaitFlag = 0;
		Unused = 0;
		InterfaceSettings = 0;
		LabelLength = 0;
		ComDiagnosticModeFlag = 0;
		PartialFormatFlag = 0;
		CorruptRAMFlag = 0;
		UnderTemperatureRange = 0;
		FunctionSetting = 0;
		Unused1 = 0;
		PrintModeFlag = 0;
		PrintMode = 0;
		PrintWidth = 0;
		AvailableLabelLength = 0;
		PrintWhilePrinting = 0;
		NumOfRAMImage = 0;
	}
}
