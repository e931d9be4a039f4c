package com.ralvedex.sdk.barcode.BarInstructionImpl;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;

import com.lorromex.gacwms.AppTest;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.barcode.enumeration.SensorMode;
import com.ralvedex.sdk.connect.IConnect.DeviceConnect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * What each printer language writes for text, a Code 128 barcode and an image, and how it reads a status answer;
 * then 2D codes, queries, file lists and downloads from a file (an empty one must not hang).
 * The image is 3x2: top row black, white, black; bottom row white. Every language sends its rows top row first.
 */
public class LabelCommandsTest extends AppTest {

    /** A connection that keeps what is written (one byte a char) and answers reads from a queue. */
    static class FakeConnect implements DeviceConnect {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final ArrayDeque<String> answers = new ArrayDeque<>();

        FakeConnect answer(String... a) { answers.addAll(Arrays.asList(a)); return this; }
        public void write(String s) { write(s.getBytes(ISO_8859_1)); }
        public void write(byte[] b) { out.write(b, 0, b.length); }
        public int read(byte[] buf) {
            byte[] a = answers.remove().getBytes(ISO_8859_1);
            System.arraycopy(a, 0, buf, 0, a.length);
            return a.length;
        }
        public int readDataToString(byte[] buf, String end) { return read(buf); }
        String written() { String s = new String(out.toByteArray(), ISO_8859_1); out.reset(); return s; }
    }

    private static Bitmap image() {
        Bitmap b = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        b.setPixel(0, 0, Color.BLACK);
        b.setPixel(2, 0, Color.BLACK);
        return b;
    }

    @Test
    public void bpla() throws Exception {
        FakeConnect c = new FakeConnect();
        CommandMethodBPLA p = CommandMethodBPLA.builder(c);
        CommandMethodBPLA.LabelEditBPLA edit = p.new LabelEditBPLA();
        edit.printText(10, 20, "2", "VIN", Rotation.Rotation0, 1, 1, 0);
        edit.printBarcode1D(10, 50, BarCodeType.Code128, Rotation.Rotation0, "VIN".getBytes(), 80, HRIPosition.None, 2, 4);
        edit.printImage(0, 0, image());
        // image: 1 = black, rows padded to 32 dots; width in dots and height as two little-endian words
        assertEquals("121100000200010VIN\r\n" + "1E4208000500010VIN\r\n"
                + "\u0001D\r\n1Y1100100000000\r" + "\u0020\0\u0002\0" + "\u00a0\0\0\0" + "\0\0\0\0" + "\r\n\u0002H\r\n", c.written());
        // status: bit 6 of the first byte = paper out, bit 3 of the second = head open; a clear answer clears them
        CommandMethodBPLA.LabelQueryBPLA q = p.new LabelQueryBPLA();
        c.answer("\u0040\u0008\r\n", "\u0040\u0008\r\n", "\0\0\r\n");
        assertTrue(q.isPaperOut());
        assertTrue(q.isHeadOpened());
        assertFalse(q.isPaperOut());
        assertEquals("\u0001H\r\n\u0001H\r\n\u0001H\r\n", c.written());
    }

    @Test
    public void bple() throws Exception {
        FakeConnect c = new FakeConnect();
        CommondMethedBPLE p = CommondMethedBPLE.builder(c);
        CommondMethedBPLE.LabelEditBPLE edit = p.new LabelEditBPLE();
        edit.printText(10, 20, "2", "VIN", Rotation.Rotation0, 1, 1, 0);
        edit.printBarcode1D(10, 50, BarCodeType.Code128, Rotation.Rotation0, "VIN".getBytes(), 80, HRIPosition.None, 2, 4);
        edit.printImage(0, 0, image());
        // image: 0 = black, the padding past the image white
        assertEquals("A10,20,0,2,1,1,N,\"VIN\"\r\n" + "B10,50,0,1,2,4,80,N,\"VIN\"\r\n"
                + "GW0,0,4,2," + "\u005f\u00ff\u00ff\u00ff" + "\u00ff\u00ff\u00ff\u00ff" + "\r\n", c.written());
        c.answer("07\r\n");
        assertTrue(p.new LabelQueryBPLE().isPaperOut());
        assertEquals("^ee\r\n", c.written());
    }

