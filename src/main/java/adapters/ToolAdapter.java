/*
 * Serves one RecyclerView whose holder type and binding both switch on the fixed mode. Items must
 * hold the model type that mode's bind casts to, or binding throws ClassCastException. Selection
 * is drawn from each item's selected flag at bind time, so callers change the flag and then notify
 * the adapter. Images load through AppUtils.loadImage with the shared request manager and
 * listHelper.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.H_2;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.pelrebex.stylishtext.R;
import com.pelrebex.stylishtext.utility.AppUtils;

import java.util.ArrayList;

import app.editor.holders.CategoryHolder;
import app.editor.holders.DownloadHolder;
import app.editor.holders.SimpleItemHolder;
import app.editor.holders.ToolMenuHolder;
import app.story.model.FrameCategory;
import app.story.model.FrameListItem;
import background.LayerItem;
import background.PatternItem;

/**
 * The story editor's tool grids. mode picks the rows: 0 background patterns, 1 frame or icon
 * categories, 2 frames or icons, 3 the colour tools (tool icons, then pattern categories) and 4
 * plain tool icons. The holders hand clicks to listener.
 */
public final class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; values other than 0 to 3 are handled like 4.
     */
    public final int mode;
    public Context context;
    /**
     * Raw list whose element type depends on mode; null counts as empty.
     */
    public ArrayList items;
    /** Drawn behind (modes 1, 3, 4) or as the badge of (modes 0, 2) the selected row. */
    public int itemBackgroundRes;
    public RequestManager imageLoader;
    public H_2 listHelper;
    public Object listener;

    /**
     * Leaves every other field at its default, so the adapter reports zero rows until items is
     * assigned, and context must be set before any row is created.
     */
    public ToolAdapter(int mode) {
        this.mode = mode;
    }

    public ToolAdapter(Context context, ArrayList items, RequestManager imageLoader, H_2 listHelper, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.listHelper = listHelper;
        // Chosen once from mode; the one-argument constructor leaves it 0, which draws nothing for
        // selected rows.
        this.itemBackgroundRes = mode == 0 || mode == 2 ? R.drawable.ic_story_selected : R.drawable.rounded_square_opacity;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (mode) {
            case 0:
            case 2:
                // Modes 0 and 2 share the download row; all other modes share row_story_tool with
                // different holder types.
                return new DownloadHolder(this, inflater.inflate(R.layout.row_story_download, parent, false));
            case 1:
                return new CategoryHolder(this, inflater.inflate(R.layout.row_story_tool, parent, false));
            case 3:
                return new ToolMenuHolder(this, inflater.inflate(R.layout.row_story_tool, parent, false));
            default:
                return new SimpleItemHolder(this, inflater.inflate(R.layout.row_story_tool, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        switch (mode) {
            case 0: {
                DownloadHolder row = (DownloadHolder) holder;
                PatternItem pattern = (PatternItem) item;
                AppUtils.loadImage(imageLoader, listHelper, row.thumbnail, pattern.getPath());
                // Patterns are never premium, so their badge shows only selection.
                bindDownloadRow(row, pattern.selected, false);
                return;
            }
            case 2: {
                DownloadHolder row = (DownloadHolder) holder;
                FrameListItem frame = (FrameListItem) item;
                AppUtils.loadImage(imageLoader, listHelper, row.thumbnail, frame.getThumb());
                // A frame counts as premium only when its premium string is exactly "1"; null or
                // any other value counts as free.
                bindDownloadRow(row, frame.selected, "1".equals(frame.getPremium()));
                return;
            }
            case 1: {
                CategoryHolder row = (CategoryHolder) holder;
                FrameCategory category = (FrameCategory) item;
                AppUtils.loadImage(imageLoader, listHelper, row.thumbnail, category.getBannerUrl());
                // Background 0 clears a selection drawn earlier, which matters because rows are
                // recycled.
                row.itemView.setBackgroundResource(category.selected ? itemBackgroundRes : 0);
                return;
            }
            default: {
                LayerItem tool = (LayerItem) item;
                View itemView = holder.itemView;
                // Mode 3 rows were created as ToolMenuHolder and the others as SimpleItemHolder,
                // matching onCreateViewHolder.
                androidx.appcompat.widget.AppCompatImageView icon = mode == 3
                        ? ((ToolMenuHolder) holder).thumbnail : ((SimpleItemHolder) holder).thumbnail;
                // Pattern categories have no icon of their own and show their first pattern.
                if (tool.iconRes != 0) {
                    icon.setImageResource(tool.iconRes);
                } else if (tool.getItems() != null && !tool.getItems().isEmpty()) {
                    AppUtils.loadImage(imageLoader, listHelper, icon, tool.getItems().get(0).getPath());
                }
                itemView.setBackgroundResource(tool.selected ? itemBackgroundRes : 0);
            }
        }
    }

    /**
     * The download spinner is always hidden at bind. A premium badge takes priority over the
     * selection badge, so a selected premium frame shows the overlay with the premium icon.
     */
    private void bindDownloadRow(DownloadHolder row, boolean selected, boolean premium) {
        row.progressView.setVisibility(View.GONE);
        row.overlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (premium) {
            row.badge.setImageResource(R.drawable.ic_story_premium);
        } else {
            row.badge.setImageResource(selected ? itemBackgroundRes : 0);
        }
    }
}
