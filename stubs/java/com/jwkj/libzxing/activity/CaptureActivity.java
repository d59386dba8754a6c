// Stand-in for libzxing's scanning screen (not served): instead of a camera preview it lets the user
// pick an image and decodes a code in it with the zxing core. Finishes with RESULT_OK and the text
// under RESULT (absent when the image holds no code), or RESULT_CANCELED when nothing was picked.
package com.jwkj.libzxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.Result;
import com.jwkj.libzxing.decode.DecodeBitmap;

import java.io.IOException;
import java.io.InputStream;

public class CaptureActivity extends Activity {
    public static final String RESULT = "result";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            Result result = null;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                result = DecodeBitmap.scanningImage(BitmapFactory.decodeStream(in));
            } catch (IOException ignored) {
            }
            Intent answer = new Intent();
            if (result != null) answer.putExtra(RESULT, DecodeBitmap.parseReuslt(result.getText()));
            setResult(RESULT_OK, answer);
        }
        finish();
    }
}
