/*
 * Bridges MainActivity to the native engine. The constructor loads every library SoFileFilter
 * accepts from the app's native library directory, so this must happen before any native method
 * runs. It also installs itself as the GLSurfaceView renderer, so the GL thread drives
 * SurfaceCreated, SurfaceChanged and DrawFrame. The lifecycle and task wrappers never call the
 * engine themselves; they hand task objects to runOnUiThread, which runs them at once when already
 * on the UI thread and queues them otherwise.
 */
package com.pelroto.lrandroidlib;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class LaminarLib implements GLSurfaceView.Renderer {
    final MainActivity activity;
    final GLSurfaceView glView;
    final WifiManager.MulticastLock multicastLock;

    LaminarLib(MainActivity activity) {
        this.activity = activity;
        for (File file : new File(activity.getApplicationInfo().nativeLibraryDir).listFiles(new SoFileFilter(this))) {
            System.load(file.getAbsolutePath());
        }
        // Created here but not acquired until setMulticastLock(true).
        multicastLock = ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).createMulticastLock("LRAndroidLib");
        glView = new GLSurfaceView(activity);
        glView.setRenderer(this);
    }

    native void LibraryStart();

    native void LibraryPause();

    native void LibraryResume();

    native void LibraryStop();

    native void LibraryNamedTask(String name);

    native void SurfaceCreated();

    native void SurfaceChanged(int width, int height);

    native void DrawFrame();

    native void MulticastLockCb(boolean enabled);

    native void UpdatePurchasedProducts(String[] productIds, String[] signatures);

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        SurfaceCreated();
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        SurfaceChanged(width, height);
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        DrawFrame();
    }

    final void start() {
        activity.runOnUiThread(new LibraryStartTask(this));
    }

    final void pause() {
        activity.runOnUiThread(new LibraryPauseTask(this));
    }

    final void resume() {
        activity.runOnUiThread(new LibraryResumeTask(this));
    }

    final void stop() {
        activity.runOnUiThread(new LibraryStopTask(this));
    }

    final void runNamedTask(String name) {
        activity.runOnUiThread(new LibraryNamedTask(this, name));
    }

    final void refresh() {
        activity.runOnUiThread(new MainActivityRefreshTask(activity));
    }

    final void reload() {
        activity.runOnUiThread(new MainActivityReloadTask(activity));
    }

    final void requestPurchase(String productId) {
        // A request made while billingReady is false is dropped without notice.
        if (activity.billingReady) {
            activity.purchaseManager.requestPurchase(productId);
        }
    }

    final void setMulticastLock(boolean enabled) {
        // The lock is reference counted by default, so each enable needs a matching disable, and a
        // disable while it is not held throws a RuntimeException.
        if (enabled) {
            multicastLock.acquire();
            activity.runOnUiThread(new MulticastLockEnableTask(activity));
        } else {
            multicastLock.release();
            activity.runOnUiThread(new MulticastLockDisableTask(activity));
        }
    }
}
