package com.ralvedex.sdk.barcode.BarInstructionImpl;

/** The printer status last read by a LabelQuery: each flag is 1 when set, 0 when clear. */
public class BarPrintQuery {
	// set by every language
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

	// the rest of BPLZ's ~HS answer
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

	/** Clears every flag before a new status answer is read. */
	public void init() {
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
