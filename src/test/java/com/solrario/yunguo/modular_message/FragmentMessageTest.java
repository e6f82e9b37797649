/*
 * Robolectric tests for the message tab. Each test signs in, opens the tab and waits until the
 * list holds three conversations, then drives that list and the chat screen against the local
 * backend. The list view found in setup is kept in a field that the row helpers read, so they only
 * work after showMessageTab has run. Chat tests go through openChat, which waits for the chat
 * socket before tapping and for the four-message history after. Customer messages are pushed with
 * backend.customerSays and checked by polling, never at once.
 */
package com.solrario.yunguo.modular_message;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrario.yunguo.AppTestCase;
import com.solrario.yunguo.R;
import com.solrario.yunguo.SocketService.WsManager;
import com.solrario.yunguo.modular_main.View.Activity.HomeActivity;
import com.solrario.yunguo.modular_message.Model.MessModel;
import com.solrario.yunguo.modular_message.Model.ServiceListModel;
import com.solrario.yunguo.modular_message.View.ServiceChatTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragmentMessageTest extends AppTestCase {

    /**
     * Assigned only inside the setup's waitFor condition, so it stays null until the list view
     * exists.
     */
    private ListView conversations;

    @Before
    public void showMessageTab() {
        HomeActivity home = signIn("admin", "123456");
        tab(home, R.id.home_mess);
        // The view is looked up again on every poll, and the condition also needs three rows, so
        // the tests below can index rows 0 to 2 without waiting again.
        waitFor(() -> (conversations = home.findViewById(R.id.serviceList)) != null
                && conversations.getAdapter().getCount() == 3);
    }

    private ServiceListModel.DataBean.ReturnDataBean conversation(int row) {
        // Row is an adapter position; the cast holds only while the adapter serves ReturnDataBean
        // items.
        return (ServiceListModel.DataBean.ReturnDataBean) conversations.getAdapter().getItem(row);
    }

    @Test
    public void theTabListsTheConversationsWithTheirUnreadCounts() {
        assertEquals("陈女士", conversation(1).getUser_name());
        assertEquals("地址在桃源街道", conversation(1).getMessage());
        assertEquals(2, conversation(1).getMsgNum());
        assertEquals(1, conversation(2).getMsgNum());
    }

    @Test
    public void aCustomersMessageWithNoChatOpenShowsAtTheTopOfTheList() {
        // The customer message is sent only after backend.reminds returns true for tenant 65536
        // and 1. That check is polled rather than made once, so the two steps keep this order.
        waitFor(() -> backend.reminds("65536", "1"));
        backend.customerSays("65536", "1002", "1", "到哪里了？");
        waitFor(() -> conversation(1).getMessage().equals("到哪里了？"));
        // Row 1 held 陈女士 before, and a message from another customer now takes it, so the list is
        // reordered rather than updated in place.
        assertEquals("刘先生", conversation(1).getUser_name());
        assertEquals(2, conversation(1).getMsgNum());
    }

    private static List<MessModel.DataBean> messages(ServiceChatTwoActivity chat) {
        List<MessModel.DataBean> messages = new ArrayList<>();
        // Reads the adapter afresh on each call, so waitFor conditions built on it see new
        // messages as they arrive.
        ListAdapter adapter = ((ListView) chat.findViewById(R.id.lv_serchat)).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            messages.add((MessModel.DataBean) adapter.getItem(i));
        }
        return messages;
    }

    private static MessModel.DataBean last(ServiceChatTwoActivity chat) {
        List<MessModel.DataBean> messages = messages(chat);
        return messages.get(messages.size() - 1);
    }

    /** Taps 陈女士's conversation and waits for its history of four messages. */
    private ServiceChatTwoActivity openChat() {
        waitFor(() -> WsManager.getInstance().getWs().isOpen());
        conversations.performItemClick(conversations, 1, 1);
        ServiceChatTwoActivity chat = next(ServiceChatTwoActivity.class);
        // Four is the seeded history; each later test waits for five, which is one new message.
        waitFor(() -> messages(chat).size() == 4);
        return chat;
    }

    private static void say(ServiceChatTwoActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_message)).setText(text);
        chat.findViewById(R.id.tv_send_message).performClick();
    }

    @Test
    public void aChatShowsTheHistorySendsAndIsReadOnTheWayBack() {
        ServiceChatTwoActivity chat = openChat();
        // Source type 3 marks the customer's side, as the incoming message in a later test shows,
        // and 2 marks a message sent from this screen.
        assertEquals(3, messages(chat).get(0).getSourceType());
        say(chat, "可以的，下午送到");
        waitFor(() -> messages(chat).size() == 5);
        assertEquals(2, last(chat).getSourceType());
        assertEquals("可以的，下午送到", last(chat).getMessage());

        chat.findViewById(R.id.back).performClick();
        // Leaving the chat must both clear 陈女士's two unread messages and show the last sent text
        // as the row's preview.
        waitFor(() -> conversation(1).getMsgNum() == 0 && conversation(1).getMessage().equals("可以的，下午送到"));
    }

    @Test
    public void aCustomersMessageReachesTheOpenChat() {
        ServiceChatTwoActivity chat = openChat();
        backend.customerSays("65536", "1001", "1", "好的，谢谢");
        waitFor(() -> messages(chat).size() == 5);
        assertEquals("好的，谢谢", last(chat).getMessage());
        assertEquals(3, last(chat).getSourceType());
    }

    @Test
    public void aPickedPictureIsUploadedAndSent() throws IOException {
        ServiceChatTwoActivity chat = openChat();
        sendPicture(chat);
        waitFor(() -> messages(chat).size() == 5);
        assertEquals("img", last(chat).getMessageType());
    }

    @Test
    public void aDroppedChatConnectsAgainAndSends() {
        ServiceChatTwoActivity chat = openChat();
        backend.dropChatSockets();
        // Waiting for the socket to close first keeps the next wait from passing on the old, still
        // open socket before the drop lands.
        waitFor(() -> !WsManager.getInstance().getWs().isOpen());
        waitFor(() -> WsManager.getInstance().getWs().isOpen());
        say(chat, "在的");
        waitFor(() -> messages(chat).size() == 5);
        assertEquals("在的", last(chat).getMessage());
    }

    /** Picks a picture in the gallery, crops it, and lets the chat upload and send it. */
    private void sendPicture(ServiceChatTwoActivity chat) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picked file lies in external storage, so storage is mounted and read permission
        // granted before the taps.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(Environment.getExternalStorageDirectory(), "shelf.jpg");
        writeJpeg(picture);
        chat.findViewById(R.id.tv_choose_picture).performClick();
        chat.findViewById(R.id.tvFromGallery).performClick();
        // Robolectric starts no real activity; the test takes the started intent and feeds a
        // result back with receiveResult.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No cropper runs, so the test itself writes a picture at the output path the crop intent
        // asked for before reporting success.
        writeJpeg(new File(output.getPath()));
        shadowOf(chat).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    private static void writeJpeg(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any decodable picture serves: a blank 40 by 40 bitmap compressed as JPEG at quality
            // 90.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
