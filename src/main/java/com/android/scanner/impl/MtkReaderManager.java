/*
 * Wraps a remote barcode-scanner system service behind the ReaderManager API. The constructor
 * looks up the service registered as "barcodescanner" through ServiceManager and keeps the binder
 * proxy in a static field that every instance shares, so the scanner's state lives in the service
 * process, not here. Most overrides forward one call to the proxy. Each forwarding method first
 * checks the proxy for null and catches any exception from the call; instead of throwing, it logs
 * and returns a fallback: false for booleans, -1 for ints, and null for strings and lists, while
 * void setters only log. getInstance builds one instance lazily, and Release drops both that
 * instance and the proxy, so the next getInstance call repeats the lookup.
 */
package com.android.scanner.impl;

import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;

public class MtkReaderManager extends ReaderManager {
	private final String TAG = "MtkReaderManager";
	/**
	 * Marked volatile so that double-checked locking in getInstance cannot hand another thread a
	 * reference to a partly constructed instance.
	 */
	private static volatile MtkReaderManager instance = null;
	/**
	 * Static, so the proxy fetched by the most recent constructor run is the one every method
	 * uses. It is null when the lookup found no service or after Release, and every method then
	 * takes its fallback path.
	 */
	private static Ibarcodescanner mService = null;
	/**
	 * The first null check skips the lock once the instance exists. The second check inside the
	 * lock stops two threads that both saw null from each building an instance.
	 */
	public static MtkReaderManager getInstance(){
		if(instance == null){
			synchronized (MtkReaderManager.class){
				if(instance == null){
					instance = new MtkReaderManager();
				}
			}
		}

		return instance;
	}
	/**
	 * Repeats the service lookup on every run. If no service is registered under that name,
	 * getService yields null and so does asInterface, so later calls fall back instead of failing.
	 * The constructor is public, so direct construction also replaces the shared static proxy.
	 */
	public MtkReaderManager(){
		mService = Ibarcodescanner.Stub.asInterface(ServiceManager.getService("barcodescanner"));
		Log.e(TAG, "new ReaderManager mService is get =" + mService);
	}
	/**
	 * Clears both statics. Afterwards every method called through an existing reference returns
	 * its fallback until getInstance builds a new instance and looks the service up again. The
	 * remote service itself is not told anything.
	 */
	@Override
	public void Release(){
		mService = null;
		instance = null;
		Log.e(TAG, "Release mService is set null");
	}

