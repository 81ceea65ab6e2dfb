/*
 * Tests the need-posting form and the user's own need list and detail screens against the shared
 * server's "needs" table. Needs are seeded with addNeed and looked up with needOf, and both lock
 * the table array while they use it. openForm keeps clicking the category row until the category
 * picker opens, which shows the categories have arrived, then closes it. pickFirst opens a picker
 * dialog, commits its first choice and returns the text the form then shows. Posting and its
 * refusals are checked through toasts, dialogs and the store, and deletion is checked both from
 * the detail screen and from the list's edit mode.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.user.UserNeedBean;
import com.norbetra.arsamall.ui.activity.home.NeedListActivity;
import com.norbetra.arsamall.ui.activity.home.PostNeedActivity;
import com.norbetra.arsamall.ui.activity.user.UserNeedActivity;
import com.norbetra.arsamall.ui.activity.user.UserNeedDetailActivity;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.imagepicker.ImagePicker;
import com.norbetra.arsamall.utils.YangUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Publishing a need, and the user's own needs (list, detail, delete). */
public class NeedTest extends AppTestBase {

    static JsonObject needOf(String uid, String goodsName) {
        JsonArray needs = server.store.table("needs");
        // Holds the table's lock while iterating, as addNeed does when adding.
        synchronized (needs) {
            for (JsonElement e : needs) {
                JsonObject n = e.getAsJsonObject();
                // Matches on both userId and goodsName. Returns the first match, or null when the
                // user has no need with that name.
                if (n.get("userId").getAsString().equals(uid) && n.get("goodsName").getAsString().equals(goodsName)) return n;
            }
        }
        return null;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Fills the form's text fields as a user would. */
    static void fill(PostNeedActivity a, String goodsName, String num) {
        type(a, R.id.etPhoneNumber, "0821234567");
        type(a, R.id.etName, "Thandi");
        type(a, R.id.etProductName, goodsName);
        // The leading and trailing spaces show the trimming. The counter reads 14/200 for the 14
        // characters of "300 sets, blue", and the stored goodsDetail has no spaces.
        type(a, R.id.etProductDetail, " 300 sets, blue ");
        type(a, R.id.etNumber, num);
    }

    static String pickFirst(Activity a, int id) {
        Dialog before = latestDialog();
        click(a.findViewById(id));
        Dialog d = latestDialog();
        // The click must open a new dialog that is showing. The commit then takes whatever the
        // picker has selected at first.
        assertTrue(d != before && d.isShowing());
        click(d.findViewById(R.id.tvCommit));
        // The chosen value is read from the form row's content view, not from the dialog.
        return ((HCommonLinearLayout) a.findViewById(id)).getContentView().getText().toString();
    }

    static PostNeedActivity openForm() {
        PostNeedActivity a = launch(PostNeedActivity.class, new Intent());
        Dialog before = latestDialog();
        // The category picker opens once the categories have arrived.
        waitFor(() -> {
            click(a.findViewById(R.id.llCategories));
            return latestDialog() != before;
        });
        latestDialog().dismiss();
        // Lets the tap guard pass, so the caller's next click on the form is not ignored.
        MessageTest.pause();
        return a;
    }

    @Test
    public void postNeedWithCategoryDateAndPicture() throws Exception {
        String uid = MessageTest.newUser();
        // Grants camera, audio and storage permissions so the picture dialog can go on to the
        // album picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostNeedActivity a = openForm();
        // The first category is "Clothing", which is posted as goodsTypeId "1".
        assertEquals("Clothing", pickFirst(a, R.id.llCategories));
        String date = pickFirst(a, R.id.llDeliveryDate);
        // The first delivery date offered is the first entry of YangUtils.getTimeList(1), and that
        // entry is what gets posted as needDate.
        assertEquals(YangUtils.getTimeList(1).get(0), date);
        fill(a, "Work overalls", "300");
        assertEquals("14/200", ((TextView) a.findViewById(R.id.tvDetailCount)).getText().toString());

        // A picture from the album is uploaded at once.
        RecyclerView pics = a.findViewById(R.id.rvPic);
        click(pics.getChildAt(0).findViewById(R.id.ivPic));
        click(latestDialog().findViewById(R.id.btnAlbum));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("need", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0});
        // The picker's result is faked with a one-file list under ImagePicker.EXTRA_SELECT_IMAGES.
        // The screen uploads the file as soon as it receives the result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImagePicker.EXTRA_SELECT_IMAGES, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The adapter count reaches 2 once the uploaded picture has been added.
        waitFor(() -> pics.getAdapter().getItemCount() == 2);

        ((android.widget.CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> latestDialog().findViewById(R.id.tvOk) != null && latestDialog().isShowing());
        assertEquals("Your need has been published", ((TextView) latestDialog().findViewById(R.id.tvMsg)).getText().toString());
        click(latestDialog().findViewById(R.id.tvOk));
        assertTrue(a.isFinishing());

        JsonObject need = needOf(uid, "Work overalls");
        assertNotNull(need);
        assertEquals("1", need.get("goodsTypeId").getAsString());
        assertEquals(date, need.get("needDate").getAsString());
        assertEquals("300 sets, blue", need.get("goodsDetail").getAsString());
        assertEquals(1, need.getAsJsonArray("imageList").size());
        // The stored image URL points at the local test server, which shows that the upload went
        // through the server.
        assertTrue(need.getAsJsonArray("imageList").get(0).getAsString().contains("127.0.0.1"));
    }

    @Test
    public void postNeedRefusedWithoutAgreementCategoryOrQuantity() {
        String uid = MessageTest.newUser();
        PostNeedActivity a = openForm();
        fill(a, "Roof sheets", "50");
        click(a.findViewById(R.id.btnSubmit));
        // The agreement check runs first and shows its toast at once, before any request.
        assertEquals(a.getString(R.string.please_check_agreement), ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) a.findViewById(R.id.cbAgreement)).setChecked(true);
        MessageTest.pause();
        click(a.findViewById(R.id.btnSubmit));
        // With the agreement checked, a missing category is the next refusal.
        waitFor(() -> "Please choose a category".equals(ShadowToast.getTextOfLatestToast()));

        pickFirst(a, R.id.llCategories);
        pickFirst(a, R.id.llDeliveryDate);
        // A quantity of "0" is refused in the same way as an empty one, and no need is stored.
        type(a, R.id.etNumber, "0");
        MessageTest.pause();
        click(a.findViewById(R.id.btnSubmit));
        waitFor(() -> "Please enter the quantity you need".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(needOf(uid, "Roof sheets"));
    }

    static JsonObject addNeed(String uid, String goodsName, long time) {
        JsonObject n = new JsonObject();
        n.addProperty("id", server.store.nextId());
        n.addProperty("userId", uid);
        n.addProperty("goodsName", goodsName);
        n.addProperty("goodsDetail", "Detail of " + goodsName);
        // Type "4" is shown as "Building Materials" on the detail screen.
        n.addProperty("goodsTypeId", "4");
        n.addProperty("needDate", "2030-01-01");
        n.addProperty("needNum", "12");
        n.addProperty("status", "1");
        n.addProperty("remark", "");
        n.addProperty("createTime", String.valueOf(time));
        n.add("imageList", new JsonArray());
        synchronized (server.store.table("needs")) {
            server.store.table("needs").add(n);
        }
        return n;
    }

    @Test
    public void myNeedsShowDetailAndDelete() throws Exception {
        String uid = MessageTest.newUser();
        long now = System.currentTimeMillis();
        addNeed(uid, "Cement", now - 3);
        addNeed(uid, "Bricks", now - 2);
        addNeed(uid, "Sand", now - 1);
        // A user id that belongs to no account, used to check that deletes touch only the
        // logged-in user's needs.
        String other = "x" + server.store.nextId();
        addNeed(other, "Not mine", now);
        UserNeedActivity a = launch(UserNeedActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor(() -> MessageTest.data(list).size() == 3);
        settle();
        // The list is newest first, so "Sand", created last, comes first. The other user's need is
        // not listed.
        assertEquals("Sand", MessageTest.<UserNeedBean>data(list).get(0).getGoodsName());

        // The detail screen shows the need and deletes it; the list drops its row.
        click(list.getChildAt(0).findViewById(R.id.tvDetail));
        Intent next = nextStarted();
        assertEquals(UserNeedDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = launch(next);
        assertEquals("Building Materials", ((TextView) detail.findViewById(R.id.tvCategory)).getText().toString());
        click(detail.findViewById(R.id.btnDelete));
        waitFor(detail::isFinishing);
        assertNull(needOf(uid, "Sand"));
        settle();
        // After the delete from the detail screen, the list has 3 - 1 = 2 rows.
        assertEquals(2, MessageTest.data(list).size());

        // Edit mode: select all and delete; the other user's need stays.
        click(((TitleLayout) a.findViewById(R.id.titleLayout)).getRightTextView());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlBottom).getVisibility());
        // Select-all followed by delete removes both remaining needs from the store. The other
        // user's need stays.
        click(a.findViewById(R.id.tvSelectAll));
        MessageTest.pause();
        click(a.findViewById(R.id.btnDelete));
        waitFor(() -> MessageTest.data(list).isEmpty());
        assertNull(needOf(uid, "Cement"));
        assertNull(needOf(uid, "Bricks"));
        assertNotNull(needOf(other, "Not mine"));
    }

    @Test
    public void failedLoadMoreOfNeedsAsksForTheSamePageAgain() {
        NeedListActivity all = launch(NeedListActivity.class, new Intent());
        waitFor(() -> !MessageTest.data(all.findViewById(R.id.rvList)).isEmpty());
        // Both the public list ("common/need/list") and the user's own list ("need/list") ask
        // again for the page whose load-more failed.
        assertEquals(1, pageAfterFailedLoadMore(all, "common/need/list"));

        addNeed(MessageTest.newUser(), "Cement", System.currentTimeMillis());
        UserNeedActivity mine = launch(UserNeedActivity.class, new Intent());
        waitFor(() -> MessageTest.data(mine.findViewById(R.id.rvList)).size() == 1);
        assertEquals(1, pageAfterFailedLoadMore(mine, "need/list"));
    }
}
