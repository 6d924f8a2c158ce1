/*
 * Stand-in for Google Tag Manager v4 (play-services-tagmanager), an analytics service that is not
 * served and whose containers come from a remote host. It keeps the called members only: the
 * data layer records every push, and containers are read from the bundled default resource.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One per application: the data layer and the container loader.
 */
public class TagManager {

    private static TagManager instance;

    private final Context context;
    private final DataLayer dataLayer = new DataLayer();
    private boolean verboseLoggingEnabled;

    private TagManager(Context context) {
        this.context = context;
    }

    public static synchronized TagManager getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new TagManager(applicationContext);
        }
        return instance;
    }

    public void setVerboseLoggingEnabled(boolean enableVerboseLogging) {
        // The flag is only stored here, while the real TagManager turns on verbose logging with
        // it.
        this.verboseLoggingEnabled = enableVerboseLogging;
    }

    public DataLayer getDataLayer() {
        return dataLayer;
    }

    /**
     * No saved or network version can be had, so the holder carries the default container read
     * from the given raw resource: a JSON object of string values. A resource that cannot be read
     * gives a failed status and an empty container.
     */
    public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
        // This stub reads only the bundled default resource, and does so synchronously; the real
        // call returns asynchronously and prefers a saved or network container over the default.
        Map<String, String> values = new HashMap<>();
        Status status = new Status(Status.SUCCESS);
        try {
            JSONObject json = new JSONObject(readResource(defaultContainerResourceId));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
        } catch (IOException | JSONException | Resources.NotFoundException e) {
            status = new Status(Status.ERROR);
        }
        return new PendingResult<>(new ContainerHolder(new Container(values, true, System.currentTimeMillis()), status));
    }

    private String readResource(int resourceId) throws IOException {
        InputStream in = context.getResources().openRawResource(resourceId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
