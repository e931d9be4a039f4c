// Stand-in for the device ROM's scanner system service (the one the ROM registers as "barcodescanner"
// or "honeywell_scanner_service" and that ReaderManager's subclasses reach through ServiceManager).
// Not the vendor's code: an in-memory scanner whose settings persist while it runs. The stand-in
// Stubs of Ibarcodescanner, IScannerManager and ISimHwScanManager extend it, so `new X.Stub()` is a
// working service and `X.Stub.register()` plays the ROM registering it at boot.
package com.android.scanner.impl;

import android.os.Binder;
import android.os.IInterface;
import android.os.ServiceManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InMemoryScannerService extends Binder {
    // Code types of the scan engine, "NAME:number" lists (the numbers ReaderManager's tables give).
    public static final String N3680_1D = "CODE39:0,UPCA:1,UPCE:2,EAN13:3,EAN8:4,Trioptic_Code:5,INTERLEAVED_2_OF_5:6,"
            + "CODABAR:7,CODE128:8,CODE93:9,CODE11:10,MSI:11,GSI_DATABAR_OMNIDIRECTIONAL:13,GSI_DATABAR_LIMITED:14,"
            + "GSI_DATABAR_EXPANDED:15,NEC_2_OF_5:16,HONG_KONG_2_OF_5:17,MATRIX_2_OF_5:18,ISBT_128:19,GS1_128:20";
    public static final String N3680_2D = "Codablock_A:22,Codablock_F:23,PDF417:24,UPDF:25,GS1_Composite_Codes:26,TLC39:27,"
            + "QRCODE:28,DATAMATRIX:29,MaxiCode:30,AZTEC:31,Chinese_Sensible_Code:32";
    public static final String N6603_1D = "CODABAR:1,CODE11:2,CODE128:3,CODE39:4,CODE93:6,EAN8:9,EAN13:10,INTERLEAVED_2_OF_5:11,"
            + "RSS:18,UPCA:19,UPCE0:20,UPCE1:21,ISBT_128:22,MSI:31,Trioptic_Code_39:33,CODE32:34,MATRIX_2_OF_5:36,"
            + "TELEPEN:40,Coupon:43,GS1_128:47";
    public static final String N6603_2D = "AZTEC:0,GS1_Composite_Codes:7,DATAMATRIX:8,MAXICODE:12,UPDF:13,PDF417:15,QRCODE:17,"
            + "Codablock:27,TLC39:32";

    private static final String[] END_CHARS = {"\n", " ", "\t", "", ""}; // ReaderManager.TerminalChar order

    private final Map<String, Integer> codeNumbers = new LinkedHashMap<>();
    private final Map<String, Boolean> twoD = new LinkedHashMap<>();
    private final Map<String, Boolean> enabled = new LinkedHashMap<>();
    private final Deque<String[]> barcodes = new ArrayDeque<>();

    private boolean statusBarExpansion, active, sound, vibration, filterSpace, scankey, saveDecodeImage, scanning;
    private int outputMode, endCharMode, aimerIllumination, transmitCode, decodeTimeOut, redundancyLevel,
            picklistMode, scanMode, continueBetweenTime, lightIntensity, upcaModel;
    private String prefix, postfix, lastDecodeType, lastResult;

    protected InMemoryScannerService(String codes1D, String codes2D) {
        addCodes(codes1D, false);
        addCodes(codes2D, true);
        resetInitScan();
    }

    private void addCodes(String list, boolean is2D) {
        for (String entry : list.split(",")) {
            String[] nameNumber = entry.split(":");
            codeNumbers.put(nameNumber[0], Integer.valueOf(nameNumber[1]));
            twoD.put(nameNumber[0], is2D);
        }
    }

    /** Makes ServiceManager.getService(name) return service: through Robolectric's ShadowServiceManager
     *  when running under Robolectric (its addService does nothing), else through ServiceManager.addService. */
    public static void addService(String name, Class<? extends IInterface> type, IInterface service) {
        try {
            Class.forName("org.robolectric.shadows.ShadowServiceManager")
                    .getMethod("addBinderService", String.class, Class.class, IInterface.class)
                    .invoke(null, name, type, service);
        } catch (ClassNotFoundException notRobolectric) {
            ServiceManager.addService(name, service.asBinder());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot register " + name, e);
        }
    }

    // ---- device side (what the engine sees), for runs and tests ----

    /** Puts a barcode in front of the scanner; the next scan decodes it. */
    public synchronized void queueBarcode(String codeType, String data) {
        barcodes.add(new String[]{codeType, data});
    }

    /** The last decoded barcode as the scanner outputs it (prefix, data, postfix, end char), or null. */
    public synchronized String getLastResult() {
        return lastResult;
    }

    // ---- the service's calls ----

    public synchronized void setStatusBarExpansion(boolean expansion) { statusBarExpansion = expansion; }
    public synchronized void setOutPutMode(int mode) { if (mode >= 0 && mode <= 2) outputMode = mode; }
    public synchronized int getOutPutMode() { return outputMode; }
    public synchronized void setEndCharMode(int mode) { if (mode >= 0 && mode < END_CHARS.length) endCharMode = mode; }
    public synchronized int getEndCharMode() { return endCharMode; }
    public synchronized void setPrefix(String p) { prefix = p == null ? "" : p; }
    public synchronized String getPrefix() { return prefix; }
    public synchronized void setPostfix(String p) { postfix = p == null ? "" : p; }
    public synchronized String getPostfix() { return postfix; }
    public synchronized void turnOnorOffSound(boolean on) { sound = on; }
    public synchronized boolean isSoundOn() { return sound; }
    public synchronized void turnOnorOffVibration(boolean on) { vibration = on; }
    public synchronized boolean isVibrationOn() { return vibration; }
    public synchronized void turnOnorOffFilterSpace(boolean on) { filterSpace = on; }
    public synchronized boolean isFilterSpaceOn() { return filterSpace; }
    public synchronized void setEnableScankey(boolean enable) { scankey = enable; }
    public synchronized boolean isEnableScankey() { return scankey; }
    public synchronized boolean SetActive(boolean on) { active = on; if (!on) scanning = false; return true; }
    public synchronized boolean GetActive() { return active; }
    public synchronized boolean setSaveDecodeImage(boolean save) { saveDecodeImage = save; return true; }
    public synchronized boolean isSaveDecodeImage() { return saveDecodeImage; }
    public synchronized boolean setAimerIllumination(int m) { if (m < 0 || m > 4) return false; aimerIllumination = m; return true; }
    public synchronized int getAimerIllumination() { return aimerIllumination; }
    public synchronized boolean setTransmitCode(int m) { if (m != 0 && m != 1) return false; transmitCode = m; return true; }
    public synchronized int getTransmitCode() { return transmitCode; }
    public synchronized boolean setDecodeTimeOut(int ms) { if (ms <= 0) return false; decodeTimeOut = ms; return true; }
    public synchronized int getDecodeTimeOut() { return decodeTimeOut; }
    public synchronized boolean setRedundancyLevel(int level) { if (level < 0 || level > 3) return false; redundancyLevel = level; return true; }
    public synchronized int getRedundancyLevel() { return redundancyLevel; }
    public synchronized boolean setPicklistMode(int mode) { if (mode < 0 || mode > 2) return false; picklistMode = mode; return true; }
    public synchronized int getPicklistMode() { return picklistMode; }
    public synchronized boolean setScanMode(int mode) { if (mode < 0 || mode > 6) return false; scanMode = mode; return true; }
    public synchronized int getScanMode() { return scanMode; }
    public synchronized boolean setSoftContinuesoftbetweenTime(int ms) { if (ms < 0) return false; continueBetweenTime = ms; return true; }
    public synchronized int getSoftContinuesoftbetweenTime() { return continueBetweenTime; }
    public synchronized boolean setLightIntensity(int level) { if (level < 0 || level > 10) return false; lightIntensity = level; return true; }
    public synchronized int getLightIntensity() { return lightIntensity; }
    public synchronized boolean setUPCAModel(int model) { if (model < 0 || model > 2) return false; upcaModel = model; return true; }
    public synchronized int getUPCAModel() { return upcaModel; }

    public synchronized boolean resetInitScan() {
        statusBarExpansion = true; active = true; sound = true; vibration = false; filterSpace = false;
        scankey = true; saveDecodeImage = false; scanning = false;
        outputMode = 0; endCharMode = 0; aimerIllumination = 3; transmitCode = 0; decodeTimeOut = 3000;
        redundancyLevel = 0; picklistMode = 0; scanMode = 0; continueBetweenTime = 1000; lightIntensity = 5;
        upcaModel = 0; prefix = ""; postfix = "";
        for (String name : codeNumbers.keySet()) enabled.put(name, true);
        return true;
    }

    /** Starts a scan; decodes the barcode in front of the scanner if its code type is enabled. */
    public synchronized boolean beginScanAndDeocde() {
        if (!active) return false;
        scanning = true;
        String[] barcode = barcodes.poll();
        if (barcode != null && !Boolean.FALSE.equals(enabled.get(barcode[0]))) {
            String data = filterSpace ? barcode[1].replace(" ", "") : barcode[1];
            lastDecodeType = barcode[0];
            lastResult = prefix + data + postfix + END_CHARS[endCharMode];
            scanning = scanMode == 4 || scanMode == 5; // continuous modes keep scanning
        }
        return true;
    }

    public synchronized boolean stopScanAndDecode() {
        boolean wasScanning = scanning;
        scanning = false;
        return wasScanning;
    }

    public synchronized String getRenctDecodeType() { return lastDecodeType; }

    public synchronized boolean setCodeType(String type, int enable) {
        if (!enabled.containsKey(type)) return false;
        enabled.put(type, enable != 0);
        return true;
    }

    public synchronized int getCodeTypeEnable(String type) {
        Boolean on = enabled.get(type);
        return on == null ? -1 : on ? 1 : 0;
    }

    public synchronized boolean setCodeTypeByCodeNumb(int number, int enable) {
        String type = typeOf(number);
        return type != null && setCodeType(type, enable);
    }

    public synchronized int getCodeTypeEnableByCodeNumb(int number) {
        String type = typeOf(number);
        return type == null ? -1 : getCodeTypeEnable(type);
    }

    private String typeOf(int number) {
        for (Map.Entry<String, Integer> e : codeNumbers.entrySet()) {
            if (e.getValue() == number) return e.getKey();
        }
        return null;
    }

    public synchronized List<String> getSupportCodeTypes() { return new ArrayList<>(codeNumbers.keySet()); }

    public synchronized List<String> getEnableCodeTypes() {
        List<String> on = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : enabled.entrySet()) if (e.getValue()) on.add(e.getKey());
        return on;
    }

    public synchronized boolean enableAllCodeTypes() { return setAll(null, true); }
    public synchronized boolean disableAllCodeTypes() { return setAll(null, false); }
    public synchronized boolean enableAll1DCodeTypes() { return setAll(false, true); }
    public synchronized boolean disableAll1DCodeTypes() { return setAll(false, false); }
    public synchronized boolean enableAll2DCodeTypes() { return setAll(true, true); }
    public synchronized boolean disableAll2DCodeTypes() { return setAll(true, false); }
    public synchronized int isenableAllCodeTypes() { return allOn(null); }
    public synchronized int isenableAll1DCodeTypes() { return allOn(false); }
    public synchronized int isenableAll2DCodeTypes() { return allOn(true); }

    /** Sets every code type of the given kind (2D or not; null: all) on or off. */
    private boolean setAll(Boolean is2D, boolean on) {
        for (String name : enabled.keySet()) {
            if (is2D == null || twoD.get(name).equals(is2D)) enabled.put(name, on);
        }
        return true;
    }

    /** 1 when every code type of the kind is on, else 0. */
    private int allOn(Boolean is2D) {
        for (Map.Entry<String, Boolean> e : enabled.entrySet()) {
            if ((is2D == null || twoD.get(e.getKey()).equals(is2D)) && !e.getValue()) return 0;
        }
        return 1;
    }
}
