/*
 * Sends a fire-and-forget GET through a shared OkHttp client; the request completes later on the
 * client's dispatcher, while the caller gets back only the URL it passed.
 */
package com.android.beacon;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class HttpFetcher {

    /**
     * One static client shared by every call, so requests reuse its connection pool.
     */
    private static OkHttpClient client = new OkHttpClient();

    // Fires an asynchronous request and closes the body of a successful response.
    public static String fetchUrl(String url) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    if(response.isSuccessful()) {
                        response.body().close();
                    }
                } catch (IOException e){
                    e.printStackTrace();
                    response.body().close();
                }
            }
        });
        // Returns immediately with the input, before any response; request failures are ignored.
        return url.toString();
    }

}
