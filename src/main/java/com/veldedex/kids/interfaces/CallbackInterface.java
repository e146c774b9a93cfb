package com.veldedex.kids.interfaces;

/**
 * Reports a choice made in a dialog back to its owner.
 */
public interface CallbackInterface {
    void onDataReceived(int data);
}
