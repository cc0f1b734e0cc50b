package com.duapps.ad.base;

/**
 * Stand-in for the DU ad SDK's request callback (an ad service).
 */
public interface RequestCallback<T>
{
    void onStart();

    void onSuccess(int retCode, T result);

    void onFail(int errorCode, String msg);
}
