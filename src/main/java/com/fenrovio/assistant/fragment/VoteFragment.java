/*
 * Shows a refreshable list of version-request votes for one game and lets the user vote for an
 * option or add a new version option. The game id and name come from the fragment arguments. The
 * list base class pulls pages through provideDataObservable and shows them through one lazily
 * created VoteAdapter, which calls back here through requestById and onAddVote. Both actions pass
 * a login check and then meet in postVote, which sends the request behind a loading dialog and, on
 * success, updates the adapter in place instead of reloading the list. An ad line is shown only
 * when an ad exists for this slot.
 */
package com.fenrovio.assistant.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gh.common.util.AdHelper;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.R;
import com.gh.gamecenter.adapter.VoteAdapter;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.lightgame.utils.Util_System_Keyboard;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class VoteFragment extends ListFragment<VersionVoteEntity, NormalListViewModel>
        implements SwipeRefreshLayout.OnRefreshListener, VoteAdapter.OnAddVoteListener {

    /**
     * Made visible in onCreate only when an ad is found. It then shows the ad title and opens the
     * ad link on click.
     */
    @BindView(R.id.ad_tv)
    TextView mAdTv;

    @BindView(R.id.add_tv)
    TextView mAddTv;

    /**
     * Read from the arguments in onCreate and sent with every page request and every add request,
     * so it must be set before the list asks for data.
     */
    private String gameId;

    /**
     * Created once by provideListAdapter, so repeated calls return the same instance. onRefresh
     * and postVote use this field directly.
     */
    private VoteAdapter voteAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vote;
    }

    @Override
    protected RecyclerView.ItemDecoration provideItemDecoration() {
        return new VerticalItemDecoration(getContext(), true);
    }

    @Override
    protected ListAdapter provideListAdapter() {
        if (voteAdapter == null) {
            voteAdapter = new VoteAdapter(getContext(), this, this);
        }
        return voteAdapter;
    }

    @Override
    public Observable<List<VersionVoteEntity>> provideDataObservable(int offset) {
        // offset is the paging position supplied by the list base class. Each call builds a new
        // request for that page of gameId's votes.
        return RetrofitManager.getInstance(getContext()).getApi().getVersionVote(gameId, offset);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created with a bundle
        // that holds gameName and gameId.
        Bundle bundle = getArguments();
        String gameName = bundle.getString("gameName");
        gameId = bundle.getString("gameId");
        setNavigationTitle(getString(R.string.vote_fragment_title, gameName));
        super.onCreate(savedInstanceState);
        // The add button and the adapter's onAddVote both lead to the same login-gated dialog.
        mAddTv.setOnClickListener(this::onAddVoteClick);
        // The ad is looked up by its slot key. A null result leaves the ad line as the layout
        // defines it.
        final SettingsEntity.AD ad = AdHelper.Companion.getAd("game_request_version");
        if(ad != null) {
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(ad.getTitle());
            mAdTv.setOnClickListener(v -> onAdClick(ad, v));
        }
    }

    private void onAddVoteClick(View v) {
        // showAddVoteDialog is passed to checkLogin as the action to run once the login check
        // passes. The string is the event label for that check.
        CheckLoginUtils.checkLogin(getContext(), "下载游戏-求版本-[添加选项]", this::showAddVoteDialog);
    }

    private void onAdClick(SettingsEntity.AD ad, View v) {
        // Logs the click with the ad title before opening the ad's link page.
        MtaHelper.onEvent("广告位统计", new String[]{"游戏下载求版本", ad.getTitle()});
        DirectUtils.directToLinkPage(requireContext(), ad.toLinkEntity(), "(游戏下载求版本-广告位)", "");
    }

    @Override
    public void onRefresh() {
        // Reloads from the first page, then sets the adapter's load status to INIT_OVER.
        onLoadRefresh();
        voteAdapter.loadChange(LoadStatus.INIT_OVER);
    }

    @Override
    public void requestById(Object voteId) {
        // voteId is an existing option's id from the adapter. After the login check it reaches
        // postVote as a vote, not as an add.
        CheckLoginUtils.checkLogin(getContext(), "下载游戏-求版本-[投票]", () -> submitVote(voteId));
    }

    private void submitVote(Object voteId) {
        // The id travels in the versionName parameter. With isAddAction false, postVote skips the
        // duplicate check and passes it straight to postVersionVote.
        postVote((String)voteId, false);
    }

    private void showAddVoteDialog() {
        // Builds a new dialog on each call from the feedback layout and retitles it for adding a
        // version.
        final Dialog dialog = new Dialog(getContext());
        View root = View.inflate(getContext(), R.layout.dialog_feedback, null);
        TextView titleTv = root.findViewById(R.id.feedback_title);
        titleTv.setText(R.string.add_feedback_version);
        final EditText editText = root.findViewById(R.id.feedback_editText);
        editText.setHint("");
        editText.setSelection(editText.getText().length());
        // The keyboard Done action and the confirm button apply the same rule. The trimmed text
        // must be non-empty, or a toast shows and the dialog stays open. For example, "  2.1 " is
        // sent as "2.1".
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String text = editText.getText().toString().trim();
                if(TextUtils.isEmpty(text)) {
                    toast(R.string.text_is_empty);
                }else {
                    postVote(text, true);
                    dialog.dismiss();
                }
                // Returning true marks Done as handled in both branches. Any other action returns
                // false and keeps its default handling.
                return true;
            }
            return false;
        });

        root.findViewById(R.id.not_add_vote).setOnClickListener(v -> dialog.dismiss());
        root.findViewById(R.id.confirm_add_vote).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if(TextUtils.isEmpty(text)) {
                toast(R.string.text_is_empty);
            }else {
                postVote(text, true);
                dialog.dismiss();
            }
        });

        // Hides the keyboard whichever way the dialog closes, including after a successful submit.
        dialog.setOnDismissListener(dialog1 -> Util_System_Keyboard.hideSoftKeyboard(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();

        // Opens the keyboard on the input 300 ms after show() has been called. mBaseHandler comes
        // from the base class.
        mBaseHandler.postDelayed(() -> Util_System_Keyboard.showSoftKeyboard(getContext(), editText), 300L);
    }


    private void postVote(String versionName, boolean isAddAction) {
        //点击添加选项, 判断是否重复添加版本名称
        if (isAddAction) {
            // Only an add is checked here. If an option with the same name exists and the user's
            // own record says they already requested it, a success toast shows and nothing is
            // sent. A matching name without that flag still goes to the server, which may answer
            // 403 with "already has".
            for (VersionVoteEntity vote : voteAdapter.getVotes()) {
                if (versionName.equals(vote.getName())) {
                    MeEntity me = vote.getMe();
                    if (me != null && me.isVersionRequested()) {
                        toast(R.string.vote_success);
                        return;
                    }
                }
            }
        }

        // This dialog is dismissed in both onResponse and onFailure.
        final Dialog loadingDialog = DialogUtils.showLoadingDialog(getContext(), getString(R.string.feedback_submitting));

        JSONObject val = new JSONObject();
        try {
            // A JSONException is only logged, and the request is still built from whatever the
            // object holds.
            val.put("name", versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body carries the name as JSON. Only addVersionVote uses it; the vote request takes
        // the id alone.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                val.toString());
        Observable<ResponseBody> observable;
        if(isAddAction) {
            observable = RetrofitManager.getInstance(getContext()).getApi().addVersionVote(body, gameId);
        }else {
            observable = RetrofitManager.getInstance(getContext()).getApi().postVersionVote(versionName);
        }
        // Network work runs on the io scheduler and the callbacks on the main thread, where the
        // dialogs, toasts and adapter are touched.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        loadingDialog.dismiss();

                        try {
                            if(isAddAction) {
                                // For an add, the new option's id is read from the "_id" field of
                                // the reply. A reply without it throws into the catch below, so
                                // neither the toast nor the adapter update happens.
                                String responseString = response.string();
                                JSONObject jsonObject = new JSONObject(responseString);
                                String voteId = jsonObject.getString("_id");
                                toast(R.string.vote_success);
                                // An empty id still shows the success toast but adds nothing to
                                // the list.
                                if (!TextUtils.isEmpty(voteId)) {
                                    voteAdapter.addVote(isAddAction, voteId, versionName);
                                    //精确定位到新增的item上
                                    mListRv.scrollToPosition(voteAdapter.getItemCount()-1);
                                }
                            }else {
                                // For a vote, versionName holds the vote id, and the adapter
                                // receives it as its second argument.
                                voteAdapter.addVote(isAddAction, versionName, null);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // Only a 403 is inspected. Its error body's "detail" is lowercased, so
                        // "ILLEGAL" still matches "illegal". An "already has" reply on a vote, or
                        // any other detail, shows nothing, and every non-403 failure shows the
                        // generic failure toast.
                        if(e != null && e.code() == 403) {
                            try {
                                String detailJson = e.response().errorBody().string();
                                JSONObject jsonObject = new JSONObject(detailJson);
                                String detail = jsonObject.getString("detail");
                                if("illegal".equals(detail.toLowerCase())) {
                                    toast(R.string.version_name_illegal);
                                }else if("already has".equals(detail.toLowerCase())) {
                                    if(isAddAction) {
                                        toast("已经存在相同的选项");
                                    }
                                }
                            } catch (Exception err) {
                                err.printStackTrace();
                            }
                        }else {
                            toast(R.string.submitted_unsuccessfully);
                        }
                        // Dismissed after any toast, whichever branch ran.
                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onAddVote() {
        // The adapter's entry point for adding an option. It uses the same login gate as the add
        // button, but with getActivity as the context.
        CheckLoginUtils.checkLogin(getActivity(), "下载游戏-求版本-[添加选项]", () -> showAddVoteDialog());
    }
}
