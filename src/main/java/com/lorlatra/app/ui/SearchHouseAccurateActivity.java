/*
 * Lets the user pick a rental type, a bedroom count and an optional numeric listing id, then hands
 * them back to the calling screen as a result. initData preselects buttons from the incoming
 * houseType, bedRoomNum and accreditation_id extras. Button clicks go through onClickEvent to
 * selectHouseType or selectBedroom, which keep one button per group selected and write a code
 * string into a field. The search button or the keyboard search action calls submitSearch, which
 * packs those fields plus a readable label into the result Intent and finishes. A shared Handler
 * runs a delayed scroll to the bottom while the text box is in use.
 */
package com.lorlatra.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.widget.CustomRelativeLayout;

/**
 * 用途：房源搜索
 */
public class SearchHouseAccurateActivity extends BaseActivity {

    /**
     * Its keyboard-change callback, set in setListeners, re-schedules the scroll to the bottom
     * whenever it reports a size change.
     */
    private CustomRelativeLayout rootLayout;
    /**
     * Scrolled to the bottom by scrollToBottomRunnable; touching it hides the keyboard and cancels
     * a pending scroll.
     */
    private ScrollView scrollView;

    /**
     * The three house-type buttons map, in order, to codes 0, 1 and 2; selectHouseType keeps
     * exactly one of them selected.
     */
    private Button houseTypeButton1;
    private Button houseTypeButton2;
    private Button houseTypeButton3;

    /**
     * The five bedroom buttons map to codes 0, 1, 2, 3 and, for the fifth, 30; selectBedroom keeps
     * exactly one of them selected.
     */
    private Button bedroomButton1;
    private Button bedroomButton2;
    private Button bedroomButton3;
    private Button bedroomButton4;
    private Button bedroomButton5;

    private EditText searchEditText;
    private Button searchButton;


