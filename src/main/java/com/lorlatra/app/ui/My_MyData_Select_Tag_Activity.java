/*
 * Lets the user pick up to eight tags from twenty fixed text views and hands the picks back to the
 * caller as one comma-separated string. The incoming "tag" extra is split by parseTags into
 * selectedTags, and restoreSelection then marks the matching views as selected. Each click on a
 * view goes through onClickEvent to toggleTag, which keeps selectedTags and the view's selected
 * state in step. Leaving by the back key or goBack joins the list with ", " and returns it with
 * RESULT_OK before finishing. restoreSelection reads tagViews, so the views must be bound before
 * initData runs.
 */
package com.lorlatra.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class My_MyData_Select_Tag_Activity extends BaseActivity {

    @Override
    protected void initContent() {
        setContentView(R.layout.activity_select_label);
    }

    @Override
    protected void bindViews() {
        setupViews();
    }

    @Override
    protected void setListeners() {
    }

    /**
     * Tags currently chosen, in the order they were picked, which is also the order in the
     * returned string; initData replaces the whole list when an intent is present.
     */
    private List<String> selectedTags = new ArrayList<String>();

    /**
     * Filled by setupViews with the twenty tag views; both click handling and restoreSelection
     * compare against each view's trimmed text.
     */
    private List<TextView> tagViews = new ArrayList<TextView>();

    @Override
    public void onClickEvent(View v) {
        // Every tag view is a TextView, so any click on one toggles it, and clicks on other kinds
        // of view are ignored.
        if(v instanceof TextView){
            toggleTag((TextView) v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.context = getApplicationContext();
    }

    @Override
    public void goBack(){
        returnSelectedTags();
    }

    /**
     * Always reports RESULT_OK, even if nothing changed, so the caller receives the current
     * selection whenever the screen closes this way.
     */
    private void returnSelectedTags() {
        Intent tags = new Intent();
        tags.putExtra("tag", joinSelectedTags());
        setResult(RESULT_OK, tags);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here, and the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnSelectedTags();
        }
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = this.getIntent();
        if(intent != null){
            String tags = intent.getStringExtra("tag");
            // The incoming string is read in the same comma-separated form that joinSelectedTags
            // produces, so a returned value can be passed back in unchanged.
            selectedTags = parseTags(tags);
        }
        restoreSelection();
    }

    /**
     * Joins with ", ", so ["a", "b"] gives "a, b" and an empty list gives "". The separator is
     * added only once result already holds text.
     */
    private String joinSelectedTags(){

        String result = "";
        for(String tag:selectedTags){
            if(!StringUtil.isEmpty(result)){
                result += ", ";
            }
            result += tag;

        }
        return result;
    }

    /**
     * Splits on "," and trims each piece, so "a, b" becomes ["a", "b"]. Empty pieces are skipped, so
     * an empty string yields an empty list.
     */
    private List<String> parseTags(String tags){
        List<String> tagList = new ArrayList<String>();
        String[] tagArray = tags.split(",");
        for(String tag:tagArray){
            String trimmed = tag.trim();
            if(trimmed.length() > 0){
                tagList.add(trimmed);
            }
        }
        return tagList;
    }

    private void setupViews(){

        setTitleText("我的标签");

        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv01));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv02));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv03));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv04));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv05));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv06));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv07));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv08));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv09));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv10));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv11));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv12));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv13));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv14));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv15));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv16));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv17));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv18));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv19));
        tagViews.add((TextView) this.findViewById(R.id.my_mycollect_item_tv20));

        for (TextView view:tagViews){
            view.setOnClickListener(this);
        }
    }

    private void toggleTag(final TextView v) {
        String tagText = v.getText().toString().trim();
        // The view's selected state, not the list, decides whether this click removes or adds the
        // tag.
        boolean selected = v.isSelected();
        if(selected){
            for(String item:selectedTags){
                // Only the first matching entry is removed, and the loop stops immediately after
                // the removal, so the list is not iterated further once it has changed.
                if(item.equals(tagText)){
                    selectedTags.remove(tagText.trim());
                    break;
                }
            }
        }else{
            // Adding is refused once eight tags are chosen: a toast is shown and nothing changes.
            // Deselecting is always allowed.
            if(selectedTags!=null&&selectedTags.size()==8){
                showStyledToast("标签最多可选中8个");
                return;
            }
            selectedTags.add(tagText.trim());
        }
        // Whenever the early return is not taken, the view flips to the opposite state.
        v.setSelected(!selected);
    }

    private void restoreSelection(){
        for(TextView textView:tagViews){
            String tagText = textView.getText().toString().trim();
            // A stored tag that matches no view stays in selectedTags and is still returned, and
            // it counts toward the limit of eight.
            for(String item:selectedTags){
                if(item.equals(tagText)){
                    textView.setSelected(true);
                }
            }
        }
    }

}
