/*
 * Shows the shared activity_normal layout titled 网络诊断. onCreate only sets that title, after the
 * base class's onCreate has run.
 */
package com.gh.gamecenter;

import android.os.Bundle;

import com.gh.base.ToolBarActivity;

/**
 * 网络诊断: a plain screen with no content of its own.
 */
public class NetworkDiagnosisActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("网络诊断");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
