/*
 * Runs the receiving-address screen against a user seeded in @Before. The user and two addresses,
 * one of them the default, are added to the stub server only if that user id is not present yet.
 * The test waits for two adapter items and reads the first row through the adapter's getView. It
 * then deletes the first row twice, confirming each time in the dialog and waiting for the count
 * to fall to 1 and then 0. Finally it checks both records are gone from the server and, after
 * idling the main looper, that the empty page is visible.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;
import com.zalvetra.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The receiving addresses, opened from the personal center: the user's own addresses are listed,
 * one is deleted after its confirmation, and with none left the empty page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressActivityTest {
    private static final int USER = 19103;
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = TestServer.get();
        // The user id check guards the whole seed, including both addresses. The addresses are
        // never checked on their own.
        if (server.data.find("users", "id", USER) == null) {
            server.data.list("users").add(new JsonParser().parse("{\"id\": " + USER + ", \"mobile\": \"13900019103\", "
                    + "\"password\": \"mine103\", \"nickName\": \"地址学员\", \"email\": \"\", \"img\": \"\", "
                    + "\"isVip\": \"0\", \"examId\": \"1430\", \"closeDown\": \"0\", \"classIds\": []}"));
            server.data.list("addresses").add(new JsonParser().parse("{\"id\": 19131, \"userId\": " + USER + ", \"name\": \"王五\", "
                    + "\"phone\": \"13900019103\", \"province\": \"江苏省\", \"city\": \"南京市\", \"district\": \"鼓楼区\", "
                    + "\"detail\": \"中山路 5 号\", \"isDefault\": 1}"));
            server.data.list("addresses").add(new JsonParser().parse("{\"id\": 19132, \"userId\": " + USER + ", \"name\": \"王五\", "
                    + "\"phone\": \"13900019103\", \"province\": \"浙江省\", \"city\": \"杭州市\", \"district\": \"西湖区\", "
                    + "\"detail\": \"文三路 6 号\", \"isDefault\": 0}"));
        }
        // Login state is set after seeding so the screen's requests are made for this user.
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(String.valueOf(USER));
    }

    @Test
    public void listsTheUsersAddressesDeletesOneAfterConfirmingAndShowsTheEmptyPageAtLast() throws Exception {
        // The "PersonalCenter" type matches the screen's personal-center entry.
        Intent intent = new Intent().putExtra("type", "PersonalCenter");
        ReceivingAddressActivity activity = Robolectric.buildActivity(ReceivingAddressActivity.class, intent).setup().get();
        final ListView list = activity.findViewById(R.id.listview);
        TestServer.await(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row straight from the adapter, so no
        // ListView layout is needed.
        View first = list.getAdapter().getView(0, null, list);
        // The name line joins name and phone with two spaces. The detail line joins province,
        // city, district and detail with no separator.
        assertEquals("王五  13900019103", ((TextView) first.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("江苏省南京市鼓楼区中山路 5 号", ((TextView) first.findViewById(R.id.tv_address_detail)).getText().toString());

        // left is the count expected after each deletion, 1 and then 0. Each pass deletes position
        // 0, which after the first deletion is the remaining address.
        for (int left = 1; left >= 0; left--) {
            list.getAdapter().getView(0, null, list).findViewById(R.id.tv_address_delete).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_ok).performClick();
            // The loop variable is copied into a final local so the await lambda can capture it.
            final int count = left;
            TestServer.await(() -> list.getAdapter().getCount() == count);
        }
        assertNull(server.data.find("addresses", "id", 19131));
        assertNull(server.data.find("addresses", "id", 19132));
        // Idling the main looper runs the posted UI work, so the empty view's visibility is
        // current before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_address_empty).getVisibility());
    }
}
