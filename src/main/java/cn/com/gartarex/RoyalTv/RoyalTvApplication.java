/*
 * Sets up process-wide services when the app process starts, and keeps a list of open activities
 * so they can be closed together. onCreate stores the singleton, then sets up logging, the crash
 * handler, the database manager, the shared image loader and the shared HTTP client's timeouts. It
 * also writes a default background when none is stored. Activities register through addActivity,
 * and exit finishes every registered one before ending the process.
 */
package cn.com.gartarex.RoyalTv;

import android.app.Activity;
import android.app.Application;

import cn.com.gartarex.RoyalTv.data.SharedKit;
import cn.com.gartarex.RoyalTv.sql.DBManager;
import cn.com.gartarex.common.utils.Tools;
import cn.com.gartarex.common.utils.exception.CrashHandler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.socks.library.KLog;
import com.squareup.okhttp.OkHttpClient;
import com.zhy.http.okhttp.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RoyalTvApplication extends Application {
    private static RoyalTvApplication instance;
    private List<Activity> activities = new ArrayList<>();
    public Map<String, List> columnMap = new HashMap<>();

    /**
     * Returns null until onCreate has run, because instance is only assigned there.
     */
    public static RoyalTvApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            this.activities.add(activity);
        }
    }

    /**
     * Removes the activity from the list before finishing it, so a later exit does not finish it a
     * second time.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            this.activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes the tracked activities in registration order, then System.exit(0) ends the process,
     * so no code after this call runs.
     */
    public void exit() {
        for (Activity activity : this.activities) {
            if (activity != null) {
                activity.finish();
            }
        }
        System.exit(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        KLog.init(false);
        CrashHandler.getInstance().init(getApplicationContext());
        DBManager.getInstance(getApplicationContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.channel_laoding).showImageForEmptyUri(R.drawable.noimage).showImageOnFail(R.drawable.noimage).displayer(new RoundedBitmapDisplayer(Tools.dip2px(getApplicationContext(), 10.0f))).build();
        // The disk cache holds at most 52428800 bytes (50 × 1024 × 1024, i.e. 50 MB) or 500 files.
        // Loader threads run at NORM_PRIORITY - 2, which is 5 - 2 = 3.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(400, 400).defaultDisplayImageOptions(options).threadPriority(Thread.NORM_PRIORITY - 2).diskCacheSize(52428800).diskCacheFileCount(500).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
        // A stored value of -1 means no background is set, so main_bg5 is written only in that
        // case.
        if (SharedKit.getBackground(getApplicationContext()) == -1) {
            SharedKit.setBackgroud(getApplicationContext(), R.drawable.main_bg5);
        }
        OkHttpClient client = OkHttpClientManager.getInstance().getOkHttpClient();
        // 100000 ms is 100 seconds, applied to both connecting and reading.
        client.setConnectTimeout(100000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(100000L, TimeUnit.MILLISECONDS);
    }
}
