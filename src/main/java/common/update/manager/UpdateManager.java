/*
 * Checks for a new version and leads the user through installing it. update fetches the version
 * JSON with the builder's HTTP service and parser; an available update opens showPrompt, whose
 * buttons call download. download saves the package under the builder's cacheDir, shows progress
 * on the upgrade button and starts the package installer on success. Failures at any step go to
 * report, and downloadListener is told about each download event. The Builder supplies the
 * context, URL, parser, HTTP service, prompt styling and download folder, which every step reads.
 */
package common.update.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.api.ApiClient;
import app.network.AppUpdater;
import app.util.DebugLog;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.HashMap;

/**
 * 版本更新：检查新版本，弹出提示，下载后打开安装界面
 */
public class UpdateManager {
    /**
     * Shared by every step; context, url, updateParser and cacheDir have no defaults and must be
     * set before update().
     */
    public Builder builder;
    /**
     * Follows the download as well (start, progress, file, error); may be null.
     */
    public IUpdateHttpService.DownloadCallback downloadListener;

    public UpdateManager(Builder builder, IUpdateHttpService.DownloadCallback downloadListener) {
        this.builder = builder;
        this.downloadListener = downloadListener;
    }

    /**
     * 检查更新。A failed check or parse is reported and shows nothing; no answer means no update.
     */
    public void update() {
        // Sends no query parameters; the answer is handled on the service's callback.
        builder.updateHttpService.asyncGet(builder.url, new HashMap<String, Object>(), new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A null updateParser throws here; the exception is caught below and reported
                    // like a failed request.
                    UpdateEntity entity = builder.updateParser.parseJson(result);
                    if (entity != null && entity.isHasUpdate()) {
                        showPrompt(entity);
                    }
                } catch (Exception e) {
                    // Routes parse errors to this callback's own onError, so they get the same log
                    // and toast as network failures.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                report("检查更新失败", e);
            }
        });
    }

    /**
     * 更新提示框：顶部图片、标题、更新内容、升级按钮，支持后台更新时再加“后台更新”
     */
    public void showPrompt(final UpdateEntity entity) {
        Context context = builder.context;
        PromptEntity prompt = builder.prompt;
        // Built in code from the PromptEntity settings rather than from a layout.
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView top = new ImageView(context);
        top.setAdjustViewBounds(true);
        top.setImageResource(prompt.getTopResId());
        layout.addView(top);
        TextView title = new TextView(context);
        title.setText("是否升级" + ApiClient.getAppName(context) + " " + entity.getVersionName() + "？");
        layout.addView(title);
        TextView content = new TextView(context);
        content.setText(entity.getUpdateContent());
        layout.addView(content);
        final Button confirm = new Button(context);
        confirm.setText("升级");
        confirm.setBackgroundColor(prompt.getThemeColor());
        confirm.setTextColor(prompt.getButtonTextColor());
        // The button is disabled before download starts, so a second tap cannot start a second
        // download.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm.setEnabled(false);
                download(entity, dialog, confirm);
            }
        });
        layout.addView(confirm);
        if (prompt.isSupportBackgroundUpdate()) {
            // 后台更新: the download goes on with the prompt closed
            Button background = new Button(context);
            background.setText("后台更新");
            background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // If 升级 has already started a download the button is disabled, so closing into
                    // background mode does not start the download again.
                    if (confirm.isEnabled()) {
                        download(entity, dialog, confirm);
                    }
                }
            });
            layout.addView(background);
        }
        dialog.setContentView(layout);
        dialog.show();
        // Set after show(); the width is a share of the screen, e.g. 1080 px × 0.8 = 864 px, and
        // the height wraps its content.
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * prompt.getWidthRatio()),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 下载到 cacheDir，进度显示在升级按钮上，完成后打开安装界面
     */
    public void download(UpdateEntity entity, final Dialog dialog, final Button confirm) {
        final Context context = builder.context;
        // The version code in the name gives each version its own file, e.g. <package>_12.apk.
        String fileName = context.getPackageName() + "_" + entity.getVersionCode() + ".apk";
        builder.updateHttpService.download(entity.getDownloadUrl(), builder.cacheDir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (downloadListener != null) downloadListener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                // Progress is a fraction, so 0.456 × 100 = 45.6 rounds to 46, shown as "下载中 46%".
                confirm.setText("下载中 " + Math.round(progress * 100) + "%");
                if (downloadListener != null) downloadListener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file is shared through a content URI whose authority must match the app's
                // FileProvider declaration, <package>.fileprovider.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
                // NEW_TASK lets a non-activity context start the installer; read permission lets
                // the installer open the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                // The listener hears of success only after the installer screen has been started.
                if (downloadListener != null) downloadListener.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                report("版本更新下载失败", e);
                if (downloadListener != null) downloadListener.onError(e);
            }
        });
    }

    /**
     * Logs the detail with the exception message and shows the user only the short message.
     */
    public void report(String message, Throwable e) {
        DebugLog.log(message + ":" + e.getMessage());
        Toast.makeText(builder.context, message, Toast.LENGTH_SHORT).show();
    }

    public static class Builder {
        public Context context;
        public String url;
        /**
         * Prompt styling starts from PromptEntity's defaults, including its top image, colours,
         * width ratio and background-update switch.
         */
        public PromptEntity prompt = new PromptEntity();
        public IUpdateParser updateParser;
        /**
         * AppUpdater is the default service for both the version check and the download; another
         * IUpdateHttpService can replace it.
         */
        public IUpdateHttpService updateHttpService = new AppUpdater();
        /**
         * 安装包的下载目录
         */
        public String cacheDir;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
