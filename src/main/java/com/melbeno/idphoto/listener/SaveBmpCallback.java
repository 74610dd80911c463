/*
 * Result callback: onComplete receives a File, and onFailure receives the Exception that stopped
 * the work.
 */
package com.melbeno.idphoto.listener;

import java.io.File;

public interface SaveBmpCallback {
    void onComplete(File file);
    void onFailure(Exception e);
}
