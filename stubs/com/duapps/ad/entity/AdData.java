package com.duapps.ad.entity;

/**
 * Stand-in for the DU ad SDK's ad entry (an ad service). An entry is valid with an id and a
 * package name.
 */
public class AdData
{
    public long id;
    public String pkgName;
    public int type;

    public boolean isValid()
    {
        return id > 0 && pkgName != null && pkgName.length() > 0;
    }
}
