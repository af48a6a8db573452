/*
 * Click callback given the clicked view and its adapter position; MenuAdapter passes it to each
 * view holder.
 */
package kr.co.ixvarex.hug.common.view.recyclerview;

import android.view.View;

public interface OnItemClickListener {
    /**
     * On item click.
     *
     * @param v the v
     * @param position the position
     */
    void onItemClick(View v, int position);
}
