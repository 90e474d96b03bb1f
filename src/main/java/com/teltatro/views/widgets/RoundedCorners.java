package com.teltatro.views.widgets;

/**
 * A view whose corners are rounded and stroked by a RoundCornerStrokeHelper. The helper sets the
 * stroke colour back through this interface when the view's state changes.
 */
public interface RoundedCorners {
    boolean isRoundAsCircle();

    void setRoundAsCircle(boolean roundAsCircle);

    boolean isClipBackground();

    void setClipBackground(boolean clip);

    float getTopLeftRadius();

    void setTopLeftRadius(int topLeftRadius);

    float getTopRightRadius();

    void setTopRightRadius(int topRightRadius);

    float getBottomLeftRadius();

    void setBottomLeftRadius(int bottomLeftRadius);

    float getBottomRightRadius();

    void setBottomRightRadius(int bottomRightRadius);

    void setRadius(int r);

    int getStrokeColor();

    void setStrokeColor(int strokeColor);

    int getStrokeWidth();

    void setStrokeWidth(int strokeWidth);
}
