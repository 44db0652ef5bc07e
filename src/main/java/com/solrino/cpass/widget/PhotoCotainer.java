/*
 * initPhotoNum drops the old rows and builds fresh empty ImageViews; setting the pictures is up to
 * the caller, who must call it again whenever the picture count changes.
 */
package com.solrino.cpass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Picture grid of a post: rows (LinearLayouts) of square ImageViews, three to a row, two for four
 * pictures, with exactly as many cells as pictures.
 */
public class PhotoCotainer extends LinearLayout {

    public PhotoCotainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds the grid with count cells.
     */
    public void initPhotoNum(int count) {
        removeAllViews();
        // Four pictures give a 2 x 2 grid; any other count uses three columns, so 5 gives rows of
        // 3 and 2, and 0 leaves the view empty.
        int columns = count == 4 ? 2 : 3;
        int margin = (int) (2 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                // The weight sum stays 3 even with two columns, so every cell is a third of the
                // row wide and a short row leaves the rest empty.
                row.setWeightSum(3);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView cell = new ImageView(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Measuring the height with the width spec makes each cell square at its share
                    // of the row's width.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // 2 dp on every side, so neighbouring cells end up 4 dp apart.
            params.setMargins(margin, margin, margin, margin);
            row.addView(cell, params);
        }
    }
}
