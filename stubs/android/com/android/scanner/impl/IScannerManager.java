// Stand-in for the Qualcomm device ROM's scanner service interface (AIDL `IScannerManager`,
// service "barcodescanner"), which QcmReaderManager reaches through ServiceManager.getService.
// Not the vendor's code: the methods the managers call, and a Stub that is itself an in-memory scanner
// (InMemoryScannerService). There is no Proxy: the ROM's transaction codes are not known, so asInterface()
// returns the service only when the binder is a local one (as ServiceManager hands out under Robolectric).
package com.android.scanner.impl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IScannerManager extends IInterface {
    void setStatusBarExpansion(boolean expansion) throws RemoteException;
    void setOutPutMode(int mode) throws RemoteException;
    int getOutPutMode() throws RemoteException;
    void setEndCharMode(int mode) throws RemoteException;
    int getEndCharMode() throws RemoteException;
    void setPrefix(String prefix) throws RemoteException;
    String getPrefix() throws RemoteException;
    void setPostfix(String postfix) throws RemoteException;
    String getPostfix() throws RemoteException;
    void turnOnorOffSound(boolean on) throws RemoteException;
    boolean isSoundOn() throws RemoteException;
    void turnOnorOffVibration(boolean on) throws RemoteException;
    boolean isVibrationOn() throws RemoteException;
    void turnOnorOffFilterSpace(boolean on) throws RemoteException;
    boolean isFilterSpaceOn() throws RemoteException;
    void setEnableScankey(boolean enable) throws RemoteException;
    boolean isEnableScankey() throws RemoteException;
    boolean SetActive(boolean active) throws RemoteException;
    boolean GetActive() throws RemoteException;
    boolean beginScanAndDeocde() throws RemoteException;
    boolean stopScanAndDecode() throws RemoteException;
    String getRenctDecodeType() throws RemoteException;
    boolean setCodeType(String type, int enable) throws RemoteException;
    int getCodeTypeEnable(String type) throws RemoteException;
    boolean setCodeTypeByCodeNumb(int codeNumber, int enable) throws RemoteException;
    int getCodeTypeEnableByCodeNumb(int codeNumber) throws RemoteException;
    List<String> getSupportCodeTypes() throws RemoteException;
    List<String> getEnableCodeTypes() throws RemoteException;
    boolean enableAllCodeTypes() throws RemoteException;
    boolean disableAllCodeTypes() throws RemoteException;
    int isenableAllCodeTypes() throws RemoteException;
    boolean enableAll1DCodeTypes() throws RemoteException;
    boolean disableAll1DCodeTypes() throws RemoteException;
    int isenableAll1DCodeTypes() throws RemoteException;
    boolean enableAll2DCodeTypes() throws RemoteException;
    boolean disableAll2DCodeTypes() throws RemoteException;
    int isenableAll2DCodeTypes() throws RemoteException;
    boolean resetInitScan() throws RemoteException;
    boolean setSaveDecodeImage(boolean save) throws RemoteException;
    boolean isSaveDecodeImage() throws RemoteException;
    boolean setAimerIllumination(int mode) throws RemoteException;
    int getAimerIllumination() throws RemoteException;
    boolean setTransmitCode(int code) throws RemoteException;
    int getTransmitCode() throws RemoteException;
    boolean setDecodeTimeOut(int time) throws RemoteException;
    int getDecodeTimeOut() throws RemoteException;
    boolean setRedundancyLevel(int level) throws RemoteException;
    int getRedundancyLevel() throws RemoteException;
    boolean setPicklistMode(int mode) throws RemoteException;
    int getPicklistMode() throws RemoteException;
    boolean setScanMode(int mode) throws RemoteException;
    int getScanMode() throws RemoteException;
    boolean setSoftContinuesoftbetweenTime(int time) throws RemoteException;
    int getSoftContinuesoftbetweenTime() throws RemoteException;
    boolean setLightIntensity(int intensity) throws RemoteException;
    int getLightIntensity() throws RemoteException;
    boolean setUPCAModel(int model) throws RemoteException;
    int getUPCAModel() throws RemoteException;

    class Stub extends InMemoryScannerService implements IScannerManager {
        public static final String DESCRIPTOR = "com.android.scanner.impl.IScannerManager";
        public static final String SERVICE_NAME = "barcodescanner";

        public Stub() {
            super(N3680_1D, N3680_2D);
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder with no local IScannerManager, a remote one included, gives null here, whereas
         * the asInterface of an AIDL-generated Stub wraps such a binder in a Proxy.
         */
        public static IScannerManager asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IScannerManager ? (IScannerManager) local : null;
        }

        /** Plays the ROM at boot: registers a new in-memory scanner as the "barcodescanner" service. */
        public static Stub register() {
            Stub service = new Stub();
            addService(SERVICE_NAME, IScannerManager.class, service);
            return service;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
