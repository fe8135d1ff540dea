/*
 * Data binding adapters that load images into an ImageView through Glide; data binding picks the
 * adapter whose attribute set (URL, Uri, drawable, resource, radius, circle, placeholder, error)
 * matches the layout. Every rounded adapter except loadRoundedRes prepends CenterCrop only when
 * the view's scale type is CENTER_CROP, because setting any Glide transform turns off Glide's own
 * scale-type handling. Several adapters hand off to others: loadCircleUrl falls back to
 * loadImageWithThumb, loadCircleUri to loadUriString, and the string Uri adapters parse into a Uri
 * before reaching the Uri adapters. Several URL adapters check UrlValidator.isValid first and
 * return without touching the view when it fails.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.util.DisplayUtils;

import validation.UrlValidator;

public class ImageBindingAdapters {

    /**
     * 自定义相关
     *
     */
    @BindingAdapter(value = {"imageUrl", "imageThumbUrl"}, requireAll = false)
    public static void loadImageWithThumb(ImageView imageView, String imageUrl, String thumbUrl) {
        // When only a thumbnail is bound it becomes the main image; for example imageUrl null and
        // thumbUrl "x" loads "x", and "x" is also used as its thumbnail below.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = thumbUrl;
        }
        // An invalid URL returns early and leaves whatever the view already shows.
        if (!UrlValidator.isValid(imageUrl)) {
            return;
        }
        RequestBuilder<Drawable> builder = Glide.with(imageView)
                .load(imageUrl);
        // A separate thumbnail request shows the small image first; without one, thumbnail(0.3f)
        // loads the same image at 30 percent size as a preview.
        if (!TextUtils.isEmpty(thumbUrl)) {
            builder = builder.thumbnail(Glide.with(imageView).load(thumbUrl));
        } else {
            builder = builder.thumbnail(0.3f);
        }
        builder.into(imageView);
    }

    /*
    占位图
     */
    @BindingAdapter({"imageUri", "placeholder", "radius"})
    public static void loadUriWithPlaceholder(ImageView imageView, Uri uri, Drawable placeholder, int radius) {
        // A null Uri returns without clearing the view.
        if (uri == null) {
            return;
        }
        // The value returned by DisplayUtils.dipToPx is truncated by the cast, so 10.7 becomes 10.
        int radiusPx = (int) DisplayUtils.dipToPx(radius);
        RequestOptions options;
        // CenterCrop runs first so the corners are rounded on the cropped result; rounding first
        // would let the crop cut the rounded corners away.
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options = new RequestOptions().transforms(
                    new CenterCrop(),
                    new RoundedCorners(radiusPx));
        } else {
            options = new RequestOptions().transform(
                    new RoundedCorners(radiusPx));
        }

        // The placeholder shows until the Uri finishes loading.
        Glide.with(imageView)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(options)
                .placeholder(placeholder)
                .into(imageView);
    }

    @BindingAdapter(value = {"android:src", "radius"})
    public static void loadDrawableRounded(ImageView imageView, Drawable drawable, int radius) {
        // A null drawable clears the view instead of being sent to Glide.
        if (drawable == null) {
            imageView.setImageDrawable(null);
            return;
        }
        int radiusPx = (int) DisplayUtils.dipToPx(radius);
        RequestOptions options;
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options = new RequestOptions().transforms(
                    new CenterCrop(),
                    new RoundedCorners(radiusPx));
        } else {
            options = new RequestOptions().transform(
                    new RoundedCorners(radiusPx));
        }

        // Loading the drawable through Glide lets the same rounding transforms apply to a local
        // image.
        Glide.with(imageView)
                .load(drawable)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(options)
                .into(imageView);
    }

    @BindingAdapter(value = {"imageUrl", "gifInterval"})
    public static void loadGifWithInterval(ImageView imageView, String url, long interval) {
        // Both listener callbacks return false, so Glide still sets the loaded drawable on the
        // view and runs its usual failure handling; the listener only adjusts the GIF.
        Glide.with(imageView)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        GifDrawable gif = null;
                        // A non-GIF result is shown as loaded, with no replay logic attached.
                        if (resource instanceof GifDrawable) {
                            gif = (GifDrawable) resource;
                        }
                        if (gif == null) {
                            return false;
                        }
                        // One loop per start, so the pause between plays comes from the callback
                        // below rather than from the GIF's own loop count.
                        gif.setLoopCount(1);
                        // Copy that stays unchanged, because gif itself is reassigned above and
                        // cannot be captured by the inner class and lambda.
                        GifDrawable finalGif = gif;
                        gif.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);
                            }

                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                // Each time a play ends, the next check is posted interval
                                // milliseconds later; for example 3000 gives a three-second pause
                                // between plays.
                                super.onAnimationEnd(drawable);
                                Animatable2Compat.AnimationCallback callback = this;
                                // Restarts only while the view still shows this GIF; otherwise the
                                // callback is removed.
                                imageView.postDelayed(() -> {
                                    if (imageView.getDrawable() == finalGif) {
                                        finalGif.start();
                                    } else {
                                        finalGif.unregisterAnimationCallback(callback);
                                    }
                                }, interval);
                            }
                        });
                        return false;
                    }
                }).into(imageView);
    }

    /*
    Uri相关
     */
    @BindingAdapter("imageUri")
    public static void loadUri(ImageView imageView, Uri uri) {
        // A null Uri returns without clearing the view.
        if (uri == null) {
            return;
        }
        Glide.with(imageView)
                .load(uri)
                .into(imageView);
    }

    @BindingAdapter(value = {"imageUrl", "placeholder", "error", "radius"})
    public static void loadWithPlaceholderAndError(ImageView imageView, String imageUrl, Drawable placeholder, Drawable error, int radius) {
        // There is no URL check here, so every imageUrl, null included, is handed to Glide.
        int radiusPx = (int) DisplayUtils.dipToPx(radius);
        RequestOptions options;
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options = new RequestOptions().transforms(
                    new CenterCrop(),
                    new RoundedCorners(radiusPx));
        } else {
            options = new RequestOptions().transform(
                    new RoundedCorners(radiusPx));
        }

        // The error drawable is loaded with the same rounding and used as the thumbnail, so it
        // shows as a rounded preview while imageUrl loads.
        RequestBuilder<Drawable> thumbnail = Glide.with(imageView)
                .load(error)
                .apply(options);

        Glide.with(imageView)
                .load(imageUrl)
                .apply(options)
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(thumbnail)
                .into(imageView);
    }

    @BindingAdapter("tint")
    public static void setTint(ImageView imageView, @ColorInt int color) {
        // A single-colour list applies the same tint in every view state.
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        imageView.setImageTintList(colorStateList);
    }

    @BindingAdapter(value = {"imageUrl", "radius"})
    public static void loadRoundedUrl(ImageView imageView, String imageUrl, int radius) {
        // An invalid URL returns early and leaves the current image in place.
        if (!UrlValidator.isValid(imageUrl)) {
            return;
        }
        int radiusPx = (int) DisplayUtils.dipToPx(radius);
        RequestOptions options;
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options = new RequestOptions().transforms(
                    new CenterCrop(),
                    new RoundedCorners(radiusPx));
        } else {
            options = new RequestOptions().transform(
                    new RoundedCorners(radiusPx));
        }


        Glide.with(imageView)
                .load(imageUrl)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    @BindingAdapter(value = {"imageUri", "radius"})
    public static void loadRoundedUri(ImageView imageView, Uri uri, int radius) {
        if (uri == null) {
            return;
        }
        int radiusPx = (int) DisplayUtils.dipToPx(radius);
        RequestOptions options;
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            options = new RequestOptions().transforms(
                    new CenterCrop(),
                    new RoundedCorners(radiusPx));
        } else {
            options = new RequestOptions().transform(
                    new RoundedCorners(radiusPx));
        }

        Glide.with(imageView)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(options)
                .into(imageView);
    }

    /**
     * With requireAll false, an unset corner arrives as 0 and stays square; for example only
     * topLeft=12 rounds that one corner.
     */
    @BindingAdapter(value = {"imageUrl", "topLeft", "topRight", "bottomRight", "bottomLeft"}, requireAll = false)
    public static void loadCornerRadii(ImageView imageView, String imageUrl, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        if (!UrlValidator.isValid(imageUrl)) {
            return;
        }
        int topLeftPx = (int) DisplayUtils.dipToPx(topLeft);
        int topRightPx = (int) DisplayUtils.dipToPx(topRight);
        int bottomRightPx = (int) DisplayUtils.dipToPx(bottomRight);
        int bottomLeftPx = (int) DisplayUtils.dipToPx(bottomLeft);
        RequestOptions roundedCorners;
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            // GranularRoundedCorners takes radii clockwise from top-left, matching the order of
            // the converted values above.
            roundedCorners = new RequestOptions()
                    .transforms(
                            new CenterCrop(),
                            new GranularRoundedCorners(topLeftPx, topRightPx, bottomRightPx, bottomLeftPx));
        } else {
            roundedCorners = new RequestOptions()
                    .transform(
                            new GranularRoundedCorners(topLeftPx, topRightPx, bottomRightPx, bottomLeftPx));
        }
        Glide.with(imageView)
                .load(imageUrl)
                .apply(roundedCorners)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * Placeholder shows during the load and the error drawable replaces it on failure; no URL
     * check or rounding is applied.
     */
    @BindingAdapter({"imageUrl", "placeholder", "error"})
    public static void loadUrlWithPlaceholderError(ImageView imageView, String url, Drawable placeHolder, Drawable error) {
        Glide.with(imageView)
                .load(url)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(error)
                .into(imageView);
    }


    @BindingAdapter("imageRes")
    public static void setImageRes(ImageView imageView, @DrawableRes int imageRes) {
        imageView.setImageResource(imageRes);
    }

    @BindingAdapter(value = {"imageUrl", "circle"})
    public static void loadCircleUrl(ImageView imageView, String imageUrl, boolean isCircle) {
        if (!UrlValidator.isValid(imageUrl)) {
            return;
        }
        // The non-circle case reuses loadImageWithThumb with no thumbnail, so it gets the 30
        // percent preview and no rounding.
        if (isCircle) {
            Glide.with(imageView)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(imageView);
        } else {
            loadImageWithThumb(imageView, imageUrl, null);
        }
    }

    @BindingAdapter("imageDraw")
    public static void setImageDrawable(ImageView imageView, Drawable imageDraw) {
        imageView.setImageDrawable(imageDraw);
    }

    @BindingAdapter(value = {"imageUri", "circle"})
    public static void loadCircleUri(ImageView imageView, String imageUri, boolean isCircle) {
        // An empty or null string returns early; the circle case passes the string straight to
        // Glide, while the other case parses it as a Uri.
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        if (isCircle) {
            Glide.with(imageView)
                    .load(imageUri)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(imageView);
        } else {
            loadUriString(imageView, imageUri);
        }
    }

    @BindingAdapter("imageUri")
    public static void loadUriString(ImageView imageView, String imageUri) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        // Uri.parse does not check the format, and it is called only after the empty check above.
        loadUri(imageView, Uri.parse(imageUri));
    }

    @BindingAdapter(value = {"imageUri", "radius"})
    public static void loadRoundedUriString(ImageView imageView, String imageUri, int radius) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        // The string is parsed and then goes through the rounded Uri path, including its
        // scale-type branch.
        loadRoundedUri(imageView, Uri.parse(imageUri), radius);
    }

    @BindingAdapter(value = {"imageRes", "radius"})
    public static void loadRoundedRes(ImageView imageView, @DrawableRes int imageRes, int radius) {
        // Resource id 0 clears the image rather than asking Glide to load an id that does not
        // exist.
        if (imageRes == 0) {
            imageView.setImageResource(0);
            return;
        }

        int radiusPx = (int) DisplayUtils.dipToPx(radius);
        // Only RoundedCorners is applied here, whatever the view's scale type.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(radiusPx));
        Glide.with(imageView)
                .load(imageRes)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(requestOptions)
                .into(imageView);
    }

}
