package com.lorlatra.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatra.app.AppRunner;
import com.lorlatra.app.R;
import com.lorlatra.app.SignIn;
import com.lorlatra.app.app.UserManager;
import com.lorlatra.app.database.DBHelper;
import com.lorlatra.app.database.UserIndexModel;
import com.lorlatra.app.service.TorchRemoteService;
import com.lorlatra.app.service.model.UserInformationResponseData;
import com.lorlatra.backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's profile: the editor (nickname, signature, tags, industry saved together) and completing it step by step. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The backend is started once for the whole class, not once per test.
     */
    @BeforeClass
    public static void server() {
        BackendServer.start();
    }

    @Before
    public void fresh() {
        Leases.fresh();
    }

    /** Leaves a screen by its back button and hands its result to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // The settle lets the child close before its result is handed over. The result is passed
        // by hand, as the parent only reacts to it in receiveResult.
        child.findViewById(R.id.navibar_left_btn).performClick();
        AppRunner.settle(500);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private static String text(Activity activity, int row) {
        // Each editor row is a layout whose value sits in a child TextView with the id content.
        return ((TextView) activity.findViewById(row).findViewById(R.id.content)).getText().toString();
    }

    private static Activity openEditor(Activity tabs) {
        SignInTest.me(tabs).findViewById(R.id.layout_myinfo_head1).performClick();
        return AppRunner.follow(tabs, 1000);
    }

    @Test
    public void editsAreSavedToTheBackendAndShownAgain() {
        SignIn.signIn("13912340001");
        Activity tabs = SignInTest.meTab();
        Activity data = openEditor(tabs);
        assertEquals(My_MyData_Activity.class, data.getClass());

        data.findViewById(R.id.layout_nickname).performClick();
        Activity nick = AppRunner.follow(data, 300);
        ((TextView) nick.findViewById(R.id.nickname)).setText("阿杰");
        back(data, nick);
        data.findViewById(R.id.layout_signature).performClick();
        Activity sign = AppRunner.follow(data, 300);
        ((TextView) sign.findViewById(R.id.signature)).setText("爱干净的上班族");
        back(data, sign);
        data.findViewById(R.id.layout_label).performClick();
        Activity tags = AppRunner.follow(data, 300);
        tags.findViewById(R.id.my_mycollect_item_tv01).performClick();
        tags.findViewById(R.id.my_mycollect_item_tv09).performClick();
        back(data, tags);
        // Tags 01 and 09 are shown joined by ", " in the order of their buttons.
        assertEquals("不抽烟, 爱运动", text(data, R.id.layout_label));
        // The industry list arrives from the backend; opening the dialog before it comes would
        // show nothing to pick.
        SignIn.waitFor(() -> !DBHelper.getInstance().getIndustry().isEmpty()); // the industries' reply
        data.findViewById(R.id.layout_industry).performClick();
        Dialog industries = ShadowDialog.getLatestDialog();
        ((ListView) industries.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // The picked industry's name is kept to compare with the reopened editor.
        String industry = text(data, R.id.layout_industry);

        data.findViewById(R.id.navibar_right_btn).performClick();
        // The editor closes only once the save is done; the result then goes to the tabs so the Me
        // tab reloads.
        SignIn.waitFor(data::isFinishing);
        assertTrue(data.isFinishing());
        shadowOf(tabs).receiveResult(data.getIntent(), shadowOf(data).getResultCode(), shadowOf(data).getResultIntent());
        // the Me tab reloads the user index from the backend
        SignIn.waitFor(() -> "阿杰".equals(((TextView) SignInTest.me(tabs).findViewById(R.id.my_data_1)).getText().toString()));
        assertEquals("阿杰", ((TextView) SignInTest.me(tabs).findViewById(R.id.my_data_1)).getText().toString());
        // The second tag label shows the second chosen tag.
        assertEquals("爱运动", ((TextView) SignInTest.me(tabs).findViewById(R.id.txt_my_label_2)).getText().toString());

        // the stored user is replaced by the backend's copy, and the editor shows it again
        Object stored = UserManager.getInstance().getUser2();
        // The callback is null; the test polls the stored user instead.
        UserManager.getInstance().refreshUserInfo(null);
        // The stored user is compared by reference, since the reply puts a new object in its
        // place.
        SignIn.waitFor(() -> UserManager.getInstance().getUser2() != stored); // the reply's copy
        Activity again = openEditor(tabs);
        assertEquals("阿杰", text(again, R.id.layout_nickname));
        assertEquals("爱干净的上班族", text(again, R.id.layout_signature));
        assertEquals(industry, text(again, R.id.layout_industry));
    }

    @Test
    public void completingTheProfileSavesEachStep() {
        SignIn.signIn("13912340004");
        Activity tabs = SignInTest.meTab();
        SignIn.waitFor(() -> ((TextView) SignInTest.me(tabs).findViewById(R.id.txt_prompt_line1)).getText().length() > 0);
        assertEquals("即刻完善资料", ((TextView) SignInTest.me(tabs).findViewById(R.id.txt_prompt_line1)).getText().toString());
        SignInTest.me(tabs).findViewById(R.id.layout_myinfo_head2).performClick();
        Activity step1 = AppRunner.follow(tabs, 1000);
        assertEquals(EditUserInformationStep1.class, step1.getClass());
        // The form waits for its data behind this loading dialog, and taps made before it closes
        // could be lost.
        SignIn.waitFor(() -> !BookingTest.dialogShows("请稍后..")); // the form's reply
        step1.findViewById(R.id.genderFemale).performClick();
        ((TextView) step1.findViewById(R.id.editTextNickName)).setText("小芳");
        step1.findViewById(R.id.btnNext).performClick();
        Activity step2 = AppRunner.follow(step1, 1000);
        assertEquals(EditUserInformationStep2.class, step2.getClass());
        SignIn.waitFor(() -> !BookingTest.dialogShows("请稍后.."));
        ((ViewGroup) step2.findViewById(R.id.tagContainer)).getChildAt(0).performClick();
        step2.findViewById(R.id.btnIndustry).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 1, 1);
        // The chosen industry's name is read back from the button, to compare with the backend's
        // industry id.
        String industry = ((TextView) step2.findViewById(R.id.btnIndustry)).getText().toString();
        step2.findViewById(R.id.btnNext).performClick();
        assertEquals(MyOrganizingDataActivity.class, AppRunner.follow(step2, 1000).getClass());
        // the Me tab shows the saved profile: the nickname, and the work certificate as the next prompt
        TextView prompt = (TextView) SignInTest.me(tabs).findViewById(R.id.txt_prompt_line1);
        SignIn.waitFor(() -> "有稳定工作的租客更受欢迎".equals(prompt.getText().toString()));
        assertEquals("有稳定工作的租客更受欢迎", prompt.getText().toString());
        assertEquals("小芳", ((TextView) SignInTest.me(tabs).findViewById(R.id.my_data_1)).getText().toString());

        // the backend's user index: the profile is filled, the work certificate comes next
        UserManager.getInstance().refreshUserIndex(null);
        SignIn.waitFor(() -> "2".equals(DBHelper.getInstance().getUserIndex(UserManager.getInstance().getUserId()).getDescribe()));
        UserIndexModel index = DBHelper.getInstance().getUserIndex(UserManager.getInstance().getUserId());
        assertEquals("2", index.getDescribe());
        assertEquals("小芳", index.getNick_name()); // step 2 keeps the nickname of step 1
        assertEquals("不抽烟", index.getTags());
        UserInformationResponseData info = (UserInformationResponseData) Leases.call(
                cb -> TorchRemoteService.getInstance().editUserInfo(cb));
        // The industry id is looked up as a string in the local industry table.
        assertEquals(industry, DBHelper.getInstance().getIndustry(info.getData().getIndustry_id() + "").getName());
        // the stored user, which the editor shows and sends back, holds the new nickname and gender
        assertEquals("2", UserManager.getInstance().getUser2().getGender());
        assertEquals("小芳", text(openEditor(tabs), R.id.layout_nickname));
    }

    @Test
    public void savingWithoutAnIndustryShowsTheMessage() {
        SignIn.signIn("13912340002");
        Activity data = openEditor(SignInTest.meTab());
        data.findViewById(R.id.layout_label).performClick();
        Activity tags = AppRunner.follow(data, 300);
        tags.findViewById(R.id.my_mycollect_item_tv01).performClick();
        back(data, tags);

        data.findViewById(R.id.navibar_right_btn).performClick();
        // Saving without an industry keeps the editor open and shows the message.
        assertTrue(SignInTest.shows(data, "所属行业不能为空"));
        assertEquals(false, data.isFinishing());
    }

    @Test
    public void atMostEightTags() {
        SignIn.signIn("13912340003");
        Activity data = openEditor(SignInTest.meTab());
        data.findViewById(R.id.layout_label).performClick();
        Activity tags = AppRunner.follow(data, 300);
        int[] ids = {R.id.my_mycollect_item_tv01, R.id.my_mycollect_item_tv02, R.id.my_mycollect_item_tv03,
                R.id.my_mycollect_item_tv04, R.id.my_mycollect_item_tv05, R.id.my_mycollect_item_tv06,
                R.id.my_mycollect_item_tv07, R.id.my_mycollect_item_tv08, R.id.my_mycollect_item_tv09};
        // Nine taps against a limit of eight: the ninth must be refused.
        for (int id : ids) {
            tags.findViewById(id).performClick();
        }
        assertTrue(SignInTest.shows(tags, "标签最多可选中8个"));
        // The refused tag stays unselected.
        assertEquals(false, tags.findViewById(R.id.my_mycollect_item_tv09).isSelected());
    }
}
