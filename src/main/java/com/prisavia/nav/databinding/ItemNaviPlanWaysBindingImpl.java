/*
 * Binds one route option row: a tag text, a marquee time text and a cost text inside a linear
 * root. Two setters store the selection or the path, set their own dirty bit, notify observers and
 * request a rebind. executeBindings takes and clears the flags under the lock. It rebuilds the
 * tag's background and color only when the selection or a full refresh is pending, and it rebuilds
 * the three texts only when the path or a full refresh is pending. The path values are formatted
 * through FormatUtil, and labels that contain a marker substring are rewritten before they are
 * shown.
 */
package com.prisavia.nav.databinding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.amap.api.navi.model.AMapNaviPath;
import com.anythink.core.common.ui.MarqueeTextView;
import com.prisavia.nav.R;
import com.prisavia.nav.utils.FormatUtil;

public class ItemNaviPlanWaysBindingImpl extends ItemNaviPlanWaysBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed; mapBindings still fills slots 0 to 3 for the root and the three
        // child views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final MarqueeTextView timeText;
    @NonNull
    public final TextView costText;

    public ItemNaviPlanWaysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout and its three child text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemNaviPlanWaysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Each view's tag is cleared after its slot is read, and setRootTag then attaches this
        // binding to the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (TextView) bindings[1];
        this.tagText.setTag(null);
        this.timeText = (MarqueeTextView) bindings[2];
        this.timeText.setTag(null);
        this.costText = (TextView) bindings[3];
        this.costText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 passes both the 0x5 and the 0x6 masks, so one full refresh redraws the
                // tag style and all the texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the id of the selected variable, 21 the id of path
        if (16 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setPath((AMapNaviPath) variable);
        }
        else {
            // Ids this layout does not declare are reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // 0x1 is the selection bit, tested with mask 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPath(@Nullable AMapNaviPath Path) {
        this.mPath = Path;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        // Requests the rebind without running it, so a setSelected and a setPath in the same frame
        // share one executeBindings pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter that runs during this pass marks
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = mSelected;
        AMapNaviPath path = mPath;
        Drawable tagBackground;
        int tagTextColor;

        // Runs for a selection change or a full refresh. A null selection unboxes to false and
        // takes the normal drawable and #8B8B8B.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean selectedValue = ViewDataBinding.safeUnbox(selected);
            if(selectedValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            // The drawable is looked up through the tag view's own context; AppCompatResources is
            // used to load it.
            tagBackground = AppCompatResources.getDrawable(tagText.getContext(),
                    selectedValue ? R.drawable.bg_item_navi_plan_ways_tag_selected
                    : R.drawable.bg_item_navi_plan_ways_tag_normal);
            // The selected state uses #5B66FF and the unselected state uses #8B8B8B.
            tagTextColor = Color.parseColor(selectedValue ? "#5B66FF" : "#8B8B8B");
        }
        else {
            tagTextColor = 0;
            tagBackground = null;
        }
        java.lang.String pathGetLabels;
        java.lang.String pathGetAllTime;
        boolean labelsRecommended;
        java.lang.String costValue;
        // Runs for a path change or a full refresh, and computes every text from the current path.
        if ((dirtyFlags & 0x6L) != 0) {
            int tollCost;
            int allLength;
            int allTime;
            if(path != null) {
                tollCost = path.getTollCost();
                allTime = path.getAllTime();
                pathGetLabels = path.getLabels();
                allLength = path.getAllLength();
            }
            else {
                // A null path is shown as zero time, zero length and zero toll, with no label.
                allLength = 0;
                allTime = 0;
                pathGetLabels = null;
                tollCost = 0;
            }
            // The time text always comes from FormatUtil, even for 0, so the view is never left
            // with an old route's time.
            pathGetAllTime = FormatUtil.formatDuration(allTime);
            java.lang.String pathGetAllLength = FormatUtil.formatDistance(allLength);
            // Null labels cannot hold the marker, so they skip the rewrite.
            if(pathGetLabels != null) {
                labelsRecommended = pathGetLabels.contains("\u63a8\u8350");
            }
            else {
                labelsRecommended = false;
            }
            // Bit 0x100 records that the rewrite is needed and is read by the replacedLabels
            // expression just below.
            if(labelsRecommended) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            // The cost text is the formatted length, the fixed character, then the raw toll
            // number. For example, a toll of 12 gives the formatted length followed by that
            // character and 12.
            costValue = pathGetAllLength + "\uffe5" + tollCost;
        }
        else {
            costValue = null;
            pathGetAllTime = null;
            labelsRecommended = false;
            pathGetLabels = null;
        }
        // a "recommended" label is shown as "optimal"
        java.lang.String replacedLabels = (dirtyFlags & 0x100L) != 0 && pathGetLabels != null
                ? pathGetLabels.replace("\u63a8\u8350", "\u6700\u4f18") : null;
        // The labels are swapped for the rewritten string only when they held the marker;
        // otherwise they are shown as they came from the path.
        if ((dirtyFlags & 0x6L) != 0) {
            if(labelsRecommended) {
                pathGetLabels = replacedLabels;
            }
        }
        else {
            // The labels are not written to the view in this case, because the text block below is
            // gated by the same mask.
            pathGetLabels = null;
        }
        // The style is applied only when the selection bits were dirty, so a path-only change
        // keeps the current tag look.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.tagText, tagBackground);
            this.tagText.setTextColor(tagTextColor);
        }
        // All three texts are written together, so the tag, time and cost always describe the same
        // path.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tagText, pathGetLabels);
            TextViewBindingAdapter.setText(this.timeText, pathGetAllTime);
            TextViewBindingAdapter.setText(this.costText, costValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