	/**
	 * Void setters give the caller no sign of failure. A missing proxy or a failed remote call is
	 * only logged.
	 */
	@Override
	public void setStatusBarExpansion(boolean expansion)
	{
		if (mService != null)
		{
			// The broad catch covers the RemoteException a binder call may throw, for example when
			// the service process has died, so no failure reaches the caller.
			try{
				mService.setStatusBarExpansion(expansion);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setStatusBarExpansion");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	/**
	 * The mode is passed through unchecked, and its meaning and range are decided by the service.
	 * getOutPutMode reads it back, with -1 meaning the call could not be made.
	 */
	@Override
	public void setOutPutMode(int mode)
	{
		if (mService != null)
		{
			try{
				mService.setOutPutMode(mode);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setOutPutMode");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	@Override
	public void setEndCharMode(int mode)
	{
		if (mService != null)
		{
			try{
				mService.setEndCharMode(mode);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setEndCharMode");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	/**
	 * The prefix, null included, goes to the service exactly as given. getPrefix returns null both
	 * on failure and if the service itself returns null, so a null result does not tell those
	 * cases apart.
	 */
	@Override
	public void setPrefix(String prefix)
	{
		if (mService != null)
		{
			try{
				mService.setPrefix(prefix);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setPrefix");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	@Override
	public void setPostfix(String postfix)
	{
		if (mService != null)
		{
			try{
				mService.setPostfix(postfix);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setPostfix");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	/**
	 * Paired with isSoundOn, which returns false both when sound is off and when the service
	 * cannot be reached.
	 */
	@Override
	public void turnOnorOffSound(boolean on)
	{
		if (mService != null)
		{
			try{
				mService.turnOnorOffSound(on);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.turnOnorOffSound");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	/**
	 * Paired with isVibrationOn, which returns the same ambiguous false on failure.
	 */
	@Override
	public void turnOnorOffVibration(boolean on)
	{
		if (mService != null)
		{
			try{
				mService.turnOnorOffVibration(on);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.turnOnorOffVibration");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
    }

	/**
	 * Paired with isFilterSpaceOn, which follows the same pattern.
	 */
	@Override
	public void turnOnorOffFilterSpace(boolean on)
	{
		if (mService != null)
		{
			try{
				mService.turnOnorOffFilterSpace(on);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.turnOnorOffFilterSpace");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	/**
	 * Paired with isEnableScankey. As with the other void setters, nothing tells the caller
	 * whether the change took effect.
	 */
	@Override
	public void setEnableScankey(boolean enable)
	{
		if (mService != null)
		{
			try{
				mService.setEnableScankey(enable);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setEnableScankey");
				e.printStackTrace();
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
		}
	}

	/**
	 * Returns the service's own boolean, so false can mean either that the service refused or that
	 * the call never reached it. The return type is boolean, so no decoded data comes back through
	 * this method.
	 */
	@Override
	public boolean beginScanAndDeocde()
	{
		if (mService != null)
		{
			try{
				return mService.beginScanAndDeocde();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.beginScanAndDeocde");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Uses the same fallback as beginScanAndDeocde, so a caller cannot tell a failed stop from one
	 * the service rejected.
	 */
	@Override
	public boolean stopScanAndDecode()
	{
		if (mService != null)
		{
			try{
				return mService.stopScanAndDecode();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.stopScanAndDecode");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}
	/**
	 * Names a code type by a string. setCodeTypeByCodeNumb below names one by a numeric id. Both
	 * pass enable through as an int for the service to interpret.
	 */
	@Override
	public boolean setCodeType(String type, int enable)
	{
		if (mService != null)
		{
			try{
				return mService.setCodeType(type, enable);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setCodeType");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public boolean setCodeTypeByCodeNumb(int codeid, int enable)
	{
		if (mService != null)
		{
			try{
				return mService.setCodeTypeByCodeNumb(codeid, enable);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setCodeTypeByCodeNumb");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * The -1 here is a local failure value and should be read as unknown. Which values the service
	 * itself returns is not defined in this class.
	 */
	@Override
	public int getCodeTypeEnable(String type)
	{
		if (mService != null)
		{
			try{
				return mService.getCodeTypeEnable(type);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getCodeTypeEnable");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * The numeric-id counterpart of getCodeTypeEnable, with the same -1 fallback.
	 */
	@Override
	public int getCodeTypeEnableByCodeNumb(int type)
	{
		if (mService != null)
		{
			try{
				return mService.getCodeTypeEnableByCodeNumb(type);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getCodeTypeEnableByCodeNumb");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Forwards the flag and returns the service's result. GetActive reads the state back.
	 */
	@Override
	public boolean SetActive(boolean active)
	{
		if (mService != null)
		{
			try{
				return mService.SetActive(active);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.SetActive");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * False here can mean inactive or unreachable. Callers needing certainty must check the proxy
	 * some other way.
	 */
	@Override
	public boolean GetActive()
	{
		if (mService != null)
		{
			try{
			   return mService.GetActive();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.GetActive");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public int getOutPutMode()
	{
		if (mService != null)
		{
			try{
				return mService.getOutPutMode( );
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getOutPutMode");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Reads back the value that setEndCharMode stored in the service, or -1 if the call fails.
	 */
	@Override
	public int getEndCharMode()
	{
		if (mService != null)
		{
			try{
				return mService.getEndCharMode(  );
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getEndCharMode");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	@Override
	public String getPrefix()
	{
		if (mService != null)
		{
			try{
				return mService.getPrefix( );
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getPrefix");
				e.printStackTrace();
				return null;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return null;
		}
	}

	/**
	 * Counterpart of getPrefix: null covers both a failed call and a null value from the service.
	 */
	@Override
	public String getPostfix()
	{
		if (mService != null)
		{
			try{
				return mService.getPostfix( );
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getPostfix");
				e.printStackTrace();
				return null;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return null;
		}
	}

	@Override
	public boolean isSoundOn()
	{
		if (mService != null)
		{
			try{
				return mService.isSoundOn();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isSoundOn");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Reads the flag set by turnOnorOffVibration. False on any failure.
	 */
	@Override
	public boolean isVibrationOn()
	{
		if (mService != null)
		{
			try{
				return mService.isVibrationOn();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isVibrationOn");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Reads the flag set by turnOnorOffFilterSpace. False on any failure.
	 */
	@Override
	public boolean isFilterSpaceOn()
	{
		if (mService != null)
		{
			try{
				return mService.isFilterSpaceOn();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isFilterSpaceOn");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public boolean isEnableScankey()
	{
		if (mService != null)
		{
			try{
				return mService.isEnableScankey();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isEnableScankey");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Returns the service's result directly, or false on a missing proxy or an exception.
	 */
	@Override
	public boolean resetInitScan()
	{
		if (mService != null)
		{
			try{
				return mService.resetInitScan();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.resetCodeType");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Paired with isSaveDecodeImage below, which reads the setting back with false as its
	 * fallback.
	 */
	@Override
	public boolean setSaveDecodeImage(boolean enable)
	{
		if (mService != null)
		{
			try{
				return mService.setSaveDecodeImage(enable);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setSaveDecodeImage");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public boolean isSaveDecodeImage()
	{
		if (mService != null)
		{
			try{
				return mService.isSaveDecodeImage();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isSaveDecodeImage");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Returns an int, unlike the boolean enableAllCodeTypes. -1 is the local failure value, and
	 * any other value is whatever the service reports.
	 */
	@Override
	public int isenableAllCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.isenableAllCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isenableAllCodeTypes");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Same as isenableAllCodeTypes but for the 1D group. -1 on failure.
	 */
	@Override
	public int isenableAll1DCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.isenableAll1DCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isenableAll1DCodeTypes");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Same as isenableAllCodeTypes but for the 2D group. -1 on failure.
	 */
	@Override
	public int isenableAll2DCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.isenableAll2DCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.isenableAll2DCodeTypes");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * The value is passed through unchecked. getAimerIllumination returns it, or -1 on failure.
	 */
	@Override
	public boolean setAimerIllumination(int aimerIllum ){
		if (mService != null)
		{
			try{
				return mService.setAimerIllumination(aimerIllum);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setAimerIllumination");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}
	@Override
	public int getAimerIllumination()
	{
		if (mService != null)
		{
			try{
				return mService.getAimerIllumination();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getAimerIllumination");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * The code value is not validated here. getTransmitCode reads it back, with -1 on failure.
	 */
	@Override
	public boolean setTransmitCode(int code)
	{
		if (mService != null)
		{
			try{
				return mService.setTransmitCode(code);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setTransmitCode");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public int getTransmitCode()
	{
		if (mService != null)
		{
			try{
				return mService.getTransmitCode();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getTransmitCode");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Returns the service's string, or null if the call could not be made.
	 */
	@Override
	public String getRenctDecodeType()
	{
		if (mService != null)
		{
			try{
				return mService.getRenctDecodeType();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getRenctDecodeType");
				e.printStackTrace();
				return null;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return null;
		}
	}

	/**
	 * The time is forwarded unchecked, and its unit and limits belong to the service.
	 * getDecodeTimeOut returns -1 on failure.
	 */
	@Override
	public boolean setDecodeTimeOut(int time)
	{
		if (mService != null)
		{
			try{
				return mService.setDecodeTimeOut(time);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setDecodeTimeOut");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public int getDecodeTimeOut()
	{
		if (mService != null)
		{
			try{
				return mService.getDecodeTimeOut();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getDecodeTimeOut");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * The cast to ArrayList sits inside the try. A proxy that returned some other List type would
	 * therefore also end in the null fallback.
	 */
	@Override
	public ArrayList<String> getSupportCodeTypes()
	{
		if (mService != null)
		{
			try{
				return (ArrayList<String> ) mService.getSupportCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getSupportCodeTypes");
				e.printStackTrace();
				return null;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return null;
		}
	}

	/**
	 * Null means the call failed. An empty list passes through unchanged as the service's real
	 * answer.
	 */
	@Override
	public ArrayList<String> getEnableCodeTypes()
	{
		if (mService != null)
		{
			try{
				return (ArrayList<String>) mService.getEnableCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getEnableCodeTypes");
				e.printStackTrace();
				return null;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return null;
		}
	}

	/**
	 * A single remote call. The service decides which code types count as all.
	 */
	@Override
	public boolean enableAllCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.enableAllCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.enableAllCodeTypes");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Counterpart of enableAllCodeTypes, with the same false fallback.
	 */
	@Override
	public boolean disableAllCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.disableAllCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.disableAllCodeTypes");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Acts on the 1D group only. isenableAll1DCodeTypes reads its state.
	 */
	@Override
	public boolean enableAll1DCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.enableAll1DCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.enableAll1DCodeTypes");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Counterpart of enableAll1DCodeTypes.
	 */
	@Override
	public boolean disableAll1DCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.disableAll1DCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.disableAll1DCodeTypes");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Acts on the 2D group only. isenableAll2DCodeTypes reads its state.
	 */
	@Override
	public boolean enableAll2DCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.enableAll2DCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.enableAll2DCodeTypes");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Counterpart of enableAll2DCodeTypes.
	 */
	@Override
	public boolean disableAll2DCodeTypes()
	{
		if (mService != null)
		{
			try{
				return mService.disableAll2DCodeTypes();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.disableAll2DCodeTypes");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Makes no remote call of its own and goes through getScanMode instead. For example, mode 1
	 * gives true, mode 0 gives false, and an unreachable service gives -1 and therefore false.
	 */
	@Override
	public boolean isHandsFreeModel()
	{
		// scan mode 1 is the hands-free mode
		if(getScanMode() == 1){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * The level is forwarded unchecked. getRedundancyLevel returns -1 on failure.
	 */
	@Override
	public boolean setRedundancyLevel(int level)
	{
		if (mService != null)
		{
			try{
				return mService.setRedundancyLevel(level);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setRedundancyLevel");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public int getRedundancyLevel()
	{
		if (mService != null)
		{
			try{
				return mService.getRedundancyLevel();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getRedundancyLevel");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * The mode is forwarded unchecked. getPicklistMode returns -1 on failure.
	 */
	@Override
	public boolean setPicklistMode(int mode){
		if (mService != null)
		{
			try{
				return mService.setPicklistMode(mode);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setPicklistMode");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	@Override
	public int getPicklistMode(){
		if (mService != null)
		{
			try{
				return mService.getPicklistMode();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getPicklistMode");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * getScanMode reads the service's mode back, and isHandsFreeModel treats mode 1 as hands-free.
	 */
	@Override
	public boolean setScanMode(int mode){
		if (mService != null)
		{
			try{
				return mService.setScanMode(mode);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setScanMode");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Forwards to the service method setSoftContinuesoftbetweenTime, so the names differ on each
	 * side of the call. getContinueBetweenTime reads through the matching getter.
	 */
	@Override
	public boolean setContinueBetweenTime(int time){
		if (mService != null)
		{
			try{
				return mService.setSoftContinuesoftbetweenTime(time);
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.setContinueBetweenTime");
				e.printStackTrace();
				return false;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return false;
		}
	}

	/**
	 * Also used by isHandsFreeModel, so its -1 fallback decides that method's answer when the
	 * service is unreachable.
	 */
	@Override
	public int getScanMode(){
		if (mService != null)
		{
			try{
				return mService.getScanMode();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getScanMode");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Reads the value set through setContinueBetweenTime, via getSoftContinuesoftbetweenTime, with
	 * -1 on failure.
	 */
	@Override
	public int getContinueBetweenTime(){
		if (mService != null)
		{
			try{
				return mService.getSoftContinuesoftbetweenTime();
			} catch (Exception e)
			{
		        Log.e(TAG, "failed to remote call IScannerManagerService.getContinueBetweenTime");
				e.printStackTrace();
				return -1;
			}
		} else {
			Log.e(TAG, "IScannerManagerService mService is null");
			return -1;
		}
	}

	/**
	 * Uses no else branch and falls through to the shared log and return after the if. The outcome
	 * matches the other int getters: -1 when there is no proxy or the call throws.
	 */
	@Override
	public int getLightIntensity(){
		if(mService!=null){
			try{
				return mService.getLightIntensity();
			}catch(Exception e){
		        Log.e(TAG, "failed to remote call IScannerManagerService.getLightIntensity");
				e.printStackTrace();
				return -1;
			}
		}
		Log.e(TAG, "IScannerManagerService mService is null");
		return -1;
	}

	/**
	 * Logs the service's result under a separate tag before returning it. This is the only
	 * forwarding method that logs a successful result.
	 */
	@Override
    public boolean setLightIntensity(int intensity){
		if(mService!=null){
			try{
			   boolean result = mService.setLightIntensity(intensity);
			   Log.e("scannerActivity", "result:" + result);
			   return result;
			}catch(Exception e){
		        Log.e(TAG, "failed to remote call IScannerManagerService.setLightIntensity");
				e.printStackTrace();
				return false;
			}
		}
		Log.e(TAG, "IScannerManagerService mService is null");
		return false;
	}

	/**
	 * The no-proxy branch and the exception branch log the same text. Only the exception branch
	 * also prints a stack trace, and both return -1.
	 */
	@Override
	public int getUPCAModel()
	{
		if(mService!=null){
			try{
				return mService.getUPCAModel();
			}catch(Exception e){
		        Log.e(TAG, "failed to remote call IScannerManagerService.getUPCAModel");
				e.printStackTrace();
				return -1;
			}
		}else {
			Log.e(TAG, "failed to remote call IScannerManagerService.getUPCAModel");
			return -1;
		}
	}

	/**
	 * Follows the same pattern as getUPCAModel, with false as the fallback. The model value is
	 * passed through unchecked.
	 */
	@Override
	public boolean setUPCAModel(int model)
	{
		if(mService!=null){
			try{
				return mService.setUPCAModel(model);
			}catch(Exception e){
		        Log.e(TAG, "failed to remote call IScannerManagerService.setUPCAModel");
				e.printStackTrace();
				return false;
			}
		}else {
			Log.e(TAG, "failed to remote call IScannerManagerService.setUPCAModel");
			return false;
		}
	}
}
