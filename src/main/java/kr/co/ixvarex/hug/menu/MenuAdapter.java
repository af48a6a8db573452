/*
 * Drives a two-level menu list: tapping a top row inserts its children right below it in the
 * backing list, and tapping again removes them, with one row open at a time. toggleItem is the
 * entry point and calls collapseItem and expandItem, which edit items in place and notify
 * RecyclerView of the exact rows touched. The open row is tracked in selectedPosition, the last
 * child row in subItemEnd and the open state in expanding. onBindViewHolder reads that state to
 * style rows and animate the top row's arrow once per change. The list passed in is edited
 * directly, not copied.
 */
package kr.co.ixvarex.hug.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.ixvarex.hug.R;
import kr.co.ixvarex.hug.common.view.recyclerview.OnItemClickListener;
import kr.co.ixvarex.hug.core.util.DpUtils;
import kr.co.ixvarex.hug.nav.holder.NavViewHolder;
import kr.co.ixvarex.hug.model2.NavItem;

public class MenuAdapter extends RecyclerView.Adapter<NavViewHolder> {


    private OnItemClickListener clickListener;
    private List<NavItem> items;
    private Context context;
    /**
     * True while one top row has its children inserted into items; only expandItem and
     * collapseItem change it.
     */
    private boolean expanding;
    /**
     * Index of the open top row in items, or -1 for none; also decides which top row draws as
     * selected.
     */
    private int selectedPosition = -1;
    /**
     * Index of the last inserted child row, for example 5 when row 2 opens with three children; -1
     * when closed.
     */
    private int subItemEnd = -1;
    /**
     * Extra position set through setLastPosition; collapseItem resets it to -1.
     */
    private int lastPosition = -1;

