package com.duapps.ad.offerwall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the DU ad SDK's offer wall screen (an ad service): shows its placement id.
 */
public class OfferWallAct extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Offer wall " + getIntent().getIntExtra("pid", 0));
        setContentView(text);
    }
}
