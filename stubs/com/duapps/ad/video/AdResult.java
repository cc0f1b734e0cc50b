package com.duapps.ad.video;

/**
 * Stand-in for what the DU ad SDK's video reports at its end (an ad service).
 */
public class AdResult
{
    private final boolean successfulView;
    private final boolean callToActionClicked;

    public AdResult(boolean successfulView, boolean callToActionClicked)
    {
        this.successfulView = successfulView;
        this.callToActionClicked = callToActionClicked;
    }

    public boolean isSuccessfulView()
    {
        return successfulView;
    }

    public boolean isCallToActionClicked()
    {
        return callToActionClicked;
    }
}
