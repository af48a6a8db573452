package kr.co.ixvarex.hug.common.view.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NonScrollLayouManager extends LinearLayoutManager {

    private int[] measuredSize = new int[2];

    /**
     * Instantiates a new Non scroll layou manager.
     *
     * @param context the context
     */
    public NonScrollLayouManager(Context context) {
        super(context);
    }

    private final void measureFirstItem(RecyclerView.Recycler view, int itemPos, int widthSpec, int heightSpec, int[] measureSize) {
        try {
            View items = view.getViewForPosition(itemPos);
            if (items != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) items.getLayoutParams();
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
                items.measure(widthSpecs, heightSpecs);
                int measureWidth = items.getMeasuredWidth();
                int measureHeight = items.getMeasuredHeight();
                measureWidth += params.leftMargin + params.rightMargin;
                measureHeight += params.bottomMargin + params.topMargin;
                measureSize[0] = measureWidth;
                measureSize[1] = measureHeight;
                view.recycleView(items);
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
        int widthMeasureSpec = View.MeasureSpec.getMode(widthSpec);
        int heightMeasureSpec = View.MeasureSpec.getMode(heightSpec);
        presetWidth = View.MeasureSpec.getSize(widthSpec);
        presetHeight = View.MeasureSpec.getSize(heightSpec);

        for (int i = 0; i < itemsCount; ++i) {
            this.measureFirstItem(
                    recycler,
                    i,
                    View.MeasureSpec.makeMeasureSpec(i, 0),
                    View.MeasureSpec.makeMeasureSpec(i, 0x00000000),
                    measuredSize

            );

            if (getOrientation() == 0) {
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

        if (widthMeasureSpec == 1073741824
        ) {
            measureWidth = presetWidth;
        }

        if (heightMeasureSpec == 1073741824
        ) {
            measureHeight = presetHeight;
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }
}
