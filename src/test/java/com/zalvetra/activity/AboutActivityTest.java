/*
 * Checks the about page's title and version text, and that tapping the agreement starts
 * TGHtmlActivity with Title and URL extras. The started page is then built from that intent, to
 * confirm that its web view loads the agreement path on the server named by tg.server, not on the
 * host in the extra.
 */
package com.zalvetra.activity;

import static com.zalvetra.MineClicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvetra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About: the version, and the user agreement opened as a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndOpensTheAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("当前版本 V2.9.4", ((TextView) activity.findViewById(R.id.tv_versions)).getText().toString());

        // MineClicks.click turns ButterKnife's debounced clicks back on first, so a click left
        // blocked by an earlier test does not swallow this one.
        click(activity.findViewById(R.id.tv_agreement));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TGHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("Title"));
        assertEquals("http://www.edu-app.example/zhucexieyi.html", page.getStringExtra("URL"));

        // The page loads the agreement from the server that tg.server names, under its title
        TGHtmlActivity html = Robolectric.buildActivity(TGHtmlActivity.class, page).setup().get();
        assertEquals(System.getProperty("tg.server") + "/zhucexieyi.html",
                shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) html.findViewById(R.id.tv_title)).getText().toString());
    }
}
