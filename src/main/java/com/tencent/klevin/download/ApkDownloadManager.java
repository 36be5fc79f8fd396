/*
 * Downloads APK files through a download engine, shows a notification per task through
 * ApkTaskHandler objects, and starts installation when a download finishes. A caller runs init
 * once to build the engine, register broadcast receivers and restore notifications for tasks left
 * from an earlier session. download then validates the request on the caller's thread and, on a
 * TaskExecutor thread, sends it to a compliance screen, a mobile-network prompt or straight to
 * enqueueDownload. Engine status events reach one listener, which keeps a map of handlers keyed by
 * task key and pushes each APK event to ApkDownloadListenerManager as an ApkTaskInfo. Below
 * Android R, a package-added receiver marks matching finished tasks as installed and removes their
 * files.
 */
package com.tencent.klevin.download;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.base.log.SdkLog;
import com.tencent.klevin.download.apkdownloader.IApkDownloader;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListenerManager;
import com.tencent.klevin.download.apkdownloader.ApkDownloadInfo;
import com.tencent.klevin.download.apkdownloader.ApkDownloadListener;
import com.tencent.klevin.download.apkdownloader.ApkTaskInfo;
import com.tencent.klevin.download.apkdownloader.DefaultInstaller;
import com.tencent.klevin.download.apkdownloader.DownloadOptions;
import com.tencent.klevin.download.apkdownloader.DownloadState;
import com.tencent.klevin.download.apkdownloader.install.ComplianceUtils;
import com.tencent.klevin.download.apkdownloader.notification.ApkTaskHandler;
import com.tencent.klevin.download.apkdownloader.receiver.ApkInstallBroadcastReceiver;
import com.tencent.klevin.download.apkdownloader.receiver.NotificationBroadcastReceiver;
import com.tencent.klevin.download.apkdownloader.view.ComplianceActivity;
import com.tencent.klevin.download.apkdownloader.view.NetworkTipActivity;
import com.tencent.klevin.download.engine.DownloadConfig;
import com.tencent.klevin.download.engine.DownloadEngine;
import com.tencent.klevin.download.engine.DownloadListener;
import com.tencent.klevin.download.engine.DownloadRequest;
import com.tencent.klevin.download.engine.DownloadStatus;
import com.tencent.klevin.download.engine.FileType;
import com.tencent.klevin.download.engine.ITkdDownloader;
import com.tencent.klevin.download.engine.DownloadTask;
import com.tencent.klevin.download.engine.DownloadError;
import com.tencent.klevin.download.engine.install.Installer;
import com.tencent.klevin.download.engine.log.DownloadLogger;
import com.tencent.klevin.utils.FileUtils;
import com.tencent.klevin.utils.NetworkUtils;
import com.tencent.klevin.utils.PackageUtils;
import com.tencent.klevin.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single process-wide instance reached through getInstance. Its context and downloader are set
 * only in init, so methods called earlier see null values; most of them log and return.
 */
public class ApkDownloadManager implements IApkDownloader {

    private static final String TAG = "KLEVINSDK_downloadApk";

    /**
     * Application context stored by init and used for notifications, activities, toasts and
     * package checks.
     */
    private Context context;
    /**
     * Engine downloader taken from DownloadEngine in init; stays null before init or if the engine
     * returns none.
     */
    private ITkdDownloader downloader;
    /**
     * Created once, on the first init whose options ask for the default downloader, and reused by
     * later init calls. Otherwise it stays null and is passed to the config as null.
     */
    private Installer installer;
    /**
     * Notification handlers keyed by DownloadTask.key. Entries are added on CREATE events or
     * lazily by getHandler, and are removed only on DELETE events.
     */
    private final HashMap<String, ApkTaskHandler> handlers = new HashMap<>();

