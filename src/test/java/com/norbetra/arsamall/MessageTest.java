/*
 * Exercises the messages tab, the system-message list and the chat screens of RongIM's kit against
 * the shared server and the in-test RongIM instance. Tests log in a fresh user and launch
 * MainActivity. They wait for RongIM to report that user as connected, then deliver incoming
 * messages with deliverIncoming and check unread badges, conversation rows and message history.
 * System messages are put straight into the user's "messages" list in the store, and "read" flags
 * are checked there. Conversation screens are opened through openChat so that @After can destroy
 * them, because an open chat marks what arrives as read. A @Before logout makes sure each test
 * connects as its own user.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.msg.CustomImMessage;
import com.norbetra.arsamall.bean.msg.SystemMsgBean;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.message.SystemMessageActivity;
import com.norbetra.arsamall.ui.activity.order.OrderDetailActivity;
import com.norbetra.arsamall.ui.activity.user.setting.WebProtocolActivity;
import com.norbetra.arsamall.view.TitleLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.RongIM;
import io.rong.imkit.stub.ConversationActivity;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Messages, system messages and chat (customer service and shops). */
public class MessageTest extends AppTestBase {

    /** Conversation screens opened by the test, closed after it (an open one reads what arrives). */
    private final List<ActivityController<ConversationActivity>> chats = new ArrayList<>();

    @Before
    public void chatSignedOut() {
        // Signs out of RongIM before each test, so the user check in mainConnected cannot pass on
        // a user connected by an earlier test.
        RongIM.getInstance().logout();
    }

    @After
    public void closeChats() {
        // Destroys every chat opened during the test, so that no open conversation carries over
        // and reads later messages.
        for (ActivityController<ConversationActivity> c : chats) c.pause().stop().destroy();
    }

    ActivityController<ConversationActivity> openChat(Intent intent) {
        // Fails early if the intent does not target the conversation screen, before a controller
        // is built for it.
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        chats.add(c);
        return c;
    }

    /** A new account (no messages yet) logged in as the app's login does; returns its id. */
    static String newUser() {
        // The callback edits the new account before login. The tests below expect such a user to
        // start with exactly one welcome system message.
        return GoodsTest.logInNew(a -> a.remove("welcomed"));
    }

