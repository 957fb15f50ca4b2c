/*
 * Downloads a URL to a local path through a Retrofit streaming call and reports progress to a
 * DownloadListener. download decides whether a request is needed. The response is handled on an
 * RxJava IO thread, where writeFileFromIS copies the body to disk in 1 KB chunks. Callbacks after
 * the request therefore come from that background thread, not the main thread.
 */
package com.ixnorel.pocketrubbing.utils;

import com.ixnorel.pocketrubbing.http.HttpManager;
import com.ixnorel.pocketrubbing.http.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadUtils {
    /**
     * 下载文件到指定路径，本地已有该文件时不下载
     */
    public static void download(String url, final String path, final DownloadListener downloadListener) {
        final File file =new File(path);
        //文件小于指定大小时删除，重新下载
        if (path.contains("shuxin")&&file.length()<5871900){file.delete();}
        if (path.contains("fzleft")&&file.length()<5179300){file.delete();}
        if (path.contains("mnfzs")&&file.length()<2837200){file.delete();}
        if (path.contains("stfyybzcs")&&file.length()<9759100){file.delete();}
        if (path.contains("zktmxt")&&file.length()<6625300){file.delete();}
        // This case ends with onFail and no onStart, and no request is made.
        if (file.exists()) {
            if (downloadListener != null) {
                downloadListener.onFail("本地已经有该文件");
            }
            return;
        }
        Observable<ResponseBody> observable = HttpManager.getApiService(DownloadService.class)
                .download(url);
        // Both subscription and observation use Schedulers.io(), so the blocking disk write in
        // onSuccess runs off the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ResponseBody>(64) {
                    @Override
                    public void onSuccess(ResponseBody response, int tag) {
                        writeResponseToDisk(path, response, downloadListener);
                    }
                });
    }
    private static void writeResponseToDisk(String path, ResponseBody response, DownloadListener downloadListener) {
        // contentLength() is -1 when the server sends no length; the totalLength > 0 guard then
        // skips every progress report.
        writeFileFromIS(new File(path), response.byteStream(), response.contentLength(), downloadListener);
    }
    private static void writeFileFromIS(File file, InputStream is, long totalLength, DownloadListener downloadListener) {
        //通知开始下载
        downloadListener.onStart();
        long currentLength =0;
        FileOutputStream os = null;
        try {
            // 文件不存在时才写入
            if (!file.exists() && is != null){
                File dir = new File(file.getParent());
                dir.mkdirs();
                byte[] data = new byte[1024];
                int len;
                os = new FileOutputStream(file);
                while ((len = is.read(data)) != -1) {
                    os.write(data, 0, len);
                    // Multiplying by 100 before dividing keeps the integer math from rounding to
                    // 0: 1024 of 2048 bytes gives 100*1024/2048 = 50.
                    currentLength += len;
                    //计算当前下载进度
                    if (totalLength > 0) downloadListener.onProgress((int) (100 * currentLength / totalLength));
                }
                // 下载完成
                downloadListener.onFinish(file.getAbsolutePath());
            }
        } catch (Exception e) {
            // No file is kept after a failure, so the next call downloads it again.
            file.delete();
            downloadListener.onFail(e.getMessage());
            LogUtils.e(e);
        } finally {
            StreamUtils.closeIO(os);
            StreamUtils.closeIO(is);
        }
    }
    public interface DownloadService {
        @GET
        @Streaming
        Observable<ResponseBody> download(@Url String url);
    }
    public interface DownloadListener {
        void onStart();
        void onProgress(int currentProgress);
        void onFinish(String path);
        void onFail(String errorInfo);
    }
}
