/*
 * Fragment that shows the camera preview on a SurfaceView, driving the shared camera in
 * CameraUtils from the surface callbacks. Once its view exists it registers itself on the surface
 * holder. surfaceCreated opens the camera at 1280 by 720 and starts the preview. surfaceChanged
 * releases the camera, reopens it and restarts the preview on the view's thread. surfaceDestroyed
 * releases it. Changes and destruction are acted on only while the SurfaceView is visible.
 */
package com.torrizo.shop.live.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.shop.live.R;

import java.io.IOException;

import app.live.gift.CameraUtils;

public class CameraContainer extends Fragment implements SurfaceHolder.Callback {
    private SurfaceView previewView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.camera_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        previewView = (SurfaceView) view.findViewById(R.id.camera_preview);
        // Registering after inflation means the callbacks below fire once the surface exists.
        previewView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If opening fails, no preview is started; a failure while attaching the display is
        // ignored.
        if (openCamera()) {
            try {
                CameraUtils.camera.setPreviewDisplay(holder);
                CameraUtils.camera.startPreview();
            } catch (IOException e) {

            }
        }
    }

    /**
     * surfaceview叠放于GLSurfaceView上的时候，回调不了
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Posting runs the release and reopen after this callback returns, on the view's thread.
        // Any failure leaves no preview running.
        if (previewView.getVisibility() == View.VISIBLE) {
            previewView.post(new Runnable() {
                @Override
                public void run() {
                    CameraUtils.releaseCamera();
                    try {
                        CameraUtils.openCamera(1280, 720, true, 24);
                        CameraUtils.camera.setPreviewDisplay(previewView.getHolder());
                        CameraUtils.camera.startPreview();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (previewView.getVisibility() == View.VISIBLE) {
            // When the view is hidden, release is skipped and the camera stays open.
            releaseCamera();
        }
    }

    private void releaseCamera() {
        CameraUtils.releaseCamera();
    }

    /**
     * Returns success as a boolean so surfaceCreated can skip the preview; the exception is only
     * printed.
     */
    private boolean openCamera() {
        try {
            CameraUtils.openCamera(1280, 720, true, 24);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
