package com.norbetra.arsamall.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that drops emoji from typed or pasted text; filters set in the layout (such as
 * maxLength) keep working.
 */
public class EmojiFilterEditText extends AppCompatEditText {

    public EmojiFilterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing the filters set in the layout back through the override puts the emoji filter in
        // front of them.
        setFilters(getFilters());
    }

    /** Always keeps the emoji filter in front of the given filters. */
    @Override
    public void setFilters(InputFilter[] filters) {
        // If an emoji filter is already present, such as in an array taken from getFilters(), the
        // array is used as is, so the filter is never added twice.
        for (InputFilter f : filters) {
            if (f instanceof EmojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        InputFilter[] all = new InputFilter[filters.length + 1];
        // Filters run in array order, each on the previous one's output, so a maxLength filter
        // counts only the text left after emoji are removed.
        all[0] = new EmojiFilter();
        System.arraycopy(filters, 0, all, 1, filters.length);
        super.setFilters(all);
    }

    /**
     * Code points, not chars, are tested. The joiner, variation selector and keycap mark are
     * removed alone as well, so a keycap "1" sequence leaves just "1".
     */
    static boolean isEmoji(int cp) {
        return cp >= 0x1F000 && cp <= 0x1FAFF      // pictographs, emoticons, flags, symbols
                || cp >= 0x2600 && cp <= 0x27BF     // misc symbols, dingbats
                || cp >= 0x2300 && cp <= 0x23FF     // misc technical (watch, hourglass...)
                || cp >= 0x2B00 && cp <= 0x2BFF     // stars, arrows, squares
                || cp >= 0xE0020 && cp <= 0xE007F   // tag characters of subdivision flags
                || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D;
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean found = false;
            // Stepping by code point tests a surrogate pair as one character. This first pass
            // skips building a copy when nothing would be dropped.
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                if (isEmoji(cp)) {
                    found = true;
                    break;
                }
                i += Character.charCount(cp);
            }
            // null keeps the input unchanged
            if (!found) return null;
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                int next = i + Character.charCount(cp);
                if (!isEmoji(cp)) {
                    sb.append(source, i, next);
                }
                i = next;
            }
            return sb;
        }
    }
}
