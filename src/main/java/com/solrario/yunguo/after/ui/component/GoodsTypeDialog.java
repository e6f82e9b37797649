/*
 * Fetches goods categories and shows them as an expandable tree in a centred dialog. newInstance
 * applies the dialog style, and setListener stores the click handler that onViewCreated passes
 * into a new adapter, so the listener must be set before the view is created. onCreateView builds
 * the list and caches the screen metrics that onResume uses to size the window. loadData then
 * switches between the progress bar, the list, and an empty view with a retry button.
 */
package com.solrario.yunguo.after.ui.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.expand.adapter.TreeNodeAdapter;
import com.dortanor.libcommon.view.EmptyView;
import com.dortanor.libnetwork.RetrofitManager;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.network.ApiService;
import com.solrario.yunguo.after.network.ResultCallback;
import com.solrario.yunguo.databinding.DialogGoodsTypesBinding;

import java.util.List;
import java.util.Objects;

/**
 * 分类弹窗列表
 */
public class GoodsTypeDialog extends DialogFragment {
    /**
     * Captured in onCreateView and read in onResume to size the window relative to the screen.
     */
    private DisplayMetrics displayMetrics;
    private GoodsTypeDialogAdapter adapter;
    private TreeNodeAdapter.OnItemClickListener<GoodsType> listener;
    private DialogGoodsTypesBinding binding;
    private ProgressBar progressBar;
    private EmptyView emptyView;
    private RecyclerView recyclerView;

    public GoodsTypeDialog() {

    }

    public static GoodsTypeDialog newInstance() {
        GoodsTypeDialog dialog = new GoodsTypeDialog();

        // Callers create the dialog here so the GoodsTypeDialog style is applied.
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.GoodsTypeDialog);

        return dialog;
    }

    /**
     * Returns this for chaining after newInstance; a listener set after onViewCreated does not
     * reach the adapter.
     */
    public GoodsTypeDialog setListener(TreeNodeAdapter.OnItemClickListener<GoodsType> listener) {
        this.listener = listener;
        return this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        displayMetrics = inflater.getContext().getResources().getDisplayMetrics();

        binding =
                DialogGoodsTypesBinding.inflate(inflater, container, true);

        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(inflater.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(inflater.getContext(),R.drawable.item_divider_line);
        // Throws if the divider drawable resolves to null, rather than drawing without a divider.
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));

        recyclerView.addItemDecoration(itemDecoration);

        this.progressBar = binding.progressBar;
        this.emptyView = binding.emptyView;

        return binding.getRoot();
    }

    @Override
    public void onResume() {

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        // Height is 70% and width 80% of the screen, so a 1080 by 1920 pixel screen gives an 864
        // by 1344 window.
        params.height = (int) (0.7 * displayMetrics.heightPixels);
        params.width = (int) (0.8 * displayMetrics.widthPixels);

        params.gravity = Gravity.CENTER;

        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new GoodsTypeDialogAdapter();

        adapter.setListener(listener);

        recyclerView.setAdapter(adapter);

        loadData();
    }

    /**
     * Can run again from the retry button, so it first resets every view to the loading state.
     */
    private void loadData() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        ApiService service = RetrofitManager.getService(ApiService.class);

        service.getGoodsType(0).enqueue(new ResultCallback<List<GoodsType>>() {
            @Override
            public void onSuccess(List<GoodsType> response) {
                super.onSuccess(response);
                // Only the list is revealed here; the empty view stays hidden from the reset at
                // the start of loadData.
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setData(response);

            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setTitle(message);
                // Retry calls loadData, which hides this empty view and shows the progress bar
                // again.
                emptyView.setButton("刷新", view -> loadData());
            }

            @Override
            public void onComplete() {
                // The progress bar is hidden only here; neither the success branch nor the failure
                // branch hides it.
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
