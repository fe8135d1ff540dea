/*
 * Renders route points as editable rows: row 0 is the start, the last row is the end, and the rows
 * between are waypoints, each with its own icon and hint. It holds the point list, which setItems
 * replaces as a whole, and a touch-based selected row that the activity reads when a search result
 * is picked. Row events (text searches and icon clicks) go to the listener with the row position,
 * and the activity turns them into view-model calls.
 */
package com.prisavia.nav.module.waypoi;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItemV2;
import com.prisavia.nav.R;
import com.prisavia.nav.databinding.ItemAddWayPoiListBinding;
import com.prisavia.nav.sdk.prisavia.ad.PrisaviaAdHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.config2.EventLogger;

/**
 * 途径点列表适配器
 */
public class AddWayPoiAdapter extends RecyclerView.Adapter<AddWayPoiAdapter.ViewHolder> {



    /**
     * Starts as an empty immutable list, and entries may be null for rows not yet filled.
     * swapItems copies before swapping, so the list it was handed is not changed.
     */
    public List<PoiItemV2> items = Collections.emptyList();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnWayPoiActionListener listener;
    // 当前选中的输入框位置，-1 表示未选中
    public int selectedPosition = -1;


    public int getSelectedPosition() {
        return selectedPosition;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<PoiItemV2> items) {
        // Keeps the caller's list reference rather than a copy, and getItems returns that same
        // list.
        this.items = items;
        // Every row is rebound, since any change can shift which row counts as start or end.
        notifyDataSetChanged();
    }

    public void swapItems(int fromPosition, int toPosition) {
        // 1. 复制原列表，确保不可变集合
        List<PoiItemV2> newItems = new ArrayList<>(this.items);
        // 2. 使用 Collections.swap 修改新列表
        Collections.swap(newItems, fromPosition, toPosition);
        // 3. 提交新列表
        setItems(newItems);
    }

    /**
     * 获取当前数据集
     *
     * @return 当前数据集
     */
    public List<PoiItemV2> getItems() {
        return items;
    }

    public void setOnWayPoiActionListener(OnWayPoiActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The holder receives its position so it can choose the start, end or waypoint layout.
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAddWayPoiListBinding binding = ItemAddWayPoiListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView recycles a holder only for the same
        // position.
        return position;
    }

    /**
     * 路线点操作回调
     */
    public interface OnWayPoiActionListener {
        /**
         * 关键词搜索点击
         *
         * @param keyword  关键词
         * @param position 当前位置
         */
        void onKeywordSearch(String keyword, int position);

        /**
         * 删除点击
         */
        void onItemRemove(int position);

        /**
         * 起点/终点的图标点击事件
         */
        void onEndpointClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public final ItemAddWayPoiListBinding binding;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(@NonNull ItemAddWayPoiListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Touch records the selection and may show an interstitial; focus attaches or detaches
            // the text watcher; the icon click clears or removes a point; and the keyboard search
            // action starts a search.
            binding.etPoiName.setOnTouchListener((v, event) -> onTouch(binding, v, event));

            binding.etPoiName.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(binding, v, hasFocus));

            binding.setClickListener(v -> onIconClick(binding, v));

            binding.etPoiName.setOnEditorActionListener((v, actionId, event) -> onEditorAction(binding, v, actionId, event));
        }

        /**
         * The search fires from onTextChanged only, so a single edit sends one query with the
         * text as it is after the edit.
         */
        public TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // The position comes from the binding variable set in bind, so it is the
                    // position from the last bind.
                    listener.onKeywordSearch(s.toString(), binding.getPosition());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };


        private boolean onTouch(ItemAddWayPoiListBinding binding, View v, MotionEvent event) {
            // Acts only on finger-up, and re-tapping the row that is already selected does nothing
            // more. Returning false lets the text box still handle the touch and take focus.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (selectedPosition == binding.getPosition()) {
                    return false;
                }
                selectedPosition = binding.getPosition();

                // Only the start and end rows log an event; middle rows log nothing.
                if (selectedPosition == 0) {
                    EventLogger.log("100204");
                } else if (selectedPosition == items.size() - 1) {
                    EventLogger.log("100205");

                }
                PrisaviaAdHelper.showInterstitial(113, null);
            }

            return false;
        }


        private boolean onEditorAction(ItemAddWayPoiListBinding binding, TextView v, int actionId, KeyEvent event) {
            // Clearing focus first detaches the watcher, so the call below is the only search this
            // action starts. Returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 回车事件
                binding.etPoiName.clearFocus();
                if (listener != null) {
                    listener.onKeywordSearch(binding.etPoiName.getText().toString(), binding.getPosition());
                }
                return true;
            }
            return false;
        }

        private void onFocusChanged(ItemAddWayPoiListBinding binding, View v, boolean hasFocus) {
            // The watcher stays attached only while the box has focus.
            // Detaching it on focus loss stops setText in bind from starting searches in other
            // rows.
            if (hasFocus) {
                binding.etPoiName.setFocusable(true);  // 设置输入框可获得焦点
                binding.etPoiName.setFocusableInTouchMode(true); // 设置输入框可触摸聚焦
                binding.etPoiName.requestFocus(); // 请求输入框获得焦点
                binding.etPoiName.addTextChangedListener(textWatcher);
                binding.etPoiName.setSelection(binding.etPoiName.getText().length());
            } else {
                binding.etPoiName.removeTextChangedListener(textWatcher);
            }
        }

        private void onIconClick(ItemAddWayPoiListBinding binding, View v) {
            // The start and end rows send onEndpointClick and middle rows send onItemRemove. With
            // only two rows, both are endpoints, so nothing can be removed.
            int position = binding.getPosition();
            if (position == 0 || position == items.size() - 1) {
                if (listener != null) {
                    listener.onEndpointClick(position);
                }
            } else {
                if (listener != null) {
                    listener.onItemRemove(position);
                }
            }
        }

        @SuppressLint("DefaultLocale")
        public void bind(PoiItemV2 item, int position) {
            // The three branches differ only in icon, hint and drag handle. A null item shows an
            // empty box with that row's hint.
            binding.setPoiItem(item);
            binding.setPosition(position);

            if (position == 0) {
                // 起点布局
                binding.ivPointIcon.setImageResource(R.drawable.icon_start_position_point);
                binding.etPoiName.setHint(R.string.edit_start_poi_hint);
                if (item != null) {
                    binding.etPoiName.setText(item.getTitle());
                } else {
                    binding.etPoiName.setText("");
                }

                binding.ivDrag.setVisibility(View.VISIBLE);
            } else if (position == items.size() - 1) {
                // 终点布局
                binding.ivPointIcon.setImageResource(R.drawable.icon_final_position_point);
                binding.etPoiName.setHint(R.string.edit_end_poi_hint);
                if (item != null) {
                    binding.etPoiName.setText(item.getTitle());
                } else {
                    binding.etPoiName.setText("");
                }
                // The end row hides its drag handle with INVISIBLE, which keeps its space in the
                // layout, while start and waypoint rows show the handle.
                binding.ivDrag.setVisibility(View.INVISIBLE);
            } else {
                // 途径点布局
                binding.ivPointIcon.setImageResource(R.drawable.icon_way_position_point);
                binding.etPoiName.setHint(R.string.edit_way_poi_hint);

                if (item != null) {
                    binding.etPoiName.setText(item.getTitle());
                } else {
                    binding.etPoiName.setText("");
                }

                binding.ivDrag.setVisibility(View.VISIBLE);
            }
        }
    }
}
