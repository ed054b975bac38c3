/*
 * Shows the 专题 screen with the plain activity_normal layout under the toolbar.
 * startSubjectActivity puts the subject id, name, order flag and entrance into the "id", "name",
 * "order" and "entrance" extras and starts the screen from the given context.
 */
package com.gh.gamecenter.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.base.ToolBarActivity;
import com.gh.gamecenter.R;

/**
 * 专题: a plain screen with no content of its own.
 */
public class SubjectActivity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("专题");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    public static void startSubjectActivity(Context context, String subjectId, String subjectName, boolean isOrder, String entrance) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("id", subjectId);
        intent.putExtra("name", subjectName);
        intent.putExtra("order", isOrder);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }
}
