// Stand-in for the ad SDK's tracker thread: a named Thread that queues the URLs and sends each as
// an HTTP GET, the parameters as its query and the dynamic headers as request headers.
package com.tapsdk.tapad.internal.u;

import com.tapsdk.tapad.model.entities.DynamicHeader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class c extends Thread {

    private static final class Request {
        final String url;
        final Map<String, String> params;
        final List<DynamicHeader> headers;

        Request(String url, Map<String, String> params, List<DynamicHeader> headers) {
            this.url = url;
            this.params = params;
            this.headers = headers;
        }
    }

    private final BlockingQueue<Request> queue = new LinkedBlockingQueue<>();

    public c(String name) {
        super(name);
        setDaemon(true);
    }

    public void a(String url) {
        a(url, null, null);
    }

    public void a(String url, Map<String, String> params) {
        a(url, params, null);
    }

    public void a(String url, Map<String, String> params, List<DynamicHeader> headers) {
        queue.add(new Request(url, params, headers == null ? Collections.emptyList() : headers));
    }

    @Override
    public void run() {
        while (true) {
            Request request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                get(request);
            } catch (Exception e) {
                // A tracking URL that fails is dropped; the next one is still sent.
            }
        }
    }

    private static void get(Request request) throws Exception {
        StringBuilder url = new StringBuilder(request.url);
        if (request.params != null && !request.params.isEmpty()) {
            char separator = request.url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                url.append(separator)
                        .append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8.name()))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8.name()));
                separator = '&';
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            for (DynamicHeader header : request.headers) {
                connection.setRequestProperty(header.name, header.value);
            }
            try (InputStream body = connection.getInputStream()) {
                body.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }
}
