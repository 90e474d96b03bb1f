package com.zalsalix.ext;

/**
 * How highlighted (hl) text is drawn by toHtmlSpan and highlight: in the highlight colour, and
 * bold when set.
 */
public class HlTagStyle {

    private boolean bold;

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
