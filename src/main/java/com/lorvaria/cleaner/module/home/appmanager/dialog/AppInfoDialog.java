package com.lorvaria.cleaner.module.home.appmanager.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.base.bean.appinfo.AppInfoBean;
import com.lorvaria.base.view.dialog.BaseDialog;
import com.lorvaria.cleaner.R;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppIconLoader;
import unnamed.AppSizeManager;
import unnamed.ThreadUtil;

public class AppInfoDialog extends BaseDialog {

    public boolean created;
    public AppInfoBean appInfo;

    public ImageView iconView;
    public TextView nameText;
    public TextView versionText;
    public TextView dateText;
    public TextView sizeText;

    public TextView detailButton;
    public TextView cancelButton;
    public TextView uninstallButton;

    public View.OnClickListener detailListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener uninstallListener;

    public AppInfoDialog(Context context) {
        super(context);
    }

    public final void refresh() {
        if (appInfo != null && created) {
            Context context = getContext();

            iconView.setImageDrawable(AppIconLoader.loadIcon(iconView.getContext(), appInfo.getPackageName()));
            nameText.setText(appInfo.getAppName());

            versionText.setText(String.format(context.getString(R.string.app_manage_uninstall_appinfo_dialog_version_format), appInfo.getVersionName()));

            Date date = new Date(appInfo.getFirstInstallTime());
            dateText.setText(String.format(context.getString(R.string.app_manage_uninstall_appinfo_dialog_date_format), date.toLocaleString()));


            ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
            fixedThreadPool.execute(()-> loadSize(context));
            fixedThreadPool.shutdown();
        }
    }

    private void loadSize(Context context) {
        AppSizeManager.getInstance(context).loadAppSize(context, appInfo);
        ThreadUtil.runOnMainThread(() -> showSize(context));
    }

    private void showSize(Context context) {
        sizeText.setText(String.format(context.getString(R.string.app_manage_uninstall_appinfo_dialog_size_format), appInfo.getAppSizeString()));
    }

    public void setDetailListener(View.OnClickListener listener) {
        detailListener = listener;
        if (detailButton != null) {
            detailButton.setOnClickListener(listener);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setUninstallListener(View.OnClickListener listener) {
        uninstallListener = listener;
        if (uninstallButton != null) {
            uninstallButton.setOnClickListener(listener);
        }
    }

    public void setAppInfo(AppInfoBean info) {
        appInfo = info;

        refresh();
    }

    public final void bindViews() {
        iconView = findViewById(R.id.app_icon);
        nameText = findViewById(R.id.app_name);
        versionText = findViewById(R.id.app_version);
        dateText = findViewById(R.id.app_install_date);
        sizeText = findViewById(R.id.app_size);

        detailButton = findViewById(R.id.app_detail);
        detailButton.setOnClickListener(detailListener);

        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelListener);

        uninstallButton = findViewById(R.id.button_uninstall);
        uninstallButton.setOnClickListener(uninstallListener);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_appinfo_dialog);
        created = true;

        bindViews();

        initWindow();

        refresh();
    }
}
