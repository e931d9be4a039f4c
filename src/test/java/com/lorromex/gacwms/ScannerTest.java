package com.lorromex.gacwms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.BarcodeJNI;
import com.android.MotoSE4500Device;
import com.android.scanner.impl.IScannerManager;
import com.android.scanner.impl.Ibarcodescanner;
import com.android.scanner.impl.InMemoryScannerService;
import com.android.scanner.impl.MtkReaderManager;
import com.android.scanner.impl.QcmReaderManager;
import com.android.scanner.impl.ReaderManager;
import com.motorolasolutions.adc.decoder.BarCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowSystemProperties;

/** The scanner device code (com.android) on the device stand-ins in stubs/. */
public class ScannerTest extends AppTest {

    /**
     * Holds every decoded barcode as a String in delivery order; JUnit builds a new instance for
     * each test, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final BarcodeJNI jni = new BarcodeJNI(code -> results.add(new String(code)));

    /**
     * Runs even after a failed test. The null check is needed because getInstance returns null on
     * an unrecognised platform, as the first test shows for "sdm660".
     */
    @After
    public void releaseTheScanner() {
        ReaderManager manager = ReaderManager.getInstance();
        if (manager != null) manager.Release();
        jni.Barcode_Close();
        System.clearProperty("libbarcode.barcode");
        System.clearProperty("libbarcode.platform");
    }

    @Test
    public void readerManagerIsTheDevicesScanner() {
        Ibarcodescanner.Stub mtk = Ibarcodescanner.Stub.register();
        ShadowSystemProperties.override("ro.board.platform", "mt6735");
        mtk.SetActive(false);
        // GetActive reading false shows the manager reports the state set on the registered stub
        // with SetActive(false).
        assertTrue(ReaderManager.getInstance() instanceof MtkReaderManager);
        assertFalse(ReaderManager.getInstance().GetActive());
        // Released before the platform changes; the next getInstance call must then give a
        // QcmReaderManager for "msm8909".
        ReaderManager.getInstance().Release();

        IScannerManager.Stub qcm = IScannerManager.Stub.register();
        ShadowSystemProperties.override("ro.board.platform", "msm8909");
        qcm.SetActive(false);
        assertTrue(ReaderManager.getInstance() instanceof QcmReaderManager);
        assertFalse(ReaderManager.getInstance().GetActive());
        ReaderManager.getInstance().Release();

        // A platform matching neither "mt6735" nor "msm8909" yields no manager at all.
        ShadowSystemProperties.override("ro.board.platform", "sdm660");
        assertNull(ReaderManager.getInstance());
    }

    @Test
    public void settingsChangeAndReadBack() {
        IScannerManager.Stub.register();
        ShadowSystemProperties.override("ro.board.platform", "msm8909");
        ReaderManager scanner = ReaderManager.getInstance();
        scanner.setOutPutMode(ReaderManager.OutputMode.API);
        scanner.setEndCharMode(ReaderManager.TerminalChar.CHAR_TAB);
        scanner.setPrefix("[");
        scanner.turnOnorOffSound(false);
        assertTrue(scanner.setCodeType("QRCODE", 0));
        assertTrue(scanner.setDecodeTimeOut(5000));
        assertEquals(ReaderManager.OutputMode.API, scanner.getOutPutMode());
        assertEquals(ReaderManager.TerminalChar.CHAR_TAB, scanner.getEndCharMode());
        assertEquals("[", scanner.getPrefix());
        assertFalse(scanner.isSoundOn());
        assertEquals(0, scanner.getCodeTypeEnable("QRCODE"));
        assertEquals(5000, scanner.getDecodeTimeOut());
    }

    @Test
    public void setLightIntensityFailsWhenTheServiceFails() {
        // This stub overrides only setLightIntensity, which throws. The manager must turn the
        // exception into false instead of letting it reach the caller. The second half repeats
        // this for the IScannerManager service under the same name.
        InMemoryScannerService.addService("barcodescanner", Ibarcodescanner.class, new Ibarcodescanner.Stub() {
            @Override
            public boolean setLightIntensity(int level) {
                throw new IllegalStateException("scanner service died");
            }
        });
        ShadowSystemProperties.override("ro.board.platform", "mt6735");
        assertFalse(ReaderManager.getInstance().setLightIntensity(3));
        ReaderManager.getInstance().Release();

        InMemoryScannerService.addService("barcodescanner", IScannerManager.class, new IScannerManager.Stub() {
            @Override
            public boolean setLightIntensity(int level) {
                throw new IllegalStateException("scanner service died");
            }
        });
        ShadowSystemProperties.override("ro.board.platform", "msm8909");
        assertFalse(ReaderManager.getInstance().setLightIntensity(3));
    }

    @Test
    public void readerManagerScanDecodesTheBarcodeInFront() {
        Ibarcodescanner.Stub device = Ibarcodescanner.Stub.register();
        ShadowSystemProperties.override("ro.board.platform", "mt6735");
        ReaderManager scanner = ReaderManager.getInstance();
        scanner.setPostfix("#");
        // The barcode is queued before the scan starts. The result is the code, then the "#"
        // postfix, then a newline: "LHGCV1650P8000001" + "#" + "\n".
        device.queueBarcode("CODE128", "LHGCV1650P8000001");
        assertTrue(scanner.beginScanAndDeocde());
        assertEquals("CODE128", scanner.getRenctDecodeType());
        assertEquals("LHGCV1650P8000001#\n", device.getLastResult());
    }

    @Test
    public void barcodeJniScansOnlyWhileOpen() {
        System.setProperty("libbarcode.barcode", "LHGCV1650P8000001");
        jni.Barcode_open();
        jni.Barcode_StartScan();
        jni.Barcode_StopScan();
        jni.Barcode_Close();
        // Starting after Barcode_Close must deliver nothing, so results holds exactly the one code
        // read while open.
        jni.Barcode_StartScan();
        assertEquals(List.of("LHGCV1650P8000001"), results);
    }

    @Test
    public void se4500HandsEverySymbologyToTheCallback() {
        System.setProperty("libbarcode.platform", "4");
        jni.Barcode_open();
        // The two symbology ids, 105 and 3, differ, yet both codes must reach the callback. The
        // second is queued after a stop and picked up by the next start.
        BarCodeReader.queueBarcode(105, "LHGCV1650P8000002".getBytes());
        jni.Barcode_StartScan();
        jni.Barcode_StopScan();
        BarCodeReader.queueBarcode(3, "6901234567892".getBytes());
        jni.Barcode_StartScan();
        assertEquals(List.of("LHGCV1650P8000002", "6901234567892"), results);
    }

    @Test
    public void se4500StartsAgainAfterAStartWhileDecoding() {
        // Starting again while a decode still runs must not leave the device stuck. Both queued
        // codes must still be delivered, in queue order, across the later stop and start calls.
        MotoSE4500Device se4500 = new MotoSE4500Device(code -> results.add(new String(code)));
        se4500.doOpen();
        se4500.doStart();
        se4500.doStart();   // while the first decode still runs
        se4500.doStop();
        BarCodeReader.queueBarcode(3, "6901234567892".getBytes());
        se4500.doStop();
        BarCodeReader.queueBarcode(3, "LHGCV1650P8000003".getBytes());
        se4500.doStart();
        se4500.doClose();
        assertEquals(List.of("6901234567892", "LHGCV1650P8000003"), results);
    }
}