    /**
     * Instantiates a new Menu adapter.
     *
     * @param context the context
     * @param items the items
     * @param clickListener the click listener
     */
    public MenuAdapter(Context context, List<NavItem> items, OnItemClickListener clickListener) {
        expanding = false;
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Expand or collapse the item.
     *
     * @param position the position
     */
    public void toggleItem(int position) {
        // 펼쳐진 상태에서 그 아래의 아이템을 선택한 경우, 선택한 아이템은 펼쳐진 서브메뉴 수만큼 내려가 있는 상태라서 그만큼 위치를 올려줘야한다.
        // 펼쳐진 메뉴보다 위를 선택한 경우에는 아무문제없으니 넘어감.

        if (isExpanding() && selectedPosition != -1 && position != selectedPosition) // 이미 선택된게 있을때.
        {
            collapseItem(selectedPosition); // 선택된 메뉴를 모두 닫고.
            // selectedPosition still names the old parent here, which adjustPosition needs to
            // count the removed rows; expandItem then moves it to the new row.
            position = adjustPosition(position, selectedPosition);

            expandItem(position); // 새로 선택한 아이템을 펼친다.
            notifyItemChanged(selectedPosition); // 선택한 메뉴의 위치를 새로고침
        } else {
            if (!isExpanding()) { // 펼쳐진 메뉴가 없을 때.
                expandItem(position); // 아이템을 전개한다.
                return;
            } else {
                // Reached when the open row is tapped again, or when expanding is true while
                // selectedPosition is -1.
                collapseItem(position); // 펼쳐진 아이템을 닫는다.
                // Cleared only after collapseItem, because removeSubItems uses selectedPosition to
                // report the removed range.
                selectedPosition = -1;
            }
            notifyItemChanged(position); // 현재 포지션을 새로고침.
        }
    }

    /**
     * A tapped row below the open parent moves up by that parent's child count once the children
     * go: with row 2 open over three children, a tap at 7 becomes 4, while taps above row 2 are
     * unchanged. The count is read through selectedPosition, so this must run before expandItem
     * changes it.
     */
    private int adjustPosition(int position, int expandingPosition) {
        if (position > expandingPosition) {
            int subCount = items.get(selectedPosition).getChildren().size();
            position = position - subCount;
        }
        return position;
    }

    /**
     * Marks the row open and inserts its children directly after it, then notifies the row itself
     * so its arrow and colour rebind, and the inserted range so RecyclerView adds the new rows.
     */
    private void expandItem(int position) {
        selectedPosition = position;
        subItemEnd = position + items.get(position).getChildren().size();
        items.addAll(position + 1, items.get(position).getChildren());
        setExpanding(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, items.get(position).getChildren().size());
    }


    /**
     * Collapse item.
     *
     * @param position the position
     */
    private void collapseItem(int position) {
        // selectedPosition is left as is because removeSubItems needs it; toggleItem clears or
        // replaces it afterwards.
        notifyItemChanged(position);
        removeSubItems(items.get(position));
        subItemEnd = -1;
        lastPosition = -1;
        setExpanding(false);

    }



    /**
     * Removes each child object from items by equality, first match in list order. It reports the
     * removed range as starting just after selectedPosition, so that field must still point at the
     * open parent.
     */
    private void removeSubItems(NavItem navItem) {
        for (NavItem item : navItem.getChildren()) {
            items.remove(item);
        }
        notifyItemRangeRemoved(selectedPosition + 1, navItem.getChildren().size());
    }

    /**
     * On bind view holder.
     *
     * @param holder the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(final NavViewHolder holder, final int position) {
        // Child rows and top rows share one holder type, so each branch resets the text, colours,
        // divider and arrow it uses to clear styles left by another row.
        NavItem navItem = items.get(position);

        if (navItem.isLeaf()) {
            // 하위 메뉴: 아이콘은 숨긴다.

            navItem.setSelected(false);
            holder.getIconView().setVisibility(View.INVISIBLE);
            holder.getTextView().setText(navItem.getTitleRes());
            holder.getTextView().setTextColor(Color.parseColor("#ffffff"));
            holder.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            holder.getTextView().setTypeface(holder.getTextView().getTypeface(), Typeface.NORMAL);
            holder.itemView.setBackgroundColor(Color.parseColor("#40000000"));
            // With row 2 open over three children subItemEnd is 5, so rows 3 and 4 get the 62 dp
            // divider inset and row 5 does not.
            if (subItemEnd == position) {
                // 펼쳐진 하위 메뉴의 마지막 항목은 구분선을 전체 너비로 표시.
                holder.getDividerView().setPadding(0, 0, 0, 0);
            } else {
                holder.getDividerView().setPadding(DpUtils.dpToPx(context, 62), 0, 0, 0);
            }
            holder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.menu_icon_arrow_right));

        } else {
            // 상위 메뉴
            holder.getIconView().setVisibility(View.VISIBLE);
            holder.getIconView().setImageDrawable(ContextCompat.getDrawable(context, navItem.getIconRes()));
            holder.getTextView().setText(navItem.getTitleRes());
            holder.getDividerView().setPadding(0, 0, 0, 0);
            holder.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            holder.getTextView().setTypeface(holder.getTextView().getTypeface(), Typeface.BOLD);
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
            if(selectedPosition==position)
            {
                holder.getTextView().setTextColor(Color.parseColor("#ffff00"));
                holder.getIconView().setSelected(true);

            }
            else
            {
                holder.getTextView().setTextColor(Color.parseColor("#ffffff"));
                holder.getIconView().setSelected(false);
            }
            // 하위 메뉴에 쓰였던 뷰홀더일 수 있으므로 화살표를 현재 상태로 되돌린다.
            holder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, navItem.isSelected() ? R.mipmap.menu_icon_arrow_up : R.mipmap.menu_icon_arrow_down));
            // isSelected() 로 화살표 애니메이션이 반복 실행되지 않도록 한다.
            if (selectedPosition==position && !navItem.isSelected()) {
                // The flag on NavItem records that the arrow already points up, so later rebinds
                // of the same open row skip the animation even when another holder shows it.
                navItem.setSelected(true);
                // 서브메뉴 아이템이 펼쳐져 있고, 선택된 top menu 일 경우
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_arrow_up);
                // Start and end both set the up arrow, so the image is right during and after the
                // animation whatever the holder showed before.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        holder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.menu_icon_arrow_up));
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.menu_icon_arrow_up));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                holder.getArrowView().startAnimation(animation);

            } else if (selectedPosition!=position && navItem.isSelected()) {
                // 선택이 해제된 top menu 일 경우
                navItem.setSelected(false);
                // Runs once when a row that was open is rebound after another row, or none, became
                // selected, playing the down animation.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_arrow_down);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        holder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.menu_icon_arrow_down));
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        holder.getArrowView().setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.menu_icon_arrow_down));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                holder.getArrowView().startAnimation(animation);

            }
        }
        holder.getArrowView().setVisibility(View.VISIBLE);

    }

    /**
     * 뷰홀더를 생성한다.
     *
     * @return 뷰홀더
     */
    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_nav_menu, parent, false);
        return new NavViewHolder(view, clickListener);
    }

    /**
     * Sets expanding.
     *
     * @param expanding the expanding
     */
    public void setExpanding(boolean expanding) {
        this.expanding = expanding;
    }

    /**
     * Is expanding boolean.
     *
     * @return the boolean
     */
    public boolean isExpanding() {
        return expanding;
    }

    /**
     * Sets last position.
     *
     * @param lastPosition the last position
     */
    public void setLastPosition(int lastPosition) {
        // The old position is notified before being replaced and the new one after, so both rows
        // rebind.
        notifyItemChanged(this.lastPosition);
        this.lastPosition = lastPosition;
        notifyItemChanged(lastPosition);
    }


    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty; getItem does no such check.
        return items != null ? items.size() : 0;
    }

    /**
     * Gets item.
     *
     * @param position the position
     * @return the item
     */
    public NavItem getItem(int position) {
        return items.get(position);
    }

}
