/*
 * Screen for writing or editing a review made of free text plus three star ratings: comfort,
 * service and price-performance. Intent extras choose the mode. In modify mode the history list is
 * hidden and the existing scores and text are prefilled. Otherwise the comment list for tid is
 * loaded through HouseDataManager, and each row's modify button reopens this same screen in modify
 * mode with that comment's values. Publishing requires text and all three scores, then calls
 * HouseDataManager.saveComment and finishes on success. The activity observes HouseDataManager
 * from onCreate to onDestroy and reloads the list on type-2 notifications.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.b.a.a_2;
import com.b.a.c_2;
import com.lorlatra.app.R;
import com.lorlatra.app.app.HouseDataManager;
import com.lorlatra.app.database.CommentListItemModel;
import com.lorlatra.app.database.ObserverTypeModel;
import com.lorlatra.app.service.model.HouseCommentResponseData;
import com.lorlatra.app.util.ValueUtil;
import com.lorlatra.app.widget.MListView;
import com.lorlatra.app.widget.dialog.ConfirmDialog;
import com.lorlatra.app.widget.dialog.DialogAnimation;

import java.util.Observable;
import java.util.Observer;

/**
 * 评论
 */
public class My_MyHouse_Evaluation_Activity extends BaseActivity implements  Observer {

    private EditText commentInput;
    private RatingBar comfortBar;
    private RatingBar serviceBar;
    private RatingBar cpRatioBar;
    private MListView commentList;
    private TextView remainWordsView;

    /**
     * A score of 0 means not yet rated, and onRightClick refuses to submit while any score is 0.
     * Values come from positive intent extras or from the rating bars' progress.
     */
    private int comfortScore;
    private int serviceScore;
    private int cpRatioScore;

    /**
     * Identifiers taken from the launching intent and passed unchanged to saveComment,
     * fetchHouseComments and the modify screen. Without the extras, oid and cid stay -1.
     */
    private String tid = "";
    private int oid = -1;
    private int cid = -1;

    @Override
    protected void initContent() {
        setContentView(R.layout.my_myhouse_evaluation_layout);

        // modifyMode must be set before bindViews runs, because bindViews decides from it whether
        // to show and load the history list.
        modifyMode = getIntent().getBooleanExtra("modify_mode", false);
        tid = getIntent().getStringExtra("tid");
        oid = getIntent().getIntExtra("oid", -1);
        cid = getIntent().getIntExtra("cid", -1);

    }

    @Override
    protected void bindViews() {
        commentInput = (EditText) findViewById(R.id.comment);
        comfortBar = (RatingBar) findViewById(R.id.rank1);
        serviceBar = (RatingBar) findViewById(R.id.rank2);
        cpRatioBar = (RatingBar) findViewById(R.id.rank3);

        commentList = (MListView) findViewById(R.id.list_comment);
        remainWordsView = (TextView)findViewById(R.id.txt_remain_words);
        TextView commentText = (TextView)findViewById(R.id.txt_history_title);
        if(modifyMode){
            commentText.setVisibility(View.GONE);
            commentList.setVisibility(View.GONE);
        }else{
            setupListAdapter();
            loadComments();//加载评论列表
        }

        // Only positive extras are applied. A missing extra defaults to -1, which leaves the score
        // at 0 and the bar untouched.
        int comfortInt = getIntent().getIntExtra("comfort", -1);
        int cpratioInt = getIntent().getIntExtra("cpratio", -1);
        int serviceInt = getIntent().getIntExtra("service", -1);
        String commentStr = getIntent().getStringExtra("summary");
        if (comfortInt > 0) {
            comfortScore = comfortInt;
            comfortBar.setRating(comfortInt);
        }
        if (cpratioInt > 0) {
            cpRatioScore = cpratioInt;
            cpRatioBar.setRating(cpratioInt);
        }
        if (serviceInt > 0) {
            serviceScore = serviceInt;
            serviceBar.setRating(serviceInt);
        }
        if (!TextUtils.isEmpty(commentStr)) {
            commentInput.setText(commentStr);
            // Places the cursor after the prefilled text.
            commentInput.setSelection(commentStr.length());
        }


    }

