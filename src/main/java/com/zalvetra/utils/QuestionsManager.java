/*
 * Caches one paper's answers in a process-wide singleton and persists them as JSON in preferences,
 * under the user table id followed by the paper id. addQuestionsAnswers resets the cache and fills
 * it either from that stored JSON or, when none is stored, from the paper's question list,
 * recording the display number of the first unanswered question. add and upData then replace
 * entries by subject id, getAnswer and getAllData read them, commitAllAnswers writes them back,
 * and deleteAllAnswerData wipes both cache and storage.
 */
package com.zalvetra.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvetra.been.TiKuKaoShiBean;
import com.zalvetra.been.UserAnswer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 刷题答案的缓存
 */
public class QuestionsManager {

    /**
     * volatile lets the double-checked lock in getSingleton hand a fully built instance to other
     * threads.
     */
    private static volatile QuestionsManager singleton = null;

    public static QuestionsManager getSingleton() {
        if (singleton == null) {
            synchronized (QuestionsManager.class) {
                if (singleton == null) {
                    singleton = new QuestionsManager();
                }
            }
        }
        return singleton;
    }

    private QuestionsManager() {
    }

    public String getFirstUnansweredNo() {
        return mFirstUnansweredNo;
    }

    private TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX mQuestion;
    /**
     * Holds the list most recently parsed from preferences; getAllMockExamAnswers returns this
     * field itself, so callers share it with later clears.
     */
    private List<UserAnswer.LstTExamSubjectsBean> answerList = new ArrayList<>();//存放答案
    private boolean mIsAdd = false;
    private String mFirstUnansweredNo = "";
    /**
     * Keyed by subject id; LinkedHashMap keeps insertion order, so getAllData and the committed
     * JSON list answers in the order they were first added, and re-putting an existing id keeps
     * its place.
     */
    private LinkedHashMap<Integer, UserAnswer.LstTExamSubjectsBean> arrayMap = new LinkedHashMap<>();
    private long mTimeUse;//做题耗时

    public void add(UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean) {
        arrayMap.put(lstTExamSubjectsBean.getSbjId(), lstTExamSubjectsBean);
    }

    /**
     * True as soon as any entry has a non-empty reply. With an empty map the loop is skipped and
     * the previous mIsAdd is returned unchanged; besides this loop, only deleteAllAnswerData sets
     * it to false.
     */
    public boolean queryIsDone() {
        if (arrayMap != null && arrayMap.size() > 0) {
            for (Map.Entry<Integer, UserAnswer.LstTExamSubjectsBean> entry : arrayMap.entrySet()) {
                UserAnswer.LstTExamSubjectsBean value = entry.getValue();
                if (value != null && !TextUtils.isEmpty(value.getReplyAnswer())) {
                    mIsAdd = true;
                    break;
                } else {
                    mIsAdd = false;
                }
            }
        }
        return mIsAdd;
    }

    public void upData(UserAnswer.LstTExamSubjectsBean lstTExamSubjectsBean) {
        arrayMap.put(lstTExamSubjectsBean.getSbjId(), lstTExamSubjectsBean);
    }

    /**
     * Returns null when the id has no entry; the int is boxed to match the Integer keys.
     */
    public UserAnswer.LstTExamSubjectsBean getAnswer(int questionId) {
        UserAnswer.LstTExamSubjectsBean lstTEamSubjectsBean = null;
        if (arrayMap != null && arrayMap.size() > 0) {
            lstTEamSubjectsBean = arrayMap.get(questionId);
        }
        return lstTEamSubjectsBean;
    }

    public List<UserAnswer.LstTExamSubjectsBean> getAllData() {
        return sparseToList();
    }


    public List<UserAnswer.LstTExamSubjectsBean> getAllMockExamAnswers(String paperID) {
        String answersJson = TGPreferences.getAnswer(TGConfig.getUserTableId() + paperID);
        // Missing or empty JSON leaves answerList as it was, so after the clear in
        // addQuestionsAnswers this returns an empty list.
        if (answersJson != null && !TextUtils.isEmpty(answersJson)) {
            Gson gson = new Gson();
            //真正的解析
            answerList = gson.fromJson(answersJson, new TypeToken<List<UserAnswer.LstTExamSubjectsBean>>() {
            }.getType());
        }
        return answerList;
    }

    /**
     * The key is built from the paper id's digits, so it removes what commitAllAnswers stored only
     * when that call passed the same digits as text.
     */
    public void deleteAllAnswerData(int paperId) {

        arrayMap.clear();
        answerList.clear();
        TGPreferences.deleteAllQuestions(TGConfig.getUserTableId() + String.valueOf(paperId));
        mIsAdd = false;
        mFirstUnansweredNo = "";
    }

    /**
     * Writes the cache in map order as a JSON list, replacing any earlier copy for this user and
     * paper; addQuestionsAnswers reads it back on the next fill.
     */
    public void commitAllAnswers(String paperId) {
        List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeen = sparseToList();
        Gson gson = new Gson();
        String answersJson = gson.toJson(lstTExamSubjectsBeen);
        TGPreferences.putAnswer(TGConfig.getUserTableId() + paperId, answersJson);
    }

