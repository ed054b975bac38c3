/*
 * Runs the question-and-answer search screen: the search box drives a history list while the
 * keyword is empty and a tabbed results fragment otherwise. Each text change stores the trimmed
 * keyword and posts message 1 after 500 ms. handleMessage then calls performSearch, which swaps
 * the fragments and schedules message 2 two seconds later to log the keyword. The keyboard search
 * key and EventBus events can also start a search, bypassing the delay. With a column id or
 * question tag extra the search is scoped to it; otherwise the server's first suggested word
 * becomes the hint, and it is searched when the box is empty.
 */
package com.gh.gamecenter.qa.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.ToolBarActivity;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.LogUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PatternUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.TextHelper;
import com.gh.gamecenter.R;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.eventbus.EBSearch;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.qa.search.history.HistoryFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Util_System_Keyboard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.List;

public class AskSearchActivity extends ToolBarActivity {

    @BindView(R.id.ask_search_question)
    TextView questionBtn;
    @BindView(R.id.ask_search_et)
    EditText mSearchEt;
    @BindView(R.id.ask_search_cancel)
    ImageView mSearchCancel;
    @BindView(R.id.search_hint)
    View mSearchHint;
    @BindView(R.id.search_shadow)
    View mSearchShadow;

    /**
     * Trimmed text last taken from the box, or key set by an EventBus search; null until either
     * happens, and performSearch does nothing while it is null.
     */
    private String keyword;
    /**
     * Keyword most recently written by message 2; onDestroy compares it with keyword so the same
     * word is not logged twice.
     */
    private String lastLoggedKeyword;
    /**
     * Scope extras read once in onCreate; if either is non-empty no default word is loaded, and
     * both are passed to the results fragment as arguments.
     */
    private String columnId;
    private String questionTag;
    private AskSearchHistoryDao historyDao;
    /**
     * First entry of the default-search response, used as hint and as the word filled in when the
     * box is empty; stays null if the request fails or returns an empty array.
     */
    private String defaultSearchWord;

