package com.lorlatra.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.ui.MainTabActivity;

/**
 * One page of the first-run guide; the last page leads on to the main tabs.
 */
public class GuidelineFragment extends Fragment {

    /**
     * position indexes both arrays, so they must hold the same number of entries and position must
     * stay below it.
     */
    private static final String[] TITLES = {"找房", "约看", "签约", "付租"};
    private static final String[] TEXTS = {"个人房源，按区域、地铁、价格找房",
            "在线预约看房，房东及时回复", "线上签约，合同随时查看", "信用卡付房租，账单一目了然"};

    public static GuidelineFragment newInstance(int position) {
        GuidelineFragment fragment = new GuidelineFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are set by newInstance; a fragment created any other way has none.
        int position = getArguments().getInt("position");
        View view = inflater.inflate(R.layout.fragment_guideline, container, false);
        ((TextView) view.findViewById(R.id.guide_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.guide_text)).setText(TEXTS[position]);
        // Only the last page shows the start button. It opens the main tabs and finishes the
        // guide's activity, so Back does not lead into the guide again.
        if (position == TITLES.length - 1) {
            View startButton = view.findViewById(R.id.btn_start);
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), MainTabActivity.class));
                    getActivity().finish();
                }
            });
        }
        return view;
    }
}
