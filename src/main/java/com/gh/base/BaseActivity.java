package com.gh.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected boolean isActionBarEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
