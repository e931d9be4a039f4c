/*
 * Builds command text for a label printer language tagged BPLT and writes it to a DeviceConnect.
 * For queries it also reads the reply back and decodes it. A private constructor and the static
 * builder create one outer instance. The five non-static inner classes (config, control, edit,
 * format, image and font, query) are created from that instance, so they share its connection and
 * layout state. The edit class keeps the column count, gap and single-label width, and each
 * drawing call repeats its element once per column by shifting x. The query class refreshes a
 * shared status record through getPrinterStatus before each state check, and reads stored settings
 * through getEEPValue, which parses a hexadecimal reply.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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

/**
 * Holds the state that all inner classes share. They are inner (non-static) classes, so each must
 * be created through an instance returned by builder, e.g. cmd.new LabelEditBPLT(), and all
 * instances made from one cmd see the same fields.
 */
class CommondMethedBPLT {
    /**
     * Transport for every command and reply; set once by the constructor and never replaced, so
     * every inner class writes to the same device.
     */
    private DeviceConnect mConnect = null;
    private int mDPI = 203;
    private PrnUnit mUnit = PrnUnit.Dot;
    /**
     * Width of one label in dots, stored by setLabelSize and added, with mGap, to x for each extra
     * column; it stays 0 until setLabelSize runs, so drawing before that places columns only mGap
     * apart.
     */
    private int mLabelWidth;
    /**
     * Number of label columns across the media; the default of 1 makes each drawing method emit
     * its command once.
     */
    private int mColumn = 1;
    /**
     * Horizontal space between columns in dots, used both in the total SIZE width and in the
     * per-column x shift.
     */
    private int mGap = 0;
    /**
     * Set by getPrinterStatus only when the second reply byte reports ready; read by
     * isReadyToPrint.
     */
    private boolean isReadyFlag = false;
    /**
     * Status record filled by getPrinterStatus and read by the is* query methods; it is reset only
     * when a reply actually arrives.
     */
    private BarPrintQuery statusPara = new BarPrintQuery();
    private DataProcess data_proc = new DataProcess();
    /**
     * Private, so instances come only from builder.
     */
    private CommondMethedBPLT(DeviceConnect connect) {
        this.mConnect = connect;
    }

    /**
     * Returns the same tag as InstructionType.BPLT, which getPrinterLanguage reports.
     */
    public String toString() {
        return new String("BPLT");
    }

    /**
     * Static factory; the returned object is the outer instance needed to create the inner command
     * classes.
     */
    public static CommondMethedBPLT builder(DeviceConnect connect) {
        CommondMethedBPLT command = new CommondMethedBPLT(connect);
        return command;
    }

    /**
     * Sends a register-read command followed by CRLF and parses the reply as a hexadecimal number.
     * The reply is read up to CRLF into a 1024-byte buffer. An empty or failed read throws
     * IllegalArgumentException, and non-hex text makes Integer.valueOf throw
     * NumberFormatException.
     */
    protected int getEEPValue(String strCMD) throws IOException, InterruptedException {
        mConnect.write(strCMD);
        mConnect.write("\r\n");
        byte[] bTemp = new byte[1024];

        int nReadNum = mConnect.readDataToString(bTemp, "\r\n");
        if (nReadNum <= 0) {
            throw new IllegalArgumentException();
        }

        byte[] bval = new byte[4];
        // For a reply longer than six bytes, the four characters just before the last two bytes
        // are taken. For example, the 8-byte reply "XX01A4\r\n" copies "01A4" from index 2, giving
        // 0x1A4 = 420. Shorter replies are parsed from their first four bytes.
        if (nReadNum > 6) {
            System.arraycopy(bTemp, (nReadNum - 6), bval, 0, 4);
        } else {
            System.arraycopy(bTemp, 0, bval, 0, 4);
        }

        String sVal = new String(bval);
        return Integer.valueOf(sVal, 16);
    }

    /**
     * Sends printer setup commands; each method writes formatted command text (or throws
     * BarFunctionNoSupportException) and reads nothing back.
     */
    public class LabelConfigBPLT implements ILabelConfig {
        @Override
        public void restoreDefaults() throws IOException, InterruptedException {
            String command = String.format("INITIALPRINTER\r\n");
            mConnect.write(command);
        }

        @Override
        public void deleteFile(String fileName) throws IllegalArgumentException, IOException,
                InterruptedException, BarFunctionNoSupportException {
            if (fileName == null) {
                throw new IllegalArgumentException();
            }
            // The name is placed inside double quotes after KILL, after a null check that runs
            // before any write.
            String command = String.format("KILL \"%s\"\r\n", fileName);

            mConnect.write(command);
        }

        @Override
        public void formatFlash() throws IOException, InterruptedException {
            // Sends two KILL commands with the "*" wildcard, the second with an "F," prefix, in a
            // single write.
            String command = String.format("KILL \"*\"\r\nKILL F,\"*\"\r\n");
            mConnect.write(command);
        }

        @Override
        public void setClock(Calendar calendar) throws IOException, InterruptedException {
            // Calendar.MONTH counts from 0, so 1 is added and month 0 is sent as "1". HOUR_OF_DAY
            // gives the 0-23 hour, and each field goes on its own CRLF line as a quoted number.
            String command = String.format("@YEAR = \"%d\"\r\n"
                            + "@MONTH = \"%d\"\r\n" + "@DATE = \"%d\"\r\n"
                            + "@HOUR = \"%d\"\r\n" + "@MINUTE = \"%d\"\r\n"
                            + "@SECOND = \"%d\"\r\n", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND));
            mConnect.write(command);
        }

        @Override
        public void setPrintSpeed(int val) throws IOException, InterruptedException {
            // Speeds below 1, zero and negatives included, are raised to 1; there is no upper
            // limit, so larger values go to the printer unchanged.
            if (val < 1) {
                val = 1;
            }
            String command = String.format("SPEED %d\r\n", val);

            mConnect.write(command);
        }

