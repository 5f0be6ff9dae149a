package com.lorlatra.app.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorlatra.app.R;
import com.lorlatra.app.adapter.WheelStringAdapter;
import com.lorlatra.app.widget.wheel.OnWheelChangedListener;
import com.lorlatra.app.widget.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WheelAndListTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own activity and event
     * list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<String>();

    private WheelView wheel(String... items) {
        WheelView wheel = new WheelView(activity);
        wheel.setViewAdapter(new WheelStringAdapter(activity, items, 0));
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                // Records each change as "old>new".
                events.add(oldValue + ">" + newValue);
            }
        });
        return wheel;
    }

    private static MotionEvent touch(int action, long time, float y) {
        return MotionEvent.obtain(0, time, action, 50, y, 0);
    }

    @Test
    public void wheelReportsTheIndexSetAndIgnoresOneOutsideItsItems() {
        WheelView wheel = wheel("一月", "二月", "三月");
        wheel.setCurrentItem(2);
        assertEquals(2, wheel.getCurrentItem());
        // Indexes outside 0..2 are ignored and raise no event, so only the first set is recorded.
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(-1);
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("[0>2]", events.toString());
    }

    @Test
    public void draggingTheWheelUpChoosesTheNextRowsAndStopsAtTheLast() {
        WheelView wheel = wheel("2016", "2017", "2018");
        // The exact width and unspecified height let the wheel choose its own height. The tests
        // take a fifth of it as one row.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        int row = wheel.getMeasuredHeight() / 5;
        // One row a second: too slow for a fling.
        wheel.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 300));
        for (int i = 1; i <= 4; i++) {
            wheel.onTouchEvent(touch(MotionEvent.ACTION_MOVE, i * 1000, 300 - i * row));
        }
        wheel.onTouchEvent(touch(MotionEvent.ACTION_UP, 5000, 300 - 4 * row));
        assertEquals(2, wheel.getCurrentItem());
        assertEquals("[0>1, 1>2]", events.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWheelDrawsTheTextOfItsCurrentRow() {
        WheelView wheel = wheel("2026");
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        // Native graphics mode is needed for real pixels. The scan covers the middle of the five
        // rows, 2 px inside its edges to keep clear of the divider lines.
        Bitmap drawn = Bitmap.createBitmap(300, wheel.getHeight(), Bitmap.Config.ARGB_8888);
        drawn.eraseColor(Color.WHITE);
        wheel.draw(new Canvas(drawn));
        int row = wheel.getHeight() / 5, inked = 0;
        for (int y = 2 * row + 2; y < 3 * row - 2; y++) {
            for (int x = 0; x < 300; x++) {
                inked += Color.red(drawn.getPixel(x, y)) < 0x80 ? 1 : 0; // the text's #333333, not the lines' #DDDDDD
            }
        }
        assertTrue(inked > 0);
    }

    @Test
    public void listRefreshesOnAPullPastTheHeaderAndResetsWhenStopped() {
        MListView list = newList();
        TextView hint = (TextView) list.findViewById(R.id.xlistview_header_hint_textview);
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 10));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 370)); // opens the header by 200 px
        // The idle lets the header take the first move. The second, small move then switches the
        // hint to ready.
        idle();
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 371));
        assertEquals(activity.getString(R.string.xlistview_header_hint_ready), hint.getText().toString());

        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 300, 371));
        assertEquals("[refresh]", events.toString());
        assertEquals(activity.getString(R.string.xlistview_header_hint_loading), hint.getText().toString());

        // Stopping the refresh and updating the time brings the hint back to normal.
        list.stopRefresh();
        list.updateRefreshTime();
        assertEquals(activity.getString(R.string.xlistview_header_hint_normal), hint.getText().toString());
    }

    @Test
    public void footerTapLoadsMoreUntilStopLoadMore() {
        MListView list = newList();
        list.setPullLoadEnable(true);
        TextView hint = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
        View progress = list.findViewById(R.id.xlistview_footer_progressbar);

        ((View) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).performClick();
        assertEquals("[load more]", events.toString());
        // Resetting the list's look leaves a running load-more showing.
        list.updateFooter();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, hint.getVisibility());

        list.stopLoadMore();
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(activity.getString(R.string.xlistview_footer_hint_normal), hint.getText().toString());
    }

    /**
     * The list is set as content and the looper idled, so it is laid out before any touch arrives.
     */
    private MListView newList() {
        MListView list = new MListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b"}));
        list.setXListViewListener(new MListView.RefreshListener() {
            @Override
            public void onRefresh() {
                events.add("refresh");
            }

            @Override
            public void onLoadMore() {
                events.add("load more");
            }
        });
        activity.setContentView(list);
        idle();
        return list;
    }

    private static void idle() {
        // Runs the main looper's tasks that are due, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
