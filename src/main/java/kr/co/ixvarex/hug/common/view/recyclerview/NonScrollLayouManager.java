/*
 * Makes a LinearLayoutManager report a size that fits every item, so the list measures to its
 * whole content rather than a scrolling window. onMeasure measures each adapter position in turn
 * through measureItem, which writes width and height into the shared two-slot array measuredSize.
 * onMeasure reads that array right after each call, sums sizes along the orientation and takes the
 * cross size from the first item. An EXACTLY spec on either side then overrides the summed value.
 */
package kr.co.ixvarex.hug.common.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NonScrollLayouManager extends LinearLayoutManager {

    /**
     * Slot 0 is the last measured width and slot 1 the last height, margins included; it is reused
     * for every item, so it is valid only until the next measureItem call.
     */
    private int[] measuredSize = new int[2];

    /**
     * Instantiates a new Non scroll layou manager.
     *
     * @param context the context
     */
    public NonScrollLayouManager(Context context) {
        super(context);
    }

    /**
     * Gets a view for the position from the recycler, measures it against this manager's padding
     * and the view's layout params, then hands it back to the recycler. If any step throws, the
     * trace is printed and measureSize keeps what the previous item left there.
     */
    private final void measureItem(RecyclerView.Recycler recycler, int itemPos, int widthSpec, int heightSpec, int[] measureSize) {
        try {
            View itemView = recycler.getViewForPosition(itemPos);
            if (itemView != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                int widthSpecs = ViewGroup.getChildMeasureSpec(
                        widthSpec,
                        this.getPaddingLeft() + this.getPaddingRight(),
                        params.width
                );
                int heightSpecs = ViewGroup.getChildMeasureSpec(
                        heightSpec,
                        this.getPaddingTop() + this.getPaddingBottom(),
                        params.height
                );
                itemView.measure(widthSpecs, heightSpecs);
                int measureWidth = itemView.getMeasuredWidth();
                int measureHeight = itemView.getMeasuredHeight();
                // Margins are added after measuring, so a 100-pixel-tall item with 8-pixel top and
                // bottom margins reports 116.
                measureWidth += params.leftMargin + params.rightMargin;
                measureHeight += params.bottomMargin + params.topMargin;
                measureSize[0] = measureWidth;
                measureSize[1] = measureHeight;
                recycler.recycleView(itemView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On measure.
     *
     * @param recycler the recycler
     * @param state the state
     * @param widthSpec the width spec
     * @param heightSpec the height spec
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int measureWidth = 0, measureHeight = 0;
        int itemsCount = getItemCount();
        int presetWidth = 0;
        int presetHeight = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        presetWidth = View.MeasureSpec.getSize(widthSpec);
        presetHeight = View.MeasureSpec.getSize(heightSpec);

        // For a vertical list with items 40, 50 and 60 pixels tall, the loop yields a height of
        // 150 and the width of item 0; horizontal lists swap the roles, and with no items both
        // stay 0.
        for (int i = 0; i < itemsCount; ++i) {
            this.measureItem(
                    recycler,
                    i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    measuredSize

            );

            if (getOrientation() == HORIZONTAL) {
                measureWidth += measuredSize[0];

                if (i == 0) {
                    measureHeight = measuredSize[1];
                }
            } else {
                measureHeight += measuredSize[1];

                if (i == 0) {
                    measureWidth = measuredSize[0];
                }
            }
        }

        // Only EXACTLY replaces the content size; AT_MOST and UNSPECIFIED specs keep the summed
        // value.
        if (widthMode == View.MeasureSpec.EXACTLY
        ) {
            measureWidth = presetWidth;
        }

        if (heightMode == View.MeasureSpec.EXACTLY
        ) {
            measureHeight = presetHeight;
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }
}
