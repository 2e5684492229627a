/*
 * Maps bracketed emotion names such as 【你好】 to drawable resource ids and to IMG tags, and converts
 * message text between the two forms. The static block fills three collections in one order, so
 * the name at each index of EMOTION_NAME pairs with the tag at the same index of EMOTION_SRC, and
 * EMOTION_CLASSIC_MAP is keyed by those same names. getSendEmotionString turns typed names into
 * tags before sending, and getReceiveEmotionString turns incoming tags back into names. The lookup
 * methods let a caller pick the map or name list by emotion type.
 */
package com.zalvetra.customView.EmotionKeyBoard;

import android.support.v4.util.ArrayMap;

import com.zalvetra.R;
import com.zalvetra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtils {
    /**
     * Returned by getEmojiMap for any type other than EMOTION_CLASSIC_TYPE; it is public and
     * mutable, so anything put into it would show up for every unknown type.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();

    public static final int EMOTION_CLASSIC_TYPE=1;//经典表情

    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP =new ArrayMap<>();;//经典表情集合

    /**
     * Ordered list of names; its order is the index that getSrcFromName and getNameFromSrc use to
     * pair each name with its entry in EMOTION_SRC.
     */
    public static List<String> EMOTION_NAME = new ArrayList<>();//经典表情集合

    /**
     * IMG tags in the same order as EMOTION_NAME; adding an entry to one list without the other at
     * the same position would make every later name translate to the wrong tag.
     */
    public static List<String> EMOTION_SRC = new ArrayList<>();//经典表情集合

    static {
        // Each entry is registered with three calls in a row (map, tag list, name list), which
        // keeps the two parallel lists aligned by index.
        EMOTION_CLASSIC_MAP.put("【你好】" , R.drawable.e_daxiao);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.smile.gif\" custom=\"false\">");
        EMOTION_NAME.add("【你好】");


        EMOTION_CLASSIC_MAP.put("【伤心】" , R.drawable.e_shangxin);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.cry.gif\" custom=\"false\">");
        EMOTION_NAME.add("【伤心】");

        EMOTION_CLASSIC_MAP.put("【再见】" , R.drawable.e_zaijian);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.goodbye.gif\" custom=\"false\">");
        EMOTION_NAME.add("【再见】");

        EMOTION_CLASSIC_MAP.put("【反对】" , R.drawable.e_fandui);
        EMOTION_SRC.add("<IMG src=\"emotion\\feedback.against.gif\" custom=\"false\">");
        EMOTION_NAME.add("【反对】");

        EMOTION_CLASSIC_MAP.put("【赞同】" , R.drawable.e_zantong);
        EMOTION_SRC.add("<IMG src=\"emotion\\feedback.agreed.png\" custom=\"false\">");
        EMOTION_NAME.add("【赞同】");

        EMOTION_CLASSIC_MAP.put("【愤怒】" , R.drawable.e_fennu);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.angerly.gif\" custom=\"false\">");
        EMOTION_NAME.add("【愤怒】");

        EMOTION_CLASSIC_MAP.put("【无聊】" , R.drawable.e_wuliao);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.nod.gif\" custom=\"false\">");
        EMOTION_NAME.add("【无聊】");

        EMOTION_CLASSIC_MAP.put("【流汗】" , R.drawable.e_liuhan);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.lh.gif\" custom=\"false\">");
        EMOTION_NAME.add("【流汗】");

        EMOTION_CLASSIC_MAP.put("【疑问】" , R.drawable.e_yiwen);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.question.gif\" custom=\"false\">");
        EMOTION_NAME.add("【疑问】");

        EMOTION_CLASSIC_MAP.put("【鄙视】" , R.drawable.e_bishi);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.bs.gif\" custom=\"false\">");
        EMOTION_NAME.add("【鄙视】");

        EMOTION_CLASSIC_MAP.put("【高兴】" , R.drawable.e_gaoxing);
        EMOTION_SRC.add("<IMG src=\"emotion\\emotion.laugh.gif\" custom=\"false\">");
        EMOTION_NAME.add("【高兴】");

        EMOTION_CLASSIC_MAP.put("【鼓掌】" , R.drawable.e_guzhang);
        EMOTION_SRC.add("<IMG src=\"emotion\\feedback.applaud.png\" custom=\"false\">");
        EMOTION_NAME.add("【鼓掌】");

        EMOTION_CLASSIC_MAP.put("【太快了】" , R.drawable.e_taikuaile);
        EMOTION_SRC.add("<IMG src=\"emotion\\feedback.quickly.png\" custom=\"false\">");
        EMOTION_NAME.add("【太快了】");

        EMOTION_CLASSIC_MAP.put("【太慢了】" , R.drawable.e_taimanle);
        EMOTION_SRC.add("<IMG src=\"emotion\\feedback.slowly.png\" custom=\"false\">");
        EMOTION_NAME.add("【太慢了】");

        EMOTION_CLASSIC_MAP.put("【礼物】" , R.drawable.e_liwu);
        EMOTION_SRC.add("<IMG src=\"emotion\\chat.gift.png\" custom=\"false\">");
        EMOTION_NAME.add("【礼物】");

        EMOTION_CLASSIC_MAP.put("【值得思考】" , R.drawable.e_zhidesikao);
        EMOTION_SRC.add("<IMG src=\"emotion\\feedback.think.png\" custom=\"false\">");
        EMOTION_NAME.add("【值得思考】");

        EMOTION_CLASSIC_MAP.put("【鲜花】" , R.drawable.e_xianhua);
        EMOTION_SRC.add("<IMG src=\"emotion\\rose.up.png\" custom=\"false\">");
        EMOTION_NAME.add("【鲜花】");

        EMOTION_CLASSIC_MAP.put("【凋谢】" , R.drawable.e_diaoxie);
        EMOTION_SRC.add("<IMG src=\"emotion\\rose.down.png\" custom=\"false\">");
        EMOTION_NAME.add("【凋谢】");
    }

    /**
     * 根据类型和名称获取表情图片资源id, 找不到时返回-1
     */
    public static int getImgByName(int EmotionType,String imgName) {
        Integer integer=null;
        // Only the classic type has a map; for any other type integer stays null, an error is
        // logged and -1 is returned. An unknown name in the classic map also gives -1, but nothing
        // is logged.
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
            default:
                LogUtils.e("the emojiMap is null!! Handle Yourself ");
                break;
        }
        return integer==null?-1:integer;
    }


    /**
     * 根据类型获取不同的表情Map
     */
    public static ArrayMap<String, Integer> getEmojiMap(int EmotionType) {
        ArrayMap<String, Integer> EmojiMap;
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                // Hands back the shared static map itself, so changes a caller makes to it affect
                // every later lookup.
                EmojiMap = EMOTION_CLASSIC_MAP;
                break;
            default:
                EmojiMap = EMPTY_MAP;
                break;
        }
        return EmojiMap;
    }

    /**
     * 根据类型获取表情名称列表, 未知类型返回null
     */
    public static List<String> getEmotionName(int EmotionType) {
        List<String> EmojiMap;
        switch (EmotionType) {
            case EMOTION_CLASSIC_TYPE:
                EmojiMap = EMOTION_NAME;
                break;
            default:
                EmojiMap = null;
                break;
        }
        return EmojiMap;
    }

    /**
     * Returns the name paired with an exact IMG tag, e.g. the tag for emotion.cry.gif gives 【伤心】;
     * any other string is returned unchanged, so unrecognised tags stay in the text as they are.
     */
    private static String getNameFromSrc(String src) {
        String s = src;
        if(EMOTION_SRC.contains(src)){
           int index =  EMOTION_SRC.indexOf(src);
            s = EMOTION_NAME.get(index);
        }
        return s;
    }

    /**
     * Reverse of getNameFromSrc: an exact name gives its IMG tag, and anything else comes back
     * unchanged, so a bracketed word that is not an emotion is left in the text.
     */
    private static String getSrcFromName(String name) {
        String s = name;
        if(EMOTION_NAME.contains(name)){
            int index =  EMOTION_NAME.indexOf(name);
            s = EMOTION_SRC.get(index);
        }
        return s;
    }

    /**
     * 根据正则表达式找出对应的表情
     *
     * @param text 需要转换的字符串(带有特定规则的)
     * @return 转换后替换规则的字符串
     */
    public static String getSendEmotionString(String text) {
        // Matches one or more CJK ideographs or word characters between the corner brackets, e.g.
        // 【值得思考】; the Java unicode escapes become the bracket characters and the backslashes
        // before them escape those characters for the regex.
        String regexEmotion = "\\\u3010([\u4E00-\u9FA5\\w])+\\\u3011";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(text);

        // The matcher keeps scanning the original string while text is rebuilt; String.replace
        // swaps every occurrence of the key at once, so a repeated name is already replaced by the
        // time its later matches are found, and replacing it again changes nothing.
        while (matcherEmotion.find()) {
            String key = matcherEmotion.group();
            text = text.replace(key,getSrcFromName(key));
        }
        return text;
    }

    /**
     * 根据正则表达式找出对应的表情
     *
     * @param text 需要转换的字符串(带有特定规则的)
     * @return 转换后替换规则的字符串
     */
    public static String getReceiveEmotionString(String text) {
        // Allows up to 22 characters after "emotion", enough for the stored paths: for the smile
        // tag the remaining part, the backslash plus emotion.smile.gif, is 18 characters. A longer
        // path would not match and its tag would stay as it is.
        String regexEmotion = "<IMG src=\"emotion(.){0,22}\" custom=\"false\">";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(text);
        // Same replace-all loop as getSendEmotionString, mapping each matched tag back to its name
        // through getNameFromSrc.
        while (matcherEmotion.find()) {
            String key = matcherEmotion.group();
            text = text.replace(key,getNameFromSrc(key));
        }
        return text;
    }

}
