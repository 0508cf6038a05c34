/*
 * Static helpers for writing UTF-8 text files. initWrite timestamps a line and appends it to the
 * log file from BleManage.getLogFile through the synchronized writer, so appends from different
 * threads are written one at a time.
 */
package com.selviro.blue.utils;

import android.util.Log;

import com.selviro.blue.BleManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文本文件写入：用户导出的数据文件，以及 BleConfig.setFileInfo 打开时的调试行日志。
 */
public class FileWriteUtils {

    /** 写 content 到 filePath/fileName，目录不存在就建；append 为 false 时覆盖 */
    public static synchronized void writeTxtToFile(boolean append, String content, String filePath, String fileName) {
        File dir = new File(filePath);
        // The mkdirs result is ignored; if the directory cannot be made, opening the stream fails
        // and is logged below.
        dir.mkdirs();
        // append false truncates an existing file; try-with-resources closes the writer even if
        // write throws.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName), append), "UTF-8")) {
            w.write(content);
        } catch (IOException e) {
            // Failures are only logged; callers get no signal.
            Log.e("FileWriteUtils", "write " + fileName + " failed", e);
        }
    }

    /** 删除文件 */
    public static void DeleteFile(File file) {
        file.delete();
    }

    /** 调试日志加一行（带时间）；文件日志关闭时什么都不做 */
    public static void initWrite(String line) {
        File log = BleManage.getInstance().getLogFile();
        if (log == null) return;
        // Locale.US keeps the digits ASCII; the line written is the time, a space, the text and a
        // newline.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        writeTxtToFile(true, time + " " + line + "\n", log.getParent(), log.getName());
    }
}
