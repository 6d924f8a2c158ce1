/*
 * Glide ModelLoader that sends GlideUrl loads through a shared Volley RequestQueue. The Factory
 * holds the queue and builds loaders over it. Each getResourceFetcher call returns a new
 * VolleyStreamFetcher with its own new future, so no future is shared between loads.
 */
package com.altarix.android.saveya.utils.glide;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class VolleyUrlLoader implements ModelLoader<GlideUrl, InputStream> {
  private final RequestQueue requestQueue;

  public VolleyUrlLoader(RequestQueue requestQueue) {
    this.requestQueue = requestQueue;
  }

  @Override
  public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
    // Width and height are ignored; the full image is always downloaded.
    return new VolleyStreamFetcher(requestQueue, model, new VolleyRequestFuture<InputStream>());
  }

  /**
   * The default factory for {@link VolleyUrlLoader}s.
   */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    private RequestQueue requestQueue;

    public Factory(RequestQueue requestQueue) {
      this.requestQueue = requestQueue;
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
      return new VolleyUrlLoader(requestQueue);
    }

    @Override
    public void teardown() {
    }
  }
}
