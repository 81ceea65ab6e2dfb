package com.norbetra.arsamall.bean.common;

/**
 * Result of the translate call: the translated text and its target language.
 */
public class TransBean {

    private String text;
    /**
     * Language the text was translated into, as the translate call names it.
     */
    private String target;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
