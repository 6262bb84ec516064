/*
 * Shows a progress dialog that can't be cancelled, downloads an app package and then installs it.
 * setInitDataLoad stores the URL, shows optional text and starts the download. startDownload hides
 * the retry view, shows the bar and hands the work to AppDownloadThread. Progress, success and
 * failure come back to DownloadHandler as messages 2, 1 and 3, and it updates the title, bar and
 * retry view. The static accessors expose the handler, the percent, the temp file, the URL and a
 * restart entry to code outside the class.
 */
package com.torrizo.shop.live.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.shop.live.R;

import java.io.File;

import app.live.gift.AppDownloadThread;
import com.torrizo.shop.live.server.UpdateService;
import app.live.gift.UploadAppClickListener;
import app.live.gift.ValidateUtils;

public class UploadAppDialog extends AlertDialog {
    private TextView loadContent, loadTitle, cx_load;
    private ProgressBar loadPro;

    /**
     * Holds the last reported percent, which message 2 displays. It is reset to 0 on success or
     * failure, so the next download's first redraw shows 0.
     */
    private int download_precent = 0;
    private String loadUrl;
    private File tempFile = null;
    private DownloadHandler myHandler;

    private boolean cancelUpdate = false;//取消更新

    private Context context;

    public UploadAppDialog(Context context) {
        super(context);
        initView(context);
    }

    public UploadAppDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.softupdate_progress, null);
        loadContent = view.findViewById(R.id.upload_content);
        loadTitle = view.findViewById(R.id.update_title);
        loadPro = view.findViewById(R.id.update_progress);
        cx_load = view.findViewById(R.id.cx_load);
        cx_load.setOnClickListener(new UploadAppClickListener(this));
        // The back key and outside touches can't close it; in this class only the success message
        // calls dismiss.
        setCancelable(false);
        // show() runs before setContentView, so the AlertDialog's own content setup is done first
        // and the inflated view then replaces it.
        show();
        setContentView(view);
        // The handler is bound to the looper of the thread building the dialog, so handleMessage
        // and its view updates run on that thread.
        myHandler = new DownloadHandler(Looper.myLooper(), context);
    }

    public void setInitDataLoad(String loadUrl, String loadContent) {
        this.loadUrl = loadUrl;
        // The text view is shown only for non-blank text; otherwise it keeps the visibility the
        // layout gives it.
        if (!ValidateUtils.isAnyBlank(loadContent)) {
            this.loadContent.setVisibility(View.VISIBLE);
            this.loadContent.setText(loadContent);
        }

        // A blank URL leaves the dialog open with no download started.
        if (!ValidateUtils.isAnyBlank(loadUrl)) {
            startDownload(loadUrl);
        }
    }

    private void startDownload(final String appUrl) {
        cx_load.setVisibility(View.INVISIBLE);
        loadPro.setVisibility(View.VISIBLE);
        // what 2 with obj 0 redraws the title and bar from download_precent before the thread
        // starts. That value is 0 at first and after any earlier success or failure.
        Message message = myHandler.obtainMessage(2, 0);
        myHandler.sendMessage(message);
        new AppDownloadThread(this,appUrl).start();// 开启线程下载apk
    }

    /* Static accessors for AppDownloadThread and UploadAppClickListener. */
    public static DownloadHandler getMyHandler(UploadAppDialog dialog) {
        return dialog.myHandler;
    }

    public static File getTempFile(UploadAppDialog dialog) {
        return dialog.tempFile;
    }

    public static void setTempFile(UploadAppDialog dialog, File tempFile) {
        dialog.tempFile = tempFile;
    }

    public static boolean isCancelUpdate(UploadAppDialog dialog) {
        return dialog.cancelUpdate;
    }

    public static int getDownloadPrecent(UploadAppDialog dialog) {
        return dialog.download_precent;
    }

    public static void setDownloadPrecent(UploadAppDialog dialog, int downloadPrecent) {
        dialog.download_precent = downloadPrecent;
    }

    public static String getLoadUrl(UploadAppDialog dialog) {
        return dialog.loadUrl;
    }

    /**
     * startDownload is private, so this is the way to start a download from outside the class.
     */
    public static void startDownloadOn(UploadAppDialog dialog, String appUrl) {
        dialog.startDownload(appUrl);
    }

    /**
     * An inner class, so it can use the dialog's views and fields directly. what 1 is success with
     * the downloaded File as obj, 2 is progress and 3 is failure.
     */
    public class DownloadHandler extends Handler {
        private Context context;

        public DownloadHandler(Looper looper, Context context) {
            super(looper);
            this.context = context;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message == null) return;
            switch (message.what) {
                case 1://下载成功
                    loadTitle.setText(R.string.load_success);
                    // The percent is cleared and the dialog dismissed before the File in obj is
                    // passed to UpdateService.installApk with the handler's context.
                    loadPro.setProgress(100);
                    download_precent = 0;
                    dismiss();
                    UpdateService.installApk((File) message.obj, context);
                    break;
                case 2://下载中
                    // Example: with download_precent 42 the format string receives 42, and a
                    // percent sign is appended after the result.
                    loadTitle.setText(String.format(context.getString(R.string.already_download_format), download_precent) + "%");
                    loadPro.setProgress(download_precent);
                    break;
                case 3://下载失败
                    download_precent = 0;
                    loadTitle.setText(R.string.download_file_fail);
                    // Brings back cx_load, which startDownload hid, and hides the bar so the
                    // dialog is in its retry state.
                    cx_load.setVisibility(View.VISIBLE);
                    loadPro.setVisibility(View.INVISIBLE);
                    break;
            }

        }
    }
}
