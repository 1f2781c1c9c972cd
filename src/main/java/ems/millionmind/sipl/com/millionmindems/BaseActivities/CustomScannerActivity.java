/*
 * Runs a barcode scanning screen through CaptureManager on a DecoratedBarcodeView, passing every
 * lifecycle and saved-state call through to it. The scan frame always spans the screen width. Its
 * height comes from the "height" entry in the "ZoomPreference" preferences, or the screen height
 * when no entry exists. The two zoom buttons change that height by 10 pixels and write the new
 * value back, so the next launch opens with the same frame.
 */
package ems.millionmind.sipl.com.millionmindems.BaseActivities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.Size;

import ems.millionmind.sipl.com.millionmindems.R;

public class CustomScannerActivity extends Activity implements View.OnClickListener {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    ImageView imgZoomOut, imgZoomIn;
    BarcodeView zxing_barcode_surface;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
         /**
          * Screen size in pixels, read once in onCreate; every frame size set here reuses width.
          */
         int width=0;
         int height=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scanner);
         sharedPreferences = getSharedPreferences("ZoomPreference", MODE_PRIVATE);
        // Get device dimensions
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
         width = displaymetrics.widthPixels;
         height = displaymetrics.heightPixels;

        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        zxing_barcode_surface = (BarcodeView) findViewById(R.id.zxing_barcode_surface);
        imgZoomOut = (ImageView) findViewById(R.id.imgZoomOut);
        imgZoomIn = (ImageView) findViewById(R.id.imgZoomIn);
        if (sharedPreferences.contains("height"))
        {
            // The height is stored as a String and parsed here. The only writer here stores an
            // integer's text, so parseInt gets a number unless the preference is written
            // elsewhere.
            zxing_barcode_surface.setFramingRectSize(new Size(width,Integer.parseInt(sharedPreferences.getString("height", String.valueOf(height)))));
        }
        else
        {
            zxing_barcode_surface.setFramingRectSize(new Size(width,height));
        }

        capture = new CaptureManager(this, barcodeScannerView);
        // The launching intent's scan options, and any saved state, configure the capture before
        // decoding starts.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        imgZoomIn.setOnClickListener(this);
        imgZoomOut.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view handles key presses first; unhandled keys fall through to the default
        // activity behaviour.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgZoomIn:

                // Capture is paused around the size change and resumed after, for both zoom
                // directions.
                capture.onPause();

                editor = sharedPreferences.edit();
                editor.remove("ZoomPreference");
                editor.commit();
                // Each tap grows the frame 10 pixels taller than its current size, with no upper
                // limit in this code.
                int incheight = zxing_barcode_surface.getFramingRectSize().height + 10;
                zxing_barcode_surface.setFramingRectSize(new Size(width,incheight));
                SharedPreferences pref = getSharedPreferences("ZoomPreference", MODE_PRIVATE);
                SharedPreferences.Editor prefEditor = pref.edit();
                prefEditor.putString("height",String.valueOf(zxing_barcode_surface.getFramingRectSize().height));
                prefEditor.commit();

                capture.onResume();

                break;

            case R.id.imgZoomOut:
                capture.onPause();
                int height = zxing_barcode_surface.getFramingRectSize().height - 10;
                // The smaller height is applied only while it still exceeds the screen height. For
                // example, on a 1920-pixel screen a 2000-pixel frame shrinks to 1990, while a
                // 1920-pixel frame would become 1910 and is left unchanged.
                if (height > getResources().getDisplayMetrics().heightPixels) {
                    editor = sharedPreferences.edit();
                    editor.remove("ZoomPreference");
                    editor.commit();
                    zxing_barcode_surface.setFramingRectSize(new Size(width,height));
                    SharedPreferences pref1 = getSharedPreferences("ZoomPreference", MODE_PRIVATE);
                    SharedPreferences.Editor prefEditor1 = pref1.edit();
                    prefEditor1.putString("height",String.valueOf(zxing_barcode_surface.getFramingRectSize().height));
                    prefEditor1.commit();
                }
                capture.onResume();
                break;
        }
    }
}