        @Override
        public void setPrintDensity(int val) throws IOException, InterruptedException {
            // codeVal is the value sent. It starts at 30, so requests above 30 send 30. For
            // requests of 30 or less it is first set to 6, which stays for negative values because
            // no table pair matches them. A matched value becomes a table index, and a tie picks
            // the lower index. Example: val=13 lies between codeTable[8]=12 and codeTable[9]=14;
            // 13-12=1 is not greater than 14-13=1, so DENSITY 8 is sent. val=30 matches the pair
            // 26..30 at i=14 and sends 15.
            int codeVal = 30;
            byte[] codeTable = {0, 1, 2, 3, 4, 5, 6, 8, 12, 14, 15, 16, 18, 20, 26, 30};

            if (val <= 30) {
                codeVal = 6;
            }

            // pick the table index whose value lies nearest to the requested density
            for (int i = 0; i < 15; i++) {
                if (val >= codeTable[i] && val <= codeTable[i + 1]) {
                    if ((val - codeTable[i]) > (codeTable[i + 1] - val)) {
                        codeVal = i + 1;
                    } else {
                        codeVal = i;
                    }

                    break;
                }
            }

            String command = String.format("DENSITY %d\r\n", codeVal);
            mConnect.write(command);
        }

        @Override
        public void setPaperMode(PaperMode mode) throws IOException, InterruptedException {
            String command = null;
            // WebSensing selects a 2 mm GAP and Continue a zero GAP; every other mode, null
            // included, falls to the BLINE command with 2 mm.
            if (mode == PaperMode.WebSensing) {
                command = String.format("GAP 2 mm,0\r\n");
            } else if (mode == PaperMode.Continue) {
                command = String.format("GAP 0,0\r\n");
            } else {
                command = String.format("BLINE 2 mm,0\r\n");
            }

            mConnect.write(command);
        }

