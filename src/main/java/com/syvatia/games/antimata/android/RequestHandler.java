/*
 * Turns showAds calls into messages posted to an Android Handler, whose handleMessage then sets
 * the banner AdView visible or gone. The Handler is built with its no-argument constructor, so it
 * binds to the looper of the thread that constructs this object, and visibility changes run there
 * rather than on the thread that called showAds.
 */
package com.syvatia.games.antimata.android;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syvatia.games.antimata.IReqHandler;
import com.google.android.gms.ads.AdView;

public class RequestHandler implements IReqHandler {

    protected int adHeight = 10;
    protected AdView adV, fadV;           // AdViews for the banner and full ads

    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private final int SHOW_FULLADS = 3;
    private final int HIDE_FULLADS = 4;

    // Constructor takes the banner AdView
    public RequestHandler(AdView adView) {
        adV = adView;
    }

    public void showAds(boolean show) {

        // True sends message code 1 and false sends code 0; these are the only two codes this
        // method posts.
        handler.sendEmptyMessage(show?SHOW_ADS:HIDE_ADS);
    }


    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_ADS:
                    adV.setVisibility(View.GONE);
                    break;
                case SHOW_ADS:
                    adV.setVisibility(View.VISIBLE);
                    break;
                case HIDE_FULLADS:
                    fadV.setVisibility(View.GONE);
                    break;
                case SHOW_FULLADS:
                    fadV.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
