/*
 * Wraps the NoHttp library to POST JSON bodies to the one server URL AppConstants.SRV_URL and turn
 * replies into callbacks. Most methods build a fresh StringRequest and run it on
 * AsyncRequestExecutor. In onSucceed, PacketsUtils.parseResultMessage turns the body into a
 * ResultBean, and its resultCode picks the outcome: "SUCCESS" delivers the message, the data or
 * the parsed beans; "ERRORTOKEN" posts a MessageEvent on EventBus and reports a login-invalid
 * failure; any other code reports the server's message. getInstance and getCallServer lazily
 * create two separate instances; only the second owns a RequestQueue, which request uses and
 * stopQueue tears down.
 */
package com.quatafen.gitishop.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.base.MessageEvent;
import com.quatafen.gitishop.bean.common.ResultBean;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.socks.library.KLog;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.net.ProtocolException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * NoHttp 工具类
 */
public class NoHttpUtils {

    /**
     * Log tag shared by the KLog and Log calls below.
     */
    private static final String TAG = "JJNoHttpUtils";
    /**
     * Built by getInstance with a null queue, so calling request on it would fail; queued requests
     * need getCallServer.
     */
    private static NoHttpUtils singleInstance = null;
    /**
     * Built by getCallServer. stopQueue and setNull clear it, so the next getCallServer call
     * builds a new instance with a new queue.
     */
    private static NoHttpUtils multipleInstance = null;
    /**
     * Overwritten by every request method, so it only ever refers to the latest request; each call
     * hands its own instance to the executor or queue before anything else can replace the field.
     */
    private StringRequest strReq;
    /**
     * Set only when the instance is built with isMultiple true.
     */
    private RequestQueue queue;