        @Override
        public void setLabelOffset(int x, int y) throws IOException, InterruptedException,
                BarFunctionNoSupportException {
            // Not available with this command set; always throws.
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void setPrintMode(PrintMode printMode, PrintMethod mediaType)
                throws IOException, InterruptedException {
            // Print mode and media type are handled independently, so at most one mode command and
            // at most one ribbon command are written. A value matching no branch, or null, sends
            // nothing for that part. Rewind is sent as SET TEAR OFF.
            if (printMode == PrintMode.TearOff) {
                mConnect.write(new String("SET TEAR ON\r\n"));
            } else if (printMode == PrintMode.PeelOff) {
                mConnect.write(new String("SET PEEL ON\r\n"));
            } else if (printMode == PrintMode.Rewind) {
                mConnect.write(new String("SET TEAR OFF\r\n"));
            } else if (printMode == PrintMode.Cutter) {
                mConnect.write(new String("SET CUTTER BATCH\r\n"));
            }

            if (mediaType == PrintMethod.DirectThermal) {
                mConnect.write(new String("SET RIBBON OFF\r\n"));
            } else if (mediaType == PrintMethod.ThermalTransfer) {
                mConnect.write(new String("SET RIBBON ON\r\n"));
            }
        }

        @Override
        public void setPrintDirection(PrinterDirection dir) throws IOException,
                InterruptedException {
            String command = null;
            // Only Normal sends DIRECTION 0,0; any other value, null included, sends DIRECTION
            // 1,0.
            if (dir == PrinterDirection.Normal) {
                command = String.format("DIRECTION 0,0\r\n");
            } else {
                command = String.format("DIRECTION 1,0\r\n");
            }

            mConnect.write(command);
        }

        @Override
        public void setReference(int x, int y) throws IOException, BarFunctionNoSupportException {
            // InterruptedException is caught and printed here, so this method does not declare it
            // and returns normally even if the write was interrupted.
            try {
                String command = String.format("REFERENCE %d,%d\r\n", x, y);

                mConnect.write(command);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void setPrintMode(PrintMode printMode, PrintMethod mediaType, int tearOffset) throws IOException,
                InterruptedException, BarFunctionNoSupportException {
            // The variant with a tear offset is not available; always throws.
            throw new BarFunctionNoSupportException("No Support");
        }

    }

    /**
     * Sends job and device control commands; none of them reads a reply.
     */
    public class LabelControlBPLT implements ILabelControl {
        @Override
        public void print(int copies, int sets) throws IllegalArgumentException, IOException,
                InterruptedException {
            // Negative counts are rejected before anything is written.
            if (copies < 0) {
                throw new IllegalArgumentException();
            }
            if (sets < 0) {
                throw new IllegalArgumentException();
            }

            // A sets value of 0 sends the one-argument form. For example, print(2, 0) sends "PRINT
            // 2", while print(2, 3) sends "PRINT 2,3".
            if (sets == 0) {
                String command = String.format("PRINT %d\r\n", copies);
                mConnect.write(command);
            } else {
                String command = String.format("PRINT %d,%d\r\n", copies, sets);
                mConnect.write(command);
            }
        }

        @Override
        public void feedLabel() throws IOException, InterruptedException {
            // A lone ESC byte (0x1b) is written just before "!F". The two writes must stay in this
            // order to form one escape command.
            byte[] ctrlbuf = new byte[1];
            ctrlbuf[0] = 0x1b;
            mConnect.write(ctrlbuf);

            String command = String.format("!F\r\n");
            mConnect.write(command);
        }

        @Override
        public void cut() throws IOException, InterruptedException {
            String command = String.format("CUT\r\n");
            mConnect.write(command);
        }

        @Override
        public void calibrate() throws IOException, InterruptedException {
            String command = String.format("AUTODETECT\r\n");
            mConnect.write(command);
        }

        @Override
        public void reboot() throws IOException, InterruptedException {
            // Same ESC prefix as feedLabel, here followed by "!C".
            byte[] ctrlbuf = new byte[1];
            ctrlbuf[0] = 0x1b;
            mConnect.write(ctrlbuf);

            String command = String.format("!C\r\n");
            mConnect.write(command);
        }

        @Override
        public void printSelfCheckingPaper() throws IOException, InterruptedException {
            String command = String.format("SELFTEST\r\n");
            mConnect.write(command);
        }

        @Override
        public void PrintConfiguration() throws IOException, InterruptedException {
            // Sends the same SELFTEST command as printSelfCheckingPaper.
            String command = String.format("SELFTEST\r\n");
            mConnect.write(command);
        }

        @Override
        public void selfCheck() throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

    }

    /**
     * Draws label content and manages the multi-column layout. Each drawing method writes its
     * command once per column in mColumn, adding mGap + mLabelWidth to x before every column after
     * the first, so the element appears on each label across the row.
     */
    public class LabelEditBPLT implements ILabelEdit {
        @Override
        public void setLabelSize(int width, int height) throws IOException, InterruptedException {
            // Total media width covers all columns plus the gaps between them: 3 columns, width
            // 200 and gap 16 give 2*16 + 3*200 = 632 dots. setColumn must run first for the width
            // to include the new layout. The single-label width is kept for the per-column x
            // shifts.
            int totalWidth = ((mColumn - 1) * mGap) + (width * mColumn);

            String command = String.format("SIZE %d dot,%d dot\r\n", totalWidth, height);
            mConnect.write(command);

            mLabelWidth = width;
        }

        @Override
        public void printText(int x, int y, String fontName, String text, Rotation rot,
                              int xMul, int yMul, int light) throws IllegalArgumentException, IOException,
                InterruptedException {
            // A null font or null text is rejected before any write.
            if (fontName == null) {
                throw new IllegalArgumentException();
            }

            if (text == null) {
                throw new IllegalArgumentException();
            }

            // x is advanced in place, so with mGap=16 and mLabelWidth=200 a start of x=10 gives
            // 10, 226 and 442 over three columns.
            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // A null or unmatched rotation gives 0 degrees.
                int rotation = 0;
                if (rot == Rotation.Rotation0) {
                    rotation = 0;
                } else if (rot == Rotation.Rotation90) {
                    rotation = 90;
                } else if (rot == Rotation.Rotation180) {
                    rotation = 180;
                } else if (rot == Rotation.Rotation270) {
                    rotation = 270;
                }

                // The command is written in parts: the header up to its trailing comma, then the
                // text in double quotes ended by CRLF. The text is written as given and is not
                // passed through String.format.
                String command = String.format("TEXT %d,%d,\"%s\",%d,%d,%d," + "0,",
                        x, y, fontName, rotation, xMul, yMul);
                mConnect.write(command);

                mConnect.write(new String("\""));
                mConnect.write(text);
                mConnect.write(new String("\"\r\n"));
            }
        }

        @Override
        public void printBarcode1D(int x, int y, BarCodeType barcodeType,
                                   Rotation rot, byte[] content, int height, HRIPosition hriPos,
                                   int narrow, int wide) throws IllegalArgumentException, IOException,
                InterruptedException, BarFunctionNoSupportException {
            // Only null content is checked. Rotation falls back to 0 for null as in printText,
            // while hriPos is dereferenced for every listed barcode type.
            if (content == null) {
                throw new IllegalArgumentException();
            }

            int uRot = 0;
            if (rot == Rotation.Rotation0) {
                uRot = 0;
            } else if (rot == Rotation.Rotation90) {
                uRot = 90;
            } else if (rot == Rotation.Rotation180) {
                uRot = 180;
            } else if (rot == Rotation.Rotation270) {
                uRot = 270;
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                String command = null;

                // Each supported type maps to the symbology name placed in the command. The other
                // fields are the same for all types: x, y, height, the HRI code from hriPos,
                // rotation in degrees, and the narrow and wide bar widths.
                switch (barcodeType) {
                    case CODABAR:
                        command = String.format("BARCODE %d,%d,\"%s\",%d," + "%d,%d,"
                                + "%d,%d,", x, y, "CODA", height, hriPos.getType(), uRot,
                                narrow, wide);
                        break;
                    case Code128:
                        command = String.format("BARCODE %d,%d,\"%s\",%d," + "%d,%d,"
                                + "%d,%d,", x, y, "128", height, hriPos.getType(), uRot,
                                narrow, wide);
                        break;
                    case Code39:
                        command = String.format("BARCODE %d,%d,\"%s\",%d," + "%d,%d,"
                                + "%d,%d,", x, y, "39", height, hriPos.getType(), uRot,
                                narrow, wide);
                        break;
                    case Code93:
                        command = String.format("BARCODE %d,%d,\"%s\",%d," + "%d,%d,"
                                + "%d,%d,", x, y, "93", height, hriPos.getType(), uRot,
                                narrow, wide);
                        break;
                    case CodeEAN8:
                        command = String.format("BARCODE %d,%d,\"%s\",%d,"
                                + "%d,%d,%d," + "%d,", x, y, "EAN8", height, hriPos.getType(),
                                uRot, narrow, wide);
                        break;
                    case CodeEAN13:
                        command = String.format("BARCODE %d,%d,\"%s\",%d,"
                                + "%d,%d,%d," + "%d,", x, y, "EAN13", height, hriPos.getType(),
                                uRot, narrow, wide);
                        break;
                    case ITF25:
                        command = String.format("BARCODE %d,%d,\"%s\",%d,"
                                + "%d,%d," + "%d,%d,", x, y, "25C", height, hriPos.getType(),
                                uRot, narrow, wide);
                        break;
                    case UPCA:
                        command = String.format("BARCODE %d,%d,\"%s\",%d," + "%d,%d,"
                                + "%d,%d,", x, y, "UPCA", height, hriPos.getType(), uRot,
                                narrow, wide);
                        break;
                    case UPCE:
                        command = String.format("BARCODE %d,%d,\"%s\",%d," + "%d,%d,"
                                + "%d,%d,", x, y, "UPCE", height, hriPos.getType(), uRot,
                                narrow, wide);
                        break;
                    default:
                        break;
                }
                mConnect.write(command);

                mConnect.write(new String("\""));
                // A failure while writing the content bytes is printed and swallowed, and the
                // closing quote and CRLF are still written.
                try {
                    mConnect.write(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mConnect.write(new String("\"\r\n"));
            }
        }

        @Override
        public void printBarcodeQR(int x, int y, Rotation rot, String content,
                                   String eccLevel, int cellWidth, int model)
                throws IllegalArgumentException, IOException, InterruptedException {
            // Only content is checked. rot is dereferenced through getRotation, so a null rotation
            // throws NullPointerException here, unlike printText.
            if (content == null) {
                throw new IllegalArgumentException();
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // Fields in order: x, y, the ECC level string as given, cell width, the fixed
                // letter A, the rotation value times 90, and the model with an M prefix, e.g.
                // model 2 becomes "M2".
                String command = String.format("QRCODE %d,%d,%s,%d,%s,%d," + "M%d,", x,
                        y, eccLevel, cellWidth, Character.valueOf('A'), rot.getRotation() * 90,
                        model);
                mConnect.write(command);

                mConnect.write(new String("\""));
                mConnect.write(content);
                mConnect.write(new String("\"\r\n"));
            }
        }

        @Override
        public void printBarcodePDF417(int x, int y, Rotation rot, String content,
                                       int securityLevel, int barWidth, int barHeight, int columns,
                                       int rows) throws IllegalArgumentException, IOException,
                InterruptedException {
            if (content == null) {
                throw new IllegalArgumentException();
            }

            int uRot = 0;
            if (rot == Rotation.Rotation0) {
                uRot = 0;
            } else if (rot == Rotation.Rotation90) {
                uRot = 90;
            } else if (rot == Rotation.Rotation180) {
                uRot = 180;
            } else if (rot == Rotation.Rotation270) {
                uRot = 270;
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // Both size fields are fixed at 9999. The remaining values carry letter prefixes:
                // E security level, W bar width, H bar height, then R rows before C columns,
                // though the parameters arrive as columns then rows.
                String command = String.format("PDF417 %d,%d,%d,%d,%d,E%d,W%d," + "H%d,R%d,C%d,",
                        x, y, 9999, 9999,
                        uRot, securityLevel, barWidth, barHeight, rows, columns);
                mConnect.write(command);

                mConnect.write(new String("\""));
                mConnect.write(content);
                mConnect.write(new String("\"\r\n"));
            }
        }

        @Override
        public void printBarcodeMaxiCode(int x, int y, String content, int option)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void printBarcodeDataMatrix(int x, int y, Rotation rot,
                                           String content, int rows, int columns, int moduleSize)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            // Null content or a module size below 1 is rejected, and so is any rows/columns pair
            // that DataProcess.ValidRowsColumnsDM does not accept. All checks run before the first
            // write.
            if ((content == null) || (moduleSize < 1)) {
                throw new IllegalArgumentException();
            }
            DataProcess dp = new DataProcess();

            if (!dp.ValidRowsColumnsDM(rows, columns))
                throw new IllegalArgumentException();

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // Both size fields are sent as 0, followed by X module size, R rotation
                // (getRotation times 90), then rows and columns.
                String command = String.format("DMATRIX %d,%d,%d,%d,X%d," + "R%d,%d,%d,",
                        x, y, 0, 0, moduleSize, rot.getRotation() * 90, rows, columns);
                mConnect.write(command);

                mConnect.write(new String("\""));
                mConnect.write(content);
                mConnect.write(new String("\"\r\n"));
            }
        }

        @Override
        public void printStoredImage(int x, int y, String imageName)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (imageName == null) {
                throw new IllegalArgumentException();
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // The command is chosen from the last four characters, compared in upper case, so
                // "logo.bmp" sends PUTBMP and "logo.pcx" sends PUTPCX. Any other extension throws
                // IllegalArgumentException, and a name shorter than four characters makes
                // substring throw StringIndexOutOfBoundsException.
                int nLen = imageName.length();
                if (imageName.substring(nLen - 4, nLen)
                        .toUpperCase()
                        .equals(".PCX")) {
                    String command = String.format("PUTPCX %d,%d,\"%s\"\r\n",
                            x, y, imageName);
                    mConnect.write(command);
                } else if (imageName.substring(nLen - 4, nLen)
                        .toUpperCase()
                        .equals(".BMP")) {
                    String command = String.format("PUTBMP %d,%d,\"%s\"\r\n",
                            x, y, imageName);
                    mConnect.write(command);
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }

        @Override
        public void printImage(int x, int y, String filepath)
                throws FileNotFoundException, IOException, InterruptedException {
            // The stream is closed right after decoding. A file that BitmapFactory cannot decode
            // yields null and is rejected with IllegalArgumentException before anything is sent.
            FileInputStream fInputStream = new FileInputStream(filepath);
            Bitmap bm = BitmapFactory.decodeStream(fInputStream);
            fInputStream.close();

            if (bm == null) {
                throw new IllegalArgumentException();
            }

            printImage(x, y, bm);
        }

        @Override
        public void printRectangle(int x, int y, int width, int height,
                                   int thickness) throws IOException, InterruptedException {
            // BOX takes corner coordinates, so the far corner is derived from the size. y_end is
            // fixed for all columns, while x_end is recomputed after each x shift: x=10 and
            // width=100 give 10..110, then 226..326 with a 216-dot column step.
            int y_end = y + height;

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                int x_end = x + width;

                String command = String.format("BOX %d,%d,%d,%d,%d\r\n", x, y,
                        x_end, y_end, thickness);
                mConnect.write(command);
            }
        }

        @Override
        public void printEllipse(int x, int y, int radiusX, int radiusY,
                                 int lineWidth) throws IOException, InterruptedException, BarFunctionNoSupportException {
            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // The ellipse values are passed through unchanged apart from the per-column x
                // shift.
                String command = String.format("ELLIPSE %d,%d,%d,%d,%d\r\n", x,
                        y, radiusX, radiusY, lineWidth);
                mConnect.write(command);
            }
        }

        @Override
        public void printLine(int x1, int y1, int x2, int y2, int width)
                throws IOException, InterruptedException {
            // The horizontal span is kept so later columns move both end points together. x1=10
            // and x2=60 give span 50, and with a 216-dot step the second column draws from 226 to
            // 276. The y values are not shifted.
            int left = x2 - x1;

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x1 += (mGap + mLabelWidth);
                    x2 = x1 + left;
                }

                String command = String.format("DIAGONAL %d,%d,%d,%d,%d\r\n", x1,
                        y1, x2, y2, width);
                mConnect.write(command);
            }
        }

        @Override
        public void printTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int width)
                throws IOException, InterruptedException {
            // Each edge goes through printLine, so every edge repeats across all columns; a
            // triangle on three columns sends nine DIAGONAL commands.
            printLine(x1, y1, x2, y2, width);
            printLine(x1, y1, x3, y3, width);
            printLine(x2, y2, x3, y3, width);
        }

        @Override
        public void setColumn(int columnNumber, int columnInterval)
                throws IOException {
            // Only stores the layout and sends nothing. It affects the SIZE from later
            // setLabelSize calls and the x shifts of later drawing calls.
            mColumn = columnNumber;
            mGap = columnInterval;
        }

        @Override
        public void setMeasuringUnit(PrnUnit printUnit) throws IOException {
            // Only records the unit; no command is written.
            mUnit = printUnit;
        }

        @Override
        public void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException {
            String command = "CLS\r\n";
            mConnect.write(new String(command));
        }

        /**
         * Converts the bitmap to a 1-bit raster and sends it as a BITMAP command with the raw
         * bytes appended.
         */
        @Override
        public void printImage(int x, int y, Bitmap bm)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (bm == null) {
                throw new IllegalArgumentException();
            }

            int w = bm.getWidth();
            int h = bm.getHeight();

            // Each row is padded to a multiple of 32 pixels: w=100 rounds to 128 bits, so
            // byteCount is 16 bytes per row and the buffer holds 16*h bytes.
            int byteCount32 = ((w + 31) / 32) * 32;
            int byteCount = byteCount32 / 8;
            byte[] bytes = new byte[byteCount * h];
            Arrays.fill(bytes, (byte) 0);

            GRFCompress grfC = new GRFCompress();
            // ImageFormatConvert fills the buffer from the bitmap; a negative result is turned
            // into IllegalArgumentException.
            int nRet = grfC.ImageFormatConvert(bm, bytes);
            if (nRet < 0) {
                throw new IllegalArgumentException();
            }

            byte[] Bit7 = {(byte) 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02,
                    0x01};
            byte[] Bit0 = {0x7f, (byte) 0xbf, (byte) 0xdf, (byte) 0xef,
                    (byte) 0xf7, (byte) 0xfb, (byte) 0xfd, (byte) 0xfe};

            // Sets every padding bit past the image width to 1, most significant bit first within
            // each byte. With w=100, bits 100 to 127 of each row are set: the low four bits of
            // byte 12 and all of bytes 13 to 15.
            for (int i = 0; i < h; i++) {
                for (int b = w; b < (byteCount * 8); b++) {
                    bytes[(i * byteCount + (b / 8))] |= Bit7[(b & 0x07)];
                }
            }

            // 倒置图像
            for (int i = 0; i < h / 2; i++) {
                // Swaps row i with row h-1-i, reversing the row order in place; with an odd h the
                // middle row stays put.
                byte[] saveLine = new byte[byteCount];

                System.arraycopy(bytes, ((h - i - 1) * byteCount), saveLine, 0,
                        byteCount);

                System.arraycopy(bytes, (i * byteCount), bytes,
                        ((h - i - 1) * byteCount), byteCount);

                System.arraycopy(saveLine, 0, bytes, (i * byteCount), byteCount);
            }

            for (int i = 0; i < mColumn; i++) {
                if (i > 0) {
                    x += (mGap + mLabelWidth);
                }

                // The width field is the row length in bytes, not pixels, e.g. 16 for a
                // 100-pixel-wide image. h is the row count, the last field is the fixed value 1,
                // and the raster bytes follow the header directly.
                String command = String.format("BITMAP %d,%d,%d,%d,%d,", x, y,
                        byteCount, h, 1);

                mConnect.write(command);
                // A failure while writing the raster is printed and not rethrown.
                try {
                    mConnect.write(bytes);
                } catch (Exception e) {
                    bytes = null;
                    e.printStackTrace();
                }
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

        /**
         * Returns the width stored by the last setLabelSize, or 0 before any call.
         */
        @Override
        public int getLabelWidth() {
            return mLabelWidth;
        }

        @Override
        public void selectPrinterCodepage(int isolanguage)
                throws IOException, InterruptedException, BarFunctionNoSupportException {
            // Only the listed values are accepted. 65281 and -65285 both select CODEPAGE 850,
            // -65282 selects UTF-8, and -65291 through -65286 select 1255 down to 1250. -65292,
            // -65284, -65283 and any unlisted value throw BarFunctionNoSupportException.
            switch (isolanguage) {
                case 65281:
                    mConnect.write("CODEPAGE 850\r\n");
                    break;

                case -65292:
                    throw new BarFunctionNoSupportException("No Support");

                case -65291:
                    mConnect.write("CODEPAGE 1255\r\n");
                    break;

                case -65290:
                    mConnect.write("CODEPAGE 1254\r\n");
                    break;

                case -65289:
                    mConnect.write("CODEPAGE 1253\r\n");
                    break;

                case -65288:
                    mConnect.write("CODEPAGE 1252\r\n");
                    break;

                case -65287:
                    mConnect.write("CODEPAGE 1251\r\n");
                    break;

                case -65286:
                    mConnect.write("CODEPAGE 1250\r\n");
                    break;

                case -65285:
                    mConnect.write("CODEPAGE 850\r\n");
                    break;

                case -65284:
                    throw new BarFunctionNoSupportException("No Support");

                case -65283:
                    throw new BarFunctionNoSupportException("No Support");

                case -65282:
                    mConnect.write("CODEPAGE UTF-8\r\n");
                    break;

                default:
                    throw new BarFunctionNoSupportException("No Support");
            }
        }

        @Override
        public int setEnglishFont(String eFontname, int height) throws IOException,
                InterruptedException, BarFunctionNoSupportException {
            // Not available with this command set; always throws.
            throw new BarFunctionNoSupportException("No Support");
        }
    }

    /**
     * Stored label formats are not available here; every method throws
     * BarFunctionNoSupportException.
     */
    public class LabelFormatBPLT implements ILabelFormat {
        @Override
        public void downloadFormat(String formatFilePath) throws FileNotFoundException,
                IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void printStoredFormat(String formatName, Map<String, String>

                fieldValues) throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void downloadFormat(byte[] formatData) throws IllegalArgumentException, IOException,
                InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }
    }

    /**
     * Sends fonts and images to printer storage with the ~DY download command. The path overloads
     * read the whole file and pass the bytes to the matching byte-array overload.
     */
    public class LabelImageAndFontBPLT implements ILabelImageAndFont {
        @Override
        public void downloadTTF(String ttfFilePath, String fontName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            // The name is checked before the file is opened, so a null name never reaches the file
            // system.
            if (fontName == null) {
                throw new IllegalArgumentException();
            }

            FileInputStream fInputStream = new FileInputStream(ttfFilePath);
            // The buffer is sized from available(), and read repeats until it returns 0 or -1. An
            // empty file gives a zero-length buffer, whose read returns 0 at once.
            byte[] data = new byte[fInputStream.available()];
            while (fInputStream.read(data) > 0) {
                ;
            }
            fInputStream.close();

            downloadTTF(data, fontName);
        }

        @Override
        public void downloadBMP(String bmpFilePath, String imageName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if (imageName == null) {
                throw new IllegalArgumentException();
            }

            FileInputStream fInputStream = new FileInputStream(bmpFilePath);
            byte[] imagebuffer = new byte[fInputStream.available()];
            while (fInputStream.read(imagebuffer) > 0) {
                ;
            }
            fInputStream.close();

            downloadBMP(imagebuffer, imageName);
        }

        @Override
        public void downloadPCX(String pcxFilePath, String imageName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
            if (imageName == null) {
                throw new IllegalArgumentException();
            }

            FileInputStream fInputStream = new FileInputStream(pcxFilePath);
            byte[] imagebuffer = new byte[fInputStream.available()];
            while (fInputStream.read(imagebuffer) > 0) {
                ;
            }
            fInputStream.close();

            downloadPCX(imagebuffer, imageName);
        }

        @Override
        public void downloadTTF(byte[] ttfData, String fontName)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if (fontName == null) {
                throw new IllegalArgumentException();
            }

            if (ttfData == null) {
                throw new IllegalArgumentException();
            }

            // The name is split around its second character: the first character and the text from
            // index 2 sit either side of a colon. "E:ARIAL.TTF" gives
            // "~DYE:ARIAL.TTF,b,T,<length>,," and a name shorter than two characters makes
            // substring throw. The byte count goes in the header and the data follows with no
            // terminator.
            String command = String.format("~DY%s:%s,b,T,%d,,",
                    fontName.substring(0, 1),
                    fontName.substring(2, fontName.length()), ttfData.length);

            mConnect.write(command);
            // Only the TTF download catches a failure while writing the data; the BMP and PCX
            // downloads let it propagate.
            try {
                mConnect.write(ttfData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void downloadBMP(byte[] bmpData, String imageName)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if (imageName == null) {
                throw new IllegalArgumentException();
            }

            if (bmpData == null) {
                throw new IllegalArgumentException();
            }

            // Same name split as downloadTTF with the B,B type fields, e.g. "E:LOGO.BMP" gives
            // "~DYE:LOGO.BMP,B,B,<length>,," followed by the data.
            String command = String.format("~DY%s:%s,B,B,%d,,",
                    imageName.substring(0, 1),
                    imageName.substring(2, imageName.length()), bmpData.length);

            mConnect.write(command);

            mConnect.write(bmpData);
        }

        @Override
        public void downloadPCX(byte[] pcxData, String imageName) throws IllegalArgumentException, IOException, InterruptedException {
            if (imageName == null) {
                throw new IllegalArgumentException();
            }

            if (pcxData == null) {
                throw new IllegalArgumentException();
            }

            // Same layout with the B,X type fields for PCX data.
            String command = String.format("~DY%s:%s,B,X,%d,,",
                    imageName.substring(0, 1),
                    imageName.substring(2, imageName.length()), pcxData.length);

            mConnect.write(command);

            mConnect.write(pcxData);
        }

    }

    /**
     * Reads printer information. Most methods write a query and parse the reply;
     * getPrinterLanguage, getSDKVersion, isPaperNearOut and isRibbonNearOut return fixed values.
     */
    public class LabelQueryBPLT implements ILabelQuery {
        @Override
        public InstructionType getPrinterLanguage() {
            // Constant; no printer I/O.
            return InstructionType.BPLT;
        }

        @Override
        public String getFirmwareVersion() throws IOException, InterruptedException {
            mConnect.write(new String("~WN01@version~\r\n"));
            byte[] resultBuff = new byte[64];

            // The reply is read up to CRLF into 64 bytes, and the last two counted bytes are cut
            // off the returned text; a count of 0 or less returns null.
            int nReadNum = mConnect.readDataToString(resultBuff, "\r\n");
            if (nReadNum <= 0)
                return null;

            String sRet = new String(resultBuff);
            return sRet.substring(0, nReadNum - 2);
        }

        /**
         * When no reply arrives it returns 1 without touching the status record, so callers that
         * ignore the return value see the previous state. On a reply it resets the record and
         * ready flag and returns 0.
         */
        @Override
        public int getPrinterStatus() throws IOException, InterruptedException {
            mConnect.write(new String("\u001b!S\r\n"));
            byte[] resultBuff = new byte[128];
            int nReadNum;

            nReadNum = mConnect.readDataToString(resultBuff, "\r\n");
            if (nReadNum <= 0) {
                return 1;
            }

            statusPara.init();
            isReadyFlag = false;

            // Byte 0 of the reply is not examined. Bytes 1 to 4 are compared to specific
            // characters, and a byte matching none leaves its flags cleared. Byte 1 gives ready,
            // formats pending or paused; byte 2 buffer full; byte 3 over-temperature or label
            // wait; byte 4 head up, ribbon or paper out.
            switch (resultBuff[1]) {
                case '@':
                    isReadyFlag = true;
                    break;
                case 'P':
                    statusPara.NumberOfFormats = 1;
                    break;
                case '`':
                    statusPara.PauseFlag = 1;
                    break;
                default:
                    break;
            }

            if (resultBuff[2] == 'H') {
                statusPara.BufferFull = 1;
            }

            switch (resultBuff[3]) {
                case 'A':
                    statusPara.OverTemperatureRange = 1;
                    break;
                case 'H':
                    statusPara.LabelWaitFlag = 1;
                    break;
                default:
                    break;
            }

            switch (resultBuff[4]) {
                case '`':
                    statusPara.PrintHeadPutUp = 1;
                    break;
                case 'H':
                    statusPara.RibbonFlag = 1;
                    break;
                case 'A':
                    statusPara.PaperOutFlag = 1;
                    break;
                default:
                    break;
            }

            return 0;
        }

        @Override
        public Boolean isReadyToPrint() throws IOException, InterruptedException {
            // Each is* method sends a fresh status query, so checking several conditions costs one
            // round trip per call.
            getPrinterStatus();

            if (isReadyFlag == true)
                return true;

            return false;
        }

        @Override
        public Boolean isPaused() throws IOException, InterruptedException {
            // True when byte 1 of the status reply was '`'.
            getPrinterStatus();

            if (statusPara.PauseFlag == 1)
                return true;

            return false;
        }

        @Override
        public Boolean isPaperOut() throws IOException, InterruptedException {
            getPrinterStatus();
            if (statusPara.PaperOutFlag == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isPaperNearOut() {
            // Returns false without asking the printer.
            return false;
        }

        @Override
        public Boolean isHeadTooHot() throws IOException, InterruptedException {
            getPrinterStatus();
            if (statusPara.OverTemperatureRange == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isHeadOpened() throws IOException, InterruptedException {
            getPrinterStatus();
            if (statusPara.PrintHeadPutUp == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isReceiveBufferFull() throws IOException, InterruptedException {
            getPrinterStatus();
            if (statusPara.BufferFull == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isRibbonOut() throws IOException, InterruptedException {
            getPrinterStatus();
            if (statusPara.RibbonFlag == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isRibbonNearOut() {
            // Returns false without asking the printer.
            return false;
        }

        @Override
        public Boolean isCutterError() throws IOException, InterruptedException {
            // Reports the LabelWaitFlag, which getPrinterStatus sets when byte 3 of the reply is
            // 'H'.
            getPrinterStatus();
            if (statusPara.LabelWaitFlag == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isPrinterBusy() throws IOException, InterruptedException {
            // True when byte 1 of the status reply was 'P', which getPrinterStatus records as
            // NumberOfFormats = 1.
            getPrinterStatus();
            if (statusPara.NumberOfFormats != 0)
                return true;
            return false;
        }

        @Override
        public Boolean hasOtherError() throws IOException, InterruptedException {
            // Refreshes the status, then reports the Unused field of the record.
            getPrinterStatus();
            if (statusPara.Unused == 1)
                return true;
            return false;
        }

        @Override
        public Set<String> getFormatFileName() throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public String getFormatFileContent(String fileName) throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public Set<String> getImageFileName() throws IOException, InterruptedException {
            Set<String> imageSet = new HashSet<String>();

            // Same ~!F listing request as getFontFileName. Both split the reply into CR-separated
            // entries and filter them by extension.
            mConnect.write(new String("~!F\r\n"));

            StringBuffer sBuffer = new StringBuffer();
            byte[] bTemp = new byte[1024];

            // the file list is terminated by a SUB (0x1A) character
            String sEndFlag = new String(new byte[]{0x1A});
            // Reads until the SUB marker. The 300 ms pause runs after the read, and only the
            // counted bytes are kept.
            int nReadNum = mConnect.readDataToString(bTemp, sEndFlag);

            Thread.sleep(300);
            sBuffer.append(new String(bTemp).substring(0, nReadNum));

            String tempImagelist = sBuffer.toString();
            String[] sImageFiles = tempImagelist.split("\r");
            // An entry is kept when the extension text appears after its first character (indexOf
            // > 0), matched case-sensitively, so "A.BMP" passes and ".BMP" or "a.bmp" do not.
            // Entries are added untrimmed, and the set drops duplicates.
            for (int i = 0; i < sImageFiles.length; i++) {
                if (sImageFiles[i].indexOf(".BMP") > 0) {
                    imageSet.add(sImageFiles[i]);
                }

                if (sImageFiles[i].indexOf(".PCX") > 0) {
                    imageSet.add(sImageFiles[i]);
                }

                if (sImageFiles[i].indexOf(".GRF") > 0) {
                    imageSet.add(sImageFiles[i]);
                }

                if (sImageFiles[i].indexOf(".PNG") > 0) {
                    imageSet.add(sImageFiles[i]);
                }
            }
            return imageSet;
        }

        @Override
        public Set<String> getFontFileName() throws IOException, InterruptedException {
            Set<String> FontSet = new HashSet<String>();

            mConnect.write(new String("~!F\r\n"));
            StringBuffer sBuffer = new StringBuffer();
            byte[] bTemp = new byte[1024];

            String sEndFlag = new String(new byte[]{0x1A});
            int nReadNum = mConnect.readDataToString(bTemp, sEndFlag);
            Thread.sleep(300);
            sBuffer.append(new String(bTemp).substring(0, nReadNum));

            String tempFontlist = sBuffer.toString();
            String[] sFontFiles = tempFontlist.split("\r");

            // Unlike the image list, font entries are trimmed before being added, so surrounding
            // whitespace such as a leading line feed is removed.
            for (int i = 0; i < sFontFiles.length; i++) {
                if (sFontFiles[i].indexOf(".TTF") > 0) {
                    FontSet.add(sFontFiles[i].trim());
                }
                if (sFontFiles[i].indexOf(".TTE") > 0) {
                    FontSet.add(sFontFiles[i].trim());
                }
                if (sFontFiles[i].indexOf(".FNT") > 0) {
                    FontSet.add(sFontFiles[i].trim());
                }
                if (sFontFiles[i].indexOf(".OTF") > 0) {
                    FontSet.add(sFontFiles[i].trim());
                }
            }

            return FontSet;
        }

        @Override
        public Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException {
            Map<String, Integer> map = new HashMap<String, Integer>();

            // The reply comes from a single read into 64 bytes, not a read up to a terminator, and
            // is then split on CR.
            mConnect.write(new String("~!A\r\n"));

            byte[] bTemp = new byte[64];
            mConnect.read(bTemp);

            String strTemp = new String(bTemp);
            String[] strTempArray = strTemp.split("\r");
            // Fewer than two CR-separated pieces return null. The last piece is skipped, and each
            // other piece is split at ':' with its number multiplied by 1024, e.g. "FLASH:512"
            // maps FLASH to 524288. A piece without a colon or with non-numeric text throws.
            if (strTempArray.length < 2)
                return null;

            for (int i = 0; i < strTempArray.length - 1; i++) {

                String[] sTemp = strTempArray[i].split(":");
                int nTempCount = new Integer(sTemp[1]) * 1024;
                map.put(sTemp[0], nTempCount);
            }

            return map;
        }

        @Override
        public String getPrinterName() throws IOException, InterruptedException {
            mConnect.write(new String("~~WN00@ini,r,PrinterName~\r\n"));

            byte[] resultBuff = new byte[64];

            // Same reply handling as getFirmwareVersion: read to CRLF, drop the last two counted
            // bytes, null on an empty read.
            int nReadNum = mConnect.readDataToString(resultBuff, "\r\n");
            if (nReadNum <= 0)
                return null;

            String sRet = new String(resultBuff);
            return sRet.substring(0, nReadNum - 2);
        }

        @Override
        public int getPrintSpeed() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,0f,0,15~";
            // The stored value is divided by 25.4 and rounded to nearest by adding 0.5 before
            // truncation: 127 gives 5.0 + 0.5, so 5.
            return (int) ((double) getEEPValue(str) / 25.4 + 0.5);
        }

        @Override
        public int getPrintDensity() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,12,0,7~";
            // Returns the stored value as read, without mapping it back through the table used by
            // setPrintDensity.
            return getEEPValue(str);
        }

        @Override
        public PaperMode getPaperMode() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,1C,0,2~";
            int nVal = getEEPValue(str);

            // The stored value indexes PaperMode.values() directly, so the enum constant order
            // must match the printer's numbering. A value past the last constant throws
            // ArrayIndexOutOfBoundsException.
            PaperMode mode = PaperMode.values()[nVal];
            return mode;
        }

        @Override
        public int getResolution() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,18,0,7~";
            // Multiplied by 25.4 and truncated, e.g. a stored 8 gives 203.2 and returns 203.
            return (int) (getEEPValue(str) * 25.4f);
        }

        @Override
        public SensorMode getSensorMode() throws IOException, InterruptedException {
            SensorMode mode;
            String str = "~~WN00@eep,r,2B,0,2~";
            int nval = getEEPValue(str);
            // A stored 0 maps to the second SensorMode constant and any other value to the third;
            // the first constant is never returned.
            if (nval == 0)
                mode = SensorMode.values()[1];
            else
                mode = SensorMode.values()[2];
            return mode;
        }

        @Override
        public int getLabellength() throws IOException, InterruptedException {
            // Reads the same register as getPaperMode, then picks which of two further registers
            // to read: 0 selects one and any other value the other. Two queries are always sent.
            String str = "~~WN00@eep,r,1C,0,2~";
            int nval = getEEPValue(str);
            if (nval == 0) {
                str = "~~WN00@eep,r,1E,0,15~";
                return getEEPValue(str);
            } else {
                str = "~~WN00@eep,r,1B,0,15~";
                return getEEPValue(str);
            }
        }

        @Override
        public String getSerialNumber() throws IOException, InterruptedException {
            // Unlike the other string queries, no CRLF follows this command, though the reply is
            // still read up to CRLF.
            mConnect.write(new String("~~WN00@ini,r,Serial0~"));

            byte[] resultBuff = new byte[64];

            int nReadNum = mConnect.readDataToString(resultBuff, "\r\n");
            if (nReadNum <= 0)
                return null;

            String sRet = new String(resultBuff);
            return sRet.substring(0, nReadNum - 2);
        }

        @Override
        public String getSDKVersion() {

            // Constant; no printer I/O.
            return new String("V1.0");
        }

        @Override
        public int getTearOffset() throws IOException, InterruptedException {
            Integer nval;
            String str = "~~WN00@eep,r,01,0,7~";
            nval = getEEPValue(str);
            // Bit 7 is a sign flag and bits 0-6 the magnitude, so 0x85 gives -5 and 0x05 gives 5;
            // bits above 7 are dropped.
            if ((nval & 0x80) != 0) {
                nval = -(nval & 0x7f);
            } else
                nval = nval & 0x7f;

            return nval;
        }

        @Override
        public PrintMode getPrintMode() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,1C,4,7~";
            int nval = getEEPValue(str);
            // Same index rule as getPaperMode, applied to PrintMode.values().
            PrintMode mode = PrintMode.values()[nval];
            return mode;
        }

        @Override
        public PrintMethod getPrintMethod() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,0D,0,1~";
            int nval = getEEPValue(str);
            // Same index rule, applied to PrintMethod.values().
            PrintMethod mode = PrintMethod.values()[nval];
            return mode;
        }

        @Override
        public int getPrintVerticalOffset() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,01,8,15~";
            int nval = getEEPValue(str);
            // Same sign-and-magnitude rule as getTearOffset.
            if ((nval & 0x80) != 0) {
                nval = -(nval & 0x7f);
            } else
                nval = nval & 0x7f;
            return nval;
        }

        @Override
        public int getprintHorizontalOffset() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,0C,0,15~";
            int nval = getEEPValue(str);

            // The value is narrowed to a signed 16-bit short and then negated: 0xFFF6 reads as -10
            // and returns 10, while 0x000A returns -10.
            return -(short) nval;
        }

        @Override
        public PrinterDirection getPrintDirection() throws IOException, InterruptedException {
            String str = "~~WN00@eep,r,48,0,1~";
            int nval = getEEPValue(str);
            // Same index rule, applied to PrinterDirection.values().
            PrinterDirection mode = PrinterDirection.values()[nval];
            return mode;
        }
    }

}
