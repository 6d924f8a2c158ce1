/*
 * Reads a whole stream as UTF-8 text and then closes it. Each line gets a newline appended, so the
 * result ends with one; for example, {"a":1} becomes {"a":1} followed by a newline. A read error
 * is logged, and the text read up to that point is returned.
 */
package com.lorvara.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

class StreamUtils {
    private StreamUtils() {
    }

    static String readStream(InputStream is) throws UnsupportedEncodingException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8192);
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            android.util.Log.e("LorvaraApiWrapper", "Error processing stream ", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                android.util.Log.e("LorvaraApiWrapper", "Error processing stream ", e);
            }
        }
        return sb.toString();
    }
}
