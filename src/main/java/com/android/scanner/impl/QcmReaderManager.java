/*
 * Most methods here forward one scanner setting, query or command to a remote scanner service,
 * looked up from the Android ServiceManager under the name "barcodescanner", as an implementation
 * of ReaderManager. getInstance lazily builds one shared object. The constructor resolves the
 * binder and stores the proxy in a static field that every forwarding method reads. Each
 * forwarding method first checks that field for null, then makes its remote call inside a try
 * block, so a missing service or any exception is logged and turned into a fixed fallback of
 * false, -1 or null. Release clears both static fields, so the next getInstance looks the service
 * up again.
 */
package com.android.scanner.impl;

import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;

/**
 * All state that matters lives in the two static fields, so every QcmReaderManager object talks to
 * the same proxy, whether it came from getInstance or from the constructor.
 */
public class QcmReaderManager extends ReaderManager {
    private final String TAG = "QcmReaderManager";
    /**
     * Proxy for the remote service, shared by all instances. It is null after Release, and also
     * when the lookup returned no binder, because a generated Stub.asInterface turns a null binder
     * into null. Every forwarding method tests it before use.
     */
    private static IScannerManager mService;
    /**
     * Marked volatile so that a thread seeing a non-null value in the unlocked first check of
     * getInstance also sees a fully constructed object.
     */
    private static volatile QcmReaderManager instance = null;

    /**
     * The constructor is public, so callers can bypass getInstance. Each construction repeats the
     * lookup and overwrites the static proxy that every existing instance also uses.
     */
    public QcmReaderManager() {
        mService = IScannerManager.Stub.asInterface(ServiceManager.getService("barcodescanner"));
        // Logged at error level even on success, so the log shows whether the lookup produced a
        // proxy or null.
        Log.e(TAG, "new ReaderManager mService is get =" + mService);
    }

