package com.pelnemex.manage.org.main.fragment.friend_fragment.util;

import java.text.Collator;
import java.util.Locale;

/**
 * Sort keys for names: the pinyin initial of each Chinese character, Latin letters in upper case,
 * "#" for anything else. Android's Collator for Chinese sorts by pinyin, so a character's initial
 * is that of the last boundary character not after it.
 */
public class PinYinUtils {
    private static final String BOUNDARY_CHARS = "阿八嚓咑妸发旮哈丌咔垃妈拿噢妑七呥仨他屲夕丫帀";
    private static final String BOUNDARY_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    public static String getPinYin(String text) {
        if (text == null || text.trim().isEmpty())
            return "#";
        StringBuilder sb = new StringBuilder();
        for (char c : text.trim().toCharArray())
            sb.append(initialOf(c));
        return sb.toString();
    }

    private static char initialOf(char c) {
        if (c < 128)
            return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN)
            return '#';
        for (int i = BOUNDARY_CHARS.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(String.valueOf(BOUNDARY_CHARS.charAt(i)), String.valueOf(c)) <= 0)
                return BOUNDARY_LETTERS.charAt(i);
        }
        return '#';
    }
}
