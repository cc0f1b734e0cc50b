package com.duapps.ad.entity;

import java.util.List;

/**
 * Stand-in for the DU ad server's answer (an ad service).
 */
public class AdModel
{
    public List<AdData> adDataList;
}
