package com.torlanix.data.model.cms.model.data;

/**
 * The article of a blog B module: its HTML content, its alignment ("left", "right" or "center")
 * and its paddings in percent of the screen width.
 */
public class CmsArticleInfo {
    public String content;
    public String align;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    public CmsArticleInfo(String content, String align, int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
        this.content = content;
        this.align = align;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public String getContent() {
        return content;
    }

    public String getAlign() {
        return align;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }
}
