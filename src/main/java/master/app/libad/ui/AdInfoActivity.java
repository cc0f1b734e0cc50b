/*
 * A debug screen that renders each network's static config as plain text in one TextView, one line
 * per network. It reads the fields once in onCreate, so values set later appear only after the
 * activity is created again.
 */
package master.app.libad.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;

import master.app.libad.config.AdMobConfig;
import master.app.libad.config.AltaConfig;
import master.app.libad.config.AppnextConfig;
import master.app.libad.config.DapConfig;
import master.app.libad.config.FacebookConfig;
import master.app.libad.config.MopubConfig;
import master.app.libad.config.TopmobConfig;

/**
 * Shows the ad configuration that the app read at start: each network's app id and unit ids.
 */
public class AdInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Arrays.toString gives "null" for an unset array and "[a, b]" otherwise, and a null appId
        // concatenates as "null", so missing config shows as text instead of throwing.
        text.setText("AdMob " + AdMobConfig.appId + " " + Arrays.toString(AdMobConfig.unitIds)
                + "\nAlta " + AltaConfig.appId + " " + Arrays.toString(AltaConfig.unitIds)
                + "\nAppnext " + AppnextConfig.appId + " " + Arrays.toString(AppnextConfig.unitIds)
                + "\nDAP " + DapConfig.appId + " " + Arrays.toString(DapConfig.unitIds)
                + "\nFacebook " + FacebookConfig.appId + " " + Arrays.toString(FacebookConfig.unitIds)
                + "\nMopub " + MopubConfig.appId + " " + Arrays.toString(MopubConfig.unitIds)
                + "\nTopmob " + TopmobConfig.appId);
        setContentView(text);
    }
}