    /**
     * Unscoped search: no column or tag extra is set, so onCreate loads a default word.
     */
    public static Intent createIntent(Context context, String entrance) {
        Intent intent = new Intent(context, AskSearchActivity.class);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Search limited to one question tag; onCreate sees the tag and sets the tag-search hint
     * instead of loading a default word.
     */
    public static Intent createIntentForTag(Context context, String questionTag, String entrance) {
        Intent intent = new Intent(context, AskSearchActivity.class);
        intent.putExtra("question_tag", questionTag);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Search limited to one column; the column id takes precedence over a tag when onCreate picks
     * the hint.
     */
    public static Intent createIntentForColumn(Context context, String columnId, String entrance) {
        Intent intent = new Intent(context, AskSearchActivity.class);
        intent.putExtra("column_id", columnId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ask_search;
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message 1 is the debounced search posted by afterTextChanged; message 2 is the log
        // posted by delaySearchLog, and recording its keyword lets onDestroy skip a duplicate
        // entry.
        if (msg.what == 1) {
            performSearch();
        } else if (msg.what == 2) {
            LogUtils.logSearch(keyword);
            lastLoggedKeyword = keyword;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 belongs to the question editor opened by openQuestionEdit, so a
        // successful post also closes the search screen.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        historyDao = new AskSearchHistoryDao(this);

        columnId = getIntent().getStringExtra("column_id");
        questionTag = getIntent().getStringExtra("question_tag");

        // Only an unscoped search fetches a default word; the scoped modes relabel the button and
        // show a fixed hint instead.
        if (TextUtils.isEmpty(columnId) && TextUtils.isEmpty(questionTag)) {
            loadDefaultSearch();
        } else {
            // 专栏或问题标签内搜索修改UI
            questionBtn.setText("搜索");
            if (!TextUtils.isEmpty(columnId)) {
                mSearchEt.setHint("专栏内搜索");
            } else {
                mSearchEt.setHint("标签内搜索");
            }
        }
        // 展示历史记录
        showFragment(TextUtils.isEmpty(keyword));

        // 弹出输入法
        mSearchEt.postDelayed(() -> showKeyboard(), 300);
        // 回车键触发搜索
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // 监听输入框
        mSearchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // If PatternUtils flags the input, the box is reset to the replaced text and the caret
            // goes to start, where this edit began; setText runs this watcher again with the new
            // text, which then reaches the visibility branches.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString();
                if (PatternUtils.hasSpecialPattern(input)) {
                    mSearchEt.setText(PatternUtils.replaceSpecialPattern(input));
                    mSearchEt.setSelection(start);
                } else if (s.length() > 0) {
                    mSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    mSearchCancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means adding only spaces does not restart the timer. Each real change
                // cancels the pending message 1 and posts a new one, so a search runs after 500 ms
                // without edits. For example, typing "abc" quickly cancels two posts and leaves
                // one search for "abc".
                String str = s.toString().trim();
                if (!str.equals(keyword)) {
                    mHandler.removeMessages(1);
                    keyword = str;
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }
            }
        });
        // 最多输入50字
        InputFilter patternFilter = TextHelper.getFilter(50, "最多输入50个字");
        // setFilters replaces any filters set in the layout, so the 50-character limit is the only
        // one left.
        mSearchEt.setFilters(new InputFilter[]{patternFilter});
    }

    private void showKeyboard() {
        Util_System_Keyboard.showSoftKeyboard(this, mSearchEt);

    }

    /**
     * Reacts only to the keyboard's search action: it hides the keyboard, searches at once without
     * waiting for message 1, and saves keyword to history under the current user id. Returning
     * false leaves the event to the default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            Util_System_Keyboard.hideSoftKeyboard(this, mSearchEt);
            performSearch();
            historyDao.add(keyword, UserManager.getInstance().getUserId());
        }
        return false;
    }

    /**
     * One handler for the four views whose clicks the view binding routes here.
     */
    @OnClick
    public void onClick(View v) {
        // Clearing the text makes the watcher set keyword to empty, so after 500 ms the history
        // list is shown again.
        if (v.getId() == R.id.ask_search_cancel) {
            mSearchCancel.setVisibility(View.GONE);
            mSearchEt.setText("");
        } else if (v.getId() == R.id.ask_search_go_ask) {
            // Asking requires login, then the permission check, and only then opens the editor
            // with the current keyword.
            CheckLoginUtils.checkLogin(this, "问答-搜索-提问", () -> requestPostPermission());
        } else if (v.getId() == R.id.ask_search_question) {
            // With an empty box the default word, if loaded, is typed in, and the watcher then
            // searches it after its delay. A non-empty box is not searched here; it is only saved
            // to history and counted, because the watcher already ran the search.
            if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                if (!TextUtils.isEmpty(defaultSearchWord)) {
                    mSearchEt.setText(defaultSearchWord);
                    mSearchEt.setSelection(mSearchEt.getText().length());
                    historyDao.add(defaultSearchWord, UserManager.getInstance().getUserId());
                    Util_System_Keyboard.hideSoftKeyboard(this, mSearchEt);
                    // The event value joins the user name and the word with a dash; with no user
                    // info and the word "x" it is "-x".
                    MtaHelper.onEvent("社区搜索", new String[]{"默认搜索", (UserManager.getInstance().getUserInfoEntity() == null ? "" : UserManager.getInstance().getUserInfoEntity().getName()) + "-" + defaultSearchWord});
                }
            } else {
                Util_System_Keyboard.hideSoftKeyboard(this, mSearchEt);
                historyDao.add(keyword, UserManager.getInstance().getUserId());
                MtaHelper.onEvent("社区搜索", new String[]{"主动搜索", (UserManager.getInstance().getUserInfoEntity() == null ? "" : UserManager.getInstance().getUserInfoEntity().getName()) + "-" + keyword});
            }
        } else if (v.getId() == R.id.ask_search_back) {
            onBackPressed();
        }
    }

    private void requestPostPermission() {
        PermissionHelper.checkPermissionBeforeAction(this, () -> openQuestionEdit());
    }

    private void openQuestionEdit() {
        // Request code 2 links the editor's result to onActivityResult.
        startActivityForResult(QuestionEditActivity.Companion.getIntent(this, keyword), 2);
    }

    // 获取默认搜索问题
    private void loadDefaultSearch() {
        // The request runs on an IO thread and the result is handled on the main thread, so
        // setHint touches the view on the UI thread. Only index 0 of the JSON array is used; read
        // or parse errors are printed and the hint is left unchanged.
        RetrofitManager.getInstance(this).getApi().getCommunityDefaultSearch(UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {

                    @Override
                    public void onResponse(ResponseBody response) {
                        parseSearchHints(response);
                    }

                    public void parseSearchHints(ResponseBody response) {
                        try {
                            JSONArray responseArray = new JSONArray(response.string());
                            if (responseArray.length() > 0) {
                                defaultSearchWord = responseArray.getString(0);
                                mSearchEt.setHint(defaultSearchWord);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 执行搜索
     */
    private void performSearch() {
        // Null means no text has been typed or pushed in yet; an empty string still proceeds and
        // switches back to history.
        if (keyword == null) {
            return;
        }
        // An empty keyword shows history; any other keyword shows the results fragment or updates
        // the existing one.
        showFragment(TextUtils.isEmpty(keyword));
        // The hint and shadow are shown again only if hidden; the user tab hides them through
        // setSearchViewsVisibility.
        if (mSearchHint.getVisibility() == View.GONE) {
            mSearchHint.setVisibility(View.VISIBLE);
            mSearchShadow.setVisibility(View.VISIBLE);
        }
        // Each search restarts the two-second log timer, so only a keyword left unchanged for two
        // seconds is logged by this path.
        delaySearchLog(true);
    }

    /**
     * Called by AskSearchFragment when the selected tab changes; the user tab passes GONE and the
     * other tabs pass VISIBLE.
     */
    public void setSearchViewsVisibility(int visibility) {
        mSearchHint.setVisibility(visibility);
        mSearchShadow.setVisibility(visibility);
    }

    @Override
    public void onDestroy() {
        // 当前关键词尚未记录时立即记录
        if (TextUtils.isEmpty(lastLoggedKeyword) || !lastLoggedKeyword.equals(keyword)) {
            // An empty lastLoggedKeyword, or one that differs from keyword, means the current
            // keyword was not logged, so message 2 is sent without delay and replaces any pending
            // one.
            delaySearchLog(false);
        }
        super.onDestroy();
    }

    public void delaySearchLog(boolean delay) {
        // Removing first leaves at most one pending log message, so a run of quick searches
        // produces a single log.
        mHandler.removeMessages(2);
        if (delay) {
            mHandler.sendEmptyMessageDelayed(2, 2000);
        } else {
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Shows either the history list or the results, and first hides every
     * fragment in the manager. An existing fragment is reused by its class-name tag. A new results
     * fragment gets the keyword and scope as arguments.
     */
    private void showFragment(boolean history) {
        // Tags are class simple names, so the container holds at most one history fragment and one
        // results fragment, and later calls find them again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
        if (history) {
            String tag = HistoryFragment.class.getSimpleName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.ask_search_container, new HistoryFragment(), tag);
            }
        } else {
            String tag = AskSearchFragment.class.getSimpleName();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            // An existing results fragment is given the new key in place rather than being
            // replaced, so its tabs are kept.
            if (fragment instanceof AskSearchFragment) {
                ((AskSearchFragment) fragment).updateSearchKey(keyword);
                transaction.show(fragment);
            } else {
                // AskSearchFragment.onCreate reads the scope from these arguments, and the same
                // bundle is handed to its tabs.
                fragment = new AskSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", keyword);
                bundle.putString("column_id", columnId);
                bundle.putString("question_tag", questionTag);
                fragment.setArguments(bundle);
                transaction.add(R.id.ask_search_container, fragment, AskSearchFragment.class.getSimpleName());
            }
        }
        // commit schedules the transaction, so the fragments change on a later main-thread pass
        // rather than at once.
        transaction.commit();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    // 注册eventbus, 支持从外部再次接受数据并搜索
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBSearch event) {
        // Only invoke_search events with a non-null key are handled. keyword is set before
        // setText, so for an already trimmed key afterTextChanged sees no change and the search
        // runs once, right away.
        if ("invoke_search".equals(event.getType())) {
            if (event.getKey() != null) {
                keyword = event.getKey();
                mSearchEt.setText(keyword);
                mSearchEt.setSelection(mSearchEt.getText().length());
                performSearch();
            }
        }
    }

    @Override
    protected boolean handleBackPressed() {
        // Back from the results returns to history and clears the box, which resets keyword
        // through the watcher. Back falls through to the default handling only while history is
        // visible.
        Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getSimpleName());
        if (tempFragment != null && tempFragment.isVisible()) {
            return super.handleBackPressed();
        }
        showFragment(true);
        mSearchEt.setText("");
        return true;
    }
}
