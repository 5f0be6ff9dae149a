package com.lorlatra.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.PublishHouseManager;
import com.lorlatra.app.database.HouseDetailModel;
import com.lorlatra.app.database.ImageModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.HouseDetailAuditResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailResponseData;
import com.lorlatra.app.service.model.PublishHouseDetailStatusResponseData;
import com.lorlatra.app.service.model.PublishSimpleHouseResponseData;
import com.lorlatra.app.service.model.SearchHouseListResponseData;
import com.lorlatra.app.widget.wheel.WheelView;
import com.lorlatra.app.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a house from the home tab's "rent out" entry: the brief, each section, a photo, then
 * publishing; the house then shows in the landlord's list and in search.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishHouseTest {

    private static final String PHONE = "13900000031";

    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Signed in, from the start: "rent out" on the home tab; a user without houses lands in the brief. */
    private static Activity openPublishing() {
        SignIn.signIn(PHONE);
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnRent).performClick();
        Activity shown = AppRunner.follow(tabs, 1500);
        // the list, empty, hands over to the brief once its houses came
        return shown instanceof UserPublishHouseListActivity ? AppRunner.follow(shown, 1500) : shown;
    }

    /** Brings back a screen that was under one that closed. */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppRunner.settle(1000);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Returns what the screen on top closed with to the screen that started it. */
    private static void back(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The brief: a community found by name, one bedroom, whole rent, the identity of this button. */
    private static Activity fillBrief(Activity main, int identity) {
        main.findViewById(R.id.btnCommunity).performClick();
        Activity search = AppRunner.follow(main, 500);
        type(search, R.id.editTextSearch, "王府井");
        SignIn.waitFor(() -> ((ListView) search.findViewById(R.id.listViewSearch)).getCount() > 0);
        ((ListView) search.findViewById(R.id.listViewSearch)).performItemClick(null, 0, 0);
        back(search, main);
        main.findViewById(R.id.btn_plus_room_0).performClick();
        main.findViewById(R.id.btn_entire_rent).performClick();
        main.findViewById(identity).performClick();
        main.findViewById(R.id.btn_next_step).performClick();
        Activity detail = AppRunner.follow(main, 1500);
        SignIn.waitFor(() -> !BookingTest.dialogShows("加载数据中..")); // the detail's reply
        return detail;
    }

    private static Activity openSection(Activity detail, int row) {
        ((ListView) detail.findViewById(R.id.listView)).performItemClick(null, row, row);
        return AppRunner.follow(detail, 1000);
    }

    /** Picks a small PNG from the album for the add tile (the cell after the last photo) of the grid. */
    private static void addPhoto(Activity upload, int gridId, String name) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = (GridView) upload.findViewById(gridId);
        int photos = PublishHouseManager.getInstance().getTorchImageList().size();
        int cells = grid.getCount();
        grid.performItemClick(null, grid.getCount() - 1, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Intent pick = shadowOf(upload).getNextStartedActivity();
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        SignIn.waitFor(() -> grid.getAdapter().getCount() > cells && (gridId != R.id.gridview_allimage // shown; a house
                || PublishHouseManager.getInstance().getTorchImageList().size() > photos // photo uploaded and saved
                && PublishHouseManager.getInstance().getTorchImageList().get(photos).getTorch_img_id() != null));
    }

    /** The texts of a list's rows, as its adapter draws them. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(AppRunner.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void aPublishedHouseShowsInTheListAndInSearch() throws Exception {
        Activity main = openPublishing();
        assertEquals(PublishHouseMainActivity.class, main.getClass());
        Activity detail = fillBrief(main, R.id.btn_house_least_type_0);
        assertEquals(PublishHouseDetailActivity.class, detail.getClass());

        Activity info = openSection(detail, 0);
        type(info, R.id.editTextHouseArea, "60");
        type(info, R.id.editTextHouseFloor, "3");
        type(info, R.id.editTextHouseFloorCount, "6");
        info.findViewById(R.id.btnOK).performClick();
        SignIn.waitFor(info::isFinishing);
        assertTrue(info.isFinishing());

        Activity rent = openSection(detail, 1);
        type(rent, R.id.edit_house_price, "99999999999"); // too long for an int
        rent.findViewById(R.id.btnOK).performClick();
        assertTrue(Leases.shows(rent, "请填写你期望的租金"));
        type(rent, R.id.edit_house_price, "4700");
        rent.findViewById(R.id.btn_select_date).performClick();
        WheelView years = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year);
        AbstractWheelTextAdapter yearRows = ReflectionHelpers.getField(years, "adapter");
        assertEquals(LocalDate.now().getYear() + "\n",
                AppRunner.visibleTexts(yearRows.getItem(years.getCurrentItem(), null, null)));
        Leases.tapInDialog("确定");
        rent.findViewById(R.id.btn_select_payment_period).performClick();
        Activity period = AppRunner.follow(rent, 500);
        period.findViewById(R.id.btn_pay_period_2).performClick();
        back(period, rent);
        rent.findViewById(R.id.btn_select_pay_deposit).performClick();
        Activity deposit = AppRunner.follow(rent, 500);
        deposit.findViewById(R.id.btn_pay_deposit_2).performClick();
        back(deposit, rent);
        rent.findViewById(R.id.btnOK).performClick();
        SignIn.waitFor(rent::isFinishing);
        assertTrue(rent.isFinishing());

        Activity more = openSection(detail, 2);
        more.findViewById(R.id.btnJingzhuang).performClick();
        type(more, R.id.editHouseDesc, "南北通透");
        more.findViewById(R.id.btnOK).performClick();
        SignIn.waitFor(more::isFinishing);
        assertTrue(more.isFinishing());

        resume(detail);
        detail.findViewById(R.id.btn_add_edit_photo).performClick();
        Activity upload = AppRunner.follow(detail, 500);
        addPhoto(upload, R.id.gridview_allimage, "room.png");
        upload.finish();

        resume(detail);
        SignIn.waitFor(() -> !rows((ListView) detail.findViewById(R.id.listView)).contains("必填") // reloaded with the photo
                && !detail.findViewById(R.id.textViewAddPhotoNotice).isShown());
        detail.findViewById(R.id.btnPublish).performClick();
        Activity done = AppRunner.follow(detail, 1500);
        assertEquals(PublishHouseFinishActivity.class, done.getClass());
        assertTrue(Leases.shows(done, "1室0厅0卫  整租  ￥4700"));
        String tid = done.getIntent().getStringExtra("tid");
        PublishHouseDetailResponseData saved = (PublishHouseDetailResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getHouseInfo(tid, cb));
        assertEquals("南北通透", saved.getData().getSummary());

        done.findViewById(R.id.btn_my_houses).performClick();
        Activity list = AppRunner.follow(done, 1500);
        assertEquals(UserPublishHouseListActivity.class, list.getClass());
        SignIn.waitFor(() -> rows((ListView) list.findViewById(R.id.listView)).contains("王府井公寓"));
        String row = rows((ListView) list.findViewById(R.id.listView));
        assertTrue(row, row.contains("王府井公寓") && row.contains("¥4700元"));

        // The city's search on the backend finds it.
        SearchHouseListResponseData found = (SearchHouseListResponseData) Leases.call(cb -> TorchRemoteService
                .getInstance().searchHouseList("", "1", "1", "0", "", "", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                        "0", "0", "1", "20", "0", "0", "0", "0", "0", null, cb));
        boolean listed = false;
        for (HouseDetailModel house : found.getData().getData_main()) {
            listed |= tid.equals(house.getProduct_id());
        }
        assertTrue(listed);
    }

    @Test
    public void theBriefAndTheSectionsSayWhatIsMissing() throws Exception {
        Activity main = openPublishing();
        main.findViewById(R.id.btn_next_step).performClick();
        assertTrue(Leases.shows(main, "请输入小区名称"));
        // Identity 5 is for sub-rent only: whole rent drops it with its button.
        main.findViewById(R.id.btn_sub_rent).performClick();
        main.findViewById(R.id.btn_house_least_type_2).performClick();
        main.findViewById(R.id.btn_entire_rent).performClick();
        assertFalse(main.findViewById(R.id.btn_house_least_type_2).isSelected());

        Activity detail = fillBrief(main, R.id.btn_house_least_type_1); // a sub-landlord (二房东)
        detail.findViewById(R.id.btnPublish).performClick();
        assertTrue(Leases.shows(detail, "房屋信息未填写"));

        // a sub-landlord's house has the qualification section; its photos open in the preview
        Activity qualification = openSection(detail, 1);
        assertEquals(PublishHouseEditQualificationActivity.class, qualification.getClass());
        qualification.findViewById(R.id.btnStartTime).performClick();
        WheelView years = (WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year);
        years.setCurrentItem(2);
        AbstractWheelTextAdapter yearRows = ReflectionHelpers.getField(years, "adapter");
        String label = AppRunner.visibleTexts(yearRows.getItem(2, null, null));
        Leases.tapInDialog("确定");
        assertEquals(Leases.text(qualification, R.id.btnStartTime).substring(0, 4) + "\n", label); // the year the date gets
        addPhoto(qualification, R.id.gridView1, "deed.png");
        GridView deeds = (GridView) qualification.findViewById(R.id.gridView1);
        AppRunner.settle(500);
        View add = deeds.getChildAt(1);
        assertTrue(add.getBottom() + " " + deeds.getChildAt(0).getBottom() + " " + deeds.getHeight(), add.getBottom() <= deeds.getHeight()); // the add tile beside the photo shows whole
        deeds.performItemClick(null, 0, 0);
        Activity preview = AppRunner.follow(qualification, 500);
        assertEquals(PreviewImageActivity.class, preview.getClass());
        assertTrue(Leases.shows(preview, "房屋所有权证明"));

        Activity info = openSection(detail, 0);
        type(info, R.id.editTextHouseArea, "3");
        info.findViewById(R.id.btnOK).performClick();
        assertTrue(Leases.shows(info, "房屋面积不能小于5㎡"));
    }

    @Test
    public void aPhotoBecomesTheCoverAndAnotherIsDeleted() throws Exception {
        SignIn.signIn(PHONE);
        PublishSimpleHouseResponseData brief = (PublishSimpleHouseResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().addHouseBrief("1001", 1, 1, 1, 1, null, 1, cb));
        String tid = brief.getData().getTorch_id();
        Activity detail = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(),
                PublishHouseDetailActivity.class).putExtra("tid", tid));
        SignIn.waitFor(() -> !BookingTest.dialogShows("加载数据中.."));
        detail.findViewById(R.id.btn_add_edit_photo).performClick();
        Activity upload = AppRunner.follow(detail, 500);
        for (int bar : new int[]{R.id.layout_delete_btns, R.id.layout_set_cover, R.id.layout_drop_menu_container}) {
            assertFalse(upload.findViewById(bar).isShown()); // the edit bars wait for 编辑
        }
        addPhoto(upload, R.id.gridview_allimage, "a.png");
        addPhoto(upload, R.id.gridview_allimage, "b.png");
        GridView grid = (GridView) upload.findViewById(R.id.gridview_allimage);

        // Edit, set cover, tap the second photo, confirm: it moves first and the backend keeps it as cover.
        ImageModel second = PublishHouseManager.getInstance().getTorchImageList().get(1);
        upload.findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(500);
        assertTrue(upload.findViewById(R.id.menu_set_cover).isShown());
        upload.findViewById(R.id.menu_set_cover).performClick();
        grid.performItemClick(null, 1, 1);
        AppRunner.settle(500);
        View mark = grid.getChildAt(1).findViewById(R.id.img_select_mark);
        View preview = grid.getChildAt(1).findViewById(R.id.img_house_preview);
        assertFalse(grid.getChildAt(0).findViewById(R.id.img_select_mark).isShown());
        assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getParent() == preview.getParent()
                && mark.getBottom() <= preview.getBottom()); // the chosen photo is marked on its preview
        upload.findViewById(R.id.btn_set_house_cover).performClick();
        SignIn.waitFor(() -> second.getImg().equals(((HouseDetailAuditResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getHouseDetailAudit(tid, cb))).getData().getImg())); // saved
        assertEquals(second, PublishHouseManager.getInstance().getTorchImageList().get(0));
        HouseDetailAuditResponseData house = (HouseDetailAuditResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().getHouseDetailAudit(tid, cb));
        assertEquals(second.getImg(), house.getData().getImg());

        // Edit, delete, tap the other photo, confirm: the backend keeps one photo.
        upload.findViewById(R.id.navibar_right_btn).performClick();
        AppRunner.settle(500);
        upload.findViewById(R.id.menu_delete_img).performClick();
        grid.performItemClick(null, 1, 1);
        upload.findViewById(R.id.btn_edit_delete).performClick();
        Leases.tapInDialog("确定");
        SignIn.waitFor(() -> PublishHouseManager.getInstance().getTorchImageList().size() == 1);
        assertEquals(1, PublishHouseManager.getInstance().getTorchImageList().size());
        PublishHouseDetailStatusResponseData status = (PublishHouseDetailStatusResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().editHouseBrief(tid, 0, cb));
        assertEquals(1, status.getData().getTorch_img_list().size());
    }

    @Test
    public void aSharedHouseWaitsUnpublishedInTheList() {
        SignIn.signIn(PHONE);
        Activity share = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), PublishHouseActivity.class));
        share.findViewById(R.id.btnOk).performClick();
        assertTrue(Leases.shows(share, "小区名称不能为空"));
        String[] form = {"团结湖小区", "3", "2", "301", "3", "6", "2", "1", "王先生", "13900000032"};
        int[] ids = {R.id.phouse2, R.id.phouse3, R.id.phouse4, R.id.phouse5, R.id.phouse6, R.id.phouse7,
                R.id.phouse8, R.id.phouse9, R.id.phouse10, R.id.phouse11};
        for (int i = 0; i < ids.length; i++) {
            type(share, ids[i], form[i]);
        }
        share.findViewById(R.id.btnOk).performClick();
        assertEquals(HousePromptActivity.class, AppRunner.follow(share, 1500).getClass());

        Activity list = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), UserPublishHouseListActivity.class));
        ListView houses = (ListView) list.findViewById(R.id.listView);
        SignIn.waitFor(() -> rows(houses).contains("团结湖小区"));
        assertTrue(rows(houses).contains("未发布"));
    }

    @Test
    public void anAnonymousLandlordVerifiesThePhoneFirst() {
        Activity tabs = Leases.mainTabs();
        tabs.findViewById(R.id.btnRent).performClick();
        assertEquals(VerifyPhoneFirstActivity.class, AppRunner.follow(tabs, 500).getClass());
    }
}
