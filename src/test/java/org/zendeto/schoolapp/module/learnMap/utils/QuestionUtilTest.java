/*
 * Unit tests of QuestionUtil's grading and answer-visibility rules, and of IncomeUtil.formatMoney.
 * question() builds the JSON of a question with one option per flag, lettered A, B, C in order,
 * and parses it with Gson. tick() sets the local checked flag that the grading reads.
 */
package org.zendeto.schoolapp.module.learnMap.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.share.utils.IncomeUtil;

/** Exam grading (QuestionUtil) on questions as the server sends them, and IncomeUtil's fen to yuan. */
public class QuestionUtilTest {

    private static QuestionEntity question(String type, String... answers) {
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < answers.length; i++) {
            // The letter is 'A' plus the index, so the third flag becomes option C. Each option's
            // isAnswer is the flag given, "Y" or "N" in these tests.
            options.append(i == 0 ? "" : ",").append("{\"subjectOption\":\"").append((char) ('A' + i))
                    .append("\",\"optionValue\":\"v").append(i).append("\",\"isAnswer\":\"").append(answers[i]).append("\"}");
        }
        return new Gson().fromJson("{\"questionType\":\"" + type + "\",\"subjectOptionsModels\":[" + options + "]}",
                QuestionEntity.class);
    }

    private static void tick(QuestionEntity q, int... indexes) {
        for (int i : indexes) {
            q.getSubjectOptionsModels().get(i).setAppLocal_isUserChecked(true);
        }
    }

    @Test
    public void multipleChoiceNeedsExactlyTheRightOptions() {
        QuestionEntity q = question("多选题", "Y", "N", "Y");
        // A alone is not enough: a multiple-choice answer is right only when exactly the keyed
        // options A and C are ticked.
        tick(q, 0);
        assertFalse(QuestionUtil.questionAnswerRight(q));
        tick(q, 2);
        assertTrue(QuestionUtil.questionAnswerRight(q));
        assertEquals("A,C", QuestionUtil.getUserAnswer(q));
        // Adding B makes the question wrong again, because an extra option counts against it.
        tick(q, 1);
        assertFalse(QuestionUtil.questionAnswerRight(q));
    }

    @Test
    public void singleChoiceIsRightWhenTheAnswerIsTicked() {
        QuestionEntity q = question("单选题", "N", "Y");
        // With nothing ticked the question is neither right nor finished.
        assertFalse(QuestionUtil.questionAnswerRight(q));
        assertFalse(QuestionUtil.questionFinished(q.getSubjectOptionsModels()));
        tick(q, 1);
        assertTrue(QuestionUtil.questionAnswerRight(q));
        assertTrue(QuestionUtil.questionFinished(q.getSubjectOptionsModels()));
    }

    @Test
    public void answersShowAfterSubmitOrForAnAnsweredMockExam() {
        QuestionEntity q = question("单选题", "Y", "N");
        // A submitted formal exam shows the key whatever was ticked. A mock exam shows it once any
        // option is ticked, here the wrong B. An unsubmitted formal exam never does.
        assertTrue(QuestionUtil.needShowAnswer(q.getSubjectOptionsModels(), "正式考试", true));
        assertFalse(QuestionUtil.needShowAnswer(q.getSubjectOptionsModels(), "模拟考试", false));
        tick(q, 1);
        assertTrue(QuestionUtil.needShowAnswer(q.getSubjectOptionsModels(), "模拟考试", false));
        assertFalse(QuestionUtil.needShowAnswer(q.getSubjectOptionsModels(), "正式考试", false));
    }

    @Test
    public void incomeInFenIsShownInYuanTruncated() {
        // Fen to yuan divides by 100. "199.9" is 1.999 yuan and is cut to "1.99" rather than
        // rounded, and 0.0 prints as "0.00".
        assertEquals("123.45", IncomeUtil.formatMoney(12345));
        assertEquals("1.99", IncomeUtil.formatMoney("199.9"));
        assertEquals("0.00", IncomeUtil.formatMoney(0.0));
    }
}
