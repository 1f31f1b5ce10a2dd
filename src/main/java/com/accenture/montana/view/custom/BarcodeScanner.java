/*
 * Barcode scanner view built on ZXingScannerView that swaps in its own viewfinder and wraps the
 * camera lifecycle in three calls. startScanning shows the view, registers the result handler,
 * opens the camera and sets autofocus and the aspect tolerance. After a result, resumeScanning
 * restarts the preview with a handler. stopScanning stops the preview, releases the camera and
 * hides the view. The viewfinder is styled with the accent color and borders sized in dp.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.accenture.montana.util.DensityUtils;
import com.intralot.montana.app.android.R;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScanner extends ZXingScannerView {
    /**
     * Passed to setAspectTolerance, so the camera may choose a preview size whose aspect ratio
     * differs from the view's by up to 0.5.
     */
    private static final float RATIO_TOLERANCE = 0.5f;

    public BarcodeScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        // The base scanner view calls this to build its viewfinder, so returning CameraViewFinder
        // is what applies the styling in configure.
        return new CameraViewFinder(context);
    }

    public void startScanning(ResultHandler resultHandler) {
        Log.i("BarcodeScanner", "start: ");
        setVisibility(VISIBLE);
        setResultHandler(resultHandler);
        startCamera();
        setAutoFocus(true);
        setAspectTolerance(RATIO_TOLERANCE);
    }

    public void stopScanning() {
        Log.i("BarcodeScanner", "stop: ");
        // The preview is stopped before the camera itself is released, and only then is the view
        // hidden.
        stopCameraPreview();
        stopCamera();
        setVisibility(GONE);
    }

    public void resumeScanning(ResultHandler resultHandler) {
        Log.i("BarcodeScanner", "resume: ");
        // The camera stays open and only decoding restarts. The handler is passed again because
        // the scanner view does not keep one after delivering a result.
        resumeCameraPreview(resultHandler);
    }

    private static class CameraViewFinder extends ViewFinderView {

        public CameraViewFinder(Context context) {
            super(context);
            configure(context);
        }

        private void configure(Context context) {
            setLaserEnabled(true);
            setLaserColor(getResources().getColor(R.color.colorAccent));
            setBorderColor(getResources().getColor(R.color.colorAccent));
            // The dp values go through DensityUtils.dpToPx and the cast drops any fraction to
            // whole pixels.
            setBorderStrokeWidth((int) (DensityUtils.dpToPx(5, context)));
            setBorderCornerRadius((int) (DensityUtils.dpToPx(5, context)));
            setBorderCornerRounded(true);
            setBorderLineLength((int) (DensityUtils.dpToPx(80, context)));
        }

        /**
         * Replaces the base drawing with nothing, so this view paints nothing over the camera
         * preview.
         */
        @Override
        public void onDraw(Canvas canvas) {
            //ignore
        }
    }
}
