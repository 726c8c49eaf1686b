/*
 * Sends HTTP requests through one shared Volley RequestQueue held by a lazily created singleton.
 * initNetHelper must be called first, because every send adds to requestQueue, which is null until
 * then. Plain sends encode a parameter map into an "a=b&c=d" string. GET appends that string to
 * the URL after "&", while POST leaves the URL alone and hands the string to NewRequest. Each
 * request wraps the caller's BackerHandler in a NetSucceedBacker and a NetErrorBacker and gets a
 * retry policy with no retries; multipart uploads use MultipartRequest with a longer timeout.
 */
package com.selrarex.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.selrarex.helper.net.BackerHandler;
import com.selrarex.helper.net.NetErrorBacker;
import com.selrarex.helper.net.NetSucceedBacker;
import com.selrarex.helper.net.NewRequest;
import com.selrarex.helper.net.upload.MultipartEntity;
import com.selrarex.helper.net.upload.MultipartRequest;
import com.selrarex.util.StringCheck;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class NetHelper {
    /**
     * These match Volley's Request.Method values for GET (0) and POST (1) and are passed to
     * NewRequest as its first argument.
     */
    private static final int GET = 0;
    private static final int POST = 1;

    /**
     * Shared by every send and upload, and assigned only in initNetHelper.
     */
    private RequestQueue requestQueue;

    /**
     * The JVM loads Holder, and so builds the single NetHelper, only on the first getHelper call.
     */
    static class Holder {
        private static NetHelper netHelper = new NetHelper();
    }


    public static NetHelper getHelper() {
        return Holder.netHelper;
    }


    /**
     * Must run before any send. A repeat call swaps in a fresh queue, and later sends and cancle
     * then use only that one.
     */
    public void initNetHelper(Context context) {
        //通过VOLLEY来获取一个数据请求队列
        requestQueue = Volley.newRequestQueue(context);

    }



    /**
     * The "P" overloads post and the "G" overloads get. All pass a null tag, so the URL becomes
     * the tag.
     */
    public <T> Request sendRequestP(String url,BackerHandler<T> backerHandler) {
        return this.sendRequestPost(url, null, backerHandler, null);
    }

    public <T> Request sendRequestP(String url, Map<String, String> parmas,BackerHandler<T> backerHandler) {
        return this.sendRequestPost(url, parmas, backerHandler, null);
    }

    public <T> Request sendRequestG(String url,BackerHandler<T> backerHandler) {
        return this.sendRequestGet(url, null, backerHandler, null);
    }


    public <T> Request sendRequestG(String url, Map<String, String> parmas,BackerHandler<T> backerHandler) {
        return this.sendRequestGet(url, parmas, backerHandler, null);
    }


    private <T> Request sendRequestPost(String url, Map<String, String> parmas, BackerHandler<T> backerHandler, String tag) {
        return sendRequest(url, parmas, backerHandler, tag, POST);
    }

    private <T> Request sendRequestGet(String url, Map<String, String> parmas, BackerHandler<T> backerHandler, String tag) {
        return sendRequest(url, parmas, backerHandler, tag, GET);
    }




    /**
     * Example: a GET to "...?app=x" with {k="v w"} is sent to "...?app=x&k=v+w". A POST to the
     * same URL keeps the URL unchanged and passes "k=v+w" to NewRequest.
     */
    private <T> Request sendRequest(String url, Map<String, String> parmas, BackerHandler<T> backerHandler, String tag, int method) {

        String positionUrl = url;

        String paramString = "";
        if (parmas != null) {
            paramString = getParmasString(parmas);

        }
        // The "&" assumes url already holds a "?" query, as the fixed addresses in NetDataHelper
        // do.
        if (method == GET && !StringCheck.isEmptyString(paramString)) {
            positionUrl += "&" + paramString;
        }

        // The default tag is the URL before any parameters were added, so all calls to one
        // endpoint share a tag whatever their arguments.
        if (tag == null) {
            tag = url;
        }

        //创建请求：成功时回调第一个监听，失败时回调第二个
        NewRequest newRequest = new NewRequest(method, positionUrl, new NetSucceedBacker<T>(backerHandler, positionUrl), new NetErrorBacker<T>(backerHandler), paramString);
        newRequest.setTag(tag);
        // Thirty-second timeout, zero retries and a zero backoff multiplier, so a request that
        // times out goes straight to the error backer.
        newRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0f));
        //将请求加入队列
        requestQueue.add(newRequest);
        return newRequest;

    }


    /**
     * 带上传参数的post请求，并且设置请求等待时长为60秒
     *
     * @param url
     * @param parmas
     * @param backerHandler
     * @param <T>
     */
    public <T> Request sendRequestPLongTime(String url, Map<String, String> parmas, BackerHandler<T> backerHandler) {
        // Sole caller of sendRequestLongTime, always passing POST.
        return sendRequestLongTime(url, parmas, backerHandler, null, POST);
    }

    /**
     * 自定义时限的网络请求方式
     *
     * @param url
     * @param parmas
     * @param backerHandler
     * @param tag
     * @param method
     * @param <T>
     */
    private <T> Request sendRequestLongTime(String url, Map<String, String> parmas, BackerHandler<T> backerHandler, String tag, int method) {

        // Unlike sendRequest, parameters are never appended to the URL, even for GET, and the
        // success backer gets the bare URL. The timeout is doubled to 60 seconds.
        String paramString = "";
        if (parmas != null) {
            paramString = getParmasString(parmas);

        }

        if (tag == null) {
            tag = url;
        }

        //创建请求：成功时回调第一个监听，失败时回调第二个
        NewRequest newRequest = new NewRequest(method, url, new NetSucceedBacker<T>(backerHandler, url), new NetErrorBacker<T>(backerHandler), paramString);
        newRequest.setTag(tag);
        newRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0f));
        //将请求加入队列
        requestQueue.add(newRequest);
        return newRequest;
    }


    /**
     * 进行文件上传操作
     *
     * @param url
     * @param filemap
     * @param parmaps
     */
    public <T> Request uploadFileRequest(String url, Map<String, File> filemap, Map<String, String> parmaps, BackerHandler<T> backerHandler) {

        // String parts are added first and file parts after, each part named by its map key.
        MultipartRequest request = new MultipartRequest(url, new NetSucceedBacker<T>(backerHandler, url), new NetErrorBacker<T>(backerHandler));

        MultipartEntity m_reqEntity = request.getMultiPartEntity();

        if (parmaps != null) {
            for (Map.Entry<String, String> entry : parmaps.entrySet()) {
                m_reqEntity.addStringPart(entry.getKey(), entry.getValue());
            }
        }

        if (filemap != null) {
            for (Map.Entry<String, File> entry : filemap.entrySet()) {
                String filename = entry.getKey();
                File file = entry.getValue();

                // Null or nonexistent files are skipped without error, so the request may carry
                // fewer files than the map held.
                if (file != null) {
                    if (file.exists()) {
                        m_reqEntity.addFilePart(filename, file);
                    }
                }

            }
        }

        //将上传文件的请求超时设置为60秒
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0f));
        requestQueue.add(request);
        return request;
    }


    /**
     * 进行文件上传操作
     *
     * @param url
     * @param Nickfile
     */
    public <T> Request uploadFileRequestTest(String url, File Nickfile, BackerHandler<T> backerHandler) {

        MultipartRequest request = new MultipartRequest(url, new NetSucceedBacker<T>(backerHandler, url), new NetErrorBacker<T>(backerHandler));

        MultipartEntity m_reqEntity = request.getMultiPartEntity();

        // The part names and the "name" value are fixed; only the file varies.
        m_reqEntity.addFilePart("picture", Nickfile);
        m_reqEntity.addStringPart("name", "myName");
        //将上传文件的请求超时设置为60秒
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0f));
        requestQueue.add(request);
        return request;
    }


    public <T> Request uploadFileRequest(String url, Map<String, String> parmaps, List<File> list, BackerHandler<T> backerHandler) {
        MultipartRequest request = new MultipartRequest(url, new NetSucceedBacker<T>(backerHandler, url), new NetErrorBacker<T>(backerHandler));

        MultipartEntity m_reqEntity = request.getMultiPartEntity();

        if (parmaps != null) {
            for (Map.Entry<String, String> entry : parmaps.entrySet()) {
                m_reqEntity.addStringPart(entry.getKey(), entry.getValue());
            }
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                File file = list.get(i);
                // Parts are named by list position, as "picture0", "picture1" and so on. Unlike
                // the map variant, files are not checked for null or existence.
                m_reqEntity.addFilePart("picture" + i, file);

            }
        }
        //将上传文件的请求超时设置为60秒
        request.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 0, 0f));
        requestQueue.add(request);
        return request;
    }



    /**
     * Joins the pairs in HashMap iteration order, which is unspecified. For example, {name="a b"}
     * gives "name=a+b", and an empty map gives "".
     */
    private String getParmasString(Map<String, String> map) {
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (buffer.length() != 0) {
                buffer.append("&");
            }
            buffer.append(encodeParam(entry.getKey()));
            buffer.append("=");
            buffer.append(encodeParam(entry.getValue()));
        }
        return buffer.toString();
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null key or value into the text "null" before encoding. UTF-8
            // is required on every Java platform, so the catch only satisfies the checked
            // exception.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


    public void cancle() {
        // Cancels every request in the queue, whatever its tag, by passing a filter that always
        // matches.
        requestQueue.cancelAll(request -> true);
    }


}
