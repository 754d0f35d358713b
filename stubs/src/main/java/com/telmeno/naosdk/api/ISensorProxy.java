// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// A sensor as the positioning engine drives it.
package com.telmeno.naosdk.api;

public abstract class ISensorProxy {
    public abstract void start();

    public abstract void stop();

    public abstract void reset();

    public abstract void pause();

    public abstract void resume();

    public abstract boolean isActive();

    public abstract boolean isRunning();

    public abstract void setConfigParam(SensorConfigParam configParam);

    public abstract void setPowerMode(TSENSORPOWERMODE powerMode);
}
