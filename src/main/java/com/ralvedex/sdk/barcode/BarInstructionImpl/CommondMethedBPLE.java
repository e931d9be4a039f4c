/*
 * Turns calls on the SDK's label-printer interfaces into printer command strings, sends them over
 * one DeviceConnect, and parses the replies to queries. The outer object holds the connection and
 * the state that its six public inner classes share. Because those classes are non-static, each is
 * created through an instance made by builder, and all of them write to that same connection.
 * Column count, gap and label width set through the edit class make most drawing calls repeat
 * their command once per column, shifted right. Queries read either one \r\n-terminated line, a
 * hex field through getEEPValue, or a counted name list through FileCmdExplain, and
 * getPrinterStatus stores flags that the is* checks read straight after refreshing them.
 */
package com.ralvedex.sdk.barcode.BarInstructionImpl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;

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
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The private constructor leaves builder as the only way to create an instance. Each inner class
 * reads and writes this object's fields directly rather than holding copies, so objects made from
 * one instance see each other's layout and status changes.
 */
class CommondMethedBPLE {

    /**
     * Each method formats one or more fixed command strings and writes them without reading a
     * reply, so no method here reports whether the printer applied the setting.
     */
    public class LabelConfigBPLE implements ILabelConfig {

        @Override
        public void restoreDefaults() throws IOException, InterruptedException {
            String str = String.format("^default\r\n");
            mConnect.write(str);
        }

        @Override
        public void deleteFile(String filename) throws IllegalArgumentException, IOException, InterruptedException,
                BarFunctionNoSupportException {
            // FK, EK and GK go out in turn with the same quoted name, and GK is also what
            // downloadPCX sends before storing a graphic. No reply is read, so a name that is not
            // stored raises nothing here.
            String str1 = String.format("FK\"%s\"\r\n", filename);
            mConnect.write(str1);
            str1 = String.format("EK\"%s\"\r\n", filename);
            mConnect.write(str1);
            str1 = String.format("GK\"%s\"\r\n", filename);
            mConnect.write(str1);
        }

        @Override
        public void formatFlash() throws IOException, InterruptedException {
            // These are the same three commands deleteFile sends, with * in place of a name, sent
            // together in a single write.
            String str = String.format("EK\"*\"\r\nFK\"*\"\r\nGK\"*\"\r\n");
            mConnect.write(str);
        }

        @Override
        public void setClock(Calendar calendar) throws IOException, InterruptedException {
            if (calendar == null)
                throw new IllegalArgumentException();
            // Calendar.MONTH counts from 0, hence the +1, so a Calendar whose MONTH is 2 sends 3
            // in the first field. The fields follow in the order month, day, year, 24-hour hour,
            // minute, second.
            String str = String.format("TS%d,%d,%d,%d,%d,%d\r\n", calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
            mConnect.write(str);
        }

        @Override
        public void setPrintSpeed(int sSpeed) throws IOException, InterruptedException {
            int speed = sSpeed;
            // Only a lower bound applies: 0 or a negative speed is sent as S1, and any value above
            // 1 is passed through unclamped.
            if (speed < 1)
                speed = 1;
            String str = String.format("S%d\r\n", speed);
            mConnect.write(str);

        }

        @Override
        public void setPrintDensity(int sDensity) throws IOException, InterruptedException {
            // Table of density levels; the command carries the index of the nearest entry, not the
            // level itself, so the sent value is always 0 to 15 for inputs of 0 and up.
            int para[] = new int[16];
            para[0] = 0;
            para[1] = 1;
            para[2] = 2;
            para[3] = 3;
            para[4] = 4;
            para[5] = 5;
            para[6] = 6;
            para[7] = 8;
            para[8] = 12;
            para[9] = 14;
            para[10] = 15;
            para[11] = 16;
            para[12] = 18;
            para[13] = 20;
            para[14] = 26;
            para[15] = 30;
            int density = sDensity;
            // Requests above 30 are capped to the last entry, so 40 ends up as index 15.
            if (density > 30)
                density = 30;
            // Snap the requested density to the index of the nearest table entry
            for (int i = 0; i < para.length - 1; i++) {
                // Worked cases: 10 sits between 8 and 12 at equal distance, and ties take the
                // lower index, giving D7; 27 is 1 from 26 and 3 from 30, giving D14. An exact
                // match such as 8 is first caught by the pair 6..8 with distance 0 to the upper
                // end, giving index 7. A negative request matches no pair and is sent unchanged.
                if (density >= para[i] && density <= para[i + 1]) {
                    int m = density - para[i];
                    int n = para[i + 1] - density;
                    if (m > n)
                        density = i + 1;
                    else
                        density = i;
                    break;
                }
            }
            String str = String.format("D%d\r\n", density);
            mConnect.write(str);
        }

        @Override
        public void setPaperMode(PaperMode sPaperMode) throws IOException, InterruptedException {
            PaperMode papermode = sPaperMode;
            String str = null;
            // Only WebSensing and Continue are tested; every other value, null included, falls
            // through to Q1,B16.
            if (papermode == PaperMode.WebSensing)
                str = String.format("Q1,16\r\n");
            else if (papermode == PaperMode.Continue)
                str = String.format("Q1,0\r\n");
            else
                str = String.format("Q1,B16\r\n");

            mConnect.write(str);
        }

        @Override
        public void setLabelOffset(int horizontalOffset, int veticalOffset) throws IOException, InterruptedException,
                BarFunctionNoSupportException {
            // Nothing is written; callers always get BarFunctionNoSupportException, as with the
            // three-argument setPrintMode below.
            throw new BarFunctionNoSupportException("No Support");

        }

        @Override
        public void setPrintMode(PrintMode sPrintMode, PrintMethod sPrintMethod)
                throws IOException, InterruptedException {
            PrintMethod printmethod = sPrintMethod;
            PrintMode printmode = sPrintMode;
            // The writes go out in a fixed order: O first for ThermalTransfer, then at most one
            // mode command, then OD last for DirectThermal. A mode outside the four listed, null
            // included, sends no mode command at all.
            if (printmethod == PrintMethod.ThermalTransfer)
                mConnect.write(new String("O\r\n")); // Transfer mode
            if (printmode == PrintMode.TearOff)
                mConnect.write(new String("JF\r\n"));
            else if (printmode == PrintMode.PeelOff)
                mConnect.write(new String("OP\r\n"));
            else if (printmode == PrintMode.Rewind)
                mConnect.write(new String("JB\r\n"));
            else if (printmode == PrintMode.Cutter)
                mConnect.write(new String("OC\r\n"));
            if (printmethod == PrintMethod.DirectThermal) {
                mConnect.write(new String("OD\r\n"));
            }
        }

        @Override
        public void setPrintDirection(PrinterDirection sPrinterDirection) throws IOException, InterruptedException {
            PrinterDirection dir = sPrinterDirection;
            String str = null;
            // Only Normal selects ZT; any other direction, null included, sends ZB.
            if (dir == PrinterDirection.Normal)
                str = String.format("ZT\r\n");
            else
                str = String.format("ZB\r\n");
            mConnect.write(str);
        }

        @Override
        public void setReference(int xDot, int yDot) throws IOException, InterruptedException {
            // The reference point is sent as given, with no per-column shift, unlike the drawing
            // methods in LabelEditBPLE.
            String str = String.format("R%d,%d\r\n", xDot, yDot);
            mConnect.write(str);
        }

        @Override
        public void setPrintMode(PrintMode sPrintMode, PrintMethod sPrintMethod, int gapOrMarkSize)
                throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }
    }


