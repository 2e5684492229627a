package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGTiKuKaoShiModel;
import com.zalvetra.utils.TGConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * For the screens' tests: logs a user in the way LoginActivity stores it, taps, and reads what a
 * screen shows.
 */
final class Screens {
    private Screens() {
    }

    static void login(String userTableId) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userTableId);
        TGConfig.setUserAuthKey("key" + userTableId);
        TGConfig.setNickName("学员" + userTableId);
    }

    static void login(String userTableId, String phone) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userTableId);
        TGConfig.setUserAuthKey("key" + userTableId);
        TGConfig.setUserPhone(phone);
    }

    static void logout() {
        TGConfig.setIsLogin(false);
        TGConfig.setUserTableId("");
        TGConfig.setUserAuthKey("");
    }

    static UserAnswer.LstTExamSubjectsBean answer(int sbjId, String no, String reply) {
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(sbjId);
        answer.setDefineNO(no);
        answer.setReplyAnswer(reply);
        return answer;
    }

    /** The logged-in user hands in paperId with these answers, as the exam page does; gives the report id. */
    static String handIn(int paperId, String seconds, UserAnswer.LstTExamSubjectsBean... answers) throws Exception {
        AtomicReference<TiKuResult> done = new AtomicReference<>();
        new TGTiKuKaoShiModel().AddExamPaperReport("0", paperId, TGConfig.getUserTableId(), seconds, 1,
                Arrays.asList(answers), new TGOnHttpCallBack<TiKuResult>() {
                    @Override
                    public void onSuccessful(TiKuResult result) {
                        done.set(result);
                    }

                    @Override
                    public void onFaild(String info) {
                    }
                });
        TestServer.await(() -> done.get() != null);
        assertEquals("001", done.get().getMsgCode());
        return done.get().getExtData();
    }

    /** Creates service; a screen that binds it then gets its binder (Robolectric binds none by itself). */
    static IBinder bind(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.setupService(service).onBind(new Intent(app, service));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
        return binder;
    }

    /**
     * Makes screen the top activity of the running task, as it is while the user is on it
     * (TGCommonUtils.isForeground reads it; Robolectric lists no task by itself).
     */
    static void inFront(Class<? extends Activity> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    /** Taps view (MineClicks.click) and runs the main looper. */
    static void click(View view) {
        MineClicks.click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Texts of the TextViews that are shown under root, in layout order. */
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

    /** The shown TextView under root whose text is text, or null. */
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

    /** The root view of the activity's page fragment of type page. */
    static View page(FragmentActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The list row (a direct child of the RecyclerView) that shows text. */
    static View row(View root, String text) {
        View view = withText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Text of the latest toast (ToastUtil shows its own layout with R.id.message), or null. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        if (view != null && view.findViewById(R.id.message) != null) {
            return ((TextView) view.findViewById(R.id.message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
