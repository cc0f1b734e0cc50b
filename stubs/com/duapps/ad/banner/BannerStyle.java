package com.duapps.ad.banner;

/**
 * Stand-in for the DU ad SDK's banner backgrounds (an ad service).
 */
public enum BannerStyle
{
    STYLE_GREEN, STYLE_BLUE
}