    /**
     * Job-level actions; each sends one command and returns without reading anything back.
     */
    public class LabelControlBPLE implements ILabelControl {

        @Override
        public void print(int setNumber, int replicationNumber)
                throws IllegalArgumentException, IOException, InterruptedException {
            // Both counts are checked before anything is written, so a rejected call leaves the
            // printer untouched; print(1, 2) sends P1,2.
            if (setNumber < 0)
                throw new IllegalArgumentException();
            if (replicationNumber < 0)
                throw new IllegalArgumentException();
            String str = String.format("P%d,%d\r\n", setNumber, replicationNumber);
            mConnect.write(str);
        }

        @Override
        public void feedLabel() throws IOException, InterruptedException {
            // Unlike the other commands in this class, this string is written without a trailing
            // \r\n.
            String str = String.format("~PH");
            mConnect.write(str);
        }

        @Override
        public void cut() throws IOException, InterruptedException {
            String str = String.format("C\r\n");
            mConnect.write(str);
        }

        @Override
        public void calibrate() throws IOException, InterruptedException {
            String str = String.format("xa\r\n");
            mConnect.write(str);
        }

        @Override
        public void reboot() throws IOException, InterruptedException {
            String str = String.format("^@\r\n");
            mConnect.write(str);
        }

        @Override
        public void printSelfCheckingPaper() throws IOException, InterruptedException {
            // printSelfCheckingPaper and PrintConfiguration send the same U command, so both
            // produce the same result.
            String str = String.format("U\r\n");
            mConnect.write(str);
        }

        @Override
        public void PrintConfiguration() throws IOException, InterruptedException {
            String str = String.format("U\r\n");
            mConnect.write(str);
        }

        @Override
        public void selfCheck() throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

    }

    /**
     * Most drawing methods loop once per column set through setColumn, adding mGap plus
     * mLabelWidth to x on each pass after the first. With 2 columns, a gap of 16 and a label width
     * of 400, a call at x 10 is drawn at 10 and again at 426.
     */
    public class LabelEditBPLE implements ILabelEdit {

        @Override
        public void setLabelSize(int widthDot, int highDot) throws IOException, InterruptedException {
            // The total width spans every column and the gaps between them: 2 columns, gap 16 and
            // width 400 give 16 + 800, sent as q816. mColumn and mGap are read at this point, so
            // setColumn has to run first for the total to include them.
            int width = (mColumn - 1) * mGap + mColumn * widthDot;
            String str = String.format("q%d\r\n", width);
            mConnect.write(str);
            // This stores the single-label width, not the total, and it is the value every drawing
            // loop uses for its per-column shift. It stays 0 until this method runs, so before
            // that the columns are offset by the gap alone.
            mLabelWidth = widthDot;
        }

        @Override
        public void printText(int xDot, int yDot, String fontFamilyName, String data, Rotation rotate,
                              int horizontalEnlargement, int verticalEnlargement, int reverse)
                throws IllegalArgumentException, IOException, InterruptedException {
            // Both strings are checked before the first write, so a null argument sends nothing.
            if (fontFamilyName == null)
                throw new IllegalArgumentException();
            if (data == null)
                throw new IllegalArgumentException();

            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                String str = null;
                // reverse 0 selects N; any other value, negative included, selects R.
                if (reverse == 0)
                    str = String.format("N");
                else
                    str = String.format("R");
                // Text converts the rotation through DataProcess.getAnglePara, whereas the 1D
                // barcode path writes rotate.getRotation() directly.
                int rotate_value = data_proc.getAnglePara(rotate);
                String str1 = String.format("A%d,%d,%d,%s,%d,%d,%s,\"", startx, yDot, rotate_value, fontFamilyName,
                        horizontalEnlargement, verticalEnlargement, str);
                // The command head, the payload and the closing quote go out as three separate
                // writes, so data reaches the printer exactly as given, between the opening and
                // closing quote.
                mConnect.write(str1);
                mConnect.write(data);
                str1 = new String("\"\r\n");
                mConnect.write(str1);
                m++;
            }
        }

