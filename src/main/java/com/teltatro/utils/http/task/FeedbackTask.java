/*
 * Sends user feedback. The caller sets a ResourceGroup and may set a screenshot. doRequest first
 * uploads any screenshot and writes the returned file name into the group, then serializes the
 * group to JSON, encrypts it and posts it as data. onResult deletes the temporary screenshot file
 * before passing the result to the listener.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.graphics.Bitmap;

import com.teltatro.data.bean.unproguard.common.ResourceGroup;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.BitmapUtils;
import com.teltatro.utils.http.RequestSigner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackTask extends BaseRequestTask {


    private ResourceGroup entity;
    private Bitmap screenshot;
    /**
     * setScreenShot sets this even with a null bitmap; uploadScreenshot then returns null.
     */
    private boolean hasScreenshot = false;
    /**
     * Holds the path of the temporary file written during upload, which onResult deletes.
     */
    private String screenshotPath;
    public static  int TYPE_1 = 1;
    public static  int TYPE_2 = 2;
    public static  int TYPE_3 = 3;
    public static int TYPE_4 = 4;
    public FeedbackTask(Context Context) {
        super(Context);
        this.baseUrl = "https://api3.studyapp.example/v1/feedback";
    }


    public void setEntity(ResourceGroup group) {
        this.entity = group;
    }

    public void setScreenShot(Bitmap shot) {
        this.hasScreenshot = true;
        this.screenshot = shot;
    }

    @Override
    protected void onResult(BaseRequestTask.ApiResult result) {
        if(screenshotPath!=null){
            try{
                File file = new File(screenshotPath);
                if (file.exists()) {
                    file.delete();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (this.taskListener != null) {
            this.taskListener.onGetResult(result);
        }
    }

    /**
     * Returns the server's file name for the uploaded screenshot. It returns null if there is no
     * bitmap, if the temporary file can't be opened, or if the response lacks data.filename.
     */
    private String uploadScreenshot() {
        if(screenshot == null) {
            return null;
        }

        // The compressed bitmap is written to a temporary file and then recycled, so the field
        // must not be drawn afterwards.
        screenshot = BitmapUtils.compressImage(screenshot);

        screenshotPath = BitmapUtils.saveBitmapToTempFile(screenshot);

        if(screenshot!=null){
            screenshot.recycle();
        }
        FileInputStream fileInputStrean =null;
        File file = new File(screenshotPath);
        try{
            fileInputStrean = new FileInputStream(file);
        }catch (FileNotFoundException e){
            e.printStackTrace();
            return null;
        }
        Map<String, String> imageParams = null;
        try{
            // The stream is opened only to read the file size for the signed upload parameters. It
            // is closed before the upload, which goes by path.
            imageParams = RequestSigner.createImageSignParams("image/jpeg",fileInputStrean.available());
        } catch (IOException e) {
            e.printStackTrace();
        }

        try{
            if(fileInputStrean!=null) {
                fileInputStrean.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        imageParams.put("type","feedback");
        String UPLOAD_URL = "https://api3.studyapp.example/v1/upload_image";
        HttpRequest httpPost = new HttpRequest(UPLOAD_URL, imageParams, "POST");
        String response = httpPost.uploadFile(screenshotPath);
        JSONObject json = null;
        String filename = null;
        try {
            json = new JSONObject(response);
            filename = json.getJSONObject("data").getString("filename");
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
        return filename;
    }

    @Override
    protected String doRequest(String... paramsTmp) {
        // Without an entity there is nothing to send, so the request is skipped.
        if (entity == null)
            return null;

        String imageName = null;
        if (hasScreenshot) {
            imageName = uploadScreenshot();
        }

        // This is null when no screenshot was set or its upload failed, and the feedback is still
        // sent without an image.
        entity.info.screenshot = imageName;
        String jsonDate = null;
        try {
            // A serialization failure skips the request by returning null.
            jsonDate = JsonUtils.toJsonString(entity).toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        String encodeData = CryptoFileUtils.encryptText(jsonDate, 1, context);

        Map<String, String> params = new HashMap<>();
        params.put("data", encodeData);

        setTokenCheck(true);
        return HttpRequest.post(this.baseUrl, params);
    }
}
