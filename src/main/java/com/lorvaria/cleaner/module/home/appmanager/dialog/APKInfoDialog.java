package com.lorvaria.cleaner.module.home.appmanager.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.base.view.dialog.BaseDialog;
import com.lorvaria.cleaner.R;

import java.util.Date;

import unnamed.AppIconLoader;
import unnamed.ApkFileBean;

public class APKInfoDialog extends BaseDialog {

    public ApkFileBean apkInfo;
    public boolean created;

    public ImageView iconView;
    public TextView nameText;
    public TextView pathText;
    public TextView dateText;

    public TextView installButton;
    public TextView cancelButton;
    public TextView uninstallButton;

    public View.OnClickListener installListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener uninstallListener;

    public APKInfoDialog(Context context) {
        super(context);
    }

    public final void refresh() {
        if (apkInfo != null && created) {
            Context context = getContext();

            iconView.setImageDrawable(AppIconLoader.loadIcon(iconView.getContext(), apkInfo.getPath()));
            nameText.setText(apkInfo.getName());
            pathText.setText(String.format(context.getString(R.string.app_manage_apkfile_apkinfo_dialog_version_format), apkInfo.getPath()));
            Date date = new Date(apkInfo.getModifiedTime());
            dateText.setText(String.format(context.getString(R.string.app_manage_apkfile_apkinfo_dialog_date_format), date.toLocaleString()));

        }
    }

    public void setInstallListener(View.OnClickListener listener) {
        installListener = listener;
        if (installButton != null) {
            installButton.setOnClickListener(listener);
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

    public void setApkInfo(ApkFileBean info) {
        apkInfo = info;

        refresh();
    }

    public final void bindViews() {
        iconView = findViewById(R.id.app_icon);
        nameText = findViewById(R.id.app_name);
        pathText = findViewById(R.id.apk_path);
        dateText = findViewById(R.id.apk_date);

        installButton = findViewById(R.id.apk_install);
        installButton.setOnClickListener(installListener);

        cancelButton = findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(cancelListener);

        uninstallButton = findViewById(R.id.button_uninstall);
        uninstallButton.setOnClickListener(uninstallListener);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_apkinfo_dialog);
        created = true;

        bindViews();

        initWindow();

        refresh();
    }
}
