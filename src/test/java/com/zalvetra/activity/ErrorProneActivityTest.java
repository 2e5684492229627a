package com.zalvetra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalvetra.MineClicks;
import com.zalvetra.R;
import com.zalvetra.TestServer;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.TiKuResult;
import com.zalvetra.been.UserAnswer;
import com.zalvetra.http.TGOnHttpCallBack;
import com.zalvetra.model.TGTiKuKaoShiModel;
import com.zalvetra.utils.TGConfig;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * 易错题（题库首页菜单）：VIP 学员把近七天做错的题拿去练（错题练习界面）；不是 VIP 的只弹出开通提示。
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorProneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static void loginAs(String userId) {
        TGConfig.setIsLogin(true);
        TGConfig.setUserTableId(userId);
        TGConfig.setUserAuthKey("key" + userId);
    }

    /** 学员交一份只答了一题的历年真题卷 */
    private static void handIn(int paperId, int sbjId, String reply) throws Exception {
        UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
        answer.setSbjId(sbjId);
        answer.setDefineNO("1");
        answer.setReplyAnswer(reply);
        AtomicReference<TiKuResult> done = new AtomicReference<>();
        new TGTiKuKaoShiModel().AddExamPaperReport("0", paperId, TGConfig.getUserTableId(), "30", 1,
                Collections.singletonList(answer), new TGOnHttpCallBack<TiKuResult>() {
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
    }

    @Test
    public void aVipPractisesTheQuestionsHeGotWrongThisWeek() throws Exception {
        loginAs("10001");
        handIn(1203, 2121, "A");
        ActivityController<ErrorProneActivity> controller = Robolectric.buildActivity(ErrorProneActivity.class).setup();
        ErrorProneActivity activity = controller.get();
        MineClicks.click(activity.findViewById(R.id.tv_start));
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(WrongExerciseActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("errorprone", practice.getStringExtra("tag"));
        TiKuKaoShiBean bean = (TiKuKaoShiBean) practice.getSerializableExtra("errorprone_date");
        boolean found = false;
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX q : bean.getListContainer().get(0).getLstTExamSubjects()) {
            found |= q.getSbjId() == 2121;
        }
        assertEquals(true, found);
        controller.destroy();
    }

    @Test
    public void aNonVipGetsTheVipPrompt() throws Exception {
        loginAs("10002");
        ActivityController<ErrorProneActivity> controller = Robolectric.buildActivity(ErrorProneActivity.class).setup();
        ErrorProneActivity activity = controller.get();
        MineClicks.click(activity.findViewById(R.id.tv_start));
        TestServer.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView body = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_body);
            return body != null && "该内容仅限会员使用".contentEquals(body.getText());
        });
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.destroy();
    }
}