    /**
     * Double-checked locking: the first test skips the lock once an instance exists. The second
     * test, made under the class lock, stops two threads that both saw null from each building an
     * object and each repeating the service lookup.
     */
    public static QcmReaderManager getInstance() {
        if (instance == null) {
            synchronized (QcmReaderManager.class) {
                if (instance == null) {
                    instance = new QcmReaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is sent to the service. Because mService is static, clearing it makes every method
     * on this and any other existing instance take its null branch and return its fallback.
     * Clearing instance makes the next getInstance construct a new object, which repeats the
     * lookup.
     */
    @Override
    public void Release() {
        mService = null;
        instance = null;
        Log.e(TAG, "Release mService is set null");
    }

    /**
     * Void setters like this one give the caller no sign of failure. With no proxy the call is
     * skipped; an exception from the remote call, such as the RemoteException that binder calls
     * can throw, is logged and swallowed.
     */
    @Override
    public void setStatusBarExpansion(boolean isExpansion) {
        // The null check comes before the try. Without it, the NullPointerException would be
        // caught below and logged as a failed remote call rather than as a missing proxy.
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.setStatusBarExpansion(isExpansion);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setStatusBarExpansion");
            e.printStackTrace();
        }
    }

    /**
     * The int mode is forwarded unchanged. No range check is done on this side, so any value
     * reaches the service.
     */
    @Override
    public void setOutPutMode(int mode) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.setOutPutMode(mode);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setOutPutMode");
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setOutPutMode. getEndCharMode reads the value back with a separate remote
     * call.
     */
    @Override
    public void setEndCharMode(int mode) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.setEndCharMode(mode);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setEndCharMode");
            e.printStackTrace();
        }
    }

    /**
     * The prefix string is handed to the proxy exactly as given, with no trimming or validation
     * here. getPrefix reads it back remotely.
     */
    @Override
    public void setPrefix(String str) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.setPrefix(str);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setPrefix");
            e.printStackTrace();
        }
    }

    /**
     * Same as setPrefix, for the postfix. getPostfix is its remote read-back.
     */
    @Override
    public void setPostfix(String postfix) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.setPostfix(postfix);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setPostfix");
            e.printStackTrace();
        }
    }

    /**
     * This and the following turnOnorOff setters and setEnableScankey pass their boolean straight
     * to the same-named remote method. Each has a matching is... getter further down that reads
     * the state back.
     */
    @Override
    public void turnOnorOffSound(boolean isTurnOn) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.turnOnorOffSound(isTurnOn);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.turnOnorOffSound");
            e.printStackTrace();
        }
    }

    @Override
    public void turnOnorOffVibration(boolean on) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.turnOnorOffVibration(on);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.turnOnorOffVibration");
            e.printStackTrace();
        }
    }

    @Override
    public void turnOnorOffFilterSpace(boolean on) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.turnOnorOffFilterSpace(on);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.turnOnorOffFilterSpace");
            e.printStackTrace();
        }
    }

    /**
     * Like the other void setters, a failed call leaves the caller unaware. Calling
     * isEnableScankey afterwards is the only way to confirm the change.
     */
    @Override
    public void setEnableScankey(boolean on) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return;
        }
        try {
            mService.setEnableScankey(on);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setEnableScankey");
            e.printStackTrace();
        }

    }

    /**
     * Returns the service's own result. false is also returned when there is no proxy or the call
     * throws, so false alone does not tell a refused start from an unreachable service.
     */
    @Override
    public boolean beginScanAndDeocde() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            // The return sits inside the try, so the return false after the catch is reached only
            // through an exception.
            return mService.beginScanAndDeocde();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.beginScanAndDeocde");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Mirrors beginScanAndDeocde, with the same three ways to get false: the service's answer, no
     * proxy, or an exception.
     */
    @Override
    public boolean stopScanAndDecode() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.stopScanAndDecode();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.stopScanAndDecode");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * codeType names the symbology as a string and isEnable is an int, not a boolean. Both are
     * forwarded unchanged. For example, setCodeType(name, 1) yields the service's boolean, or
     * false when mService is null.
     */
    @Override
    public boolean setCodeType(String codeType, int isEnable) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setCodeType(codeType, isEnable);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setCodeType");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Numeric counterpart of setCodeType. The code number and the int flag are passed through
     * without any lookup or translation on this side.
     */
    @Override
    public boolean setCodeTypeByCodeNumb(int codeType, int isEnable) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setCodeTypeByCodeNumb(codeType, isEnable);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setCodeTypeByCodeNumb");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * -1 marks both no proxy and a failed call. Any other int comes straight from the service, so
     * -1 is the only value this class itself can produce here.
     */
    @Override
    public int getCodeTypeEnable(String codeType) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getCodeTypeEnable(codeType);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getCodeTypeEnable");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Numeric counterpart of getCodeTypeEnable, with the same -1 fallback.
     */
    @Override
    public int getCodeTypeEnableByCodeNumb(int codeType) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getCodeTypeEnableByCodeNumb(codeType);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getCodeTypeEnableByCodeNumb");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The parameter isRelease is forwarded as-is. This class gives no meaning of its own to true
     * or false, and the service's boolean is returned unchanged.
     */
    @Override
    public boolean SetActive(boolean isRelease) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.SetActive(isRelease);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.SetActive");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * GetActive is the remote read-back for SetActive. It returns false when the service cannot be
     * reached, the same value as an inactive report.
     */
    @Override
    public boolean GetActive() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.GetActive();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.GetActive");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Nothing is cached on this side, so every getter like this one makes a fresh remote call.
     * What it reports reflects the service's current state, not the last value passed to the
     * matching setter.
     */
    @Override
    public int getOutPutMode() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getOutPutMode();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getOutPutMode");
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getEndCharMode() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getEndCharMode();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getEndCharMode");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * null is the fallback here, so a caller cannot tell it apart from a null prefix returned by
     * the service itself.
     */
    @Override
    public String getPrefix() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return null;
        }
        try {
            return mService.getPrefix();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getPrefix");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getPostfix() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return null;
        }
        try {
            return mService.getPostfix();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getPostfix");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The boolean getters below return false on any failure, which reads the same as "off". A
     * caller that needs to tell the two apart has to check reachability some other way.
     */
    @Override
    public boolean isSoundOn() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isSoundOn();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isSoundOn");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isVibrationOn() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isVibrationOn();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isVibrationOn");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isFilterSpaceOn() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isFilterSpaceOn();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isFilterSpaceOn");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isEnableScankey() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isEnableScankey();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isEnableScankey");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards with no arguments. It returns the service's result, or false with no proxy or on an
     * exception.
     */
    @Override
    public boolean resetInitScan() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.resetInitScan();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.resetCodeType");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Pairs with isSaveDecodeImage. The flag is passed unchanged and the service's boolean is
     * returned.
     */
    @Override
    public boolean setSaveDecodeImage(boolean isSave) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setSaveDecodeImage(isSave);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setSaveDecodeImage");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isSaveDecodeImage() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.isSaveDecodeImage();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isSaveDecodeImage");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the enable and disable commands, this query returns an int, so its fallback is -1
     * rather than false. The 1D and 2D variants below follow the same rule.
     */
    @Override
    public int isenableAllCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.isenableAllCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isenableAllCodeTypes");
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int isenableAll1DCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.isenableAll1DCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isenableAll1DCodeTypes");
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int isenableAll2DCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.isenableAll2DCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.isenableAll2DCodeTypes");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The int type is forwarded without checking. getAimerIllumination reads it back, with -1 as
     * its fallback.
     */
    @Override
    public boolean setAimerIllumination(int type) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setAimerIllumination(type);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setAimerIllumination");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getAimerIllumination() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getAimerIllumination();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getAimerIllumination");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same forwarding pattern. getTransmitCode is the read-back, and -1 there means no proxy or a
     * failed call.
     */
    @Override
    public boolean setTransmitCode(int type) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setTransmitCode(type);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setTransmitCode");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getTransmitCode() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getTransmitCode();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getTransmitCode");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns whatever string the service reports, or null when there is no proxy or the call
     * throws.
     */
    @Override
    public String getRenctDecodeType() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return null;
        }
        try {
            return mService.getRenctDecodeType();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getRenctDecodeType");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The int is forwarded unchanged. No unit conversion or range check happens on this side, and
     * getDecodeTimeOut returns it as the service reports it.
     */
    @Override
    public boolean setDecodeTimeOut(int type) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setDecodeTimeOut(type);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setDecodeTimeOut");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getDecodeTimeOut() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getDecodeTimeOut();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getDecodeTimeOut");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns null on failure, so callers must handle null as well as an empty list.
     */
    @Override
    public ArrayList<String> getSupportCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return null;
        }
        try {
            // The cast sits inside the try, so if the proxy's list is not an ArrayList the
            // ClassCastException is caught and the method returns null.
            return (ArrayList<String>) mService.getSupportCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getSupportCodeTypes");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList<String> getEnableCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return null;
        }
        try {
            // Same cast-inside-try handling as getSupportCodeTypes: a non-ArrayList result ends in
            // the catch and yields null.
            return (ArrayList<String>) mService.getEnableCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getEnableCodeTypes");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The six bulk enable and disable commands that follow share one shape. Each makes a
     * no-argument remote call and returns its boolean, or false when there is no proxy or the call
     * throws.
     */
    @Override
    public boolean enableAllCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableAllCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.enableAllCodeTypes");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean disableAllCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.disableAllCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.disableAllCodeTypes");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean enableAll1DCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableAll1DCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.enableAll1DCodeTypes");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean disableAll1DCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.disableAll1DCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.disableAll1DCodeTypes");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean enableAll2DCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.enableAll2DCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.enableAll2DCodeTypes");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean disableAll2DCodeTypes() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.disableAll2DCodeTypes();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.disableAll2DCodeTypes");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The level is forwarded unchanged. getRedundancyLevel returns it from the service, or -1 on
     * failure.
     */
    @Override
    public boolean setRedundancyLevel(int level) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setRedundancyLevel(level);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setRedundancyLevel");
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public int getRedundancyLevel() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getRedundancyLevel();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getRedundancyLevel");
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same fallback rule as the other int getters: -1 means no proxy or a failed call.
     */
    @Override
    public int getUPCAModel() {
        if (mService == null) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getUPCAModel");
            return -1;
        }
        try {
            return mService.getUPCAModel();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getUPCAModel");
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * The int model is forwarded unchanged. false covers a missing proxy, an exception and a
     * refusal by the service alike.
     */
    @Override
    public boolean setUPCAModel(int model) {
        if (mService == null) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setUPCAModel");
            return false;
        }
        try {
            return mService.setUPCAModel(model);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setUPCAModel");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置pl模式
     * @return 返回true则为设置成功
     */

    @Override
    public boolean setPicklistMode(int mode){
        // Besides the service's own answer, false is returned when there is no proxy or the remote
        // call throws.
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setPicklistMode(mode);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setPicklistMode");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read-back for setPicklistMode, with -1 when there is no proxy or the call fails.
     */
    @Override
    public int getPicklistMode() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getPicklistMode();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getPicklistMode");
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * The mode stored here is what getScanMode reads back. isHandsFreeModel compares that value
     * with 1.
     */
    @Override
    public boolean setScanMode(int mode) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            return mService.setScanMode(mode);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setScanMode");
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards to the remote method setSoftContinuesoftbetweenTime, so the public name and the
     * remote name differ. The log message uses the public name.
     */
    @Override
    public boolean setContinueBetweenTime(int time) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }

        // The int time is passed unchanged. getContinueBetweenTime reads it back through
        // getSoftContinuesoftbetweenTime.
        try {
            return mService.setSoftContinuesoftbetweenTime(time);
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setContinueBetweenTime");
            e.printStackTrace();

        }
        return false;
    }
    /**
     * Feeds isHandsFreeModel. Its -1 fallback makes that method report false whenever the service
     * is unreachable.
     */
    @Override
    public int getScanMode() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getScanMode();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getScanMode");
            e.printStackTrace();
        }
        return -1;

    }

    /**
     * Calls getSoftContinuesoftbetweenTime on the service, the read-back for
     * setContinueBetweenTime. It returns -1 on failure.
     */
    @Override
    public int getContinueBetweenTime() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            return mService.getSoftContinuesoftbetweenTime();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getContinueBetweenTime");
            e.printStackTrace();
        }
        return -1;

    }

    /**
     * The -1 fallback applies both when there is no proxy and when either of the two remote calls
     * below throws.
     */
    @Override
    public int getLightIntensity() {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return -1;
        }
        try {
            // The log line makes its own remote call, so each invocation issues two calls, and the
            // logged and returned values come from separate calls. If the first call throws, the
            // catch returns -1 and the second call is never made.
            Log.e(TAG, "mService.getLightIntensity:" + mService.getLightIntensity());
            return mService.getLightIntensity();
        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.getLightIntensity");
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public boolean setLightIntensity(int mode) {
        if (mService == null) {
            Log.e(TAG, "IScannerManagerService mService is null");
            return false;
        }
        try {
            // The result is held in a local so that it can be logged before being returned.
            boolean result = mService.setLightIntensity(mode);
            // Logged under the tag "scannerActivity" rather than TAG, so filtering the log by this
            // class's tag will not show it.
            Log.e("scannerActivity", "result:" + result);
            return result;

        } catch (Exception e) {
            Log.e(TAG, "failed to remote call IScannerManagerService.setLightIntensity");
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Derived locally from getScanMode and makes no remote call of its own. For example, a scan
     * mode of 1 gives true, while 0 gives false. So does -1, the value when there is no proxy or
     * the call fails. Any value other than 1 counts as not hands-free.
     */
    @Override
    public boolean isHandsFreeModel() {
        if(getScanMode() == 1){
            return true;
        }
        else{
            return false;
        }
    }
}
