/*
 * Turns an activity result from a scan into a centred long toast. A scan that returns no contents
 * shows a cancel message, and one with contents shows the scanned text. Results that
 * parseActivityResult does not recognise come back as null and are ignored.
 */
package com.example.sdklib.thirdparty;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * 扫码返回的结果进行处理
 *
 */

public class ScanResultHandler {
    public static void handleScanResult(int requestCode, int resultCode, Intent data, Context context){
        IntentResult scanResult =IntentIntegrator.parseActivityResult(requestCode, resultCode,data);
        if(scanResult !=null){
            if(scanResult.getContents()==null){
                Toast toast = Toast.makeText(context,"取消扫码", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }else{
                Toast toast = Toast.makeText(context,scanResult.getContents(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