    @Test
    public void bplt() throws Exception {
        FakeConnect c = new FakeConnect();
        CommondMethedBPLT p = CommondMethedBPLT.builder(c);
        CommondMethedBPLT.LabelEditBPLT edit = p.new LabelEditBPLT();
        edit.printText(10, 20, "2", "VIN", Rotation.Rotation0, 1, 1, 0);
        edit.printBarcode1D(10, 50, BarCodeType.Code128, Rotation.Rotation0, "VIN".getBytes(), 80, HRIPosition.None, 2, 4);
        edit.printImage(0, 0, image());
        assertEquals("TEXT 10,20,\"2\",0,1,1,0,\"VIN\"\r\n" + "BARCODE 10,50,\"128\",80,0,0,2,4,\"VIN\"\r\n"
                + "BITMAP 0,0,4,2,1," + "\u005f\u00ff\u00ff\u00ff" + "\u00ff\u00ff\u00ff\u00ff", c.written());
        // <ESC>!S answer: byte 4 'A' = paper out
        c.answer("\u0002@@@A\u0003\r\n");
        assertTrue(p.new LabelQueryBPLT().isPaperOut());
        assertEquals("\u001b!S\r\n", c.written());
    }

    @Test
    public void bplz() throws Exception {
        FakeConnect c = new FakeConnect();
        CommondMethedBPLZ p = CommondMethedBPLZ.builder(c);
        CommondMethedBPLZ.LabelEditBPLZ edit = p.new LabelEditBPLZ();
        edit.printText(10, 20, "0", "VIN", Rotation.Rotation0, 30, 20, 0);
        edit.printBarcode1D(10, 50, BarCodeType.Code128, Rotation.Rotation0, "VIN".getBytes(), 80, HRIPosition.None, 2, 4);
        edit.printImage(0, 0, image());
        // image: ZPL compressed hex, 1 = black: a row "A" then zeros (","), a row of zeros
        assertEquals("^A@N,20,30,0^FO10,20^FH_^FD\r\nVIN^FS\r\n" + "^FO10,50^BY2,2.0^BCN,80,N,N,N,N^FH_^FDVIN^FS"
                + "~DGR:PRNBUF.GRF,8,4,A,\r\n,\r\n^FO0,0^XGR:PRNBUF.GRF,1,1^FS", c.written());
        // ~HS answer: paper out is the 2nd field of line 1, head open the 3rd of line 2; a clear answer clears them
        CommondMethedBPLZ.LabelQueryBPLZ q = p.new LabelQueryBPLZ();
        String hs = "\u0002030,%d,0,1245,000,0,0,0,000,0,0,0\u0003\r\n\u0002001,0,%d,0,0,2,6,0,00000000,1,000\u0003\r\n";
        c.answer(String.format(hs, 1, 1), String.format(hs, 1, 1), String.format(hs, 0, 0));
        assertTrue(q.isPaperOut());
        assertTrue(q.isHeadOpened());
        assertFalse(q.isPaperOut());
        assertEquals("~HS\r\n~HS\r\n~HS\r\n", c.written());
    }

    private static HashSet<String> set(String... a) { return new HashSet<>(Arrays.asList(a)); }

