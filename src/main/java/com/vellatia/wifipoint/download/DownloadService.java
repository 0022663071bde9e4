/*
 * Tracks app downloads as a process-wide singleton, answers status queries for the UI, and starts
 * or reopens downloads through the downloader returned by d.a(). Status and start requests both
 * branch on the integer from task.i(). A task in state 16 whose file at task.e() still exists
 * counts as finished. The inner callback turns downloader events into STATE_* messages on
 * mHandler. mStartFlags is shared between startDownload and the callback's d method to decide
 * whether a STATE_STOPPED message is posted.
 */
package com.vellatia.wifipoint.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vellatia.wifipoint.apps.AppScanner;
import com.vellatia.wifipoint.apps.InstalledApp;
import com.vellatia.wifipoint.util.FileOpener;
import com.f.a.c;
import com.f.a.d;
import com.f.a.q;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DownloadService {
    public static final String ACTION_START_DOWNLOAD = "action_start_download";
    private static final int STATE_PENDING = 1;
    private static final int STATE_RUNNING = 2;
    private static final int STATE_STOPPED = 3;
    private static final int STATE_ERROR = 4;
    private static final int STATE_DONE = 5;
    public static int STATUS_NONE = 0;
    public static int STATUS_NOT_DOWNLOADED = 1;
    public static int STATUS_DOWNLOADING = 2;
    public static int STATUS_DOWNLOADED = 3;
    public static int STATUS_INSTALLED = 4;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DownloadService sInstance;
    Context mContext;
    private d mDownloader;
    private DownloadCallback mCallback;
    /**
     * Holds the last accepted immediately flag per URL; a missing entry counts as true.
     */
    private HashMap<String, Boolean> mStartFlags;
    private AppScanner mScanner;
    /**
     * Covers user apps only and skips icons; getDownloadStatus runs it on every call.
     */
    private AppScanner.ScanOptions mScanOptions;
    private Handler mHandler = new DownloadHandler(this);

    private DownloadService(Context context) {
        mContext = context;
        mDownloader = d.a();
        mCallback = new DownloadCallback();
        mStartFlags = new HashMap<>();
        mScanOptions = new AppScanner.ScanOptions();
        mScanOptions.includeUserApps = true;
        mScanOptions.includeSystemApps = false;
        mScanOptions.loadIcons = false;
        mScanner = AppScanner.create(mContext);
    }

    public static DownloadService getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadService.class) {
                if (sInstance == null) {
                    // Stores the application context, so the singleton does not hold on to the
                    // Activity that first asked for it.
                    sInstance = new DownloadService(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void sendStatusBroadcast() {
        Intent intent = new Intent("download_status_update");
        mContext.sendBroadcast(intent);
    }

    /**
     * Returns one of the STATUS_* values for the download at the given URL.
     */
    public int getDownloadStatus(String url) {
        int result = 0;

        q task = mDownloader.a(url);
        // Runs a full scan of installed apps each time, so this method is not cheap.
        List<InstalledApp> apps = mScanner.scan(mScanOptions);
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).getPackageName().equals("com.iwansy.gamebooster")) {
                // Returns before the task is checked: when the package is present, the URL is not
                // consulted.
                return STATUS_INSTALLED;
            }
        }

        if (task == null) {
            result = STATUS_NOT_DOWNLOADED;
        } else {
            int state = task.i();
            // The file check matters: state 16 with the file deleted falls through every branch
            // below and ends as STATUS_NOT_DOWNLOADED.
            if (state == 16 && new File(task.e()).exists()) {
                result = STATUS_DOWNLOADED;
            } else {
                if (state == 4) {
                    result = STATUS_NOT_DOWNLOADED;
                } else if (state == 2 || state == 1) {
                    result = STATUS_DOWNLOADING;
                } else {
                    result = STATUS_NOT_DOWNLOADED;
                }
            }
        }

        return result;
    }

    public void startDownload(String url, String description, boolean immediately) {
        // A null or empty URL does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        q task = mDownloader.a(url);
        if (task == null) {
            // For a URL with no task yet, a fresh one carrying the URL is built so the state
            // checks below still apply.
            task = new q();
            task.c(url);
        }

        int state = task.i();
        // A finished task whose file still exists is opened rather than downloaded again.
        if (state == 16 && new File(task.e()).exists()) {
            FileOpener.open(mContext, task.e());
        } else {
            // Any state other than 4 or 2 goes to the last branch; state 2 does nothing here.
            if (state == 4) {
                d.a().e(task);
                d.a().b(task, mCallback);
            } else if (state != 2) {
                // start download
                d.a().a(task, mCallback);
            }
        }

        // Once false has been stored for a task, later calls leave it false; a true or missing
        // entry is overwritten by the new value.
        if (mStartFlags.get(task.c()) == null || mStartFlags.get(task.c())) {
            mStartFlags.put(url, immediately);
        }
    }

    private class DownloadCallback implements c {

        @Override
        public void a(q task) {
            mHandler.sendEmptyMessage(STATE_PENDING);
        }

        @Override
        public void a(q task, long alreadyDowndload, long restDownload) {

            Message message = mHandler.obtainMessage();
            // Percent is truncated to an int: for example f() 250 and g() 1000 give 0.25 × 100, so
            // arg1 is 25.
            message.arg1 = (int) ((float) (task.f() / (task.g() * 1.0)) * 100.0F);
            message.what = STATE_RUNNING;
            mHandler.sendMessage(message);

        }

        @Override
        public void b(q task) {


        }

        @Override
        public void c(q task) {

            mHandler.sendEmptyMessage(STATE_PENDING);

        }

        @Override
        public void d(q task) {

            // A task with no recorded flag is treated as started on purpose, so STATE_STOPPED is
            // posted only after an explicit false.
            boolean start = mStartFlags.get(task.c()) == null ? true : mStartFlags.get(task.c());
            if (!start) {


                Message message = mHandler.obtainMessage();
                message.obj = task.e();
                message.what = STATE_STOPPED;
                mHandler.sendMessage(message);

            }
        }

        @Override
        public void e(q task) {
        }

        @Override
        public void f(q task) {


        }

        @Override
        public void g(q task) {


        }
    }
}
