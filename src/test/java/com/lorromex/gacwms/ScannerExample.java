package com.lorromex.gacwms;

import com.android.BarcodeJNI;
import com.android.scanner.impl.Ibarcodescanner;
import com.android.scanner.impl.ReaderManager;
import com.motorolasolutions.adc.decoder.BarCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Example, not a test (the default run excludes it): the scanner device code (com.android) on the device
 * stand-ins, under Robolectric as on an MTK PDA.
 * Run: mvn -o -q test -Dtest=ScannerExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ScannerExample {

    /**
     * Each step below prints what it returned, so a run shows where the device code stops agreeing
     * with the scanner service.
     */
    @Test
    public void run() {
        // the ROM of an MTK device: its platform and its "barcodescanner" service
        ShadowSystemProperties.override("ro.board.platform", "mt6735");
        Ibarcodescanner.Stub device = Ibarcodescanner.Stub.register();

        ReaderManager scanner = ReaderManager.getInstance();
        System.out.println("ReaderManager: " + scanner.getClass().getSimpleName());
        scanner.setOutPutMode(ReaderManager.OutputMode.API);
        scanner.setPrefix("[");
        scanner.setPostfix("]");
        scanner.setCodeType("QRCODE", 0);
        scanner.setDecodeTimeOut(5000);
        System.out.println("settings read back: outPutMode=" + scanner.getOutPutMode() + " prefix=" + scanner.getPrefix()
                + " postfix=" + scanner.getPostfix() + " QRCODE=" + scanner.getCodeTypeEnable("QRCODE")
                + " decodeTimeOut=" + scanner.getDecodeTimeOut() + " sound=" + scanner.isSoundOn());
        // Queued on the registered service object, which is what beginScanAndDeocde reads, so the
        // queued code is the one decoded.
        device.queueBarcode("CODE128", "LHGCV1650P8000001");
        scanner.beginScanAndDeocde();
        scanner.stopScanAndDecode();
        // The service's last result carries the postfix and a trailing newline (see ScannerTest),
        // and trim drops the newline.
        System.out.println("ReaderManager decoded: " + scanner.getRenctDecodeType() + " " + device.getLastResult().trim());
        // Release before the BarcodeJNI part; ScannerTest shows getInstance choosing a manager
        // afresh after Release.
        scanner.Release();

        BarcodeJNI jni = new BarcodeJNI(code -> System.out.println("  decoded: " + new String(code)));
        System.out.println("BarcodeJNI on libbarcode:");
        // The libbarcode path decodes this property's value on Barcode_StartScan.
        System.setProperty("libbarcode.barcode", "LHGCV1650P8000002");
        jni.Barcode_open();
        jni.Barcode_StartScan();
        jni.Barcode_StopScan();
        jni.Barcode_Close();

        // Set while closed, before the next Barcode_open.
        System.setProperty("libbarcode.platform", "4"); // the SE4500 soft decoder
        System.out.println("BarcodeJNI on MotoSE4500Device (platform 4):");
        jni.Barcode_open();
        // Queue only after Barcode_open and before Barcode_StartScan so this decode reads it.
        BarCodeReader.queueBarcode(105, "LHGCV1650P8000003".getBytes());
        jni.Barcode_StartScan();
        jni.Barcode_StopScan();
        jni.Barcode_Close();
    }
}