    protected c_2<CommentListItemModel> adapter;// 评论列表 adapter

    private void setupListAdapter(){
        // The adapter is built only once, so repeated calls reuse the same adapter. onClickEvent
        // expects the modify button's tag to hold the row's CommentListItemModel.
        if (adapter == null) {
            adapter = new c_2<CommentListItemModel>(this, R.layout.comment_history_list_item) {
                @Override
                protected void a(a_2 holder, CommentListItemModel data) {
                    holder.a(R.id.btn_modify_comment, data);
                    holder.a(R.id.btn_modify_comment, My_MyHouse_Evaluation_Activity.this);
                    holder.a(R.id.txt_nickname, ValueUtil.nullToEmpty(data.getUser_name()));
                    holder.a(R.id.txt_post_time, data.getCreate_time());
                    holder.a(R.id.btn_modify_comment, ValueUtil.nullToZero(data.getIs_update()) > 0);
                    holder.a(R.id.txt_post_comment, data.getComment_summary());
                    ((RatingBar) holder.a(R.id.rank1)).setRating(ValueUtil.nullToZero(data.getComment_comfort()));
                    ((RatingBar) holder.a(R.id.rank2)).setRating(ValueUtil.nullToZero(data.getComment_service()));
                    ((RatingBar) holder.a(R.id.rank3)).setRating(ValueUtil.nullToZero(data.getComment_cp_ratio()));
                }
            };
        }
        commentList.setAdapter(adapter);
        commentList.setPullLoadEnable(false);
    }

    private void updateRemainingWords() {
        // With 100 characters typed the label reads 余44字, counting the characters of the current
        // text.
        int remainWords = 144 - commentInput.getText().toString().length();
        remainWordsView.setText("余" + remainWords + "字");
    }

