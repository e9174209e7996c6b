/*
 * Stand-in for afinal's FinalHttp (net.tsz.afinal), which no registry serves: it sends the form
 * with HttpURLConnection on a worker thread (multipart when it holds files) and calls the AjaxCallBack on the main thread
 * (onStart, then onSuccess with the body as a String, or onFailure).
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int timeout = 30 * 1000;

    public void configTimeout(int timeout) {
        this.timeout = timeout;
    }

    public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send("POST", url, params, callBack);
    }

    public <T> void get(String url, AjaxParams params, AjaxCallBack<T> callBack) {
        send("GET", url, params, callBack);
    }

    private <T> void send(final String method, final String url, final AjaxParams params,
            final AjaxCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        // Each request gets its own new thread and a single attempt, while afinal's FinalHttp runs
        // requests on a shared thread pool and can retry a failed connection through its retry
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                try {
                    String form = params == null ? "" : params.toString();
                    String target = "GET".equals(method) && form.length() > 0
                            ? url + (url.contains("?") ? "&" : "?") + form : url;
                    HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod(method);
                    if ("POST".equals(method)) {
                        connection.setDoOutput(true);
                        if (params != null && params.hasFiles()) {
                            String boundary = "----afinal" + System.nanoTime();
                            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                            OutputStream out = connection.getOutputStream();
                            params.writeMultipart(out, boundary);
                            out.close();
                        } else {
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            OutputStream out = connection.getOutputStream();
                            out.write(form.getBytes("UTF-8"));
                            out.close();
                        }
                    }
                    code = connection.getResponseCode();
                    if (code >= 300) {
                        throw new java.io.IOException("HTTP " + code);
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    in.close();
                    final String text = body.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onSuccess((T) text);
                        }
                    });
                } catch (final Exception e) {
                    final int errorNo = code;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, errorNo, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