    // 使用Runnable来处理延时任务
    public Runnable scrollToBottomRunnable = new Runnable() {
        // Posted and cancelled through handler by scheduleScrollToBottom and hideKeyboard; keeping
        // one shared instance is what lets removeCallbacks drop a run that is still pending.
        @Override
        public void run() {
            // 滚动到底部
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };


    @Override
    protected void initContent() {
        setContentView(R.layout.activity_search_house_accurate);
    }

    @Override
    protected void bindViews() {
        // The casts assume these ids name views of exactly these types in the inflated layout; any
        // other type throws ClassCastException here.
        rootLayout = (CustomRelativeLayout) findViewById(R.id.container);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        houseTypeButton1 = (Button) findViewById(R.id.searchHouseType1);
        houseTypeButton2 = (Button) findViewById(R.id.searchHouseType2);
        houseTypeButton3 = (Button) findViewById(R.id.searchHouseType3);

        bedroomButton1 = (Button) findViewById(R.id.searchHouseModel1);
        bedroomButton2 = (Button) findViewById(R.id.searchHouseModel2);
        bedroomButton3 = (Button) findViewById(R.id.searchHouseModel3);
        bedroomButton4 = (Button) findViewById(R.id.searchHouseModel4);
        bedroomButton5 = (Button) findViewById(R.id.searchHouseModel5);
        searchButton = (Button) findViewById(R.id.btnSearch);
        searchEditText = (EditText) findViewById(R.id.editTextSearch);
    }

    @Override
    protected void setListeners() {
        houseTypeButton1.setOnClickListener(this);
        houseTypeButton2.setOnClickListener(this);
        houseTypeButton3.setOnClickListener(this);

        bedroomButton1.setOnClickListener(this);
        bedroomButton2.setOnClickListener(this);
        bedroomButton3.setOnClickListener(this);
        bedroomButton4.setOnClickListener(this);
        bedroomButton5.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; returning false leaves the event to
                // the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索按键action
                    trackEvent("confim_house");
                    submitSearch();
                }
                return false;
            }
        });

        // 点击输入框时刻
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still take the touch, so it gains focus and
                // shows the cursor; the scroll follows after the delay.
                scheduleScrollToBottom();
                return false;
            }
        });

        rootLayout.setOnKeyboardChangeListener(new CustomRelativeLayout.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(int oldw, int oldh, int w, int h) {
                // 键盘弹起、隐藏，再次滚动到底部
                scheduleScrollToBottom();
            }
        });

        // 滚动键盘收起
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the scroll view keep scrolling while the keyboard is being
                // hidden.
                hideKeyboard();
                return false;
            }
        });

    }

    // 延时来滚动
    private void scheduleScrollToBottom() {
        // 先移除任务
        handler.removeCallbacks(scrollToBottomRunnable);

        // 发送一个延时任务，延时500毫秒（0.5秒）
        handler.postDelayed(scrollToBottomRunnable, 500); // 延时500毫秒
    }

    @Override
    public void onClickEvent(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btnSearch:
                trackEvent("confim_house");
                submitSearch();
                break;
            // 房屋类别
            case R.id.searchHouseType1:
                // The first argument becomes the stored code and the button is the one to
                // highlight, so the first button stores 0 (不限).
                selectHouseType(0, houseTypeButton1);
                break;
            case R.id.searchHouseType2:
                selectHouseType(1, houseTypeButton2);
                break;
            case R.id.searchHouseType3:
                selectHouseType(2, houseTypeButton3);
                break;
            // 房屋卧室类别
            case R.id.searchHouseModel1:
                selectBedroom(0, bedroomButton1);
                break;
            case R.id.searchHouseModel2:
                selectBedroom(1, bedroomButton2);
                break;
            case R.id.searchHouseModel3:
                selectBedroom(2, bedroomButton3);
                break;
            case R.id.searchHouseModel4:
                selectBedroom(3, bedroomButton4);
                break;
            case R.id.searchHouseModel5:
                // The fifth button passes index 4, which selectBedroom stores as "30".
                selectBedroom(4, bedroomButton5);
                break;
        }
    }

    /**
     * 处理初始化
     */
    @Override
    protected void initData() {
        setTitleText("综合筛选");

        // 设置上一次条件选中信息
        // houseType: 0 不限，1 整租，2 合租
        // bedRoomNum：0 不限，1 一居，2 两居，3 三居，30 三居以上
        // accreditationId： -1 不填，否则为房源编号
        try {
            // Integer.valueOf on a missing or non-numeric extra throws; the empty catch below
            // swallows it, and the rest of this block, including cursor and focus setup, is
            // skipped.
            Intent intent = getIntent();
            if (intent != null) {
                houseType = intent.getStringExtra("houseType");
                int house = Integer.valueOf(houseType);
                // A houseType outside 0 to 2 selects no button and leaves the field holding the
                // raw extra, which submitSearch parses again and labels with nothing.
                if (house == 0) {
                    selectHouseType(0, houseTypeButton1);
                } else if (house == 1) {
                    selectHouseType(1, houseTypeButton2);
                } else if (house == 2) {
                    selectHouseType(2, houseTypeButton3);
                }
                bedRoomNum = intent.getStringExtra("bedRoomNum");
                int model = Integer.valueOf(bedRoomNum);
                // Any count above 3, such as the stored 30, highlights the fifth button and keeps
                // the field at "30"; a negative value falls back to the first button and 0.
                if (model == 0) {
                    selectBedroom(0, bedroomButton1);
                } else if (model == 1) {
                    selectBedroom(1, bedroomButton2);
                } else if (model == 2) {
                    selectBedroom(2, bedroomButton3);
                } else if (model == 3) {
                    selectBedroom(3, bedroomButton4);
                } else if (model > 3) {
                    selectBedroom(4, bedroomButton5);
                } else {
                    selectBedroom(0, bedroomButton1);
                }

                accreditationId = intent.getStringExtra("accreditation_id");
                if (!"-1".equals(accreditationId)) {
                    searchEditText.setText(accreditationId);
                }
            }

            // 设置光标位置在文本内容的末尾
            moveCursorToEnd();
            // 设置根布局可以获取焦点
            rootLayout.setFocusable(true);
            // Making the root focusable and giving it focus keeps focus off the EditText when the
            // screen opens.
            rootLayout.setFocusableInTouchMode(true);
            // 请求根布局获取焦点
            rootLayout.requestFocus();

        } catch (Exception e) {
        }
    }


    /**
     * Clears all three house-type buttons before selecting the given one, so the group acts as
     * single choice; param is stored as a decimal string, e.g. 2 becomes "2".
     */
    private void selectHouseType(int param, Button button) {
        houseTypeButton1.setSelected(false);
        houseTypeButton2.setSelected(false);
        houseTypeButton3.setSelected(false);
        button.setSelected(true);
        houseType = "" + param;
    }

    /**
     * Same single-choice rule for the five bedroom buttons; index 4 is stored as "30" rather than
     * "4", so indexes 0 to 3 keep their own value and the last button means more than three rooms.
     */
    private void selectBedroom(int param, Button button) {
        bedroomButton1.setSelected(false);
        bedroomButton2.setSelected(false);
        bedroomButton3.setSelected(false);
        bedroomButton4.setSelected(false);
        bedroomButton5.setSelected(false);
        button.setSelected(true);

        if (4 == param) {
            bedRoomNum = "30";
        } else {
            bedRoomNum = "" + param;
        }

    }

    /**
     * Non-empty all-digit text becomes the listing id; empty text or text with any other
     * character, e.g. "12a", sends "-1".
     */
    private void submitSearch() {
        String keyword = searchEditText.getText().toString();
        if (TextUtils.isEmpty(keyword) || !TextUtils.isDigitsOnly(keyword)) {
            accreditationId = "-1";
        } else {
            accreditationId = keyword;
        }
        // The result carries the three codes plus a display label under "text", delivered to the
        // caller with RESULT_OK.
        Intent mIntent = new Intent();
        mIntent.putExtra("houseType", houseType);
        mIntent.putExtra("bedRoomNum", bedRoomNum);
        mIntent.putExtra("accreditation_id", accreditationId);

        // 拼接搜索条件
        String searchFilter = "";
        // houseType and bedRoomNum must be numeric strings here, otherwise Integer.valueOf throws.
        int house = Integer.valueOf(houseType);
        if (house > 0) {
            if (house == 1) {
                searchFilter = searchFilter + "整租";
            } else if (house == 2) {
                searchFilter = searchFilter + "合租";
            }
        }

        // Example: houseType "1" with bedRoomNum "2" gives "整租2居室"; bedRoomNum "30" takes the
        // above-three branch and gives "3居室以上".
        int model = Integer.valueOf(bedRoomNum);
        if (model > 0) {
            if (model > 3) {
                searchFilter = searchFilter + "3居室以上";
            } else {
                searchFilter = searchFilter + model + "居室";
            }
        }

        // When both codes are 0 nothing was appended, so the generic label is sent.
        if (TextUtils.isEmpty(searchFilter)) {
            searchFilter = "综合筛选";
        }

        mIntent.putExtra("text", searchFilter);
        setResult(RESULT_OK, mIntent);
        finish();

    }

    /**
     * Puts the caret after any prefilled listing id so typing continues at the end.
     */
    private void moveCursorToEnd() {
        // 获取EditText的当前文本
        Editable text = searchEditText.getText();
        // 将光标移动到文本的末尾
        Selection.setSelection(text, text.length());
    }

    // 隐藏输入键盘
    private void hideKeyboard() {
        // 先移除任务
        handler.removeCallbacks(scrollToBottomRunnable);

        // Focus is cleared before the soft input is hidden by this field's window token; the
        // scroll was cancelled first so it does not run after the keyboard is gone.
        searchEditText.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }


    // houseType: 0 不限，1 整租，2 合租
    private String houseType = "0";

    // bedRoomNum：0 不限，1 一居，2 两居，3 三居，30 三居以上
    private String bedRoomNum = "0";

    // accreditationId： -1 不填，否则为房源编号
    private String accreditationId = "-1";

    /**
     * Built with the no-argument constructor, so it posts to the thread that creates the activity;
     * scheduleScrollToBottom and hideKeyboard share it to post and cancel the scroll.
     */
    private Handler handler = new Handler();

}