    private List<UserAnswer.LstTExamSubjectsBean> sparseToList() {
        List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeen = new ArrayList<>();
        if (arrayMap != null && arrayMap.size() > 0) {
            for (Map.Entry<Integer, UserAnswer.LstTExamSubjectsBean> entry : arrayMap.entrySet()) {
                lstTExamSubjectsBeen.add(entry.getValue());
            }
        }
        return lstTExamSubjectsBeen;
    }


    /**
     * Always returns true; state is reset first so that a previous paper's answers do not carry
     * over.
     */
    public boolean addQuestionsAnswers(String paperID, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> lstTExamSubjectsBeanX) {
        arrayMap.clear();
        answerList.clear();
        mFirstUnansweredNo = "";
        if (paperID != null && !TextUtils.isEmpty(paperID)) {
            List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjectsBeen = getAllMockExamAnswers(paperID);
            if (lstTExamSubjectsBeen != null && lstTExamSubjectsBeen.size() > 0) {
                //非第一次做题，有答案缓存
                for (UserAnswer.LstTExamSubjectsBean answerBean : lstTExamSubjectsBeen) {
                    // Restored entries get startTime 0, and the first stored entry with an empty
                    // reply supplies mFirstUnansweredNo from its DefineNO.
                    answerBean.setStartTime(0);
                    arrayMap.put(answerBean.getSbjId(), answerBean);
                    if (TextUtils.isEmpty(answerBean.getReplyAnswer())) {
                        String defineNo = answerBean.getDefineNO();
                        if (TextUtils.isEmpty(mFirstUnansweredNo)) {
                            mFirstUnansweredNo = defineNo;
                        }
                    }
                }
                // A non-empty cache takes precedence, and the question list passed in is ignored.
                return true;
            }
        }

        if (lstTExamSubjectsBeanX != null && lstTExamSubjectsBeanX.size() > 0) {
            for (int i = 0; i < lstTExamSubjectsBeanX.size(); i++) {
                mQuestion = lstTExamSubjectsBeanX.get(i);
                // NO is zero-based and the display number is one higher, e.g. NO 0 becomes "1".
                int position = mQuestion.getNO() + 1;
                int subjectType = mQuestion.getSbjType();
                switch (subjectType) {
                    case Constants.SUBJECT_SINGLE:
                    case Constants.SUBJECT_MULTISELECT:
                    case Constants.SUBJECT_JUDGE:
                        UserAnswer.LstTExamSubjectsBean lstTEamSubjectsBean = new UserAnswer.LstTExamSubjectsBean();
                        lstTEamSubjectsBean.setSbjId(mQuestion.getSbjId());
                        lstTEamSubjectsBean.setScore(mQuestion.getScore());
                        lstTEamSubjectsBean.setRightAnswer(mQuestion.getRightAnswer());
                        lstTEamSubjectsBean.setDefineNO(String.valueOf(position));
                        lstTEamSubjectsBean.setTimeUse(mQuestion.getTimeUse());
                        // An existing reply is kept; otherwise the reply becomes "" and, if none
                        // was found yet, this question's number becomes the first unanswered one.
                        if (!TextUtils.isEmpty(mQuestion.getReplyAnswer())) {
                            //*提交的
                            lstTEamSubjectsBean.setReplyAnswer(mQuestion.getReplyAnswer());
                        } else {
                            lstTEamSubjectsBean.setReplyAnswer("");
                            if (TextUtils.isEmpty(mFirstUnansweredNo)) {
                                mFirstUnansweredNo = String.valueOf(mQuestion.getNO() + 1);
                            }
                        }
                        add(lstTEamSubjectsBean);
                        break;
                    case Constants.SUBJECT_INDEFINITE:
                        // An indefinite-choice question yields one record from its first
                        // sub-question only, keyed by that sub-question's id but numbered with the
                        // parent's position; an empty sub-list adds nothing.
                        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjectsBeen = mQuestion.getLstTExamSubjects();
                        if (lstTExamSubjectsBeen != null && lstTExamSubjectsBeen.size() > 0) {
                            TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean
                                    lstTExamSubjectsBean = lstTExamSubjectsBeen.get(0);
                            UserAnswer.LstTExamSubjectsBean answerBean = new UserAnswer.LstTExamSubjectsBean();
                            String definedNo = String.valueOf(position);
                            answerBean.setDefineNO(definedNo);
                            answerBean.setSbjId(lstTExamSubjectsBean.getSbjId());
                            answerBean.setScore(lstTExamSubjectsBean.getScore());
                            answerBean.setRightAnswer(lstTExamSubjectsBean.getRightAnswer());
                            answerBean.setTimeUse(lstTExamSubjectsBean.getTimeUse());
                            if (!TextUtils.isEmpty(lstTExamSubjectsBean.getReplyAnswer())) {
                                //*提交的
                                answerBean.setReplyAnswer(lstTExamSubjectsBean.getReplyAnswer());
                            } else {
                                answerBean.setReplyAnswer("");
                                if (TextUtils.isEmpty(mFirstUnansweredNo)) {
                                    mFirstUnansweredNo = definedNo;
                                }
                            }
                            add(answerBean);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Current time in whole seconds since the epoch, cast to int.
     */
    public int getTime() {
        return (int)(System.currentTimeMillis() / 1000);
    }

}
