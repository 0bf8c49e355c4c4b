/*
 * Keeps three connection-state flags (syncing, connecting, connected) in one lazily created,
 * app-wide instance. Each setter changes only its own flag, so combinations such as connecting and
 * connected both true are not prevented.
 */
package com.branolin.alphaapp;

public class Data {
    private boolean mSyncing;
    private boolean mConnecting;
    private boolean mConnected;

    public boolean isSyncing() {
        return mSyncing;
    }

    public void setSyncing(boolean syncing) {
        mSyncing = syncing;
    }

    public boolean isConnecting() {
        return mConnecting;
    }

    public void setConnecting(boolean connecting) {
        mConnecting = connecting;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void setConnected(boolean connected) {
        mConnected = connected;
    }

    private static class SingletonHolder {
        private static Data instance = new Data();
    }

    public static Data getInstance() {
        return SingletonHolder.instance;
    }
}
