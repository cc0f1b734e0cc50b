package com.duapps.ad.banner;

/**
 * Stand-in for the DU ad SDK's banner close button places (an ad service).
 */
public enum BannerCloseStyle
{
    STYLE_TOP, STYLE_BOTTOM
}
