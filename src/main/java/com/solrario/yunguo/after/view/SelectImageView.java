/*
 * A four-column picture grid backed by mSelectBeans, with a trailing add cell while fewer than
 * maxCount pictures are held. Pictures the user chooses are added and uploaded one by one to
 * im/upload. Each result comes back on the UI thread and sets the media's status, progress and
 * url; addPic reports a success. URLs set from outside replace the list unless they equal the urls
 * already held.
 */
package com.solrario.yunguo.after.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solrario.yunguo.NetUtils.OkHttpManager;
import com.solrario.yunguo.after.model.YunMedia;
import com.solrario.yunguo.base.MyApplication;
import com.solrario.yunguo.databinding.ItemSelectImageBinding;
import com.solrario.yunguo.modular_message.Model.UploadImageModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A grid of pictures with an add cell while fewer than the maximum are chosen. A chosen picture
 * is uploaded (im/upload); once it has its URL the listener's addPic gets it.
 */
public class SelectImageView extends RecyclerView {

    /**
     * The same list backs the adapter and is handed to previewPic and getmSelectBeans, so outside
     * changes show up on the next redraw.
     */
    private final List<YunMedia> mSelectBeans = new ArrayList<>();
    /**
     * With no limit set, the add cell never goes away.
     */
    private int maxCount = Integer.MAX_VALUE;
    private OnActionClickListener actionClickListener;

    public interface OnActionClickListener {
        void selectPic();

        void previewPic(List<YunMedia> data, int now);

        void removePic(YunMedia bean);

        void addPic(YunMedia bean);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
        setAdapter(new ImageAdapter());
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Lowering the limit below the current count drops no pictures; getItemCount just leaves
        // out the add cell.
        getAdapter().notifyDataSetChanged();
    }

    public void setActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public List<YunMedia> getmSelectBeans() {
        return mSelectBeans;
    }

    /** Adds the pictures the user chose and uploads them. */
    public void addDataAll(List<YunMedia> medias) {
        for (YunMedia media : medias) {
            // Pictures beyond the limit are skipped silently, and each accepted one starts its own
            // upload.
            if (mSelectBeans.size() < maxCount) {
                mSelectBeans.add(media);
                upload(media);
            }
        }
        getAdapter().notifyDataSetChanged();
    }

    private void upload(YunMedia media) {
        // Status codes as this class uses them: 1 while uploading, 2 on success, -1 on failure.
        media.status = 1;
        File file = new File(media.getLocalPath());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        Request request = new Request.Builder().url(MyApplication.IP_BASE_URL + "im/upload").post(body).build();
        OkHttpManager.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks off the main thread, so results go back through post
                // before touching the media and adapter.
                post(() -> uploaded(media, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String parsed = null;
                try {
                    UploadImageModel model = new Gson().fromJson(response.body().string(), UploadImageModel.class);
                    // Only state 1 with an info object counts as success. A null model, another
                    // state or a parse or read error all give a null url, which marks a failure.
                    parsed = model != null && model.getState() == 1 && model.getInfo() != null ? model.getInfo().getImgUrl() : null;
                } catch (IOException | RuntimeException e) {
                    parsed = null;
                }
                // Copied into a local that is assigned once, so the lambda can capture it.
                String url = parsed;
                post(() -> uploaded(media, url));
            }
        });
    }

    private void uploaded(YunMedia media, String url) {
        media.status = url == null ? -1 : 2;
        media.progress = url == null ? 0 : 100;
        media.url = url;
        getAdapter().notifyDataSetChanged();
        // A picture removed while its upload was running still gets its status set, but addPic is
        // not called for it.
        if (url != null && actionClickListener != null && mSelectBeans.contains(media)) {
            actionClickListener.addPic(media);
        }
    }

    /** Shows the pictures at the URLs, unless they are those shown or uploaded already. */
    public static void setImageUrl(SelectImageView view, List<String> imageUrls) {
        // Compares against the urls held now; a picture still uploading has no url and is left
        // out.
        List<String> shown = new ArrayList<>();
        for (YunMedia media : view.mSelectBeans) {
            if (media.url != null) {
                shown.add(media.url);
            }
        }
        // List equality depends on order, so the same urls in a different order replace the list.
        // A null list changes nothing.
        if (imageUrls == null || shown.equals(imageUrls)) {
            return;
        }
        // Replacing clears local picks too, including any upload still in flight; a later result
        // for one of them is not reported.
        view.mSelectBeans.clear();
        for (String url : imageUrls) {
            YunMedia media = new YunMedia();
            media.isNet = true;
            media.url = url;
            view.mSelectBeans.add(media);
        }
        view.getAdapter().notifyDataSetChanged();
    }

    /**
     * A null or empty string becomes an empty list, which clears the grid unless it already holds
     * no urls.
     */
    public static void setImageUrl(SelectImageView view, String imageUrl) {
        List<String> urls = new ArrayList<>();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            urls.add(imageUrl);
        }
        setImageUrl(view, urls);
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemSelectImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // A position past the list is the add cell, bound with null media.
            YunMedia media = position < mSelectBeans.size() ? mSelectBeans.get(position) : null;
            holder.binding.setYunMedia(media);
            holder.binding.executePendingBindings();
            holder.binding.add.setOnClickListener(v -> {
                if (actionClickListener != null) {
                    actionClickListener.selectPic();
                }
            });
            holder.binding.imageview.setOnClickListener(v -> {
                if (actionClickListener != null) {
                    // The position is read at click time, so it stays correct after other cells
                    // have been removed.
                    actionClickListener.previewPic(mSelectBeans, holder.getAdapterPosition());
                }
            });
            holder.binding.close.setOnClickListener(v -> {
                // Removal is by object, so this takes out exactly the media bound to this cell.
                mSelectBeans.remove(media);
                notifyDataSetChanged();
                if (actionClickListener != null) {
                    actionClickListener.removePic(media);
                }
            });
        }

        @Override
        public int getItemCount() {
            // With a limit of 3, two pictures give 3 cells (two plus add) and three pictures give
            // 3 cells with no add.
            return mSelectBeans.size() < maxCount ? mSelectBeans.size() + 1 : mSelectBeans.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemSelectImageBinding binding;

            Holder(ItemSelectImageBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
