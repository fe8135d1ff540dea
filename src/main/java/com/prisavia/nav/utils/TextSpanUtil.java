/*
 * Builds colored, optionally underlined ClickableSpans over substrings of a text. Every method
 * locates only the first occurrence of each substring with indexOf and skips substrings that are
 * not found; only setClickableSpans attaches tap handlers and a movement method, the other methods
 * return spans whose clicks do nothing.
 */
package com.prisavia.nav.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class TextSpanUtil {


    /**
     * Styles each entry of clickableTexts and pairs it with the listener at the same index, then
     * sets the result on the TextView.
     */
    public static void setClickableSpans(
            TextView source,
            String text,
            String[] clickableTexts,
            @ColorInt int color,
            boolean underline,
            View.OnClickListener... listeners
    ) {
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so it is
        // installed as soon as any listener is given.
        if (listeners.length > 0) {
            source.setMovementMethod(LinkMovementMethod.getInstance());
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int[] indices = new int[clickableTexts.length];

        for (int i = 0; i < clickableTexts.length; i++) {
            // For the text Agree to Terms and Privacy with clickable texts Terms and Privacy, the
            // indices are 9 and 19, so the spans cover 9 to 14 and 19 to 26.
            indices[i] = text.indexOf(clickableTexts[i]);
        }

        for (int position = 0; position < clickableTexts.length; position++) {
            // Copies the loop index into an effectively final local for the anonymous span to
            // capture.
            int finalPosition = position;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Texts beyond the listener array or paired with a null listener are still
                    // colored but ignore taps.
                    if (finalPosition < listeners.length && listeners[finalPosition] != null) {
                        listeners[finalPosition].onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            };
            if (indices[position] >= 0) {
                // SPAN_INCLUSIVE_EXCLUSIVE makes text later inserted at the span's start join the
                // span, while text inserted at its end stays outside.
                spannableString.setSpan(clickableSpan, indices[position], indices[position] + clickableTexts[position].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }


        source.setText(spannableString);
    }


    /**
     * Marks the first occurrence of content in the given builder and returns that same builder; a
     * null builder returns null.
     */
    public static SpannableStringBuilder applyClickableSpan(SpannableStringBuilder spannableString, String content, @ColorInt int keyWordColor, boolean keyWordUnderline) {
        if (spannableString == null) return null;
        int startIndex = spannableString.toString().indexOf(content);
        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 这里可以处理点击事件，例如打开超链接等
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(keyWordColor);
                ds.setUnderlineText(keyWordUnderline);
            }
        };

        if (startIndex >= 0) {
            spannableString.setSpan(userClickableSpan, startIndex, startIndex + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Same spans as setClickableSpans but returned without a TextView or listeners, so the caller
     * sets the text itself.
     */
    public static SpannableStringBuilder buildColoredSpans(
            String text,
            String[] clickableTexts,
            @ColorInt int color,
            boolean underline
    ) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        int[] indices = new int[clickableTexts.length];

        for (int i = 0; i < clickableTexts.length; i++) {
            indices[i] = text.indexOf(clickableTexts[i]);
        }

        for (int position = 0; position < clickableTexts.length; position++) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            };
            if (indices[position] >= 0) {
                spannableString.setSpan(clickableSpan, indices[position], indices[position] + clickableTexts[position].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    /**
     * Single-substring form of buildColoredSpans: styles the first occurrence of highlightText in
     * a new builder over fullText.
     */
    public static SpannableStringBuilder createHighlightSpan(
            String fullText,
            String highlightText,
            @ColorInt int color,
            boolean underline
    ) {

        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);

        int startIndex = fullText.indexOf(highlightText);


        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 这里可以处理点击事件，例如打开超链接等
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        };

        if (startIndex >= 0) {
            spannableString.setSpan(clickableSpan, startIndex, startIndex + highlightText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

}
