package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.HouseConfigureModel;
import com.lorlatra.app.database.HousePayPriceModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * House detail: reached from the search list, favourite kept by the backend, calling the landlord,
 * the screens it leads to, and the errors it shows (booking from it: BookingTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {

    private static final String TENANT = "13900000009";
    private static final String LANDLORD = "13800000001"; // owns house 5001 in the seed

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Runs posted work, not delayed work (so in-page toasts stay), until the condition holds, at most 20 s. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static SearchHouseDetailActivity openDetail(String tid, boolean editMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchHouseDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("editmode", editMode);
        SearchHouseDetailActivity detail = (SearchHouseDetailActivity) AppRunner.start(intent);
        waitFor(() -> text(detail, R.id.txt_detail_price).length() > 0);
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the detail's in-page toasts. */
    private static String toasts(Activity activity) {
        return AppRunner.visibleTexts(activity.findViewById(R.id.notification_container));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** From the start: the home tab's first hot area; its search list once the houses came. */
    private static ListView searchList() {
        Activity guide = AppRunner.launch();
        guide.findViewById(R.id.btn_skip).performClick();
        Activity main = AppRunner.follow(guide, 1000);
        TextView hotArea = (TextView) main.findViewById(R.id.hotArea1);
        waitFor(() -> hotArea.getText().length() > 0);
        hotArea.performClick();
        Activity search = AppRunner.follow(main, 2000);
        ListView list = (ListView) search.findViewById(R.id.listViewMain);
        waitFor(() -> list.getAdapter().getCount() > 1); // the houses and the "more" footer
        return list;
    }

    @Test
    public void aHouseFromTheSearchListOpensAndItsFavouriteIsKept() {
        SignIn.signIn(TENANT);
        ListView list = searchList();
        Activity search = (Activity) list.getContext();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity opened = AppRunner.follow(search, 2000);
        assertEquals(SearchHouseDetailActivity.class, opened.getClass());
        waitFor(() -> text(opened, R.id.txt_detail_price).length() > 0);
        assertEquals("王府井 王府井公寓", text(opened, R.id.txt_detail_title));
        assertEquals("6500元/月", text(opened, R.id.txt_detail_price));
        assertEquals("房东：王房东 (业主)", text(opened, R.id.txt_detail_landlord));

        opened.findViewById(R.id.btn_detail_fav).performClick();
        waitFor(() -> "已收藏".equals(text(opened, R.id.btn_detail_fav)));
        assertEquals("已收藏", text(opened, R.id.btn_detail_fav));

        // Opened again, the house comes back from the backend as a favourite.
        SearchHouseDetailActivity again = openDetail(opened.getIntent().getStringExtra("tid"), false);
        assertEquals("已收藏", text(again, R.id.btn_detail_fav));
    }

    @Test
    public void callingTheLandlordDialsTheNumberTheBackendGives() {
        SignIn.signIn(TENANT);
        SearchHouseDetailActivity detail = openDetail("5003", false);
        nextStarted();
        detail.findViewById(R.id.btn_detail_call).performClick();
        Intent[] dial = new Intent[1];
        waitFor(() -> (dial[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        assertEquals("tel:4000000000", dial[0].getDataString());
    }

    @Test
    public void theDetailLeadsToItsImagesLandlordRoomsAndMap() {
        SignIn.signIn(TENANT);
        SearchHouseDetailActivity detail = openDetail("5003", false);
        assertEquals("配置：床、衣柜、洗衣机", text(detail, R.id.txt_detail_config));
        nextStarted();
        int[] views = {R.id.txt_detail_landlord, R.id.txt_detail_rooms, R.id.txt_detail_address};
        Class<?>[] screens = {LandlordProfileActivity.class, SingleRoomActivity.class, AroundHousesActivity.class};
        Activity[] opened = new Activity[views.length];
        for (int i = 0; i < views.length; i++) {
            detail.findViewById(views[i]).performClick();
            opened[i] = AppRunner.start(nextStarted());
            assertEquals(screens[i], opened[i].getClass());
        }
        waitFor(() -> text(opened[0], R.id.txt_user_gender).length() > 0);
        assertEquals("女", text(opened[0], R.id.txt_user_gender)); // 李房东
        assertTrue(Leases.shows(opened[1], "2300元/月")); // the house's room, not yet let
        // Images: the house's own picture, then its image list.
        detail.findViewById(R.id.img_house_cover).performClick();
        Intent images = nextStarted();
        assertEquals(2, images.getStringArrayListExtra("images").size());
        Activity pictures = AppRunner.start(images);
        assertEquals(DetailImageActivity.class, pictures.getClass());
        assertEquals("1/2", text(pictures, R.id.txt_img_count));
        assertEquals("关闭", text(pictures, R.id.codepay));
        // The configuration opens only for the landlord's own house (edit mode).
        detail.findViewById(R.id.txt_detail_config).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void theLandlordEditsTheConfigurationOfHisOwnHouse() {
        SignIn.signIn(LANDLORD);
        // His house 5002 (no configuration) was the last one the publishing screens loaded.
        AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PublishHouseDetailActivity.class).putExtra("tid", "5002"));
        waitFor(() -> !BookingTest.dialogShows("加载数据中.."));
        HouseConfigureModel kitchen = new HouseConfigureModel(); // 5001 gets a microwave and a cupboard
        kitchen.setMicrowave(1);
        kitchen.setCupboard(1);
        Leases.call(cb -> TorchRemoteService.getInstance().saveConfigure(kitchen, "5001", cb));
        // From the start: "rent out", his list, house 5001 (床、衣柜、洗衣机).
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnRent).performClick();
        Activity list = AppRunner.follow(tabs, 1500);
        LandlordListTest.houses(list);
        Activity detail = LandlordListTest.open(list, "5001");
        waitFor(() -> text(detail, R.id.txt_detail_price).length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.layout_detail_actions).getVisibility());
        detail.findViewById(R.id.txt_detail_config).performClick();
        Activity config = AppRunner.follow(detail, 500);
        assertEquals(HouseConfigActivity.class, config.getClass());
        ListView rows = (ListView) config.findViewById(R.id.listview_house_config);
        assertTrue(rows.getAdapter().getView(2, null, rows).findViewById(R.id.checkbox_house_config).isSelected()); // 床
        assertFalse(rows.getAdapter().getView(5, null, rows).findViewById(R.id.checkbox_house_config).isSelected()); // 书桌
        assertTrue(rows.getAdapter().getView(20, null, rows).findViewById(R.id.checkbox_house_config).isSelected()); // 橱柜
        assertTrue(rows.getAdapter().getView(21, null, rows).findViewById(R.id.checkbox_house_config).isSelected()); // 微波炉

        // 书桌 ticked and saved, then the property card's text: both on this house, then its publishing detail.
        rows.performItemClick(null, 5, 5);
        config.findViewById(R.id.btn_save_config).performClick();
        Activity card = AppRunner.start(nextStarted());
        ((TextView) card.findViewById(R.id.edit_house_desc)).setText("房产证齐全");
        card.findViewById(R.id.btn_done).performClick();
        Activity publishing = AppRunner.follow(card, 1000);
        assertEquals(PublishHouseDetailActivity.class, publishing.getClass());
        publishing.findViewById(R.id.navibar_right_btn).performClick(); // 预览
        Activity preview = AppRunner.follow(publishing, 500);
        waitFor(() -> text(preview, R.id.txt_detail_price).length() > 0);
        assertEquals("6500元/月", text(preview, R.id.txt_detail_price));
        PublishHouseDetailResponseData house = (PublishHouseDetailResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getHouseInfo("5001", cb));
        assertEquals(Integer.valueOf(1), house.getData().getBooktable_num());
        assertEquals(Integer.valueOf(1), house.getData().getWardrobe_num());
        assertEquals(Integer.valueOf(1), house.getData().getWashing_num());
        assertEquals(Integer.valueOf(1), house.getData().getMicrowave());
        assertEquals(Integer.valueOf(1), house.getData().getCupboard());
        PublishHouseDetailStatusResponseData status = (PublishHouseDetailStatusResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().editHouseBrief("5001", 0, cb));
        assertEquals(Integer.valueOf(1), status.getData().getCertify_over());

        // Saving a single room's first price step (two washrooms) leaves the one washing machine.
        HousePayPriceModel room = new HousePayPriceModel();
        room.setRent_type(2);
        room.setOrientation("南");
        room.setRoom_name("主卧");
        room.setWashroom_num(2);
        assertNotNull(Leases.call(cb -> TorchRemoteService.getInstance().savePrice(room, 1, "5001", cb)));
        house = (PublishHouseDetailResponseData) Leases.call(cb -> TorchRemoteService.getInstance().getHouseInfo("5001", cb));
        assertEquals(Integer.valueOf(1), house.getData().getWashing_num());
    }

    @Test
    public void withoutSignInTheDetailAsksForItFirst() {
        ListView list = searchList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = AppRunner.start(nextStarted());
        Intent signIn = nextStarted();
        assertEquals(VerifyPhoneFirstActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("", text(detail, R.id.txt_detail_price));
        SignIn.signIn(TENANT);
        shadowOf(detail).receiveResult(signIn, Activity.RESULT_OK, null);
        waitFor(() -> text(detail, R.id.txt_detail_price).length() > 0);
        assertEquals("6500元/月", text(detail, R.id.txt_detail_price));

        // Backing out of the sign-in closes the detail.
        UserManager.getInstance().logout();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity again = AppRunner.start(nextStarted());
        shadowOf(again).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        assertTrue(again.isFinishing());
    }

    @Test
    public void bookingOnesOwnHouseShowsTheBackendRefusal() {
        SignIn.signIn(LANDLORD);
        SearchHouseDetailActivity detail = openDetail("5001", false);
        detail.findViewById(R.id.btn_detail_book).performClick();
        waitFor(() -> toasts(detail).length() > 0);
        assertEquals("不能预约自己发布的房源\n", toasts(detail));
    }
}
