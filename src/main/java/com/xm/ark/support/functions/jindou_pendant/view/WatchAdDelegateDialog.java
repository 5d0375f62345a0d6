/*
 * Shows a plain dialog whose content is a single TextView carrying the bean's tips text.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

public class WatchAdDelegateDialog extends Dialog {

    public WatchAdDelegateDialog(Context context) {
        super(context);
    }

    public void show(VideoAdTransitionBean bean) {
        TextView tipsView = new TextView(getContext());
        // setPadding takes pixels, so this margin does not scale with screen density.
        tipsView.setPadding(48, 48, 48, 48);
        tipsView.setText(bean.getTips());
        // The content view is replaced on every show call.
        setContentView(tipsView);
        show();
    }
}
