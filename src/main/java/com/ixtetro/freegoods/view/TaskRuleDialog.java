/*
 * A dialog around a WebView that renders an HTML string passed to loadHtml; its close button is
 * the only other control.
 */
package com.ixtetro.freegoods.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.igenhao.wlokky.R;

/**
 * Shows the free goods rules, which the server sends as HTML.
 */
public class TaskRuleDialog extends Dialog {

    WebView ruleView;

    public TaskRuleDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.task_rule_dialog);
        ruleView = (WebView) findViewById(R.id.webview_rule);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void loadHtml(String html) {
        // Null HTML is replaced by an empty string, which gives a blank page; the text is decoded
        // as UTF-8.
        ruleView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
    }
}
