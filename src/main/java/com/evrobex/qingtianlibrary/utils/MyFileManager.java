/*
 * Reads a whole asset file into a string by copying it through a 4096-byte buffer, then decodes
 * the bytes as UTF-8.
 */
package com.evrobex.qingtianlibrary.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyFileManager {
    /** 读取 assets 下文件的文本（UTF-8） */
    public static String getAssetsJson(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset or a read error becomes an unchecked RuntimeException, so callers
            // crash rather than receive null or an empty string.
            throw new RuntimeException(e);
        }
    }
}
