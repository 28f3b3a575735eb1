package com.bumptech.glide.manager;

import android.net.ConnectivityManager;
import android.net.Network;

import cynenor.mywcsc.Home;

/**
 * Home's default-network callback: the news line is asked only while a network is up.
 */
public final class k_2 extends ConnectivityManager.NetworkCallback {

    public final int kind;
    public final Object target;

    public k_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAvailable(Network network) {
        ((Home) target).canfindRegno = true;
    }

    @Override
    public void onLost(Network network) {
        ((Home) target).canfindRegno = false;
    }
}
