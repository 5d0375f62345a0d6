package com.lorvaria.cleaner.module.home.appmanager.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.base.view.dialog.BaseDialog;
import com.lorvaria.cleaner.R;

import java.util.ArrayList;

import unnamed.ApkFileBean;
import unnamed.SizeFormatUtil;
import unnamed.StringCipher;

public class CleanAPKFinishDialog extends BaseDialog {

    public ArrayList<ApkFileBean> apkInfos;

    public boolean created;

    public TextView saveTipsText;

    public TextView doneButton;
    public View.OnClickListener doneListener;

    public CleanAPKFinishDialog(Context context) {
        super(context);
    }

    public final void refresh() {
        if (apkInfos != null && created) {
            Context context = getContext().getApplicationContext();


            long size = 0;

            for (ApkFileBean info : apkInfos) {
                size += info.getSize();
            }

            String[] sizeParts = SizeFormatUtil.formatSizeParts(size);
            // 将大小的数字部分变色放大
            String tips = String.format(context.getString(R.string.app_manage_apkfile_finish_dialog_clean_size_tips_format), sizeParts[0] , sizeParts[1]);
            int firstPartIndex = tips.indexOf(sizeParts[0]);

            SpannableString spannableString = new SpannableString(tips);
            final ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringCipher.decrypt("")));
            spannableString.setSpan(span, firstPartIndex, firstPartIndex + sizeParts[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(48, true);
            spannableString.setSpan(sizeSpan, firstPartIndex, firstPartIndex + sizeParts[0].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



            saveTipsText.setText(spannableString);


        }
    }

    public void setDoneListener(View.OnClickListener listener) {
        doneListener = listener;
        if (doneButton != null) {
            doneButton.setOnClickListener(listener);
        }
    }


    public void setApkInfos(ArrayList<ApkFileBean> infos) {
        apkInfos = infos;
        refresh();
    }

    public final void bindViews() {
        Context context = getContext().getApplicationContext();

        TextView cleanApkTips = findViewById(R.id.clean_apk_tips);
        saveTipsText = findViewById(R.id.clean_save_tips);

        doneButton = findViewById(R.id.button_done);
        doneButton.setOnClickListener(doneListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_apkfile_finish_dialog);
        created = true;

        bindViews();

        initWindow();

        refresh();
    }
}