    @Override
    protected void setListeners() {
        commentInput.setOnClickListener(this);

        commentInput.addTextChangedListener(textWatcher);
        comfortBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The score is taken from the bar's integer progress rather than from the float
                // rating passed in.
                comfortScore = (int) ratingBar.getProgress();
            }
        });
        serviceBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceScore = (int) ratingBar.getProgress();
            }
        });
        cpRatioBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                cpRatioScore = (int) ratingBar.getProgress();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_comment:
                // The comment id becomes cid, so saving from the opened screen edits this comment
                // instead of creating a new one.
                CommentListItemModel data = (CommentListItemModel) v.getTag();
                Intent intent = new Intent(this,My_MyHouse_Evaluation_Activity.class);
                intent.putExtra("modify_mode",true);
                intent.putExtra("tid", tid);
                intent.putExtra("oid", oid);
                intent.putExtra("cid", data.getId());
                // Only positive scores and non-empty text are passed, matching bindViews, which
                // ignores missing or non-positive extras.
                if(ValueUtil.nullToZero(data.getComment_comfort()) > 0){
                    intent.putExtra("comfort",ValueUtil.nullToZero(data.getComment_comfort()));
                }
                if(ValueUtil.nullToZero(data.getComment_cp_ratio()) > 0){
                    intent.putExtra("cpratio",ValueUtil.nullToZero(data.getComment_cp_ratio()));
                }
                if(ValueUtil.nullToZero(data.getComment_service()) > 0){
                    intent.putExtra("service",ValueUtil.nullToZero(data.getComment_service()));
                }
                if(!TextUtils.isEmpty(data.getComment_summary())){
                    intent.putExtra("summary",data.getComment_summary());
                }
                this.startActivity(intent);
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes the remaining count after every edit.
            updateRemainingWords();
        }
    };

    /**
     * Set from the "modify_mode" extra in initContent. It hides the history list, and together
     * with cid > 0 it labels the right button 保存.
     */
    private boolean modifyMode = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer added here is removed in onDestroy, so update is called only while the
        // activity is alive.
        HouseDataManager.getInstance().addObserver(this);
    }

    @Override
    public void onRightClick(){
        // The checks run in order and stop at the first failure: text, then comfort, then service,
        // then price-performance. submitComment is called only when all four pass.
        if(TextUtils.isEmpty(commentInput.getText())){
            showStyledToast("说说你的看法吧");
        }else if(comfortScore==0){
            showStyledToast("请对舒适度进行评价");
        }else if(serviceScore==0){
            showStyledToast("请对便捷性进行评价");
        }else if(cpRatioScore==0){
            showStyledToast("请对性价比进行评价");
        }else {
            submitComment();
        }
    }

    @Override
    protected void initData() {
        setTitleText("评价");
        // The save label needs both modify mode and a positive comment id; in every other case the
        // button reads 发布.
        if(modifyMode&&cid>0){
            setRightButtonText("保存");
        }else{
            setRightButtonText("发布");
        }

        // Shows the count once up front, before any edit triggers the watcher.
        updateRemainingWords();
    }

    @Override
    protected void onDestroy() {
        HouseDataManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void submitComment() {
        showLoadingOnUi("正在保存", true);
        // oid is sent as a string, so with no "oid" extra it is "-1". On success the loading view
        // closes and the screen finishes. On failure the returned message is shown and the user
        // stays to keep editing.
        HouseDataManager.getInstance().saveComment(cid,tid,comfortScore,serviceScore,cpRatioScore,commentInput.getText().toString(),oid+"",
                new HouseDataManager.SimpleResultCallback() {
                    @Override
                    public void onSuccess2(int code, String msg,String payload) {
                        dismissLoading();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, String level) {
                        showStyledToast(msg);
                        dismissLoading();
                    }

                });
    }

    @Override
    public void goBack() {

        handleBack();
    }

    private void handleBack(){
        // Any text or any non-zero rating counts as unsaved input and brings up the discard
        // prompt. In modify mode the prefilled values count too, so the prompt appears even
        // without edits.
        if (ValueUtil.isValidString(commentInput.getText().toString())
                || comfortBar.getRating() > 0
                || serviceBar.getRating() > 0
                || cpRatioBar.getRating() > 0) {
            showDiscardDialog();
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same check as goBack, and the method returns false for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return false;
    }
    private void showDiscardDialog() {
        // Confirm dismisses the dialog and finishes, dropping the input; cancel only dismisses it,
        // so editing continues.
        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance((Context) this);
        confirmDialog.withTitle("是否放弃对评论的修改？").withMessage("").withDuration(300).withConfirmText("放弃").withCancelText("继续编辑").withEffect(DialogAnimation.Fadein).show();
        confirmDialog.setConfirmClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                finish();
            }
        });
        confirmDialog.setCancelClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    public void loadComments() {
        // Results are applied only when the adapter exists, which is only outside modify mode. A
        // failed fetch leaves the list as it was.
        HouseDataManager.getInstance().fetchHouseComments(tid,new HouseDataManager.HouseCommentCallback() {
            @Override
            public void onSuccess(int resultCode, String resultMsg, HouseCommentResponseData data) {
                if (adapter != null) {
                    adapter.a();
                    if (data != null&&data.getData()!=null) {
                        adapter.a(data.getData());
                    }
                }
            }
            @Override
            public void onFailure(int resultCode, String resultMsg) {
            }
        });
    }
    @Override
    public void update(Observable observable, Object data) {
        // Only ObserverTypeModel notifications with mType 2 reload the list. In modify mode the
        // reload still runs, but its result is dropped because no adapter exists.
        if (data != null && data instanceof ObserverTypeModel && ((ObserverTypeModel) data).mType == 2) {
            loadComments();
        }
    }
}
