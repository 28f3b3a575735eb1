package app.studentdata;

import android.net.ConnectivityManager;
import android.net.Network;

import cynenor.mywcsc.Home;

/**
 * Home's default-network callback: the news line is asked only while a network is up.
 */
public final class HomeNetworkCallback extends ConnectivityManager.NetworkCallback {

    public final int kind;
    public final Home home;

    public HomeNetworkCallback(int kind, Home home) {
        this.kind = kind;
        this.home = home;
    }

    @Override
    public void onAvailable(Network network) {
        home.networkAvailable = true;
    }

    @Override
    public void onLost(Network network) {
        home.networkAvailable = false;
    }
}
