/*
 * Supplies a random UUID that lasts as long as the app's data, kept in a file named INSTALLATION
 * in the app's files directory. The first call writes the file if it is absent, reads it back and
 * caches it; later calls return the cached string. The method is synchronized, so concurrent first
 * calls cannot each write a different id.
 */
package com.lorvara.api;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

class InstallationId {
    private InstallationId() {
    }

    /**
     * Any read or write failure becomes a RuntimeException and leaves the cache null, so the next
     * call tries again.
     */
    synchronized static String getInstallationId(Context context) {
        if (cachedId == null) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    writeIdFile(installation);
                }
                cachedId = readIdFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }

    private static String readIdFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decodes with the platform default charset; a UUID string is ASCII, so it reads back
        // unchanged.
        return new String(bytes);
    }

    private static void writeIdFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        // A failed write closes the file and removes it, so no empty id is read back later.
        try {
            out.write(id.getBytes());
        } catch (IOException e) {
            installation.delete();
            throw e;
        } finally {
            out.close();
        }
    }

    private static String cachedId = null;
}
