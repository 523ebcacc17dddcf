/*
 * Sends form POSTs, query GETs and multipart uploads through one shared client with a 15-second
 * connect timeout and a 30-second read timeout, and returns each body as a string. execute is the
 * single exit: a non-2xx status becomes an IOException, and try-with-resources closes the response
 * in both cases. Each builder skips map entries whose value is null, and a null map sends no
 * parameters.
 */
package com.ixririo.outsource.shopping.utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 全局唯一的OkHttpClient；请求均为阻塞调用，需在子线程执行
 */
public class OneInstanceOkHttpClientUtil {
    /**
     * A single client lets every request share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static String getJsonByPost(Map<String, String> map, String url) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    public static String getJsonByGet(Map<String, String> map, String url) throws IOException {
        // HttpUrl.get throws IllegalArgumentException, not IOException, when the url is malformed.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    // addQueryParameter percent-encodes both key and value, so callers pass them
                    // unencoded.
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return execute(new Request.Builder().url(builder.build()).get().build());
    }

    public static String submitFile(String path, String url, Map<String, String> map) throws IOException {
        return submitFile(path, url, true, map);
    }

    /**
     * 以multipart上传文件（字段名file），withParams为true时一并提交map里的字段
     */
    public static String submitFile(String path, String url, boolean withParams, Map<String, String> map) throws IOException {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        if (withParams && map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    private static String execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            // isSuccessful accepts codes 200 through 299, e.g. a 404 throws "Unexpected code 404".
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected code " + response.code());
            }
            // string() reads the whole body into memory, and it has to run before
            // try-with-resources closes the response.
            return response.body().string();
        }
    }
}
