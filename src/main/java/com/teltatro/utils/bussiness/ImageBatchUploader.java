/*
 * Uploads a batch of image URIs and reports once every one of them has finished. upload resets the
 * per-batch state, keeps only URIs without a remembered URL, and sets pendingCount to their
 * number. Each image is then decoded, compressed, written to a temp file and sent as an upload
 * task, whose UploadCallback records the returned URL, deletes the temp file and counts down. When
 * the counter hits zero, onUploadFinished fires onBatchComplete, with failure status if any image
 * had an error. urlByUri lives across batches, so URIs already uploaded are skipped and their URLs
 * stay available through getUrlsForUris.
 */
package com.teltatro.utils.bussiness;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.zalsalix.network.tasks.HC3UploadImageTask;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;
import okhttp3.MultipartBody;

public class ImageBatchUploader {

    public final static int STATUS_SUCCESS = 0;
    public final static int STATUS_PENDING = 1;
    public final static int STATUS_FAILED = 2;

    public interface UploadListener{
        void onStart();
        void onBatchComplete(int status, List<String> urls);
        void onNoNetwork();
    }

    /**
     * Set by any failed decode, failed result or missing network in the current batch, and cleared
     * only by resetState, so one failure marks the whole batch failed.
     */
    private boolean hadError = false;
    private List<Uri> uris;
    /**
     * Number of images in the current batch not yet finished. Each finish decrements it, and the
     * finish that reaches zero reports the batch.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    private UploadListener listener;
    /**
     * Maps each URI to the URL the server returned. It is never cleared, so it holds results from
     * all earlier batches.
     */
    private ConcurrentHashMap<Uri, String> urlByUri;

    public ImageBatchUploader(){
        urlByUri = new ConcurrentHashMap<>();
        uris = new ArrayList<>();
    }

    public void setBatchUploadListener(UploadListener listener){
        this.listener = listener;
    }

    /**
     * Walks uris rather than the map, so URLs come back in batch order and only for this batch;
     * failed images simply have no entry.
     */
    private List<String> collectUrls(){
        List<String> rst = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++){
            Uri uri = uris.get(i);
            String url = urlByUri.get(uri);
            if (!TextUtils.isEmpty(url)){
                rst.add(url);
            }
        }
        return rst;
    }

    private void addUris(List<Uri> data){
        if (CollectionUtils.isNotEmptyCollection(data)){
            for (int i = 0; i < data.size(); i++){
                if (!urlByUri.containsKey(data.get(i))){
                    uris.add(data.get(i));
                }
            }
            // For example, data [A, B, C] where B was uploaded earlier gives uris [A, C] and
            // pendingCount 2.
            pendingCount.set(uris.size());
        }
    }

    private void resetState(){
        uris.clear();
        hadError = false;
        pendingCount.set(0);
    }

    private void onUploadFinished(){
        if (pendingCount.decrementAndGet() == 0){
            if (this.listener != null){
                if (hadError){
                    this.listener.onBatchComplete(STATUS_FAILED, collectUrls());
                }else {
                    this.listener.onBatchComplete(STATUS_SUCCESS, collectUrls());
                }
            }
        }
    }

    public List<String> getUrlsForUris(List<Uri> data){
        List<String> rst = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(data)){
            for (int i = 0; i < data.size(); i++){
                String url = urlByUri.get(data.get(i));
                if (!TextUtils.isEmpty(url)){
                    rst.add(url);
                }
            }
        }
        return rst;
    }

    public  void upload(CoroutineScope scope, Context ctx, List<Uri> data){
        resetState();
        addUris(data);
        // When every URI was already uploaded, success is reported with an empty list, and callers
        // get the earlier URLs from getUrlsForUris.
        if (!CollectionUtils.isNotEmptyCollection(uris)){
            if (this.listener != null){
                this.listener.onBatchComplete(STATUS_SUCCESS, new ArrayList<>());
            }
            return;
        }
        if (this.listener != null){
            this.listener.onStart();
        }

        // onStart has already fired when this network check fails, and no onBatchComplete follows
        // in that case.
        if (!HttpRequest.isNetworkAvailable(ctx)){
            if (this.listener != null){
                this.listener.onNoNetwork();
            }
            return;
        }

        for (int i = 0; i < uris.size(); i++){
            Uri uri = uris.get(i);
            ContentResolver cr = ctx.getContentResolver();
            Bitmap btm = null;
            try (InputStream is = cr.openInputStream(uri)) {
                btm = BitmapFactory.decodeStream(is);
                btm = BitmapUtils.compressImage(btm);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (btm != null){
                String path = BitmapUtils.saveBitmapToTempFile(btm);
                File f = new File(path);
                MultipartBody.Part part = HC3UploadImageTask.Companion.makePart(path);
                String sign = HC3UploadImageTask.Companion.makeSign(f.length());
                HC3UploadImageTask task = new HC3UploadImageTask("feedback", sign, path, part);

                // The callback carries the URI and the temp path, so the result can be stored
                // under the URI and the file removed once the task ends.
                HC3UploadImageTask.Companion.doInJava(scope, task, new UploadCallback(uri, path));
            }else {
                hadError = true;
                // an image that cannot be read still counts as finished
                onUploadFinished();
            }
        }
    }


    public class UploadCallback implements BaseRequestTask.TaskListener {

        private String path;
        private Uri uri;

        public UploadCallback(Uri uri, String path){
            this.uri = uri;
            this.path = path;
        }

        @Override
        public void onTaskStart() {

        }

        @Override
        public void onTokenInvalid() {
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            // Only a non-null result with code "0" counts as success, and result.data is stored as
            // the image's URL.
            if (result != null && result.code.equals("0")){
                try {
                    urlByUri.put(uri, result.data);
                }catch (Exception e){
                    hadError = true;
                }
            }else {
                hadError = true;
            }

            // The temp file is removed whatever the outcome, before the count-down that may report
            // the batch.
            FileUtils2.deleteFile(path);
            onUploadFinished();
        }

        @Override
        public void onNetworkNotAvailable() {
            hadError = true;
            FileUtils2.deleteFile(path);
            onUploadFinished();
        }
    }
}
