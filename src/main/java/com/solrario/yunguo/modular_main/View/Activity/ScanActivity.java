package com.solrario.yunguo.modular_main.View.Activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The barcode scanner that IntentIntegrator opens: zxing-android-embedded's capture screen. The
 * scanned code comes back in the result intent.
 */
public class ScanActivity extends CaptureActivity {
}
