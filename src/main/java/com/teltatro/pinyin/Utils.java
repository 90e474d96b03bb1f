/*
 * Builds the ordered page list for a lesson or a test, and renders highlighted instruction text
 * into a TextView. formLesson turns a lesson index, or the questions already loaded into
 * LessonManager, into FragmentSpec entries. Each entry names the fragment class to show and the
 * argument bundle it reads, so LessonManager.loadData has to run for the same lesson first.
 * setHighLightText joins several strings into one TextView and colours the parts wrapped in double
 * asterisks.
 */
package com.teltatro.pinyin;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.teltatro.pinyin.PyMainActivity.FragmentSpec;
import com.teltatro.pinyin.data.LessonManager;
import com.teltatro.pinyin.data.Question;
import com.teltatro.pinyin.lesson.iaf.MiddleFragment;
import com.teltatro.pinyin.lesson.iaf.RepeatVoiceFragment;
import com.teltatro.pinyin.lesson.introduction.IFiveFragment;
import com.teltatro.pinyin.lesson.introduction.IFourFragment;
import com.teltatro.pinyin.lesson.introduction.IOneFragment;
import com.teltatro.pinyin.lesson.introduction.IThreeFragment;
import com.teltatro.pinyin.lesson.introduction.ITwoFragment;
import com.teltatro.pinyin.quiz.GridSelectFragment;
import com.teltatro.pinyin.quiz.PickSyllableFragment;
import com.teltatro.pinyin.tone.NeutralFragment;
import com.teltatro.pinyin.tone.ToneOneFragment;
import com.teltatro.pinyin.tone.TonesFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Test mode ignores lessonIndex and makes one page per loaded question. Lesson mode picks a
     * fixed page sequence by index, and an index outside 0 to 4 yields an empty list.
     */
    public static ArrayList<FragmentSpec> formLesson(Context context , int lessonIndex, int dataType) {
        ArrayList<FragmentSpec> res = new ArrayList<FragmentSpec>();
        if(dataType == LessonManager.TYPE_DATA_TEST){
            for (int i = 0; i < LessonManager.getInstance(context).getCurrentQuestionNum(); i++) {
                Question item = LessonManager.getQuestionByIndex(i);
                FragmentSpec spec = new FragmentSpec();
                // The page class follows the question's MId, the same value Question.parse used to
                // pick its model type; MId 3 and 5 share PickSyllableFragment.
                if(item.MId == 2){
                    spec.clazz = GridSelectFragment.class.getName();
                }
                if(item.MId == 3){
                    spec.clazz = PickSyllableFragment.class.getName();
                }
                if(item.MId == 4){
                    // Only voice-repeat pages in a test are flagged isNext.
                    spec.isNext = true;
                    spec.clazz = RepeatVoiceFragment.class.getName();
                }
                if(item.MId == 5){
                    spec.clazz = PickSyllableFragment.class.getName();
                }
                // Each page gets both the question itself and its position in LessonManager's
                // question list.
                spec.data.putSerializable("key_question", item);
                spec.data.putInt("key_data_index", i);
                spec.fid = item.Uid;// use Uid as the fragment id.
                res.add(spec);
            }
        }else{
            // Lesson 0 is five fixed introduction pages with no arguments.
            if(lessonIndex == 0){
                FragmentSpec s = new FragmentSpec();
                s.clazz = IOneFragment.class.getName();
                res.add(s);
                s = new FragmentSpec();
                s.clazz = ITwoFragment.class.getName();
                res.add(s);
                s = new FragmentSpec();
                s.clazz = IThreeFragment.class.getName();
                res.add(s);
                s = new FragmentSpec();
                s.clazz = IFourFragment.class.getName();
                res.add(s);
                s = new FragmentSpec();
                s.clazz = IFiveFragment.class.getName();
                res.add(s);
            }else if(lessonIndex == 1 ||
                    lessonIndex == 2 ||
                    lessonIndex == 3){
                // Lessons 1 to 3 open with one MiddleFragment page, then add one
                // RepeatVoiceFragment per loaded LessonData record, so 6 records give 7 pages.
                FragmentSpec s = new FragmentSpec();
                s.clazz = MiddleFragment.class.getName();
                s.data.putInt("key_lesson_id", lessonIndex);
                res.add(s);

                for (int i = 0; i < LessonManager.getInstance(context).getCurrentLessonNum(); i++) {
                    FragmentSpec spec = new FragmentSpec();
                    spec.clazz = RepeatVoiceFragment.class.getName();
                    spec.data.putInt("key_data_index", i);
                    res.add(spec);
                }
            }else if(lessonIndex == 4){
                FragmentSpec s = new FragmentSpec();
                s.clazz = ToneOneFragment.class.getName();
                s.data.putInt("key_lesson_id", lessonIndex);
                res.add(s);
                // Lesson 4 always has six pages: an opening page, four TonesFragment pages indexed
                // 0 to 3 whatever data is loaded, and a NeutralFragment page.
                for (int i = 0; i < 4; i++) {
                    s = new FragmentSpec();
                    s.clazz = TonesFragment.class.getName();
                    s.data.putInt("key_data_index", i);
                    res.add(s);
                }
                s = new FragmentSpec();
                s.clazz = NeutralFragment.class.getName();
                s.data.putInt("key_lesson_id", lessonIndex);
                res.add(s);
            }
        }
        return res;
    }

    /**
     * Resolves each string resource id through the context, in order, then renders the strings as
     * the String overload does.
     */
    public static void setHighLightText( Context context ,int[] ids , TextView textView){
        String [] infos = new String[ids.length];
        for( int i = 0 ; i < ids.length ; i ++ ){
            infos[i] = context.getResources().getString(ids[i]) ;
        }
        setHighLightText(context, infos, textView);
    }

    /**
     * Clears the view first, so it ends up holding only these strings; entries are separated by a
     * blank line.
     */
    public static void setHighLightText( Context context , String[] info , TextView textView){
        textView.setText("");
        for(int index = 0 ; index < info.length ; index ++){
            if(index > 0){
                textView.append("\n");
                textView.append("\n");
            }
            String curInfo = info[index];

            String tag = "\\*\\*";
            // Group 1 is the plain text before the first pair of ** markers, group 2 the text
            // between them and group 3 the rest; DOTALL lets each group span line breaks.
            Pattern pattern = Pattern.compile("(.*?)" + tag + "(.*?)" + tag + "(.*)", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(curInfo);
            // Each pass consumes one marked pair and rematches on the remainder. For example 'a
            // **b** c **d**' appends 'a ', coloured 'b', ' c ', coloured 'd', then an empty
            // remainder. A lone ** with no partner stays as literal text.
            while (matcher.find()) {
                String t1 = matcher.group(1);
                String t2 = matcher.group(2);
                curInfo = matcher.group(3);
                textView.append(t1);
                String htmlStr = "<font color='#4DA6FF'>" + t2 + "</font>";
                // Only the marked part goes through Html.fromHtml, which applies the font colour.
                textView.append(Html.fromHtml(htmlStr));
                pattern = Pattern.compile("(.*?)" + tag + "(.*?)" + tag + "(.*)", Pattern.DOTALL);
                matcher = pattern.matcher(curInfo);
            }

            textView.append(curInfo);
        }
    }
}
