// Stand-in for PictureSelector's gallery screen: hands the choice to the system picker, copies the
// picked picture into the app's Pictures folder (where PictureFileUtils clears it) and returns it as
// the library's result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PictureSelectorActivity extends Activity {
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The library shows its own gallery grid; this stub asks the system picker for one
            // image instead.
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Each pick is copied to a new file with a .jpg name, whatever its actual format.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "picked_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                String path = file.getAbsolutePath();
                setResult(RESULT_OK, PictureSelector.putIntentResult(
                        Collections.singletonList(new LocalMedia(path, null, path))));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
