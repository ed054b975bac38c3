/*
 * Lets the user reorder tag groups by long-pressing a cell in a five-column grid and dragging it.
 * The view model supplies the list, and the fragment adopts it on first delivery or while no
 * manual order exists, then rebuilds the grid around it. Drags swap entries in that same list,
 * mark the order as user-made and push it back to the view model, and pressing back saves it.
 * Reset shows a waiting dialog and asks the view model for the default order, whose next delivery
 * is adopted and closes the dialog.
 */
package com.gh.gamecenter.qa.column.order;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.WaitingDialogFragment;
import com.gh.common.util.DialogUtils;
import com.gh.common.view.GridDivider;
import com.gh.gamecenter.R;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.qa.column.AskColumnViewModel;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.fenrovio.assistant.HaloApp;

import java.util.Collections;
import java.util.List;

public class AskTabOrderFragment extends NormalFragment {

    @BindView(R.id.asktab_order_hint)
    TextView mAsktabOrderHint;
    @BindView(R.id.asktab_order_rv)
    RecyclerView mAsktabOrderRv;
    @BindView(R.id.asktab_order_reset)
    TextView mAsktabOrderReset;

    private AskColumnViewModel viewModel;
    private WaitingDialogFragment waitingDialog;
    private List<AskTagGroupsEntity> tagGroups;
    private AskTabOrderAdapter adapter;
    private boolean useServerOrder = true;    // 用户是否修改过排序，如果没修改过，则返回的排序为服务器给的排序，否则为用户排序顺序

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_tab_order;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle(getString(R.string.asktag_order_hint));

        HaloApp application = HaloApp.getInstance();
        AskColumnViewModel.Factory factory = new AskColumnViewModel.Factory(application.getApplication());
        viewModel = ViewModelProviders.of(this, factory).get(AskColumnViewModel.class);
        viewModel.getAskTagGroups().observe(this, new Observer<List<AskTagGroupsEntity>>() {
            @Override
            public void onChanged(List<AskTagGroupsEntity> list) {
                if (list != null) {
                    // 无论 list 如何变化，如果用户没修改过排序，那么始终返回服务器排序
                    if (tagGroups == null || useServerOrder) {
                        // Once the user has dragged, later deliveries are ignored, so a
                        // republished list cannot rebuild the grid during or after a drag.
                        tagGroups = list;
                        setupRecyclerView();
                    }
                } else {
                    // 数据为空时关闭页面
                    viewModel.setAskTagGroups(null);
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                // Closes the reset waiting dialog on any delivery, including the null one.
                if (waitingDialog != null) {
                    waitingDialog.dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    @OnClick(R.id.asktab_order_reset)
    public void onClick(View view) {
        // Resetting happens only after the user confirms; cancel does nothing.
        DialogUtils.showTwoButtonDialog(getContext(), "提示", "确定要恢复为默认排序吗？", "取消 ", "确定", () -> resetOrder(), null);
    }

    private void resetOrder() {
        waitingDialog = WaitingDialogFragment.newInstance(getString(R.string.asktab_order_set_waiting));
        waitingDialog.show(getChildFragmentManager(), null);

        // Setting this before the request lets the observer adopt the list the reset produces.
        useServerOrder = true;
        viewModel.resetTagOrder();
    }

    @Override
    public boolean onBackPressed() {
        // Saves only if a drag happened since the last load or reset; otherwise the server order
        // stays in charge.
        if (!useServerOrder) {
            viewModel.saveTagOrder(tagGroups);
        }
        return super.onBackPressed();
    }

    private void setupRecyclerView() {
        // itemTouchHelper is a field initialised at construction, so it exists before the first
        // delivery, and attaching it again to the same RecyclerView returns without registering
        // twice.
        itemTouchHelper.attachToRecyclerView(mAsktabOrderRv);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mAsktabOrderRv.setLayoutManager(layoutManager);
        // The adapter gets the very list the drag callback swaps, which keeps both views of the
        // order in step.
        adapter = new AskTabOrderAdapter(getContext(), tagGroups);
        mAsktabOrderRv.setAdapter(adapter);
        mAsktabOrderRv.addItemDecoration(new GridDivider(getContext(), 1, 5, ContextCompat.getColor(getContext(), R.color.text_content)));
        // A long press is the only drag trigger, because isLongPressDragEnabled returns false
        // below.
        mAsktabOrderRv.addOnItemTouchListener(new OnRvLongClickListener(mAsktabOrderRv) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });
    }

    /**
     * Drag-only callback that allows no swipe, vibrates when a drag starts, reorders tagGroups on
     * each move and rebinds all cells when the drag ends.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags = 0;
            // 网格布局可上下左右拖动，其余布局只能上下拖动
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // GridLayoutManager extends LinearLayoutManager, so this check must come first or
                // grids would lose sideways dragging.
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = ItemTouchHelper.DOWN | ItemTouchHelper.UP;
            }

            // 构造滑动方向
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // A full rebind after the drop recomputes the alternating backgrounds, which
            // notifyItemMoved alone leaves tied to the old positions; it is skipped while the list
            // is still scrolling.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();

            // 交换数据
            if (from < to) {
                // Adjacent swaps slide the dragged item to `to` and shift everything between by
                // one: moving index 0 to 2 in [A,B,C,D] gives [B,A,C,D], then [B,C,A,D].
                for (int i = from; i < to; i++) {
                    Collections.swap(tagGroups, i, i + 1);
                }
            } else {
                // The same walk downward: moving index 3 to 1 in [A,B,C,D] gives [A,B,D,C], then
                // [A,D,B,C].
                for (int i = from; i > to; i--) {
                    Collections.swap(tagGroups, i, i - 1);
                }
            }
            adapter.notifyItemMoved(from, to);

            // Marks the order as user-made, so back saves it and later deliveries are ignored.
            useServerOrder = false;
            viewModel.setAskTagGroups(tagGroups);

            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // dragged holder at its new position.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // 滑动不处理
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A short 70 ms buzz confirms that the drag has started.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Service.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(70);
                }
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    /**
     * Turns a long press anywhere on the list into a callback carrying the holder under the
     * finger; subclasses decide what to do with it.
     */
    abstract class OnRvLongClickListener implements RecyclerView.OnItemTouchListener {
        private GestureDetectorCompat gestureDetector;
        private RecyclerView recyclerView;

        public OnRvLongClickListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            // Returns false so the RecyclerView keeps handling scrolls while the detector only
            // watches the event stream.
            gestureDetector.onTouchEvent(motionEvent);
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            gestureDetector.onTouchEvent(motionEvent);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }

        abstract public void onItemLongClick(RecyclerView.ViewHolder viewHolder);

        private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public void onLongPress(MotionEvent e) {
                // A press in a gap between cells finds no child and is ignored.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                    onItemLongClick(vh);
                }
            }
        }
    }
}
