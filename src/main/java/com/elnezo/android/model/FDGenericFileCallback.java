/*
 * Handles the Retrofit response of a report download. onResponse names the file from the content
 * type, then opens the response stream and an output file under the public Downloads folder. It
 * hands both to a background LoadFileTask through the instance fields. The task copies the bytes
 * and then either reports the saved file with its MIME type, or, for a JSON body, reads the file
 * back as a server error, reports its message and deletes the file. Callbacks made by the task run
 * on the AsyncTask worker thread.
 */
package com.elnezo.android.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.elnezo.android.R;
import com.elnezo.android.network.FDFileCallback;
import com.elnezo.android.util.Util;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a downloaded report into Downloads/elnezo_reports and reports success or a server error.
 */
public class FDGenericFileCallback implements Callback<ResponseBody> {

    private Context context;
    private FDFileCallback callback;
    /**
     * mimeType, file and both streams are set by onResponse before the task starts and are read by
     * LoadFileTask; each new response overwrites them.
     */
    String mimeType;
    File file;
    InputStream inputStream;
    OutputStream outputStream;

    public FDGenericFileCallback(Context context, FDFileCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callback.error(context.getString(R.string.error_please_prove_internet_connection));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() == null) {
            callback.error(context.getString(R.string.error_please_prove_internet_connection));
            return;
        }

        // Example: a PDF reply gets a name like report_<timestamp>.pdf, and an unmatched type
        // keeps the bare name.
        String fileName = "report" + "_" + Util.getUnixTimeStamp();
        // contentType() may be null; the type is then left empty and the name gets no extension.
        mimeType = response.body().contentType() != null ? response.body().contentType().toString() : "";
        // Matching is by substring, so application/vnd.ms-excel gives .xls and application/json
        // gets no extension.
        if (mimeType.contains("pdf")) {
            fileName += ".pdf";
        } else if (mimeType.contains("vnd.ms-excel")) {
            fileName += ".xls";
        }
        try {
            File rootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "elnezo_reports");
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            file = new File(rootDir, fileName);
            inputStream = response.body().byteStream();
            // Passing false truncates any existing file of the same name.
            outputStream = new FileOutputStream(file, false);
            // The copy runs off the calling thread; the streams opened above are closed in the
            // task's finally block.
            new LoadFileTask(this).execute();
        } catch (IOException e) {
            e.printStackTrace();
            // On this path the task never starts, so the body is closed here.
            response.body().close();
            callback.error(e.getMessage());
        }
    }

    /**
     * Holds the callback weakly; the task keeps a strong reference to it while it runs.
     */
    private static class LoadFileTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<FDGenericFileCallback> reference;


        LoadFileTask(FDGenericFileCallback reference) {
            this.reference = new WeakReference<>(reference);
        }

        @Override
        protected Void doInBackground(Void... params) {
            FDGenericFileCallback owner = reference.get();
            if (owner == null) {
                return null;
            }
            try {
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte[] fileReader = new byte[4096];
                while (true) {
                    int read = owner.inputStream.read(fileReader);
                    if (read == -1) break;
                    owner.outputStream.write(fileReader, 0, read);
                }
                // Flushed before the file is read back, so the JSON check sees every byte written.
                owner.outputStream.flush();
                if (owner.mimeType.contains("json")) {
                    FileInputStream fin = new FileInputStream(owner.file);
                    String ret = null;
                    try {
                        FileChannel fc = fin.getChannel();
                        // Maps the whole file into memory and decodes it with the platform default
                        // charset.
                        MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                        ret = Charset.defaultCharset().decode(bb).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        fin.close();
                    }
                    if (ret != null) {
                        try {
                            JSONObject jObject = new JSONObject(ret);
                            // Any other JSON status is reported as an error too.
                            if (jObject.getInt("status") == 512) {
                                // getString throws when message is missing, which leads to the
                                // JSONException handler and reports that exception's text;
                                // optString below returns empty text instead.
                                owner.callback.error(jObject.getString("message"));
                            } else {
                                owner.callback.error(jObject.optString("message"));
                            }
                        } catch (JSONException jExeption) {
                            jExeption.printStackTrace();
                            owner.callback.error(jExeption.getMessage());
                        }
                    }
                    // The JSON file is deleted straight away.
                    owner.file.delete();
                } else {
                    // The caller receives the saved file together with the raw content type.
                    owner.callback.success(owner.file, owner.mimeType);
                }
            } catch (IOException e) {
                e.printStackTrace();
                owner.callback.error(e.getMessage());
            } finally {
                // Both streams are closed here whatever happened above, including after a callback
                // has already been made.
                try {
                    if (owner.inputStream != null) {
                        owner.inputStream.close();
                    }
                    if (owner.outputStream != null) {
                        owner.outputStream.close();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            return null;
        }

    }
}