    static Message incoming(String from, String text) {
        // A private-conversation text message from the given sender id, for use with
        // deliverIncoming.
        return Message.obtain(from, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The first view under root of the class that passes the test, depth first. */
    static <T extends View> T find(View root, Class<T> c, Predicate<T> test) {
        // Checks root before its children and returns the first match, so the order of the views
        // decides which of several matches wins. Returns null when nothing matches.
        if (c.isInstance(root) && test.test(c.cast(root))) return c.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), c, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        // The cast is unchecked, so a list whose adapter is not a BaseQuickAdapter throws
        // ClassCastException here.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    static TextView withText(View root, String text) {
        return find(root, TextView.class, t -> text.equals(t.getText().toString()));
    }

    /** Types the text into the conversation screen's input and sends it. */
    static void send(ConversationActivity chat, String text) {
        View root = chat.getWindow().getDecorView();
        // Uses the first EditText in the window and the button whose text is exactly "Send". If
        // either is missing, this throws NullPointerException.
        find(root, EditText.class, e -> true).setText(text);
        click(find(root, Button.class, b -> "Send".contentEquals(b.getText())));
    }

    static ViewGroup conversationRows(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.bottomNavigation)).check(R.id.navigationMessage);
        // The tab switch shows its fragment through posted work, so settle runs that before the
        // list is read.
        settle();
        // The rows sit in the first child of the conversation list view, not directly in it.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.conversationlist)).getChildAt(0);
    }

    static MainActivity mainConnected(String uid) {
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        MainActivity main = launch(MainActivity.class, new Intent());
        // RongIM's user id is "u" plus the account id, matching the imId form used for accounts.
        waitFor(() -> ("u" + uid).equals(RongIM.getInstance().getCurrentUserId()));
        return main;
    }

    @Test
    public void mainConnectsChatAndMessagesTabCountsUnread() throws Exception {
        MainActivity main = mainConnected(newUser());
        TextView badge = main.unReadCount;
        // The welcome message is the one unread system message.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && text(badge).equals("1"));
        RongIM.getInstance().deliverIncoming(incoming("cs_arsa1", "Hello, how can we help?"));
        // An incoming chat message is added to the one unread system message, so the badge goes
        // from 1 to 2.
        waitFor(() -> text(badge).equals("2"));

        ViewGroup rows = conversationRows(main);
        RecyclerView system = main.findViewById(R.id.rvMsg);
        assertEquals("1", text(system.getChildAt(0).findViewById(R.id.unReadCount)));
        // Only the incoming chat has a conversation row, and the system messages are counted
        // separately in rvMsg.
        assertEquals(1, rows.getChildCount());
        assertNotNull(withText(rows, "Hello, how can we help?"));
        click(rows.getChildAt(0));
        Intent chat = nextStarted();
        assertEquals("cs_arsa1", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        openChat(chat);
        // Read, the chat message leaves the count.
        waitFor(() -> text(badge).equals("1"));

        // Lets the tap guard pass before the second click on the same screen.
        pause();
        click(system.getChildAt(0));
        assertEquals(SystemMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void systemMessagesPageDeleteAndOpen() throws Exception {
        String uid = newUser();
        JsonArray rows = server.store.userList(uid, "messages");
        long now = System.currentTimeMillis();
        // 24 notices timed now-100 through now-77, plus an order message at now, plus the welcome
        // make 26 messages. The order message is the newest, and "Notice 23" comes right after it.
        for (int i = 0; i < 24; i++) {
            rows.add(message("0", "Notice " + i, now - 100 + i, ""));
        }
        JsonObject order = message("1", "Order shipped", now, "9001");
        rows.add(order);
        SystemMessageActivity a = launch(SystemMessageActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor(() -> data(list).size() == 20);
        settle();
        // Newest first; the listed page is read, the 6 others (with the welcome) are not yet.
        assertEquals("Tip Order shipped", text(list.getChildAt(0).findViewById(R.id.tvTitle)));
        // Loading the first page of 20 marks it read, which leaves 26 - 20 = 6 unread in the
        // store.
        assertEquals(6, unread(uid));
        click(list.getChildAt(0).findViewById(R.id.tvDetail));
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order message carries objectId "9001", so its detail opens OrderDetailActivity with
        // that id. Notices without an object open the web page with their title.
        assertEquals("9001", detail.getStringExtra("orderId"));
        pause();
        click(list.getChildAt(1).findViewById(R.id.tvDetail));
        Intent web = nextStarted();
        assertEquals(WebProtocolActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Notice 23", web.getStringExtra("title"));

        list.scrollBy(0, 100000);
        // Scrolling to the end triggers load-more, which brings in the remaining 6. Loading those
        // marks them read, so the store shows none unread.
        waitFor(() -> data(list).size() == 26);
        assertEquals(0, unread(uid));
        list.scrollToPosition(0);
        settle();

        // Edit, pick the order message, delete: gone on the server, the list reloads.
        click(((TitleLayout) a.findViewById(R.id.titleLayout)).getRightTextView());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlBottom).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.ivSelect));
        pause();
        click(a.findViewById(R.id.btnDelete));
        // Waits until the reloaded list no longer starts with the deleted order message. The store
        // then holds 26 - 1 = 25 messages.
        waitFor(() -> !data(list).isEmpty() && !"Order shipped".equals(MessageTest.<SystemMsgBean>data(list).get(0).getTitle()));
        assertEquals(25, rows.size());
        assertFalse(rows.contains(order));
    }

    static JsonObject message(String type, String title, long time, String objectId) {
        JsonObject m = new JsonObject();
        m.addProperty("id", server.store.nextId());
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("tips", "Tip " + title);
        m.addProperty("createTime", String.valueOf(time));
        m.addProperty("objectId", objectId);
        // objectFlag is "1" only when an objectId is given, and empty otherwise.
        m.addProperty("objectFlag", objectId.isEmpty() ? "" : "1");
        return m;
    }

    static int unread(String uid) {
        int n = 0;
        // A message counts as read once it has a "read" key, whatever its value.
        for (JsonElement m : server.store.userList(uid, "messages")) if (!m.getAsJsonObject().has("read")) n++;
        return n;
    }

    static void pause() {
        // The same 600 ms pause that LoginTest.tap uses to get past tap guards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void customerServiceChatSendsAndReceives() throws Exception {
        MainActivity main = mainConnected(newUser());
        RecyclerView functions = main.findViewById(R.id.rvFunction);
        settle();
        // The fourth function entry on the main screen starts a chat whose target id begins with
        // "cs_arsa".
        click(functions.getChildAt(3));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        String cs = intent.getStringExtra(ConversationActivity.EXTRA_TARGET_ID);
        assertTrue(cs, cs.startsWith("cs_arsa"));
        ConversationActivity chat = openChat(intent).get();
        send(chat, "Where is my parcel?");
        View root = chat.getWindow().getDecorView();
        assertNotNull(withText(root, "Where is my parcel?"));
        // Sending puts exactly one message into RongIM's history for that conversation.
        assertEquals(1, RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, cs).size());

        // A reply while the conversation is open is shown and read at once.
        RongIM.getInstance().deliverIncoming(incoming(cs, "It ships tomorrow."));
        settle();
        assertNotNull(withText(root, "It ships tomorrow."));
        // Because the chat is open, the reply is read at once and the conversation's unread count
        // stays 0.
        assertEquals(0, RongIM.getInstance().getConversationList(null).get(0).getUnreadMessageCount());
    }

    @Test
    public void shopChatSendsGoodsCardAndListsTheConversation() throws Exception {
        MainActivity main = mainConnected(newUser());
        // Goods 3001 belongs to the shop whose chat target is "shop303", as the history lookups
        // below show.
        GoodsDetailActivity goods = launch(GoodsDetailActivity.class, new Intent().putExtra("id", "3001"));
        TextView title = goods.findViewById(R.id.tvTitle);
        waitFor(() -> title.getText().length() > 0);
        settle();
        click(goods.findViewById(R.id.llChat));
        waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        ActivityController<ConversationActivity> screen = openChat(nextStarted());
        ConversationActivity chat = screen.get();
        View root = chat.getWindow().getDecorView();
        String name = text(goods.findViewById(R.id.tvTitle));
        // The extension module's button sends the goods card, drawn by the card provider.
        click(find(root, Button.class, b -> name.contentEquals(b.getText())));
        List<Message> history = RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "shop303");
        assertEquals(1, history.size());
        assertEquals(name, ((CustomImMessage) history.get(0).getContent()).getGoodsName());
        // The card's name must appear in a TextView other than the extension button, which carries
        // the same text.
        assertNotNull(find(root, TextView.class, t -> name.contentEquals(t.getText()) && !(t instanceof Button)));
        send(chat, "Is it in stock?");
        assertEquals(2, RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "shop303").size());

        // The messages tab lists the shop's conversation by its name with the latest message.
        screen.pause().stop().destroy();
        // Clears the list so @After does not destroy this controller a second time. With the chat
        // closed, the next message stays unread and shows "1".
        chats.clear();
        RongIM.getInstance().deliverIncoming(incoming("shop303", "Yes, 40 left"));
        ViewGroup rows = conversationRows(main);
        assertNotNull(withText(rows, "Yes, 40 left"));
        assertNotNull(withText(rows, text(goods.findViewById(R.id.tvShopName))));
        assertNotNull(withText(rows, "1"));
    }

    @Test
    public void failedLoadMoreOfSystemMessagesAsksForTheSamePageAgain() {
        newUser();
        SystemMessageActivity a = launch(SystemMessageActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        waitFor(() -> !data(list).isEmpty());
        // Loads the first page, then has a load-more request fail, and expects the same page
        // number to be asked for again.
        assertEquals(1, pageAfterFailedLoadMore(a, "msg/system/list"));
    }

    @Test
    public void aDestroyedMainScreenStopsObservingTheUnreadCount() {
        // Reads RongIM's private observer map. Setting up MainActivity adds one entry and
        // destroying it removes that entry again.
        Map<?, ?> observers = ReflectionHelpers.getField(RongIM.getInstance(), "unreadObservers");
        int before = observers.size();
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        assertEquals(before + 1, observers.size());
        main.pause().stop().destroy();
        assertEquals(before, observers.size());
    }
}
