package com.zalvetra.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.utils.TGConfig;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * For the tests of the “我的” screens: logs a user in the way LoginActivity stores it, and reads
 * what a screen shows.
 */
final class MineScreens {
    private MineScreens() {
    }

    static void login(String userTableId, String phone) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userTableId);
        TGConfig.setUserAuthKey("key" + userTableId);
        TGConfig.setUserPhone(phone);
    }

    /**
     * Taps view and runs the main looper. ButterKnife's click listeners let one tap through until
     * the main looper runs again, and a test that ends right after a tap leaves them shut for the
     * next test, so they are opened first.
     */
    static void click(View view) throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the TextViews (buttons too) that are shown under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown TextView under root whose text is text. */
    static TextView withText(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