    /** The call's result, or a TimeoutException if it has not returned within ms (a hang fails the case). */
    private static <T> T within(long ms, Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; })
                .submit(call).get(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void bplaFilesAndColumns() throws Exception {
        FakeConnect c = new FakeConnect();
        CommandMethodBPLA p = CommandMethodBPLA.builder(c);
        // a listing in two chunks; it ends with the module's free bytes
        c.answer("\r\nMODULE: RAM\r\nLOGO.BMP\r\n", "A.BMP\r\nAVAILABLE BYTES IN MODULE: 1000\r\n");
        assertEquals(set("LOGO.BMP", "A.BMP"), p.new LabelQueryBPLA().getImageFileName());
        String empty = File.createTempFile("empty", ".bmp").getPath();
        within(5000, () -> { p.new LabelImageAndFontBPLA().downloadBMP(empty, "A"); return null; });
        try {
            within(5000, () -> { p.new LabelImageAndFontBPLA().downloadPCX(empty, "B"); return null; });
        } catch (ExecutionException e) {
            // an empty file is no PCX: refused, but no hang
        }
        // two label columns 110 dots apart: the line's end moves with its start
        CommandMethodBPLA.LabelEditBPLA edit = p.new LabelEditBPLA();
        edit.setColumn(2, 10);
        edit.setLabelSize(100, 50);
        c.written();
        edit.printLine(10, 20, 60, 20, 2);
        assertEquals("1X1100200200010P00100010020006000200010\r\n1X1100200200120P00100010020017000200120\r\n", c.written());
    }

    @Test
    public void bpleCodesAndFileList() throws Exception {
        FakeConnect c = new FakeConnect();
        CommondMethedBPLE p = CommondMethedBPLE.builder(c);
        p.new LabelEditBPLE().printBarcodeDataMatrix(10, 20, Rotation.Rotation0, "AB", 0, 0, 5);
        assertEquals("b10,20,D,h5,\"AB\"\r\n", c.written());
        // the count, then the names in three packets
        c.answer("3\r\nA.PCX\r\n", "B.PCX\r\n", "C.PCX\r\n");
        assertEquals(set("A.PCX", "B.PCX", "C.PCX"), p.new LabelQueryBPLE().getImageFileName());
        c.written();
        c.answer("0008\r\n");
        p.new LabelQueryBPLE().getResolution();
        assertEquals("~~WN00@eep,r,18,0,7~\r\n", c.written());
    }

    /** The printer pauses before the rest of the announced list: each empty read waits 100 ms (Robolectric's clock) before the next. */
    @Test
    public void bpleFileListThatStopsShort() throws Exception {
        AtomicInteger reads = new AtomicInteger();
        AtomicBoolean resumed = new AtomicBoolean();
        FakeConnect c = new FakeConnect() {
            public int read(byte[] buf) {
                return reads.incrementAndGet() > 1 && !resumed.get() ? 0 : super.read(buf);
            }
        };
        c.answer("2\r\nA.PCX\r\n", "B.PCX\r\n");
        long start = SystemClock.uptimeMillis();
        Future<String> list = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; })
                .submit(() -> CommondMethedBPLE.builder(c).FileCmdExplain("UG\r\n"));
        waitFor(() -> reads.get() > 10);
        assertTrue(SystemClock.uptimeMillis() - start >= 900);
        resumed.set(true);
        assertEquals("2\r\nA.PCX\r\nB.PCX\r\n", list.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void bpltCodesAndFiles() throws Exception {
        FakeConnect c = new FakeConnect();
        CommondMethedBPLT p = CommondMethedBPLT.builder(c);
        CommondMethedBPLT.LabelEditBPLT edit = p.new LabelEditBPLT();
        edit.printBarcodePDF417(10, 20, Rotation.Rotation0, "AB", 1, 2, 3, 4, 5);
        edit.printBarcodeDataMatrix(10, 20, Rotation.Rotation90, "AB", 0, 0, 5);
        assertEquals("PDF417 10,20,9999,9999,0,E1,W2,H3,R5,C4,\"AB\"\r\n" + "DMATRIX 10,20,0,0,X5,R90,0,0,\"AB\"\r\n", c.written());
        c.answer("0000\r\n");
        p.new LabelQueryBPLT().getTearOffset();
        assertEquals("~~WN00@eep,r,01,0,7~\r\n", c.written());
        String empty = File.createTempFile("empty", ".bmp").getPath();
        within(5000, () -> { p.new LabelImageAndFontBPLT().downloadTTF(empty, "E:A.TTF"); return null; });
        within(5000, () -> { p.new LabelImageAndFontBPLT().downloadBMP(empty, "E:A.BMP"); return null; });
        within(5000, () -> { p.new LabelImageAndFontBPLT().downloadPCX(empty, "E:A.PCX"); return null; });
    }

    @Test
    public void bplzCodesAndFiles() throws Exception {
        FakeConnect c = new FakeConnect();
        CommondMethedBPLZ p = CommondMethedBPLZ.builder(c);
        // row height 3, module width 2, security level 1, 4 columns, 5 rows
        p.new LabelEditBPLZ().printBarcodePDF417(10, 20, Rotation.Rotation0, "AB", 3, 2, 1, 4, 5);
        assertEquals("^FO10,20^BY2^B7N,3,1,4,5,N^FH_^FDAB^FS", c.written());
        CommondMethedBPLZ.LabelQueryBPLZ q = p.new LabelQueryBPLZ();
        c.answer("- DIR R:*.*\r\n*R:LOGO.PNG 1234\r\n*R:A.GRF 100\r\n\u0003");
        assertEquals(set("R:LOGO.PNG", "R:A.GRF"), q.getImageFileName());
        c.written();
        c.answer("0000\r\n");
        assertEquals(SensorMode.values()[1], q.getSensorMode());
        assertEquals("~~WN00@eep,r,2B,0,2~\r\n\r\n", c.written());
        c.answer("V1.2\r\n");
        assertEquals("V1.2", q.getFirmwareVersion());
        assertEquals("~WN01@version~\r\n", c.written());
        String empty = File.createTempFile("empty", ".zpl").getPath();
        within(5000, () -> { p.new LabelFormatBPLZ().downloadFormat(empty); return null; });
        within(5000, () -> { p.new LabelImageAndFontBPLZ().downloadTTF(empty, "E:A.TTF"); return null; });
        within(5000, () -> { p.new LabelImageAndFontBPLZ().downloadBMP(empty, "E:A.BMP"); return null; });
    }
}
