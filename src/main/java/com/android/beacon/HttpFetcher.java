package com.android.beacon;

import com.b.a.f;
import com.b.a.u;
import com.b.a.w;
import com.b.a.y;

import java.io.IOException;

public class HttpFetcher {

    /**
     * A single static client serves every call.
     */
    private static u client = new u();

    // Fires an asynchronous request and closes the body of a successful response.
    public static String fetchUrl(String url) {
        w request = new w.a_2().a(url).a();
        client.a(request).a(new f() {
            // Failures are ignored and nothing is reported.
            @Override
            public void a(w request, IOException e) {
            }
            @Override
            public void a(y response) throws IOException {
                try {
                    if(response.c()) {
                        response.f().close();
                    }
                } catch (IOException e){
                    e.printStackTrace();
                    response.f().close();
                }
            }
        });
        // Returns the given url unchanged, without waiting for the response.
        return url.toString();
    }

}