        @Override
        public void printBarcode1D(int xDot, int yDot, BarCodeType barcodeType, Rotation rotate, byte[] data,
                                   int heightDot, HRIPosition hriPosition, int narrowModule, int wideModule)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if (data == null)
                throw new IllegalArgumentException();
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                String identifier = null;
                // Only None and AlignCenter are mapped. Any other position throws on the first
                // pass, before anything for this call has been written.
                if (hriPosition == HRIPosition.None)
                    identifier = new String("N");
                else if (hriPosition == HRIPosition.AlignCenter)
                    identifier = new String("B");
                else
                    throw new BarFunctionNoSupportException("No Support");
                String barcode_cmd = null;
                // The cases differ only in the type selector placed after the rotation field; the
                // remaining fields (narrow module, wide module, height and HRI letter) are the
                // same in every case.
                switch (barcodeType) {
                    case Code39:
                        barcode_cmd = String.format("B%d,%d,%d,3,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case Code128:
                        barcode_cmd = String.format("B%d,%d,%d,1,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case ITF25:
                        barcode_cmd = String.format("B%d,%d,%d,2,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case CodeEAN8:
                        barcode_cmd = String.format("B%d,%d,%d,E80,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case CodeEAN13:
                        barcode_cmd = String.format("B%d,%d,%d,E30,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case UPCA:
                        barcode_cmd = String.format("B%d,%d,%d,UA0,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case UPCE:
                        barcode_cmd = String.format("B%d,%d,%d,UE0,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case CODABAR:
                        barcode_cmd = String.format("B%d,%d,%d,K,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    case Code93:
                        barcode_cmd = String.format("B%d,%d,%d,9,%d,%d,%d,%s,\"", startx, yDot, rotate.getRotation(),
                                narrowModule, wideModule, heightDot, identifier);
                        break;
                    default:
                        break;
                }
                mConnect.write(barcode_cmd);
                // A failure while writing the data bytes is caught and printed, and the closing
                // quote is still sent afterwards, so each column's command is always terminated
                // and the caller sees no exception for it.
                try {
                    mConnect.write(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                barcode_cmd = new String("\"\r\n");
                mConnect.write(barcode_cmd);
                m++;
            }
        }

        @Override
        public void printBarcodeQR(int xDot, int yDot, Rotation rotate, String data, String errorCorrectionLevel,
                                   int cellWidth, int model) throws IllegalArgumentException, IOException, InterruptedException {

            if (data == null)
                throw new IllegalArgumentException();
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                // The model, cell width and error level are inserted as given, with no range check
                // before sending.
                String qr_cmd = String.format("b%d,%d,Q,m%d,s%d,e%s,iA,\"", startx, yDot, model, cellWidth,
                        errorCorrectionLevel);
                mConnect.write(qr_cmd);
                mConnect.write(data);
                qr_cmd = new String("\"\r\n");
                mConnect.write(qr_cmd);
                m++;
            }
        }

        @Override
        public void printBarcodePDF417(int xDot, int yDot, Rotation rotate, String data, int mode, int xdimension,
                int ydimension, int rows, int columns) throws IllegalArgumentException, IOException, InterruptedException {
            if (data == null)
                throw new IllegalArgumentException();
            int m = 0;
            int startx = xDot;
            // The rotation is converted once before the loop because it is the same for every
            // column. The two 9999 fields are fixed in every command sent.
            int rotate_value = data_proc.getAnglePara(rotate);
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                String qr_cmd = String.format("b%d,%d,P,9999,9999,x%d,y%d,r%d,l%d,o%d,\"", startx, yDot, xdimension,
                        ydimension, rows, columns, rotate_value);
                mConnect.write(qr_cmd);
                mConnect.write(data);
                qr_cmd = new String("\"\r\n");
                mConnect.write(qr_cmd);
                m++;
            }
        }

        @Override
        public void printBarcodeMaxiCode(int xDot, int yDot, String data, int mode)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            if (data == null)
                throw new IllegalArgumentException();
            // Only modes 2, 3, 4 and 6 pass; 5 and anything outside 2..6 throw before any write.
            if (mode < 2 || mode > 6 || mode == 5)
                throw new IllegalArgumentException();
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                String qr_cmd = String.format("b%d,%d,M,m%d,\"", startx, yDot, mode);
                mConnect.write(qr_cmd);
                mConnect.write(data);
                qr_cmd = new String("\"\r\n");
                mConnect.write(qr_cmd);
                m++;
            }
        }

        @Override
        public void printBarcodeDataMatrix(int xDot, int yDot, Rotation rotate, String data, int rows, int columns,
                                           int cellWidth) throws IllegalArgumentException, IOException, 
                                           InterruptedException, BarFunctionNoSupportException {
            if (data == null)
                throw new IllegalArgumentException();
            // Validation uses a fresh DataProcess rather than the shared data_proc field.
            // cellWidth must lie in 1..40 and the rows/columns pair must pass ValidRowsColumnsDM,
            // and both checks finish before anything is written.
            DataProcess data_proc = new DataProcess();
            if (cellWidth < 1 || cellWidth > 40)
                throw new IllegalArgumentException();
            if (!data_proc.ValidRowsColumnsDM(rows, columns))
                throw new IllegalArgumentException();
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                String str = String.format("b%d,%d,D", startx, yDot);
                mConnect.write(str);
                // Rows and columns are optional fields: a value of 0 or less leaves that field out
                // of the command. The cellWidth test below always passes after the range check
                // above, so h is always present.
                if (rows > 0) {
                    str = String.format(",r%d", rows);
                    mConnect.write(str);
                }
                if (columns > 0) {
                    str = String.format(",c%d", columns);
                    mConnect.write(str);
                }
                if (cellWidth > 0) {
                    str = String.format(",h%d", cellWidth);
                    mConnect.write(str);
                }
                str = new String(",\"");
                mConnect.write(str);
                mConnect.write(data);
                str = "\"\r\n";
                mConnect.write(str);
                m++;
            }
        }

        @Override
        public void printStoredImage(int xDot, int yDot, String imageName) throws IllegalArgumentException, IOException, InterruptedException {
            if (imageName == null)
                throw new IllegalArgumentException();
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                // This recalls a graphic already stored on the printer by name; only its placement
                // repeats per column.
                String graphic_cmd = String.format("GG%d,%d,\"%s\"\r\n", startx, yDot, imageName);
                mConnect.write(graphic_cmd);
                m++;
            }
        }

        @Override
        public void printImage(int xDot, int yDot, String filename) throws FileNotFoundException, IOException, InterruptedException {
            // BitmapFactory returns null for data it cannot decode, which becomes
            // IllegalArgumentException here; the stream is closed before that check, then the
            // Bitmap overload does the sending.
            FileInputStream fis = new FileInputStream(filename);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            if (bitmap == null)
                throw new IllegalArgumentException();
            printImage(xDot, yDot, bitmap);
        }

        @Override
        public void printRectangle(int xDot, int yDot, int widthDot, int heightDot, int lineThickness)
                throws IOException, InterruptedException {
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                // A rectangle is drawn as four filled bars: top edge, bottom edge, left edge and
                // right edge.
                String str = String.format("LO%d,%d,%d,%d\r\n", startx, yDot, widthDot, lineThickness);
                mConnect.write(str);
                // Example: width 100, height 50 and thickness 3 put the bottom bar at y + 47 and
                // the right bar at x + 97, so both lie inside the box. When the height or width is
                // not larger than the thickness, the offset stays 0 and the opposite bar lands on
                // top of the first.
                int h_wdot = 0;
                if (heightDot > lineThickness)
                    h_wdot = heightDot - lineThickness;
                str = String.format("LO%d,%d,%d,%d\r\n", startx, yDot + h_wdot, widthDot, lineThickness);
                mConnect.write(str);
                str = String.format("LO%d,%d,%d,%d\r\n", startx, yDot, lineThickness, heightDot);
                mConnect.write(str);
                int v_wdot = 0;
                if (widthDot > lineThickness)
                    v_wdot = widthDot - lineThickness;
                str = String.format("LO%d,%d,%d,%d\r\n", startx + v_wdot, yDot, lineThickness, heightDot);
                mConnect.write(str);
                m++;
            }
        }

        @Override
        public void printEllipse(int xStartDot, int yStartDot, int xFinalDot, int yFinalDot, int lineThickness)
                throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void printLine(int xStartDot, int yStartDot, int xFinalDot, int yFinalDot, int lineThickness)
                throws IOException, InterruptedException {
            int x1 = xStartDot;
            int y1 = yStartDot;
            int x2 = xFinalDot;
            int y2 = yFinalDot;
            // Endpoints are swapped as pairs, so the command always receives the point with the
            // smaller x first; swapping x alone would draw a different line.
            if (x1 > x2) {
                int m = x1;
                x1 = x2;
                x2 = m;
                m = y1;
                y1 = y2;
                y2 = m;
            }
            int i = 0;
            int start_x1 = x1;
            int start_x2 = x2;
            while (i < mColumn) {
                if (i > 0) {
                    // Both x coordinates shift by the same amount per column, which keeps the
                    // line's slope in every copy.
                    start_x1 += (mGap + mLabelWidth);
                    start_x2 += (mGap + mLabelWidth);
                }
                String str = String.format("LS%d,%d,%d,%d,%d\r\n", start_x1, y1, lineThickness, start_x2, y2);
                mConnect.write(str);
                i++;
            }
        }

        @Override
        public void printTriangle(int x1StartDot, int y1StartDot, int x2FinalDot, int y2FinalDot,
                                  int x3ThirdDot, int y3ThirdDot, int lineThickness) throws IOException, InterruptedException {
            // The triangle is built from three printLine calls, each repeated per column, so it
            // costs 3 × mColumn commands.
            printLine(x1StartDot, y1StartDot, x2FinalDot, y2FinalDot, lineThickness);
            printLine(x1StartDot, y1StartDot, x3ThirdDot, y3ThirdDot, lineThickness);
            printLine(x2FinalDot, y2FinalDot, x3ThirdDot, y3ThirdDot, lineThickness);
        }

        @Override
        public void setColumn(int column, int gap) throws IOException {
            // The values are only stored and nothing is sent; they take effect on the next
            // setLabelSize and on every later drawing call. No check is made, so a column count of
            // 0 or less makes the drawing loops write nothing.
            mColumn = column;
            mGap = gap;
        }

        @Override
        public void setMeasuringUnit(PrnUnit unit) throws IOException {
            // The unit is only recorded in the shared field; nothing is sent to the printer.
            mUnit = unit;
        }

        @Override
        public void clearPrintBuffer() throws IOException, InterruptedException, BarFunctionNoSupportException {
            mConnect.write(new String("N\r\n"));
        }

        @Override
        public void printImage(int xDot, int yDot, Bitmap bitmap)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (bitmap == null)
                throw new IllegalArgumentException();
            int cell_width = bitmap.getWidth();
            int cell_hight = bitmap.getHeight();
            // Rows are padded to a multiple of 32 pixels: width 100 becomes 128, so each row is 16
            // bytes and the buffer holds 16 × height bytes.
            int cell_w = (cell_width + 31) / 32 * 32;
            byte[] data_bytes = new byte[cell_w / 8 * cell_hight];
            Arrays.fill(data_bytes, (byte) 0);

            GRFCompress grfcompress = new GRFCompress();
            // ImageFormatConvert fills data_bytes from the bitmap; a negative result rejects the
            // image before anything is sent.
            int ret = grfcompress.ImageFormatConvert(bitmap, data_bytes);
            if (ret < 0)
                throw new IllegalArgumentException();
            byte[] lastbytemask = {(byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10, (byte) 0x08, (byte) 0x04,
                    (byte) 0x02, (byte) 0x01};
            byte[] lastandbytemask = {(byte) 0x7F, (byte) 0xBF, (byte) 0xDF, (byte) 0xEF, (byte) 0xF7, (byte) 0xFB,
                    (byte) 0xFD, (byte) 0xFE};
            // Mask the padding bits past the image width in each row
            for (int j = 0; j < cell_hight; j++) {
                for (int k = cell_width; k < cell_w; k++) {
                    // Bits are numbered from the most significant end of each byte. For width 100,
                    // bits 100..127 of every row are set to 1: the low four bits of byte 12 (0x0F)
                    // and all of bytes 13 to 15.
                    data_bytes[j * (cell_w / 8) + k / 8] |= lastbytemask[k % 8];
                }
            }
            // Row x is swapped with row height-1-x for the first half of the rows, which flips the
            // image top to bottom; tmp_bytes holds one row during each swap. With an odd height
            // the middle row stays in place.
            int z = cell_hight / 2;
            int x = 0;
            while (x < z) {
                byte tmp_bytes[] = new byte[cell_w / 8];
                System.arraycopy(data_bytes, (cell_hight - x - 1) * (cell_w / 8), tmp_bytes, 0, cell_w / 8);
                System.arraycopy(data_bytes, x * (cell_w / 8), data_bytes, (cell_hight - x - 1) * (cell_w / 8),
                        cell_w / 8);
                System.arraycopy(tmp_bytes, 0, data_bytes, x * (cell_w / 8), cell_w / 8);
                x++;
            }
            int m = 0;
            int startx = xDot;
            while (m < mColumn) {
                if (m > 0) {
                    startx += (mGap + mLabelWidth);
                }
                // GW takes x, y, bytes per row and row count, and the raw rows follow at once. The
                // byte count per row includes the padding, so it is cell_w / 8 rather than the
                // bitmap width divided by 8.
                String graphic_cmd = String.format("GW%d,%d,%d,%d,", startx, yDot, cell_w / 8, cell_hight);
                mConnect.write(graphic_cmd);
                try {
                    mConnect.write(data_bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                graphic_cmd = new String("\r\n");
                mConnect.write(graphic_cmd);
                m++;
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

        @Override
        public int getLabelWidth() {
            return mLabelWidth;
        }

        @Override
        public void selectPrinterCodepage(int sCodepage) throws IOException, InterruptedException, BarFunctionNoSupportException {
            // Known SDK codepage ids map to I8 selectors; any other value is sent as a numeric selector
            String str = null;
            // An id not listed, such as 2, goes out as I8,2,001. The four ids grouped before
            // default throw BarFunctionNoSupportException without writing anything.
            if (sCodepage == 65281)
                mConnect.write(new String("I8,0,001\r\n"));
            else {
                switch (sCodepage) {
                    case -65285: {
                        str = String.format("I8,1,001\r\n");
                        break;
                    }
                    case -65288: {
                        str = String.format("I8,A,001\r\n");
                        break;
                    }
                    case -65286: {
                        str = String.format("I8,B,001\r\n");
                        break;
                    }
                    case -65287: {
                        str = String.format("I8,C,001\r\n");
                        break;
                    }
                    case -65289: {
                        str = String.format("I8,D,001\r\n");
                        break;
                    }
                    case -65290: {
                        str = String.format("I8,E,001\r\n");
                        break;
                    }
                    case -65291: {
                        str = String.format("I8,F,001\r\n");
                        break;
                    }
                    case -65292:
                    case -65284:
                    case -65283:
                    case -65282:
                        throw new BarFunctionNoSupportException("Not Supported");
                    default:
                        str = String.format("I8,%d,001\r\n", sCodepage);
                        break;
                }
                mConnect.write(str);
            }
        }

        @Override
        public int setEnglishFont(String fontTypeface, int characterSet)
                throws IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("Not Supported");
        }

    }


    /**
     * Downloading sends raw format bytes followed by \r\n; printing recalls a stored format by
     * name and supplies its variable values.
     */
    public class LabelFormatBPLE implements ILabelFormat {

        @Override
        public void downloadFormat(String filename)
                throws FileNotFoundException, IOException, InterruptedException, BarFunctionNoSupportException {
            // The whole file is read into memory before anything is sent. A failure during the
            // write is caught and printed, so the caller sees no exception for it.
            FileInputStream fin = new FileInputStream(filename);
            int length = fin.available();
            byte[] buffer = new byte[length];
            while ((fin.read(buffer)) > 0) {
            }
            fin.close();
            try {
                mConnect.write(buffer);
                mConnect.write("\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void printStoredFormat(String formatName, Map<String, String> variableField) throws IOException, 
                                      InterruptedException, BarFunctionNoSupportException {
            if (formatName == null)
                throw new IllegalArgumentException();
            // The request is built in one buffer and sent in a single write: FR with the quoted
            // name, then ?, then each value on its own line.
            StringBuffer variable_field = new StringBuffer();
            String head_cmd = String.format("FR\"%s\"\r\n", formatName);
            variable_field.append(head_cmd);
            head_cmd = String.format("?\r\n");
            variable_field.append(head_cmd);
            // Values follow the map's key iteration order and the keys themselves are never sent.
            // A HashMap therefore gives no defined order, while a LinkedHashMap keeps insertion
            // order.
            Iterator iter = variableField.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                variable_field.append(variableField.get(key));
                variable_field.append(new String("\r\n"));
            }
            mConnect.write(variable_field.toString());
        }

        @Override
        public void downloadFormat(byte[] formatData)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            // A null array is rejected before writing; otherwise the bytes are sent unchanged,
            // followed by \r\n.
            if (formatData == null)
                throw new IllegalArgumentException();
            mConnect.write(formatData);
            mConnect.write("\r\n");
        }

    }


    /**
     * Only PCX graphics can be stored; the TTF and BMP variants, in both their file and byte-array
     * forms, throw BarFunctionNoSupportException.
     */
    public class LabelImageAndFontBPLE implements ILabelImageAndFont {

        @Override
        public void downloadTTF(String filename, String savedName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void downloadBMP(String filename, String savedName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void downloadPCX(String filename, String savedName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException {
            // savedName is checked before the file is opened, so a null name never touches the
            // file system. Path problems surface as FileNotFoundException from FileInputStream.
            if (savedName == null)
                throw new IllegalArgumentException();
            FileInputStream fin = new FileInputStream(filename);
            int length = fin.available();
            byte[] buffer = new byte[length];
            while ((fin.read(buffer)) > 0) {
            }
            fin.close();
            downloadPCX(buffer, savedName);
        }

        @Override
        public void downloadTTF(byte[] filedata, String savedName)
                throws FileNotFoundException, IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void downloadBMP(byte[] fileData, String savedName)
                throws IllegalArgumentException, IOException, InterruptedException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public void downloadPCX(byte[] filedata, String savedName)
                throws IllegalArgumentException, IOException, InterruptedException {
            if (savedName == null)
                throw new IllegalArgumentException();
            if (filedata == null)
                throw new IllegalArgumentException();
            // GK for the name goes out first, the same command deleteFile uses, then GM with the
            // quoted name directly followed by the byte count, e.g. GM"LOGO"2048 for 2048 bytes.
            // The raw bytes follow with no trailing \r\n.
            String cmd = String.format("GK\"%s\"\r\n", savedName);
            mConnect.write(cmd);
            cmd = String.format("GM\"%s\"%d\r\n", savedName, filedata.length);
            mConnect.write(cmd);
            mConnect.write(filedata);
        }

    }


    /**
     * Most methods write a request and parse what mConnect reads back; getPrinterStatus fills
     * shared flags that the is* methods then read.
     */
    public class LabelQueryBPLE implements ILabelQuery {

        @Override
        public InstructionType getPrinterLanguage() {
            return InstructionType.BPLE;
        }

        @Override
        public String getFirmwareVersion() throws IOException, InterruptedException {
            mConnect.write(new String("~WN01@version~\r\n"));
            byte[] return_data = new byte[64];
            // readDataToString is given \r\n as the end marker and returns the byte count; 0 or
            // less means no reply and yields null.
            int ret_rbyte = mConnect.readDataToString(return_data, "\r\n");
            if (ret_rbyte <= 0)
                return null;
            String str = new String(return_data);
            // This keeps the reply minus its last two bytes, matching the two-byte \r\n marker
            // given to the read; getPrinterName and getSerialNumber trim their replies the same
            // way.
            return str.substring(0, ret_rbyte - 2);
        }

        @Override
        public int getPrinterStatus() throws IOException, InterruptedException {
            mConnect.write(new String("^ee\r\n"));
            byte[] return_data = new byte[256];
            // When there is no reply, 1 is returned and the flags and isReadyFlag keep whatever
            // the previous successful call set.
            int ret_rbyte = mConnect.readDataToString(return_data, "\r\n");
            if (ret_rbyte <= 0)
                return 1;
            String str = new String(return_data);
            // The status is the two characters just before the last two bytes, parsed as decimal:
            // a reply ending in 07\r\n gives 7, which sets both the paper-out and ribbon flags.
            String strstatus = str.substring(ret_rbyte - 4, ret_rbyte - 2);
            int status = Integer.valueOf(strstatus);
            // The flags are reset before each mapping so that a condition reported earlier does
            // not linger; exactly one branch then sets one or two flags.
            pHSPara.init();
            isReadyFlag = false;
            switch (status) {
                case 0:
                    isReadyFlag = true;
                    break;
                case 7:
                    pHSPara.PaperOutFlag = 1;
                    pHSPara.RibbonFlag = 1;
                    break;
                case 12:
                    pHSPara.PauseFlag = 1;
                    break;
                case 11:
                    pHSPara.PrintHeadPutUp = 1;
                    break;
                case 81: //SmartLabel Presenter
                    pHSPara.LabelWaitFlag = 1;
                    break;
                case 50: //Processing
                    pHSPara.NumberOfFormats = 1;
                    break;
                default:
                    pHSPara.Unused = 1;
                    break;
            }
            // Any parsed reply returns 0, whatever status it carried, so callers learn the
            // condition only from the flags.
            return 0;
        }

        @Override
        public Boolean isReadyToPrint() throws IOException, InterruptedException {
            // Each is* check below makes a full status round trip and then reads a single flag, so
            // two checks in a row may see different printer states.
            this.getPrinterStatus();
            if (isReadyFlag)
                return true;
            return false;
        }

        @Override
        public Boolean isPaused() throws IOException, InterruptedException {
            this.getPrinterStatus();
            if (pHSPara.PauseFlag == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isPaperOut() throws IOException, InterruptedException {
            this.getPrinterStatus();
            if (pHSPara.PaperOutFlag == 1)
                return true;
            return false;
        }

        /**
         * This is answered locally without contacting the printer and is always false;
         * isRibbonNearOut works the same way.
         */
        @Override
        public Boolean isPaperNearOut() {
            return false;
        }

        @Override
        public Boolean isHeadTooHot() throws IOException, InterruptedException {
            this.getPrinterStatus();
            if (pHSPara.OverTemperatureRange == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isHeadOpened() throws IOException, InterruptedException {
            this.getPrinterStatus();
            if (pHSPara.PrintHeadPutUp == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isReceiveBufferFull() throws IOException, InterruptedException {
            this.getPrinterStatus();
            if (pHSPara.BufferFull == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isRibbonOut() throws IOException, InterruptedException {
            this.getPrinterStatus();
            if (pHSPara.RibbonFlag == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isRibbonNearOut() {
            return false;
        }

        @Override
        public Boolean isCutterError() throws IOException, InterruptedException {
            this.getPrinterStatus();
            // This reads LabelWaitFlag, which getPrinterStatus sets only for status 81.
            if (pHSPara.LabelWaitFlag == 1)
                return true;
            return false;
        }

        @Override
        public Boolean isPrinterBusy() throws IOException, InterruptedException {
            this.getPrinterStatus();
            // This reads NumberOfFormats, which getPrinterStatus sets to 1 only for status 50.
            if (pHSPara.NumberOfFormats != 0)
                return true;
            return false;
        }

        @Override
        public Boolean hasOtherError() throws IOException, InterruptedException {
            this.getPrinterStatus();
            // This flag is set for any status code that the switch in getPrinterStatus does not
            // list.
            if (pHSPara.Unused == 1)
                return true;
            return false;
        }

        @Override
        public Set<String> getFormatFileName() throws IOException, InterruptedException {
            Set<String> formatList = new HashSet<String>();
            // FileCmdExplain returns the raw reply, a count line followed by one name per line.
            // For 2\r\nA\r\nB\r\n the split gives [2, A, B], so A and B are added, and duplicate
            // names collapse in the set.
            String reString = FileCmdExplain("UF\r\n");
            if (reString == null)
                return formatList;
            String[] formatString = reString.split("\r\n");
            int len = Integer.valueOf(formatString[0]);
            // 从1开始
            for (int i = 1; i <= len; i++)
                formatList.add(formatString[i]);
            return formatList;
        }

        @Override
        public String getFormatFileContent(String formatName) throws IOException, BarFunctionNoSupportException {
            throw new BarFunctionNoSupportException("No Support");
        }

        @Override
        public Set<String> getImageFileName() throws IOException, InterruptedException {
            Set<String> formatList = new HashSet<String>();
            String reString = FileCmdExplain("UG\r\n");
            if (reString == null)
                return formatList;
            String[] formatString = reString.split("\r\n");
            int len = Integer.valueOf(formatString[0]);
            // 从1开始
            for (int i = 1; i <= len; i++) {
                formatList.add(formatString[i]);
            }
            return formatList;
        }

        @Override
        public Set<String> getFontFileName() throws IOException, InterruptedException {
            Set<String> formatList = new HashSet<String>();
            // Font names are trimmed of surrounding whitespace, while format and image names are
            // kept exactly as received.
            String reString = FileCmdExplain("UE\r\n");
            if (reString == null)
                return formatList;
            String[] formatString = reString.split("\r\n");
            int len = Integer.valueOf(formatString[0]);
            // 从1开始
            for (int i = 1; i <= len; i++)
                formatList.add(formatString[i].trim());
            return formatList;
        }

        @Override
        public Map<String, Integer> getRemainingMemory() throws IOException, InterruptedException {
            Map<String, Integer> map = new HashMap<String, Integer>();
            String cmd = new String("UM\r\n");
            mConnect.write(cmd);
            byte[] return_data = new byte[64];
            int ret_rbyte = mConnect.readDataToString(return_data, "\r\n");
            if (ret_rbyte <= 0)
                return null;
            // Accept full-width commas as separators
            String restring = new String(return_data)
                    .replaceAll("\uff0c", ",");
            // Only the third comma-separated field is kept, multiplied by 1024: a reply
            // a,b,512,... yields 524288 under the key Flash.
            String[] str = restring.split(",");
            int remained_memory = Integer.valueOf(str[2]) * 1024;
            map.put(new String("Flash"), remained_memory);
            return map;
        }

        @Override
        public String getPrinterName() throws IOException, InterruptedException {
            String cmd = new String("~~WN00@ini,r,PrinterName~\r\n");
            mConnect.write(cmd);
            byte[] return_data = new byte[64];
            int ret_rbyte = mConnect.readDataToString(return_data, "\r\n");
            if (ret_rbyte <= 0)
                return null;
            String str = new String(return_data);
            return str.substring(0, ret_rbyte - 2);
        }

        @Override
        public int getPrintSpeed() throws IOException, InterruptedException {
            // The raw field is divided by 25.4 and 0.5 is added before truncating: 127 gives 5.5,
            // returned as 5, and 140 gives about 6.01, returned as 6.
            double v = getEEPValue(new String("~~WN00@eep,r,0f,0,15~"));
            return (int) (v / 25.4 + 0.5);
        }

        @Override
        public int getPrintDensity() throws IOException, InterruptedException {
            return getEEPValue(new String("~~WN00@eep,r,12,0,7~"));
        }

        @Override
        public PaperMode getPaperMode() throws IOException, InterruptedException {
            int mode = getEEPValue(new String("~~WN00@eep,r,1C,0,2~"));
            // The field is used as an ordinal into PaperMode.values(), so a value past the last
            // constant throws ArrayIndexOutOfBoundsException; getPrintMode, getPrintMethod and
            // getPrintDirection index their enums the same way.
            return PaperMode.values()[mode];
        }

        @Override
        public int getResolution() throws IOException, InterruptedException {
            // The field is multiplied by 25.4 and truncated: a raw 8 gives 203.2, returned as 203.
            return (int) (getEEPValue(new String("~~WN00@eep,r,18,0,7~")) * 25.4F);
        }

        @Override
        public SensorMode getSensorMode() throws IOException, InterruptedException {
            // A raw 0 maps to the second SensorMode constant and any other value to the third, so
            // the first constant is never returned.
            if (getEEPValue(new String("~~WN00@eep,r,2B,0,2~")) == 0)
                return SensorMode.values()[1];
            return SensorMode.values()[2];
        }

        @Override
        public int getLabellength() throws IOException, InterruptedException {
            // The first query reads the same field as getPaperMode. When it is 0 the length comes
            // from one field and otherwise from another, so this method always makes two reads.
            if (getEEPValue(new String("~~WN00@eep,r,1C,0,2~")) == 0)
                return getEEPValue(new String("~~WN00@eep,r,1E,0,15~"));
            return getEEPValue(new String("~~WN00@eep,r,1B,0,15~"));
        }

        @Override
        public String getSerialNumber() throws IOException, InterruptedException {
            String cmd = new String("~~WN00@ini,r,Serial0~");
            mConnect.write(cmd);
            byte[] return_data = new byte[64];
            int ret_rbyte = mConnect.readDataToString(return_data, "\r\n");
            if (ret_rbyte <= 0)
                return null;
            String str = new String(return_data);
            return str.substring(0, ret_rbyte - 2);
        }

        @Override
        public String getSDKVersion() {
            // This is a fixed value returned without contacting the printer.
            String str = String.format("1.0");
            return new String(str);
        }

        @Override
        public int getTearOffset() throws IOException, InterruptedException {
            int v = getEEPValue(new String("~~WN00@eep,r,01,0,7~"));
            // The field is read as a sign-magnitude byte: bit 7 is the sign and bits 0 to 6 the
            // size, so 0x85 gives -5 and 0x05 gives 5. getPrintVerticalOffset reads its field the
            // same way.
            if ((v & 0x80) > 0)
                return -(v & 0x7f);
            else
                return v & 0x7f;
        }

        @Override
        public PrintMode getPrintMode() throws IOException, InterruptedException {
            int mode = getEEPValue(new String("~~WN00@eep,r,1C,4,7~"));
            return PrintMode.values()[mode];
        }

        @Override
        public PrintMethod getPrintMethod() throws IOException, InterruptedException {
            int type = getEEPValue(new String("~~WN00@eep,r,0D,0,1~"));
            return PrintMethod.values()[type];
        }

        @Override
        public int getPrintVerticalOffset() throws IOException, InterruptedException {
            int v = getEEPValue(new String("~~WN00@eep,r,01,8,15~"));
            if ((v & 0x80) != 0)
                return -(v & 0x7f);
            else
                return v & 0x7f;
        }

        @Override
        public int getprintHorizontalOffset() throws IOException, InterruptedException {
            // The cast to short reads the 16 bits as two's complement, and the result is then
            // negated: 0xFFFB is -5 as a short, so 5 is returned, while 0x0003 returns -3.
            int h = (short) getEEPValue(new String("~~WN00@eep,r,0C,0,15~"));
            return -h;
        }

        @Override
        public PrinterDirection getPrintDirection() throws IOException, InterruptedException {
            int d = getEEPValue(new String("~~WN00@eep,r,48,0,1~"));
            return PrinterDirection.values()[d];
        }

    }

    private CommondMethedBPLE(DeviceConnect mConnect) {
        super();
        this.mConnect = mConnect;
    }

    /**
     * The connection is stored as given and shared by every inner object created from the returned
     * instance.
     */
    public static CommondMethedBPLE builder(DeviceConnect mConnect) {
        return new CommondMethedBPLE(mConnect);
    }

    @Override
    public String toString() {
        return new String("BPLE");
    }

    /**
     * This is the single transport for every command and query from all inner classes; it is set
     * only in the constructor.
     */
    private DeviceConnect mConnect = null;
    private int mDPI = 203;
    private PrnUnit mUnit = PrnUnit.Dot;
    /**
     * Layout state: the column count (1 by default), the gap between columns and the single-label
     * width, set through LabelEditBPLE and read by its drawing loops.
     */
    private int mColumn = 1;
    private int mGap = 0;// default: no gap
    private int mLabelWidth;
    /**
     * Status state rewritten by getPrinterStatus and read by the is* queries; it is shared by all
     * LabelQueryBPLE objects made from the same outer instance.
     */
    private boolean isReadyFlag = false;
    private BarPrintQuery pHSPara = new BarPrintQuery();
    private DataProcess data_proc = new DataProcess();
    /**
     * This is the deadline, in milliseconds (90 s), that FileCmdExplain waits for a complete name
     * list after its first chunk.
     */
    public static final int READTIMEOUT = 90000;// ms

    /**
     * The request goes out, then \r\n as a separate write, and one line of up to 1024 bytes is
     * read. No reply raises IllegalArgumentException rather than returning a value, so every
     * getter built on this fails the same way.
     */
    protected int getEEPValue(String cmd) throws IOException, InterruptedException {
        mConnect.write(cmd);
        mConnect.write("\r\n");
        byte[] reply = new byte[1024];
        int ret_rbyte = mConnect.readDataToString(reply, "\r\n");
        if (ret_rbyte <= 0) {
            throw new IllegalArgumentException();
        }

        // The value is four hex digits ahead of the trailing bytes of the reply
        byte[] hex = new byte[4];
        // For the reply xx01F4\r\n (8 bytes) the copy starts at byte 2 and takes 01F4, returned as
        // 500. Replies of 6 bytes or fewer are read from their first four bytes.
        if (ret_rbyte > 6) {
            System.arraycopy(reply, ret_rbyte - 6, hex, 0, 4);
        } else
            System.arraycopy(reply, 0, hex, 0, 4);
        return Integer.valueOf(new String(hex), 16);
    }

    /**
     * This reads a counted list that may arrive in several chunks and returns the raw accumulated
     * text. It returns null when nothing arrives, when the first chunk holds no lines, or when the
     * count is not positive.
     */
    public String FileCmdExplain(String cmd) throws SocketTimeoutException, IOException, InterruptedException {
        mConnect.write(cmd);

        StringBuffer reStringBuffer = new StringBuffer();
        byte[] return_data = new byte[0x800]; // 要处理多个包
        int ret_rbyte = 0;
        ret_rbyte = mConnect.read(return_data);
        if (ret_rbyte <= 0)
            return null;

        // STEP1：获得文件个数
        byte[] bytes = new byte[ret_rbyte];
        System.arraycopy(return_data, 0, bytes, 0, ret_rbyte);
        String restring = new String(bytes);
        reStringBuffer.append(restring);
        // String.split drops trailing empty strings, so a final \r\n adds no element:
        // 3\r\nA\r\nB\r\n splits to [3, A, B], giving 2 names against 3 expected, and the loop
        // below keeps reading.
        String[] str = restring.split("\r\n");
        if (str.length <= 0)
            return null;
        int allnumber = Integer.valueOf(str[0]);
        int currentnumber = str.length - 1;
        if (allnumber <= 0)
            return null;
        if (currentnumber >= allnumber)
            return reStringBuffer.toString();

        // STEP2：获得文件列表
        long time = System.currentTimeMillis() + READTIMEOUT;
        while (true) {
            Arrays.fill(return_data, (byte) 0);
            ret_rbyte = 0;
            ret_rbyte = mConnect.read(return_data);
            if (ret_rbyte <= 0)
                ret_rbyte = 0; // 未收到数据：同未收全，等待并检查超时
            restring = new String(return_data, 0, ret_rbyte);
            reStringBuffer.append(restring);
            // The whole accumulated text is re-split on each pass, so a name broken across two
            // chunks is rejoined rather than counted as two entries.
            str = reStringBuffer.toString().split("\r\n");
            currentnumber = str.length - 1;
            if (currentnumber < allnumber) {
                // The method sleeps 100 ms between incomplete reads. Once READTIMEOUT has passed
                // since the first chunk, it returns whatever has arrived, which can hold fewer
                // names than the count line states.
                SystemClock.sleep(100);
                if (time < System.currentTimeMillis())
                    return reStringBuffer.toString();
            } else {
                return reStringBuffer.toString();
            }
        }
    }
}
