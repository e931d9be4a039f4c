/*
 * Tests WifiConnect against a local socket that serves one connection, and tests the
 * BitmapProcess, GRFCompress and UnitConvert helpers on small worked inputs. printerReplying binds
 * a server to a free port. A background thread accepts one client, writes the reply and keeps the
 * socket open. The method then connects a WifiConnect to that server and returns it for the test
 * to read and disconnect.
 */
package com.ralvedex.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lorromex.gacwms.AppTest;
import com.ralvedex.sdk.connect.connectImpl.WifiConnect;
import com.ralvedex.sdk.imageproc.BitmapProcess;
import com.ralvedex.sdk.imageproc.GRFCompress;
import com.ralvedex.sdk.unit.UnitConvert;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** The printer SDK's connection (WifiConnect against a local socket), image processing and unit conversion. */
public class PrinterSdkTest extends AppTest {

    /** A printer on 127.0.0.1 that sends the reply as soon as it is connected to. */
    private static WifiConnect printerReplying(String reply) throws Exception {
        // Port 0 lets the system pick a free port, read back through getLocalPort.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            // Only one connection is accepted; the try-with-resources closes both the socket and
            // the server afterwards.
            try (ServerSocket s = server; Socket socket = s.accept()) {
                socket.getOutputStream().write(reply.getBytes(StandardCharsets.ISO_8859_1));
                // This blocking read keeps the socket open until the client disconnects or sends a
                // byte; without it the thread would close the socket right after writing.
                socket.getInputStream().read();
            } catch (Exception ignored) {
            }
        }).start();
        // The server is already bound, so the connection is queued even if the thread has not
        // reached accept yet.
        WifiConnect connect = new WifiConnect("127.0.0.1", server.getLocalPort());
        connect.connect();
        return connect;
    }

    @Test
    public void readDataToStringTakesAReplyThatIsJustTheEndString() throws Exception {
        WifiConnect connect = printerReplying("\r\n");
        byte[] buffer = new byte[16];
        // A reply made only of the end string still returns its 2 bytes.
        assertEquals(2, connect.readDataToString(buffer, "\r\n"));
        assertEquals("\r\n", new String(buffer, 0, 2, StandardCharsets.ISO_8859_1));
        connect.disconnect();
    }

    @Test
    public void readKeepsWhatDoesNotFitTheBufferForTheNextRead() throws Exception {
        WifiConnect connect = printerReplying("0123456789");
        byte[] first = new byte[4];
        byte[] rest = new byte[16];
        // The 4-byte buffer takes "0123"; the other 6 bytes stay for the next read.
        assertEquals(4, connect.read(first));
        assertEquals(6, connect.read(rest));
        assertEquals("0123" + "456789", new String(first) + new String(rest, 0, 6));
        connect.disconnect();
    }

    @Test
    public void inputStream2BytesKeepsBinaryData() {
        // The input mixes bytes above 0x7f, CR, LF and zeros, which any text conversion could
        // change.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 0x0d, ' '};
        assertArrayEquals(image, BitmapProcess.getInstance().InputStream2Bytes(new ByteArrayInputStream(image)));
    }

    @Test
    public void drawableWithoutSizeBecomesABitmap() {
        // A ColorDrawable has no intrinsic size, yet the result is still a 1x1 bitmap.
        Bitmap bitmap = BitmapProcess.getInstance().drawable2Bitmap(new ColorDrawable(Color.BLACK));
        assertEquals(1, bitmap.getWidth());
        assertEquals(1, bitmap.getHeight());
    }

    @Test
    public void bmpHeaderFieldsAreWrittenLittleEndian() throws Exception {
        File file = File.createTempFile("header", ".bmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The anonymous subclass calls the writers from its initializer; 0x4D42 comes out as
            // 'B','M', 54 as 54,0,0,0, and -1 as four bytes of 0xff.
            new BitmapProcess() {{ writeWord(out, 0x4D42); writeDword(out, 54); writeLong(out, -1); }};
        }
        assertArrayEquals(new byte[]{'B', 'M', 54, 0, 0, 0, -1, -1, -1, -1}, Files.readAllBytes(file.toPath()));
        file.delete();
    }

    @Test
    public void grfOfAOneByteRowWithTwoEqualDigits() throws Exception {
        GRFCompress grf = new GRFCompress();
        byte[] data = new byte[32];
        // With one byte per row, the two equal hex digits of 0x55 are written as "H5", and those
        // of 0x11 as "H1".
        assertEquals("H5\r\n", new String(data, 0, grf.GRFDataCompress(new byte[]{0x55}, 1, 1, data)));
        assertEquals("!\r\n", new String(data, 0, grf.GRFDataCompress(new byte[]{(byte) 0xff}, 1, 1, data)));
        assertEquals("H1\r\n", new String(data, 0, grf.GRFDataCompress(new byte[]{0x11}, 1, 1, data)));
    }

    @Test
    public void unitsToDots() {
        // 25 mm at 203 dpi is 25 / 25.4 * 203 = 199.8 dots, and the result is 199, so the value is
        // truncated, not rounded.
        assertEquals(199, UnitConvert.mmToDot(25, 203));
        assertEquals(203, UnitConvert.inchToDot(1, 203));
    }
}
