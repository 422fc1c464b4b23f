package com.syvatia.games.antimata;

/**
 * The Java interface implemented by Android AntiMata package
 */

public interface IReqHandler {

    /**
     * True shows the banner and false hides it. The Android implementation queues this on a
     * Handler rather than changing the view directly.
     */
    public void showAds(boolean visible);
}
