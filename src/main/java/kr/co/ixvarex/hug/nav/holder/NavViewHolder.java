/*
 * Holds the views of one navigation list row. The constructor looks up the icon, text, arrow and
 * divider views once, and the getters hand them to whatever code binds the row's data. Clicks
 * anywhere on the row are passed to the OnItemClickListener with the row's adapter position.
 */
package kr.co.ixvarex.hug.nav.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.common.view.recyclerview.OnItemClickListener;

public class NavViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnItemClickListener listener;
    private ImageView icon;
    private TextView text;
    private ImageView arrow;
    private ImageView divider;

    public NavViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);

        // Looked up once per holder, so rebinding a reused row does not search the view tree
        // again.
        icon = itemView.findViewById(R.id.iv_nav_list_item_icon);
        text = itemView.findViewById(R.id.tv_nav_list_item_text);
        arrow = itemView.findViewById(R.id.iv_nav_list_item_arrow);
        divider = itemView.findViewById(R.id.vi_nav_list_divider);

        this.listener = listener;
        // The holder itself listens on the whole row view, so onClick receives itemView as v.
        itemView.setOnClickListener(this);
    }

    public ImageView getArrowView() {
        return arrow;
    }

    public ImageView getDividerView() {
        return divider;
    }

    public ImageView getIconView() {
        return icon;
    }

    public TextView getTextView() {
        return text;
    }

    @Override
    public void onClick(View v) {
        // The listener may be null, and then clicks are ignored. Otherwise it gets the clicked row
        // view and the value of getAdapterPosition().
        if(listener != null) {
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
