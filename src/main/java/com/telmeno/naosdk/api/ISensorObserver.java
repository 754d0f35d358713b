/*
 * Declares callbacks for new sensor data and sensor events, implemented by a proxy that forwards
 * each call with its native handle to a native method. A static native accessor supplies the
 * default UUID map.
 */
package com.telmeno.naosdk.api;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ISensorObserver
{
  public abstract void notifyOfNewData(final TSENSORTYPE type,
      byte[] original_data);

  public abstract void notifySensorCallback(final int eventType);

  private static final class CppProxy extends ISensorObserver
  {
    private final long nativeRef;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private CppProxy(long nativeRef)
    {
      if (nativeRef == 0)
        throw new RuntimeException("nativeRef is zero");
      this.nativeRef = nativeRef;
    }

    private native void nativeDestroy(long nativeRef);

    public void destroy()
    {
      // Only the first destroy, explicit or from finalize, reaches nativeDestroy; getAndSet makes
      // repeated or concurrent calls do nothing.
      boolean destroyed = this.destroyed.getAndSet(true);
      if (!destroyed)
        nativeDestroy(this.nativeRef);
    }

    @Override
    protected void finalize() throws Throwable
    {
      destroy();
      super.finalize();
    }

    @Override
    public void notifyOfNewData(final TSENSORTYPE type, byte[] original_data)
    {
      // This Java assert is evaluated only when assertions are enabled at run time; otherwise a
      // destroyed proxy still forwards to native code.
      assert !this.destroyed.get() : "trying to use a destroyed object";
      native_notifyOfNewData(this.nativeRef, type, original_data);
    }

    private native void native_notifyOfNewData(long _nativeRef,
        TSENSORTYPE type, byte[] original_data);

    @Override
    public void notifySensorCallback(final int eventType)
    {
      assert !this.destroyed.get() : "trying to use a destroyed object";
      native_notifySensorCallback(this.nativeRef, eventType);
    }

    private native void native_notifySensorCallback(long _nativeRef,
        int eventType);
  }

  public static native UuidMap getDefaultUuidMap();
}
