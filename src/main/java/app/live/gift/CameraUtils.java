/*
 * Holds one shared camera in a static field and opens, configures and releases it. openCamera
 * first releases any camera already held. It then opens the first camera facing the requested way,
 * or the default camera, applies frame rate and preview size through setCameraParameters, and
 * turns the preview display 90 degrees. releaseCamera frees the device and sets the field to null,
 * so a later openCamera starts fresh.
 */
package app.live.gift;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;

import java.util.List;

/**
 * 打开摄像头，关闭摄像头的帮助类
 */
public class CameraUtils {
	/**
	 * Shared by every caller of this class; null whenever no camera is held.
	 */
	public static Camera camera;

    public static void openCamera(int desiredWidth, int desiredHeight, boolean frontCam, int fps) {
        if (camera != null)
            releaseCamera();

        CameraInfo cameraInfo = new CameraInfo();
        int camCnt = Camera.getNumberOfCameras();
        // Stops at the first index whose facing matches. If none matches, the loop ends with
        // camera still null and the default camera is tried below.
        for(int i = 0; i < camCnt; i++)
        {
            Camera.getCameraInfo(i, cameraInfo);
            if(frontCam)
            {
                if(cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT)
                {
                    camera = Camera.open(i);
                    break;
                }
            }
            else
            {
                if(cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK)
                {
                    camera = Camera.open(i);
                    break;
                }
            }
        }

        if (camera == null)
            camera = Camera.open();

        if (camera == null) {
            throw new RuntimeException("unable to open camera");
        }

        // Parameters are read, changed on this local copy and written back in one setParameters
        // call; changes to parms have no effect before that call.
        Camera.Parameters parms = camera.getParameters();

        CameraUtils.setCameraParameters(parms, desiredWidth, desiredHeight, fps);

        camera.setParameters(parms);

        camera.setDisplayOrientation(90);
	}

    public static void setCameraParameters(Camera.Parameters parms, int desiredWidth, int desiredHeight, int fps) {
        List<Integer> fpsRanges = parms.getSupportedPreviewFrameRates();

        // The rate is applied only if it appears exactly in the supported list. For example, 30 is
        // set when the list holds 15, 24 and 30, while 25 leaves the current rate.
        if (fpsRanges != null) {
            for (Integer range : fpsRanges)
                if (range == fps) {
                    parms.setPreviewFrameRate(fps);
                    break;
                }
        }

        Camera.Size defaultPreviewSize = parms.getPreviewSize();

        List<Camera.Size> sizes = parms.getSupportedPreviewSizes();

        // Only an exact width and height match is applied. Otherwise the size read before the loop
        // is written back, so the preview keeps its current size.
        for (Camera.Size s : sizes)
            if (s.width == desiredWidth && s.height == desiredHeight) {
                parms.setPreviewSize(desiredWidth, desiredHeight);
                return;
            }

        if (defaultPreviewSize != null)
            parms.setPreviewSize(defaultPreviewSize.width, defaultPreviewSize.height);
    }

    public static void releaseCamera() {
        if (camera != null) {

            // Each step has its own try, so a failure while stopping the preview still lets
            // release run and the field still gets cleared.
            try {
                camera.stopPreview();
            } catch (Exception e) {
                // ignore...
            }

            try {
                camera.release();
            } catch (Exception e) {
                // ignore...
            }

            camera = null;
        }
    }
}
