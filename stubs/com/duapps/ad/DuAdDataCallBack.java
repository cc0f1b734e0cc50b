package com.duapps.ad;

/**
 * Stand-in for the DU ad SDK's ad data callback (an ad service); DownloadAdsManager only keeps it.
 */
public interface DuAdDataCallBack
{
}
