/*
 * Sends one multipart/form-data POST made of every text field in params followed by a single file
 * part, then returns the server's reply. The body is written straight to the connection in order:
 * field parts, the file part header, the file bytes read from disk or taken from a byte array, and
 * the closing boundary. The response code picks the outcome: 200 or 201 returns the body decoded
 * as UTF-8, 400, 401, 404 or 500 throws HttpErrorException, and any other code returns null.
 */
package com.lorlatra.app.image;

import android.os.Build;

import com.lorlatra.app.exception.HttpErrorException;
import com.lorlatra.app.model.FormFile;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FormUploader {
    private static boolean initialized = false;

    /**
     * 提交数据到服务器
     * 
     * @param path
     *            上传路径
     * @param params
     *            请求参数 key为参数名 value为参数内容
     * @param file
     *            上传文件
     */
    public static String upload(String path, Map<String, String> params, FormFile file)
            throws HttpErrorException, IOException {
        // This boundary separates every part and must not occur inside any field value or the file
        // bytes, since nothing here checks or escapes them.
        String BOUNDARY = "---7d4a6d158c9";
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(30 * 1000);
        conn.setConnectTimeout(30 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        // setRequestProperty replaces earlier values, so on API levels above 13 the Connection
        // header sent is close, not Keep-Alive.
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary="
                + BOUNDARY);
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
            conn.setRequestProperty("Connection", "close");
        }
        StringBuilder sb = new StringBuilder();
        // Each field becomes "--" + boundary + CRLF, a Content-Disposition line naming the field,
        // a blank line, then the value and a CRLF; for example, key uid with value 7 yields a part
        // whose body line is 7.
        for (Map.Entry<String, String> entry : params.entrySet()) { // 构建表单字段内容
            sb.append("--");
            sb.append(BOUNDARY);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }

        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        outStream.write(sb.toString().getBytes());

        // 上传文件

        String tfne = new String(file.getFilename().getBytes("utf-8"), "utf-8");
        String filename = tfne;
        String str = "Content-Disposition: form-data;name=\"" + file.getFormName()
                + "\";filename=\"" + filename + "\"\r\n";
        sb.setLength(0);
        sb.append("--");
        sb.append(BOUNDARY);
        sb.append("\r\n");
        sb.append(str);
        // The file part is always declared image/jpeg, whatever the file contains.
        sb.append("Content-Type: image/jpeg");
        sb.append("\r\n");
        sb.append("\r\n");
        outStream.write(sb.toString().getBytes());
        InputStream is;
        // When FormFile has a File, it wins over its byte array; otherwise getData() is written
        // whole and must not be null.
        if (file.getFile() != null) {
            // 如果是文件
            is = new FileInputStream(file.getFile());
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
                // 清空缓冲区
                outStream.flush();
            }
            is.close();
            outStream.write("\r\n".getBytes());
        } else { // 如果是字节数组直接进行写入即可
            outStream.write(file.getData(), 0, file.getData().length);
            outStream.write("\r\n".getBytes());
        }

        // A boundary followed by "--" marks the end of the multipart body, and it must come after
        // the last part.
        byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
        outStream.write(end_data);
        outStream.flush();
        // getResponseCode sends the written body and blocks until the server replies; only 200 or
        // 201 leads to the success path below.
        int code = conn.getResponseCode();
        // 直到文件上传完毕服务器返回200说明成功，否则都是失败的
        if (code == 200 || code == 201) { // 服务器请求成功
            is = conn.getInputStream();
            ByteArrayOutputStream builder = new ByteArrayOutputStream();
            int ch;
            // Reads one byte at a time and collects the bytes, then decodes them as UTF-8.
            while ((ch = is.read()) != -1) {
                builder.write(ch);
            }
            is.close();
            outStream.close();
            conn.disconnect();
            return builder.toString("UTF-8");
        } else if (code == 400 || code == 401 || code == 404 || code == 500) {
            // 异常
            is = conn.getErrorStream();
            // The error body is read and then dropped, so callers get only an HttpErrorException;
            // codes outside the listed eight, such as 302 or 403, reach the final branch and
            // return null.
            StringBuilder builder = new StringBuilder();
            int ch;
            while (is != null && (ch = is.read()) != -1) {
                builder.append((char) ch);
            }
            if (is != null) {
                is.close();
            }
            outStream.close();
            conn.disconnect();
            throw new HttpErrorException();
        } else {
            return null;
        }
    }
}