    /**
     * 单队列的实例
     */
    public static NoHttpUtils getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (null == singleInstance) {
            synchronized (NoHttpUtils.class) {
                if (null == singleInstance) {
                    singleInstance = new NoHttpUtils(false);
                }
            }
        }
        return singleInstance;
    }

    /**
     * isMultiple 为 true 时创建请求队列，否则创建单个请求
     */
    private NoHttpUtils(boolean isMultiple) {
        // Only one of queue and strReq is set here. The StringRequest built in the else branch is
        // replaced by every request method before it is used.
        if (isMultiple) {
            // A concurrency of 1 means requests added through request run one at a time.
            this.queue = NoHttp.newRequestQueue(1);// 设置请求并发数量
        } else {
            strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        }
    }

    /**
     * 多队列的实例
     */
    public static NoHttpUtils getCallServer() {
        if (null == multipleInstance) {
            synchronized (NoHttpUtils.class) {
                if (null == multipleInstance) {
                    multipleInstance = new NoHttpUtils(true);
                }
            }
        }
        return multipleInstance;
    }

    /**
     * 下载文件
     */
    public void downLoadFile(String url, final DownLoadCallBack downLoadCallBack) {
        // The downloaded file is saved under the folder returned by CommonUtils.getSavePath().
        DownloadRequest downloadRequest = new DownloadRequest(url, RequestMethod.GET,
                CommonUtils.getSavePath(), false, true);
        // The request id is always 0, so every callback carries what = 0. The anonymous listener
        // forwards each event and its arguments unchanged to downLoadCallBack.
        NoHttp.getDownloadQueueInstance().add(0, downloadRequest, new DownloadListener() {
            @Override
            public void onDownloadError(int what, Exception exception) {
                downLoadCallBack.onDownloadError(what, exception);
            }

            @Override
            public void onStart(int what, boolean isResume, long beforeLength, Headers headers, long allCount) {
                downLoadCallBack.onStart(what, isResume, beforeLength, headers, allCount);
            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                downLoadCallBack.onProgress(what, progress, fileCount, speed);
            }

            @Override
            public void onFinish(int what, String filePath) {
                downLoadCallBack.onFinish(what, filePath);
            }

            @Override
            public void onCancel(int what) {
                downLoadCallBack.onCancel(what);
            }

        });
    }

    /**
     * HTTP 请求
     */
    public void obtainMessage(String request, final StringCallBack callBack) {
        // Reports every outcome through callBack.obtainMessage(boolean, String). The flag is true
        // only for "SUCCESS", and then the text is resultMsg, whereas obtainMessageTwo sends
        // resultData and obtainMessageInfo sends it raw. If the body is empty or parsing yields
        // null, no callback is made at all.
        KLog.e(TAG, " ~~~ " + request);
        // A new request is built per call so this call's JSON body is not mixed with another's.
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        AsyncRequestExecutor.INSTANCE.execute(0, strReq, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.e(TAG, " ### " + response.get());
                try {
                    final ResultBean resultModel;
                    if (AppStringUtils.isNotEmpty(response.get())) {
                        resultModel = PacketsUtils.parseResultMessage(response.get());
                        if (resultModel != null) {
                            switch (resultModel.getResultCode()) {
                                case "SUCCESS":
                                    callBack.obtainMessage(true, resultModel.getResultMsg());
                                    break;
                                // The event carrying the result code is posted before the caller
                                // is told, so EventBus subscribers learn of the invalid login
                                // whatever the caller does with the failure.
                                case "ERRORTOKEN":
                                    EventBus.getDefault().post(new MessageEvent(resultModel.getResultCode()));
                                    callBack.obtainMessage(false, "登录无效，请重新登录");
                                    break;
                                default:
                                    callBack.obtainMessage(false, resultModel.getResultMsg());
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    callBack.obtainMessage(false, handleException(e));
                    Log.e(TAG, "onSucceed: " + e.toString());
                }
            }

            // Transport failures get a fixed network-failure message, whatever the underlying
            // exception was.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.obtainMessage(false, "网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }
    /**
     * HTTP 请求
     */
    public void obtainMessageTwo(String request, final StringCallBack callBack) {
        // Same flow as obtainMessage except for the success text, which is resultData passed
        // through String.valueOf; null data therefore arrives as the four-character string "null".
        KLog.e(TAG, " ~~~ " + request);
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        AsyncRequestExecutor.INSTANCE.execute(0, strReq, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.e(TAG, " ### " + response.get());
                try {
                    final ResultBean resultModel;
                    if (AppStringUtils.isNotEmpty(response.get())) {
                        resultModel = PacketsUtils.parseResultMessage(response.get());
                        if (resultModel != null) {
                            switch (resultModel.getResultCode()) {
                                case "SUCCESS":
                                    callBack.obtainMessage(true, String.valueOf(resultModel.getResultData()));
                                    break;
                                case "ERRORTOKEN":
                                    EventBus.getDefault().post(new MessageEvent(resultModel.getResultCode()));
                                    callBack.obtainMessage(false, "登录无效，请重新登录");
                                    break;
                                default:
                                    callBack.obtainMessage(false, resultModel.getResultMsg());
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    callBack.obtainMessage(false, handleException(e));
                    Log.e(TAG, "onSucceed: " + e.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.obtainMessage(false, "网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }

    /**
     * 获取单个对象
     */
    public <T> void obtainSingleBean(String request, final Class<T> bean, final SingleObjectCallBack<T> callBack) {
        // Sends the request and leaves all body handling to parseSingleData; only transport
        // failures are handled here.
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        KLog.e(TAG, " ~~~ " + request);
        AsyncRequestExecutor.INSTANCE.execute(0, strReq, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.e(TAG, " ### " + response.get());
                parseSingleData(response, bean, callBack);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.failed("网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }

    /**
     * 数据解析
     */
    public <T> void parseSingleData(Response<String> response, final Class<T> bean, final SingleObjectCallBack<T> callBack) {
        // Turns a response body into one bean of the given class. Body → ResultBean → switch on
        // the result code. Only "SUCCESS" calls succeed. An empty body or a null ResultBean
        // produces no callback.
        try {
            final ResultBean resultModel;
            if (AppStringUtils.isNotEmpty(response.get())) {
                resultModel = PacketsUtils.parseResultMessage(response.get());
                if (resultModel != null) {
                    switch (resultModel.getResultCode()) {
                        case "SUCCESS":
                            // fastjson maps resultData onto the bean class; malformed data raises
                            // JSONException, which the catch maps to the data-format-error
                            // message.
                            T json = JSONObject.parseObject(resultModel.getResultData(), bean);
                            // Normalising an empty message to "" means succeed never receives a
                            // null message.
                            if (AppStringUtils.isEmpty(resultModel.getResultMsg())) {
                                resultModel.setResultMsg("");
                            }
                            callBack.succeed(json, resultModel.getResultMsg());
                            break;
                        case "ERRORTOKEN":
                            EventBus.getDefault().post(new MessageEvent(resultModel.getResultCode()));
                            callBack.failed("登录无效，请重新登录");
                            break;
                        default:
                            // The server's message is passed through as is and may be null or
                            // empty.
                            callBack.failed(resultModel.getResultMsg());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            callBack.failed(handleException(e));
            Log.e(TAG, "onSucceed: " + e.toString());
        }
    }

    /**
     * 获取集合对象
     */
    public <T> void obtainMultipleBean(String request, final Class<T> bean, final MultipleObjectCallBack<T> callBack) {
        // Same as obtainSingleBean, but the data is parsed as a JSON array into a List by
        // parseMultipleData.
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        KLog.e(TAG, " ~~~ " + request);
        AsyncRequestExecutor.INSTANCE.execute(0, strReq, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.e(TAG, " ### " + response.get());
                parseMultipleData(response, bean, callBack);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.failed("网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }

    /**
     * 数据解析
     */
    public <T> void parseMultipleData(Response<String> response, final Class<T> bean, final MultipleObjectCallBack<T> callBack) {
        try {
            final ResultBean resultModel;
            if (AppStringUtils.isNotEmpty(response.get())) {
                resultModel = PacketsUtils.parseResultMessage(response.get());
                if (resultModel != null) {
                    switch (resultModel.getResultCode()) {
                        case "SUCCESS":
                            // Each array element becomes one instance of the bean class, so a
                            // resultData of "[{...},{...}]" yields a two-element list.
                            List<T> jsonList = JSONArray.parseArray(resultModel.getResultData(), bean);
                            if (AppStringUtils.isEmpty(resultModel.getResultMsg())) {
                                resultModel.setResultMsg("");
                            }
                            callBack.succeed(jsonList, resultModel.getResultMsg());
                            break;
                        case "ERRORTOKEN":
                            EventBus.getDefault().post(new MessageEvent(resultModel.getResultCode()));
                            callBack.failed("登录无效，请重新登录");
                            break;
                        default:
                            callBack.failed(resultModel.getResultMsg());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            callBack.failed(handleException(e));
            Log.e(TAG, "onSucceed: " + e.toString());
        }
    }

    /**
     * 获取集合大数据
     */
    public <T> void obtainMultipleLargerBean(String request, final Class<T> bean, final MultipleObjectCallBack<T> callBack) {
        // Same as obtainMultipleBean, except that on "SUCCESS" the array is parsed off the
        // response thread by parseMultipleLargerData.
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        KLog.e(TAG, " ~~~ " + request);
        AsyncRequestExecutor.INSTANCE.execute(0, strReq, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.e(TAG, " ### " + response.get());
                parseMultipleLargerData(response, bean, callBack);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.failed("网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }

    /**
     * 数据解析
     */
    public <T> void parseMultipleLargerData(Response<String> response, final Class<T> bean, final MultipleObjectCallBack<T> callBack) {
        // Only the "SUCCESS" branch differs from parseMultipleData: the array parsing and callback
        // run on a worker thread. The token and default branches still call back on the listener's
        // thread.
        try {
            final ResultBean resultModel;
            if (AppStringUtils.isNotEmpty(response.get())) {
                resultModel = PacketsUtils.parseResultMessage(response.get());
                if (resultModel != null) {
                    switch (resultModel.getResultCode()) {
                        case "SUCCESS":
                            // A new single-thread executor is created for each response, so
                            // succeed or failed for large data runs on that worker thread, not on
                            // the thread that delivered the response.
                            ExecutorService service = Executors.newSingleThreadExecutor();
                            service.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        List<T> jsonList = JSONArray.parseArray(resultModel.getResultData(), bean);
                                        if (AppStringUtils.isEmpty(resultModel.getResultMsg())) {
                                            resultModel.setResultMsg("");
                                        }
                                        callBack.succeed(jsonList, resultModel.getResultMsg());
                                    } catch (Exception e) {
                                        callBack.failed(handleException(e));
                                        Log.e(TAG, "onSucceed: " + e.toString());
                                    }
                                }
                            });
                            // shutdown does not cancel the task just submitted; it lets that task
                            // finish and then lets the worker thread end, so no executor is left
                            // running.
                            service.shutdown();
                            break;
                        case "ERRORTOKEN":
                            EventBus.getDefault().post(new MessageEvent(resultModel.getResultCode()));
                            callBack.failed("登录无效，请重新登录");
                            break;
                        default:
                            callBack.failed(resultModel.getResultMsg());
                            break;
                    }
                }
            }
        } catch (Exception e) {
            callBack.failed(handleException(e));
            Log.e(TAG, "onSucceed: " + e.toString());
        }
    }

    /**
     * 发起多队列请求
     */
    public <T> void request(int what, String request, SimpleResponseListener<String> responseListener) {
        // Works only on the getCallServer instance, where queue exists. The caller's listener gets
        // the raw response with no ResultBean handling, and what lets it tell queued requests
        // apart.
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        queue.add(what, strReq, responseListener);
    }

    public void stopQueue() {
        // On the getInstance instance queue is null, so this does nothing. Otherwise it stops
        // dispatching, cancels pending requests and drops the singleton so getCallServer starts
        // over.
        if (queue != null) {
            queue.stop();
            queue.cancelAll();
            multipleInstance = null;
        }
    }

    /**
     * HTTP 请求
     */
    public void obtainMessageInfo(String request, final StringCallBack callBack) {
        KLog.e(TAG, " ~~~ " + request);
        strReq = new StringRequest(AppConstants.SRV_URL, RequestMethod.POST);
        strReq.setDefineRequestBodyForJson(request);
        AsyncRequestExecutor.INSTANCE.execute(0, strReq, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                KLog.e(TAG, " ### " + response.get());
                try {
                    final ResultBean resultModel;
                    if (AppStringUtils.isNotEmpty(response.get())) {
                        resultModel = PacketsUtils.parseResultMessage(response.get());
                        if (resultModel != null) {
                            switch (resultModel.getResultCode()) {
                                case "SUCCESS":
                                    callBack.obtainMessage(true, resultModel.getResultData());
                                    break;
                                case "ERRORTOKEN":
                                    EventBus.getDefault().post(new MessageEvent(resultModel.getResultCode()));
                                    callBack.obtainMessage(false, "登录无效，请重新登录");
                                    break;
                                default:
                                    callBack.obtainMessage(false, resultModel.getResultMsg());
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    callBack.obtainMessage(false, handleException(e));
                    Log.e(TAG, "onSucceed: " + e.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                callBack.obtainMessage(false, "网络请求失败，请检查网络");
                Log.e(TAG, "onFailed: " + response.getException().toString());
            }
        });
    }

    /**
     * 异常处理
     */
    private String handleException(Exception exception) {
        // The first matching type wins, and any exception not listed, such as one thrown from a
        // callback, keeps the default server-error text. UnKnownHostError and URLError
        // deliberately share the same cannot-find-server text.
        String msg = "服务器出错";
        if (exception instanceof NetworkError) {
            msg = "网络不好";
        } else if (exception instanceof TimeoutError) {
            msg = "请求超时";
        } else if (exception instanceof UnKnownHostError) {
            msg = "找不到服务器";
        } else if (exception instanceof URLError) {
            msg = "找不到服务器";
        } else if (exception instanceof NotFoundCacheError) {
            msg = "没有缓存";
        } else if (exception instanceof ProtocolException) {
            msg = "系统不支持";
        } else if (exception instanceof JSONException) {
            msg = "数据格式错误";
        }
        return msg;
    }

    /**
     * Clears both singletons so the next getInstance or getCallServer builds new instances; unlike
     * stopQueue it does not stop or cancel the existing queue.
     */
    public void setNull() {
        if (multipleInstance != null) {
            multipleInstance = null;
        }
        if (singleInstance != null) {
            singleInstance = null;
        }
    }

    /**
     * 下载回调
     */
    public interface DownLoadCallBack {
        /**
         * Mirrors NoHttp's DownloadListener one method for one, and downLoadFile passes each
         * argument through unchanged; rangeSize receives the listener's beforeLength.
         */
        void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

        void onProgress(int what, int progress, long fileCount, long speed);

        void onFinish(int what, String filePath);

        void onDownloadError(int what, Exception exception);

        void onCancel(int what);
    }
}
