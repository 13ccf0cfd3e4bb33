// Minecraft stand-in: a mutable text component with formatting, colour and appended parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    public final String text;
    public final List<class_124> formatting = new ArrayList<>();
    public Integer color;
    public final List<class_2561> siblings = new ArrayList<>();

    public class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }

    /**
     * The colour is kept beside the formatting codes here, while in Minecraft's style a later
     * colour replaces one that a colour code set.
     */
    public class_5250 method_54663(int rgb) {
        color = rgb;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder all = new StringBuilder(text);
        siblings.forEach(sibling -> all.append(sibling.getString()));
        return all.toString();
    }

    // "text"[formatting #colour] followed by the appended parts, for printing.
    @Override
    public String toString() {
        List<Object> style = new ArrayList<>(formatting);
        if (color != null) style.add(String.format("#%06X", color));
        StringBuilder all = new StringBuilder("\"" + text + "\"" + style);
        siblings.forEach(all::append);
        return all.toString();
    }
}
