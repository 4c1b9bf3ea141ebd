/*
 * Static helpers around the system clipboard: they read its first item as text, narrow shared text
 * to a search key, and replace the clip.
 */
package com.wellevex.barbiesparkleblastkidser.mte.core.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and clears the text on the system clipboard.
 */
public class ClipboardHelper {
    /**
     * The class holds ASCII word characters and URL punctuation only. Java's \w without the
     * UNICODE flag matches just [a-zA-Z0-9_], which is why a CJK character or a space ends the
     * match.
     */
    private static final Pattern URL = Pattern.compile("https?://[\\w\\-.~:/?#@!&*+=%]+");

    /**
     * The first clip item as text, "" when the clipboard is empty.
     */
    public static String getText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or Intent item into text, so clips that are not text still
        // give a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * The first http(s) URL in a shared text, e.g. "Look 【x】https://m.tb.cn/h.a?b=1 open" gives
     * "https://m.tb.cn/h.a?b=1": the URL ends at the first space, comma, bracket or non-ASCII
     * character. A phrase wrapped in "$#$#$" markers, and text without a URL, come back trimmed.
     */
    public static String extractKey(String text) {
        String key = text.trim();
        // A string that is exactly "$#$#$" passes both checks and comes back as is. A null text
        // throws NullPointerException at trim.
        if (key.startsWith("$#$#$") && key.endsWith("$#$#$")) return key;
        Matcher matcher = URL.matcher(key);
        return matcher.find() ? matcher.group() : key;
    }

    /**
     * Replaces the clip with empty text, so the next read finds nothing.
     */
    public static void clear(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
