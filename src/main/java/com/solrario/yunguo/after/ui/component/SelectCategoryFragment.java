/*
 * Bottom-anchored dialog for choosing a goods category. show adds the dialog and returns a
 * LiveData that receives the clicked GoodsType, posted after the dialog dismisses itself. The view
 * model is scoped to this fragment. initObserver runs in onStart, and its first call to
 * getCategoryLiveData is what starts the network load. Page status decides whether the tree list
 * or the empty view with a retry button is visible, and hidden entries are stripped from category
 * lists before they reach the adapter.
 */
package com.solrario.yunguo.after.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanor.expand.adapter.TreeNodeAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.solrario.yunguo.R;
import com.solrario.yunguo.after.model.GoodsType;
import com.solrario.yunguo.after.view.YunEmptyView;
import com.solrario.yunguo.databinding.DialogSelectCategoryBinding;

import java.util.Objects;

/**
 * 选择分类
 */
public class SelectCategoryFragment extends AppCompatDialogFragment implements TreeNodeAdapter.OnItemClickListener<GoodsType> {
    private SelectCategoryViewModel viewModel;
    private RecyclerView recyclerView;
    private YunEmptyView emptyView;
    /**
     * The same instance is returned by show and fed by onItemClick.
     */
    private MutableLiveData<GoodsType> result = new MutableLiveData<>();

    private DialogSelectCategoryBinding binding;
    private Context context;
    private GoodsTypeDialogAdapter mAdapter;

    public SelectCategoryFragment() {

    }

    public static SelectCategoryFragment getInstance() {
        SelectCategoryFragment fragment = new SelectCategoryFragment();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.GoodsTypeDialog);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Scoped to this fragment, so repeated lookups here get the same view model, and it
        // survives configuration changes.
        viewModel = new ViewModelProvider(this).get(SelectCategoryViewModel.class);

        binding = DialogSelectCategoryBinding.inflate(LayoutInflater.from(context), container, false);
        binding.closeView.setOnClickListener(view -> dismiss());
        emptyView = binding.emptyView;
        recyclerView = binding.recyclerView;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.item_divider_line);
        itemDecoration.setDrawable(Objects.requireNonNull(drawable));

        recyclerView.addItemDecoration(itemDecoration);

        this.mAdapter = new GoodsTypeDialogAdapter();
        mAdapter.setListener(this);
        recyclerView.setAdapter(mAdapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void initObserver() {
        viewModel.getPageStatus().observe(getViewLifecycleOwner(), pageStatus -> {
            switch (pageStatus) {
                case PAGE_LOADING:
                    emptyView.show(true);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case PAGE_NORMAL:
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    break;
                case PAGE_ERROR:
                    recyclerView.setVisibility(View.GONE);
                    emptyView.show(false, pageStatus.getMessage(), null,
                            "刷新", v -> {
                                viewModel.loadCategory();
                            });
                    break;
                default:
                    break;
            }
        });

        // Getting this LiveData for the first time makes the view model start loading categories.
        viewModel.getCategoryLiveData().observe(getViewLifecycleOwner(), categoryList -> {
            if (categoryList!= null) {
                // Removes top-level categories whose is_visible is not 1, then hidden entries
                // among their direct children; deeper levels are not filtered. The list is changed
                // in place.
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).is_visible != 1) {
                        // Stepping i back after a removal keeps the next item from being skipped.
                        // Removing index 0 of [hidden, visible] shifts the visible item to index
                        // 0, and i goes to -1 and then back to 0 so that item is checked.
                        categoryList.remove(i);
                        i--;
                        continue;
                    }
                    if (categoryList.get(i).child!= null) {
                        for (int j = 0; j < categoryList.get(i).child.size(); j++) {
                            if (categoryList.get(i).child.get(j).is_visible != 1) {
                                categoryList.get(i).child.remove(j);
                                j--;
                            }
                        }
                    }
                }
                mAdapter.setData(categoryList);
            }
        });
    }

    @Override
    public void onResume() {
        changeSize();
        super.onResume();
    }

    private void changeSize() {
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Anchored at the bottom, full width, and 75% of the screen height, for example 1500
        // pixels on a 2000 pixel screen.
        windowParams.height = (int) (QMUIDisplayHelper.getScreenHeight(context) * 0.75);
        getDialog().getWindow().setAttributes(windowParams);
    }

    /**
     * Returns the result LiveData, which gets a value only when an item is clicked; dismissing
     * without a choice posts nothing.
     */
    public LiveData<GoodsType> show(FragmentManager manager) {
        super.show(manager, "");
        return result;
    }

    @Override
    public void onItemClick(View view, GoodsType emitter, int position) {
        this.dismiss();
        // postValue delivers on the main thread later, so observers receive the choice after
        // dismiss has been requested.
        result.postValue(emitter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs here so that getViewLifecycleOwner refers to the view created in onCreateView.
        initObserver();
    }
}
