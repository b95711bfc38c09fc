/*
 * Contract for a paged indicator: index-based size, style, colour and item lookups, bounds
 * computation, setters for count, offset, gap and radius, and a selection callback.
 */
package widget.indicator;

import android.graphics.RectF;

public interface PageIndicator {
    RectF computeBounds(float f, float f2, float f3, boolean z);

    float getPageSize(int i);

    int getPageStyle(int i);

    com.yandex.div.internal.widget.indicator.b_2 getItem(int i);

    int getPageColor(int i);
    void setPageCount(int count);

    void setPageOffset(int i, float f);

    void setGap(float gap);

    void setRadius(float gap);

    void onPageSelected(int i);
}
