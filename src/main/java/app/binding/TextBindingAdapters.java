/*
 * Data binding adapters for TextView: a font loaded from an asset file, a bold toggle, text colour
 * from a colour int or a colour resource id, and compound drawables placed relative to the layout
 * direction. Each adapter writes straight to the view, and the two colour adapters catch and print
 * exceptions so a bad value does not stop binding.
 */
package app.binding;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

public class TextBindingAdapters {

    @BindingAdapter("assetFontFile")
    public static void setAssetFont(TextView textView, String fontFile) {
        // Typeface.createFromAsset reads the asset on every bind and throws if the file is
        // missing.
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), fontFile));
    }

    /**
     * The int is applied directly as an ARGB colour; it is not looked up as a resource.
     */
    @BindingAdapter("textColorResource")
    public static void setTextColorValue(TextView textView, int colorValue) {
        try {
            textView.setTextColor(colorValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("isBold")
    public static void setBold(TextView textView, boolean isBold) {
        if (isBold) {
            // Passing the current typeface with a style keeps its family and changes only the weight.
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        } else {
            // Typeface.create derives a non-bold face of the same family; passing NORMAL with a
            // bold typeface alone would keep it bold.
            textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
        }
    }

    @BindingAdapter("textColorRes")
    public static void setTextColorRes(TextView textView, @ColorRes int resId) {
        Resources resources = textView.getResources();
        try {
            // A null theme resolves the colour without theme attributes; an unknown id throws
            // Resources.NotFoundException, which is caught here.
            textView.setTextColor(ResourcesCompat.getColor(resources, resId, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter(value = {"drawableEnd", "drawableStart", "drawableTop", "drawableBottom"}, requireAll = false)
    public static void setCompoundDrawables(TextView textView,
                                            Drawable end,
                                            Drawable start,
                                            Drawable top,
                                            Drawable bottom) {
        // The binding parameters arrive as end, start, top, bottom and are reordered here; start
        // and end swap sides in right-to-left layouts, and an unset attribute arrives null and
        // clears that side.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }
}
