/*
 * Writes a bitmap as a PNG file in a folder named after the package on external storage and
 * returns a file Uri to that file.
 */
package com.selviro.yscocomodule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * 图片存到外部存储 包名/name.png，返回可放进分享Intent的file Uri
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        // Creates the folder and any missing parents; an existing folder is left as is.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only printed, and the Uri of the file is still returned.
            e.printStackTrace();
        }
        // 7.0以上file Uri放进Intent需放开StrictMode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty VmPolicy replaces the whole process VM policy, not just the file Uri check.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        return Uri.fromFile(file);
    }
}
