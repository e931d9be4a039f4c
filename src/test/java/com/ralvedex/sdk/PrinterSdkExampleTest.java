package com.ralvedex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorromex.gacwms.AppTest;
import com.lorromex.stub.PrinterStub;
import com.ralvedex.sdk.barcode.BarInstructionImpl.CommandMethodBPLA;
import com.ralvedex.sdk.barcode.enumeration.BarCodeType;
import com.ralvedex.sdk.barcode.enumeration.HRIPosition;
import com.ralvedex.sdk.barcode.enumeration.Rotation;
import com.ralvedex.sdk.connect.connectImpl.WifiConnect;

import org.junit.Test;

/**
 * The printer SDK as a library: connect to a label printer (here the printer stand-in), lay out a label with text,
 * a Code 128 and a QR barcode, print it and read the printer's status. Run: mvn -o -q test -Dtest=PrinterSdkExampleTest
 */
public class PrinterSdkExampleTest extends AppTest {

    @Test
    public void printALabelAndReadTheStatus() throws Exception {
        PrinterStub printer = PrinterStub.start(0);
        String vin = "LGBH52E08MY000001";

        WifiConnect connect = new WifiConnect("127.0.0.1", printer.port());
        connect.DecodeType("ISO-8859-1");   // write(String) needs the charset set first
        connect.connect();
        CommandMethodBPLA bpla = CommandMethodBPLA.builder(connect);
        CommandMethodBPLA.LabelEditBPLA label = bpla.new LabelEditBPLA();
        label.setLabelSize(600, 400);
        label.printText(40, 340, "2", "GAC " + vin, Rotation.Rotation0, 1, 1, 0);
        label.printBarcode1D(40, 200, BarCodeType.Code128, Rotation.Rotation0, vin.getBytes(), 100, HRIPosition.None, 2, 3);
        label.printBarcodeQR(40, 20, Rotation.Rotation0, vin, "M", 5, 2);
        bpla.new LabelControlBPLA().print(1, 0);
        CommandMethodBPLA.LabelQueryBPLA query = bpla.new LabelQueryBPLA();
        boolean ready = query.isReadyToPrint();
        String name = query.getPrinterName();
        connect.disconnect();

        System.out.println("printer " + name + (ready ? ", ready" : ", not ready") + "; it received:");
        System.out.println(PrinterStub.visible(printer.received()));
        assertTrue(ready);
        assertEquals(PrinterStub.NAME, name);
        assertEquals("\u0002N\r\n\u0002Kw0600\r\n\u0002c0400\r\n\u0002L\r\nA2\r\n"
                + "121100003400040GAC " + vin + "\r\n"
                + "1E3210002000040" + vin + "\r\n"
                + "1v000000020004005200020MA," + vin + "\r\n"
                + "Q0001\r\nE\r\n" + "\u0001H\r\n" + "\u001dI\u0099\r\n", printer.received());
        printer.stop();
    }
}