    /**
     * The single engine listener, registered in init. Tasks that are not APK files are ignored
     * completely, including the listener-manager update at the end.
     */
    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(DownloadStatus status,
                                    DownloadTask downloadTask) {
            if (downloadTask.fileType == FileType.APK) {
                // CREATE always replaces any existing handler for the key with a new one.
                if (status == DownloadStatus.CREATE) {
                    handlers.put(downloadTask.key, new ApkTaskHandler(context, downloadTask));
                } else if (status == DownloadStatus.START || status == DownloadStatus.RESTART) {
                    getHandler(downloadTask).onStart(downloadTask);
                } else if (status == DownloadStatus.PROGRESS) {
                    getHandler(downloadTask).onProgress(downloadTask);
                } else if (status == DownloadStatus.PAUSE && downloadTask.status == DownloadStatus.PAUSE) {
                    getHandler(downloadTask).onPause(downloadTask);
                } else if (status == DownloadStatus.COMPLETE) {
                    getHandler(downloadTask).onComplete(downloadTask);
                    // Installation starts after every completed download. installTask posts its
                    // work to the executor, so this callback returns at once.
                    installTask(context, downloadTask.key);
                } else if (status == DownloadStatus.FAILED) {
                    DownloadError error = downloadTask.error;
                    if (error != null) {
                        // -300010: not enough storage to finish the download
                        if (error.code == -300010) {
                            // Only this storage error is shown through the handler; every other
                            // error code is just logged, and the notification stays as it was.
                            getHandler(downloadTask).onFailed("安装失败，内存不足", downloadTask);
                        } else {
                            SdkLog.e(TAG,
                                    "apkdownload errorcode:" + downloadTask.error.code + "---apkdownload errormsg:" +
                                    downloadTask.error.message);
                        }
                    } else {
                        SdkLog.e(TAG, "apkdownload failed without error detail");
                    }
                } else if (status == DownloadStatus.DELETE) {
                    // DELETE cancels the task's notification by its notificationId and drops the
                    // handler. A later event for the same key would get a new handler through
                    // getHandler.
                    NotificationManager notificationManager =
                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(downloadTask.notificationId);
                    handlers.remove(downloadTask.key);
                }
                // Runs for every APK event, including DELETE and the FAILED branches that only
                // log, so ApkDownloadListenerManager listeners always see the latest mapped state. It runs after
                // the handler map has been updated.
                ApkDownloadListenerManager.getInstance().updateTask(toTaskInfo(downloadTask));
            }
        }
    };

    /**
     * Adapter passed to DownloadConfig in init, so engine error, debug and warning logs go through
     * SdkLog under the engine's own tags.
     */
    private final DownloadLogger logger = new DownloadLogger() {

        @Override
        public void e(String tag, String msg) {
            SdkLog.e(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            SdkLog.e(tag, msg, tr);
        }

        @Override
        public void d(String tag, String msg) {
            SdkLog.d(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            SdkLog.w(tag, msg);
        }
    };

    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private ApkDownloadManager() {
    }

    /**
     * The holder class is initialized on first access, which the JVM does exactly once, so the
     * instance is built lazily without explicit locking.
     */
    public static ApkDownloadManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Registers the notification-action receiver on every call, and below Android R also a
     * package-added receiver. Each init call registers new receiver instances.
     */
    private void registerReceivers(Context context) {
        IntentFilter intentFilter;
        NotificationBroadcastReceiver notificationReceiver = new NotificationBroadcastReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("notification_pause");
        intentFilter.addAction("notification_restart");
        intentFilter.addAction("notification_install");
        // From Android 13 a runtime receiver must declare whether it is exported; NOT_EXPORTED
        // limits the pause, restart and install actions to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(notificationReceiver, intentFilter);
        }

        // From Android R on this receiver is not registered. A completed task still reads as
        // INSTALLED through mapStatus once its package is present, but its file and notification
        // are not cleaned up here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ApkInstallBroadcastReceiver apkInstallBroadcastReceiver =
                    new ApkInstallBroadcastReceiver(new ApkInstallBroadcastReceiver.InstallCallback() {
                        @Override
                        public void onInstalled(String packageName) {
                            // The lookup is handed to the executor because getAllTasks queries the
                            // engine; the broadcast callback itself returns at once.
                            TaskExecutor.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        List<ApkTaskInfo> tasks = getAllTasks();
                                        ApkTaskInfo info;
                                        for (ApkTaskInfo apkTaskInfo : tasks) {
                                            info = apkTaskInfo;
                                            // Every task with a matching package name is checked,
                                            // so repeated downloads of one app are all updated.
                                            if (packageName.equals(info.packageName)) {
                                                // Only finished downloads count. At this point
                                                // mapStatus usually already turns COMPLETE into
                                                // INSTALLED because the package now exists, so both
                                                // states must be accepted. The task is reported as
                                                // INSTALLED, its APK at savePath/fileName is
                                                // deleted, and its notification is cancelled.
                                                if (info.state == DownloadState.COMPLETE ||
                                                        info.state == DownloadState.INSTALLED) {
                                                    info.state = DownloadState.INSTALLED;
                                                    ApkDownloadListenerManager.getInstance().updateTask(info);
                                                    FileUtils.deleteFile(info.savePath + "/" +
                                                            info.fileName);
                                                    NotificationManager notificationManager =
                                                            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                                    notificationManager.cancel(info.notificationId);
                                                }
                                            }
                                        }
                                    } catch (Throwable e) {
                                        // A failure anywhere in the loop is reported and ends the
                                        // pass, so the remaining tasks are not processed.
                                        KlevinManager.reportException(e);
                                    }
                                }
                            });
                        }
                    });
            intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
            intentFilter.addDataScheme("package");
            context.registerReceiver(apkInstallBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Checks run in order, and the first one that fails returns false. If the package is already
     * installed, the app is launched instead and false is still returned, so no download starts.
     * The network check only requires a connection; the Wi-Fi decision comes later in
     * dispatchByNetwork.
     */
    private boolean validateDownload(ApkDownloadInfo info) {
        if (context == null) {
            SdkLog.e(TAG, "Context为空");
            return false;
        } else if (info == null) {
            SdkLog.e(TAG, "apkDownloadInfo为空");
            return false;
        } else if (!NetworkUtils.isNetworkConnected(context)) {
            SdkLog.e(TAG, "当前网络未连接");
            return false;
        } else if (downloader == null) {
            SdkLog.e(TAG, "下载器未初始化");
            return false;
        } else if (PackageUtils.isInstalled(context, info.getPackageName())) {
            PackageUtils.launchApp(context, info.getPackageName());
            return false;
        } else {
            String apkDownloadUrl = info.getDownloadUrl();
            SdkLog.i(TAG, "下载Apk url:" + apkDownloadUrl);
            // A null or empty URL is rejected here because enqueueDownload builds the request from
            // it.
            if (TextUtils.isEmpty(apkDownloadUrl)) {
                SdkLog.e(TAG, "下载链接为空");
                return false;
            }
            return true;
        }
    }

    /**
     * Creates and stores a handler when none exists for the key. Events that arrive without a
     * prior CREATE, such as tasks restored in init or events after a DELETE, still get a handler.
     */
    private ApkTaskHandler getHandler(DownloadTask downloadTask) {
        ApkTaskHandler handler = handlers.get(downloadTask.key);
        if (handler == null) {
            handler = new ApkTaskHandler(context, downloadTask);
            handlers.put(downloadTask.key, handler);
        }
        return handler;
    }

    /**
     * Compliance comes first: when it is required, only the compliance screen is opened, and no
     * network check or download happens here.
     */
    private void dispatchDownload(ApkDownloadInfo info) {
        if (info.isComplianceRequired()) {
            openComplianceActivity(info);
        } else {
            dispatchByNetwork(info);
        }
    }

    /**
     * On Wi-Fi the download is queued at once. On any other connection, NetworkTipActivity
     * receives the info and no download is started here.
     */
    private void dispatchByNetwork(ApkDownloadInfo info) {
        if (NetworkUtils.isWifiConnected(context)) {
            enqueueDownload(info);
        } else {
            openNetworkTipActivity(info);
        }
    }

    /**
     * NEW_TASK is needed because context is the application context, not an Activity. The info
     * travels as the apkDownloadInfo extra.
     */
    private void openComplianceActivity(ApkDownloadInfo info) {
        Intent in = new Intent();
        in.setClass(context, ComplianceActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("apkDownloadInfo", info);
        context.startActivity(in);
    }

    /**
     * Same launch pattern and the same extra key as the compliance screen.
     */
    private void openNetworkTipActivity(ApkDownloadInfo info) {
        Intent in = new Intent();
        in.setClass(context, NetworkTipActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("apkDownloadInfo", info);
        context.startActivity(in);
    }

    /**
     * Returns null when the downloader is missing, and also when the engine has no task for the
     * key, since toTaskInfo maps null to null.
     */
    @Override
    public ApkTaskInfo getTask(String key) {
        if (downloader != null) {
            DownloadTask downloadTask = downloader.getTask(key);
            return toTaskInfo(downloadTask);
        } else {
            SdkLog.e(TAG, "ITkdDownloader is null getTask");
            return null;
        }
    }

    /**
     * Never returns null: the list is empty when the downloader is missing or reports no tasks.
     * Tasks of every file type are included, not only APKs.
     */
    @Override
    public List<ApkTaskInfo> getAllTasks() {
        if (downloader != null) {
            List<ApkTaskInfo> list = new ArrayList<>();
            List<DownloadTask> tasks = downloader.getAllTasks();
            if (tasks != null) {
                for (DownloadTask task : tasks) {
                    list.add(toTaskInfo(task));
                }
            }
            return list;
        } else {
            SdkLog.e(TAG, "ITkdDownloader is null getAllTask");
            return new ArrayList<>();
        }
    }

    /**
     * Maps each engine status one to one, except COMPLETE. COMPLETE becomes INSTALLED when the
     * package is on the device at the time of the call. For example, a finished task whose app the
     * user has installed reads INSTALLED even though the engine still says COMPLETE. Any other
     * value falls back to NONE.
     */
    private DownloadState mapStatus(DownloadStatus state, String packageName) {
        switch (state) {
            case NONE:
                return DownloadState.NONE;
            case CREATE:
                return DownloadState.CREATE;
            case START:
                return DownloadState.START;
            case PROGRESS:
                return DownloadState.PROGRESS;
            case PAUSE:
                return DownloadState.PAUSE;
            case RESTART:
                return DownloadState.RESTART;
            case COMPLETE:
                if (PackageUtils.isInstalled(context, packageName)) {
                    return DownloadState.INSTALLED;
                } else {
                    return DownloadState.COMPLETE;
                }
            case DELETE:
                return DownloadState.DELETE;
            case WAITING:
                return DownloadState.WAITING;
            case FAILED:
                return DownloadState.FAILED;
            default:
                return DownloadState.NONE;
        }
    }

    /**
     * Copies the engine task fields into an ApkTaskInfo; a null task gives null. With no error,
     * the error code is 0 and the message is empty.
     */
    private ApkTaskInfo toTaskInfo(DownloadTask downloadTask) {
        if (downloadTask != null) {
            ApkTaskInfo.Builder builder = new ApkTaskInfo.Builder();
            ApkTaskInfo taskInfo = builder
                                           .setNotificationId(downloadTask.notificationId)
                                           .setUrl(downloadTask.url)
                                           .setKey(downloadTask.key)
                                           .setFileName(downloadTask.fileName)
                                           .setSavePath(downloadTask.savePath)
                                           .setDownloadedSize(downloadTask.downloadedSize)
                                           .setProgress(downloadTask.progress)
                                           .setTotalSize(downloadTask.totalSize)
                                           .setShowNotification(downloadTask.showNotification)
                                           .setCreateTime(downloadTask.createTime)
                                           .setState(mapStatus(downloadTask.status, downloadTask.packageName))
                                           .setPackageName(downloadTask.packageName)
                                           .setErrorCode(downloadTask.error == null ? 0 : downloadTask.error.code)
                                           .setErrorMessage(downloadTask.error == null ? "" : downloadTask.error.message)
                                           .build();
            return taskInfo;
        }
        return null;
    }

    /**
     * Runs on the executor. The task is reported as INSTALL before the installer is called, and a
     * null context falls back to the stored application context. An unknown key or a missing
     * downloader makes getTask return null, and nothing happens. Thrown errors go to
     * reportException.
     */
    @Override
    public void installTask(final Context context, final String taskId) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApkTaskInfo task = getTask(taskId);
                    if (task != null) {
                        task.state = DownloadState.INSTALL;
                        ApkDownloadListenerManager.getInstance().updateTask(task);
                        ComplianceUtils.installApk(context == null ? getContext() :
                                        context.getApplicationContext(),
                                task.getFilePath());
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        });
    }

    /**
     * Validation, including a possible app launch, runs on the caller's thread; routing and
     * queueing then run on the executor.
     */
    @Override
    public void download(ApkDownloadInfo apkDownloadInfo) {
        if (!validateDownload(apkDownloadInfo)) {
            return;
        }
        TaskExecutor.getInstance().execute(new StartDownloadRunnable(this, apkDownloadInfo));
    }

    /**
     * Must run before the other calls; context must not be null, because its application context
     * is read first.
     */
    @Override
    public void init(Context context, DownloadOptions options) {
        this.context = context.getApplicationContext();

        // Receivers are registered on the context passed in, not on the application context stored
        // above.
        registerReceivers(context);

        if (installer == null) {
            if (options.useDefaultDownloader()) {
                installer = new DefaultInstaller();
            }
        }
        // Wi-Fi-only is decided once, here: it is true only when the options ask for it and Wi-Fi
        // is connected at this moment.
        DownloadConfig config = new DownloadConfig.Builder()
                .setInstaller(installer)
                .setWifiOnly(options.isWifiOnly() && NetworkUtils.isWifiConnected(this.context))
                .setLogger(logger).build();
        DownloadEngine.init(this.context, config);

        // If the engine gives no downloader, neither the restore job nor the listener is set up.
        downloader = DownloadEngine.getDownloader();
        if (downloader != null) {
            // Restore notifications for APK tasks left from an earlier session
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<DownloadTask> tasks = downloader.getAllTasks();
                        DownloadTask task;
                        for (DownloadTask downloadTask : tasks) {
                            task = downloadTask;
                            // A completed APK whose file still exists gets its completion
                            // notification back; a completed APK whose file is gone gets none.
                            if (task.fileType == FileType.APK && task.status == DownloadStatus.COMPLETE && task.fileExists()) {
                                getHandler(task).onComplete(task);
                            } else if (task.fileType == FileType.APK && task.status != DownloadStatus.COMPLETE && task.status != DownloadStatus.FAILED && task.progress != 100 &&
                                    NetworkUtils.isNetworkAvailable(context)) {
                                getHandler(task).onPause(task);
                            }
                        }
                    } catch (Throwable e) {
                        KlevinManager.reportException(e);
                    }
                }
            });

            // The listener is added after the restore job is queued, so engine events can arrive
            // while the restore is still running on the executor.
            downloader.addListener(downloadListener);
        }
    }

    /**
     * Listeners are kept in the shared ApkDownloadListenerManager, so adding one does not depend
     * on init.
     */
    @Override
    public void addListener(ApkDownloadListener listener) {
        ApkDownloadListenerManager.getInstance().addListener(listener);
    }

    @Override
    public void removeListener(ApkDownloadListener listener) {
        ApkDownloadListenerManager.getInstance().removeListener(listener);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Needs the downloader set by init. Every request is built as an APK download with its
     * notification turned on.
     */
    public void enqueueDownload(ApkDownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadRequest downloadRequest = new DownloadRequest.Builder(info.getDownloadUrl())
                                                  .setAppName(info.getAppName())
                                                  .setPackageName(info.getPackageName())
                                                  .setFileSize(info.getFileSize())
                                                  .setIconUrl(info.getIconUrl())
                                                  .setFileName(info.getFileName())
                                                  .setShowNotification(true)
                                                  .setFileType(FileType.APK)
                                                  .build();
        int downloadId = downloader.start(downloadRequest);
        // The toast is shown only when start returns 0. It is posted to the main looper because
        // Toast needs a Looper thread, and this method is normally reached from the executor.
        if (downloadId == 0) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "已开始下载，可在通知栏查看", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Notification and handler cleanup happens in downloadListener when the engine reports DELETE
     * for the key.
     */
    public void deleteTask(String key) {
        if (downloader != null) {
            downloader.delete(key);
        } else {
            SdkLog.e(TAG, "ITkdDownloader is null delete");
        }
    }

    /**
     * The handler shows the pause only when the engine's PAUSE event arrives while the task status
     * is still PAUSE.
     */
    public void pauseTask(String key) {
        if (downloader != null) {
            downloader.pause(key);
        } else {
            SdkLog.e(TAG, "ITkdDownloader is null pause");
        }
    }

    /**
     * Shows on the task's handler the same storage failure message used for error -300010, and
     * returns false for an unknown key. It reads downloader directly, so init must have run.
     */
    public boolean reportInstallFailure(String apkTaskId) {
        DownloadTask downloadTask = downloader.getTask(apkTaskId);
        if (downloadTask != null) {
            getHandler(downloadTask).onFailed("安装失败，内存不足", downloadTask);
            return true;
        }
        return false;
    }

    /**
     * Executor job for download: routing errors are caught and reported through KlevinManager
     * instead of escaping the executor thread.
     */
    private static final class StartDownloadRunnable implements Runnable {

        private final ApkDownloadManager manager;
        private final ApkDownloadInfo info;

        StartDownloadRunnable(ApkDownloadManager manager, ApkDownloadInfo info) {
            this.manager = manager;
            this.info = info;
        }

        @Override
        public void run() {
            try {
                manager.dispatchDownload(info);
            } catch (Throwable e) {
                KlevinManager.reportException(e);
            }
        }
    }

    /**
     * Holds the single instance, which is created when this class is first initialized.
     */
    public static final class InstanceHolder {

        public static ApkDownloadManager instance = new ApkDownloadManager();
    }
}
