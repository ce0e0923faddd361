// Stand-in for the WiYun 2D engine (stubs/, see README.md): only what the game calls; nothing renders.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/** A line of text. No font is drawn: each character counts as a square of the font size. */
public class Label extends Node {
    private final String text;
    private WYColor3B color;

    public static Label make(String text, float fontSize) {
        return new Label(text, fontSize);
    }

    protected Label(String text, float fontSize) {
        this.text = text;
        setContentSize(text.length() * fontSize, fontSize);
    }

    public String getText() {
        return text;
    }

    public void setColor(WYColor3B color) {
        this.color = color;
    }
}
