/*
 * Drives the address screens end to end against the shared stub server. Each test seeds its own
 * user, and for the refusal case also an address, into the server's data, logs in as that user and
 * opens the address list for the personal centre. Both tests wait for the provinces, open
 * AddAddressActivity through the list's started-for-result intent, and use save() to close it and
 * return to the list before reading rows. The refusal test inspects the seeded JsonObject
 * directly, since the server keeps that same object.
 */
package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * Address editing from the receiving-address list: the add button opens AddAddressActivity with the
 * provinces and cities, an empty name is refused with its message, a new address is saved and
 * listed; tapping it opens it for editing, and the edit is saved and listed. An address the server
 * refuses leaves the page open until it is mended.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {
    /**
     * IDs used only by this class keep its records apart from other tests, because the stub
     * server's data lasts for the whole JVM.
     */
    private static final int USER = 19601;

    @Test
    public void addsThenEditsAnAddressFromTheList() throws Exception {
        StubServer server = TestServer.get();
        server.data.list("users").add(new JsonParser().parse("{\"id\": " + USER + ", \"mobile\": \"13900019601\", "
                + "\"password\": \"h6\", \"nickName\": \"地址\", \"classIds\": []}"));
        Screens.login(String.valueOf(USER));
        ReceivingAddressActivity list = Robolectric.buildActivity(ReceivingAddressActivity.class,
                new Intent().putExtra("type", "PersonalCenter")).setup().get();
        final ListView listView = list.findViewById(R.id.listview);
        // the provinces arrive on their own; an add page opened before them has no city picker
        Field provinces = ReceivingAddressActivity.class.getDeclaredField("mAddressBean");
        provinces.setAccessible(true);
        // Polls the private field by reflection until the province request has answered.
        TestServer.await(() -> provinces.get(list) != null);

        // 添加：先空着收货人保存，再填好保存
        Screens.click(list.findViewById(R.id.tv_add_address));
        AddAddressActivity add = open(list, false);
        // Saving with the name still empty must show the name message and leave the page open,
        // before any field is filled.
        Screens.click(add.findViewById(R.id.tv_save));
        assertEquals("请填写收货人", Screens.toast());
        ((EditText) add.findViewById(R.id.tv_user_name)).setText("赵六");
        ((EditText) add.findViewById(R.id.tv_phone_num)).setText("13900019601");
        Screens.click(add.findViewById(R.id.tv_city));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without touching the picker keeps its preset choice, which the assertion
        // below pins to 北京市 and 北京市.
        Screens.click(picker.findViewById(R.id.tv_confirme));
        assertEquals("北京市北京市", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) add.findViewById(R.id.tv_detail_address)).setText("学院路 9 号");
        save(add, list);
        // The new row arrives asynchronously, so the test waits for it before reading its text.
        TestServer.await(() -> listView.getAdapter().getCount() == 1);
        assertEquals("北京市北京市学院路 9 号", detail(listView));

        // 修改：点击地址，已填好原地址
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        // Editing must send CURRENT_ADDRESS along with DATA, and the form starts filled from that
        // address.
        AddAddressActivity edit = open(list, true);
        assertEquals("赵六", ((EditText) edit.findViewById(R.id.tv_user_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_detail_address)).setText("学院路 10 号");
        save(edit, list);
        TestServer.await(() -> detail(listView).endsWith("10 号"));
        // Still one row, so the edit replaced the address instead of adding a second one.
        assertEquals(1, listView.getAdapter().getCount());
    }

    @Test
    public void anAddressTheServerRefusesKeepsThePageOpen() throws Exception {
        StubServer server = TestServer.get();
        server.data.list("users").add(new JsonParser().parse("{\"id\": 19602, \"mobile\": \"13900019602\", "
                + "\"password\": \"h6\", \"nickName\": \"地址\", \"classIds\": []}"));
        // an older address whose city is not in the province list: saved as it is, the server answers 002
        JsonObject old = new JsonParser().parse("{\"id\": 19602, \"userId\": 19602, \"name\": \"钱七\", \"phone\": \"13900019602\", "
                + "\"province\": \"四川省\", \"city\": \"成都市\", \"district\": \"\", \"detail\": \"春熙路 1 号\", \"isDefault\": 0}").getAsJsonObject();
        server.data.list("addresses").add(old);
        Screens.login("19602");
        ReceivingAddressActivity list = Robolectric.buildActivity(ReceivingAddressActivity.class,
                new Intent().putExtra("type", "PersonalCenter")).setup().get();
        final ListView listView = list.findViewById(R.id.listview);
        Field provinces = ReceivingAddressActivity.class.getDeclaredField("mAddressBean");
        provinces.setAccessible(true);
        // Waits for both the provinces and the seeded address row, because the item click below
        // needs the adapter.
        TestServer.await(() -> provinces.get(list) != null && listView.getAdapter() != null && listView.getAdapter().getCount() == 1);

        // 修改后保存：服务器不收，页面留着，地址没变
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        AddAddressActivity edit = open(list, true);
        ((EditText) edit.findViewById(R.id.tv_detail_address)).setText("春熙路 2 号");
        Screens.click(edit.findViewById(R.id.tv_save));
        // The end of the refused request is taken as the point when the latest dialog stops
        // showing.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        // old is the very object held in the server data, so an unchanged detail shows that the
        // refused save wrote nothing.
        assertEquals("春熙路 1 号", old.get("detail").getAsString());

        // 重选城市再保存，页面关上
        Screens.click(edit.findViewById(R.id.tv_city));
        // Confirming the picker again replaces the refused city with 北京市北京市, after which the save
        // succeeds.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirme));
        save(edit, list);
        TestServer.await(() -> detail(listView).equals("北京市北京市春熙路 2 号"));
    }

    /** The AddAddressActivity the list started, with its DATA (and CURRENT_ADDRESS when editing). */
    private static AddAddressActivity open(ReceivingAddressActivity list, boolean editing) throws Exception {
        // Takes the next activity the list started for a result; each call uses one up, so calls
        // must follow the starts in order.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("DATA"));
        assertEquals(editing, intent.hasExtra("CURRENT_ADDRESS"));
        return Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
    }

    /** Saves, waits for the page to close and hands control back to the list. */
    private static void save(final AddAddressActivity add, ReceivingAddressActivity list) throws Exception {
        Screens.click(add.findViewById(R.id.tv_save));
        TestServer.await(add::isFinishing);
        // The list gets the result as RESULT_CANCELED with no data, whatever the add page set; the
        // waits that follow then look for the list's own update.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_CANCELED, null);
    }

    private static String detail(ListView listView) {
        // Builds a fresh view for row 0 on each call, so it always reads the adapter's current
        // data.
        return ((TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.tv_address_detail)).getText().toString();
    }
}
