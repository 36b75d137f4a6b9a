package com.jalsaren.homelibrary.util;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Starts Fresco, which the camera's alarm images draw with. */
public class FrescoManager {

    public static void initFresco(Application application) {
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(application);
    }
}
