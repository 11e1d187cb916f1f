/*
 * Suspend functions for the image steps of background removal: loading a bitmap from a file path
 * or URL, cutting out with a mask, cropping, compositing over a colour or photo, blurring, and
 * saving. Most calls hand a SuspendLambda subclass to withContext, on the IO dispatcher for file
 * and gallery work and on the Default dispatcher for pixel compositing. Those lambdas read the
 * shared context and bitmapHandler fields of the repository. The two overloads that take a plain
 * Kotlin continuation wrap it in Continuation2 before forwarding.
 */
package app.background.removal;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import checks.Checks;
import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import coil.Coil;
import suspending.Function2;
import coil.request.ImageRequest;
import intrinsics.CoroutineIntrinsics;
import results.Results;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

public final class BackgroundRepository {
    /**
     * Application context, used to create RenderScript, build Coil requests and read string
     * resources.
     */
    public final Context context;
    /**
     * Does the decoding and saving; the lambdas reach it through this field.
     */
    public final BitmapHandler bitmapHandler;

    public BackgroundRepository(Application context, BitmapHandler bitmapHandler) {
        // Fails fast on null arguments, so both fields hold non-null values for the object's life.
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        this.context = context;
        this.bitmapHandler = bitmapHandler;
    }

    // Blurs the bitmap in place; the percentage maps to a radius of up to 25.
    public static final void blurBitmap(BackgroundRepository repository, Bitmap bitmap, float percent) {
        // Linear map to the blur radius: 40% gives 0.4 * 25 = 10, and 100% gives 25, the largest
        // radius ScriptIntrinsicBlur accepts. setRadius rejects 0, which is why the instance
        // overload filters percent first.
        float radius = (percent / 100) * 25;
        RenderScript renderScript = null;
        Allocation createFromBitmap = null;
        Allocation createTyped = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            renderScript = RenderScript.create(repository.context);
            // Input allocation backed by the bitmap's pixels; usage flag 1 is USAGE_SCRIPT.
            createFromBitmap = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            // Separate output allocation of the same type, so the blur never reads pixels it has
            // already written.
            createTyped = Allocation.createTyped(renderScript, createFromBitmap.getType());
            // U8_4 matches the four-bytes-per-pixel layout of ARGB_8888 bitmaps.
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius(radius);
            blurScript.setInput(createFromBitmap);
            blurScript.forEach(createTyped);
            // Copying the output back into the same bitmap is what makes the blur happen in place.
            createTyped.copyTo(bitmap);
        } finally {
            // The RenderScript objects are released in finally, also when a step throws; the null
            // checks skip objects whose creation never ran.
            if (renderScript != null) {
                renderScript.destroy();
            }
            if (createFromBitmap != null) {
                createFromBitmap.destroy();
            }
            if (createTyped != null) {
                createTyped.destroy();
            }
            if (blurScript != null) {
                blurScript.destroy();
            }
        }
    }

    public static final Object loadBitmapFromUrl(BackgroundRepository repository, String str, Continuation2 continuation) {
        // Wraps the intercepted caller continuation so the load callback can end the suspension;
        // resume mode 1 is the cancellable mode.
        kotlinx.coroutines.CancellableContinuationImpl continuationImpl = new kotlinx.coroutines.CancellableContinuationImpl<>(CoroutineIntrinsics.intercepted(continuation), 1);
        // Must run before the continuation is handed out, so that cancelling the caller is linked
        // to it.
        continuationImpl.initCancellability();
        BitmapTargetCallback bitmapTargetCallback = new BitmapTargetCallback(continuationImpl);
        Context context = repository.context;
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);
        imageRequestBuilder.data(str);
        imageRequestBuilder.target(bitmapTargetCallback);
        // Hardware bitmaps can't be drawn into a software Canvas or read through RenderScript,
        // both of which the edit steps do with loaded bitmaps.
        imageRequestBuilder.allowHardware(false);
        ImageRequest build = imageRequestBuilder.build();
        // enqueue returns at once; the request runs asynchronously and reports to the target.
        Coil.imageLoader(context).enqueue(build);
        // Returns COROUTINE_SUSPENDED while the load is pending, or the value if the continuation
        // was already resumed.
        return continuationImpl.getResult();
    }

    public final Object getBitmapFromFilePath(String str, Continuation2<? super Bitmap> continuation) {
        @DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$getBitmapFromFilePath$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
        final class BitmapFromFilePathContinuation extends SuspendLambda implements Function2 {
            // The path argument is not stored; the body reads the enclosing method's str. Arity 2
            // matches invoke's receiver and continuation.
            public BitmapFromFilePathContinuation(String path, Continuation2<? super BitmapFromFilePathContinuation> continuation) {
                super(2, (Continuation2) continuation);
            }

            @Override
            public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
                // A fresh instance per run, bound to the continuation withContext supplies.
                return (Continuation2) new BitmapFromFilePathContinuation(str, (Continuation2) continuation);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                // Rethrows if the resume value carries a failure.
                Results.throwOnFailure(obj);
                Bitmap bitmap = null;
                try {
                    BitmapHandler handler = BackgroundRepository.this.bitmapHandler;
                    String path = str;
                    // getClass() on a null handler throws, which the catch turns into a null
                    // result.
                    handler.getClass();
                    // Any exception thrown while decoding is swallowed, so callers get null rather
                    // than an error.
                    bitmap = BitmapHandler.decodeBitmap(path);
                } catch (Exception unused) {
                }
                return bitmap;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Entry point for withContext: builds the bound copy, then runs its body once with
                // Unit as the resume value.
                return ((BitmapFromFilePathContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Runs the decode on the IO dispatcher and suspends the caller until it finishes.
        return BuildersKt.withContext(Dispatchers.getIO(), new BitmapFromFilePathContinuation(str, null), continuation);
    }

    /** getBitmapFromFilePath as a suspend call from Kotlin. */
    public final Object getBitmapFromFilePath(String path, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        // Adapts a Kotlin continuation to Continuation2 for the overload above.
        return getBitmapFromFilePath(path, (Continuation2<? super Bitmap>) Continuation2.of((kotlin.coroutines.Continuation) continuation));
    }

    /** Loads an image url (Coil) as a software bitmap; suspends until it arrives. */
    public final Object loadBitmapFromUrl(String url, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        // Same adaptation, forwarding to the static helper with this repository.
        return loadBitmapFromUrl(this, url, Continuation2.of((kotlin.coroutines.Continuation) continuation));
    }

    /** Blurs bitmap in place, percent 0..100 of the strongest blur; 0 leaves it as it is. */
    public final void blurBitmap(Bitmap bitmap, float percent) {
        // Skips zero, negative and NaN values, since NaN > 0 is false; a value of 150 is clamped
        // to 100 and gives radius 25.
        if (percent > 0f) {
            blurBitmap(this, bitmap, Math.min(percent, 100f));
        }
    }

    /** The source with the background cut away by the mask's alpha (null on failure). */
    public final Object removeBackground(Bitmap source, Bitmap mask, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        // Default dispatcher, since compositing is CPU work on pixels.
        return BuildersKt.withContext(Dispatchers.getDefault(), new RemoveBackgroundContinuation(source, mask, null), continuation);
    }

    /** The source with mask written into bounds (null on failure). */
    public final Object combineMask(Bitmap source, Bitmap mask, android.graphics.Rect bounds, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new CombineMaskContinuation(source, mask, bounds, null), continuation);
    }

    /** The part of source inside bounds (null on failure). */
    public final Object cropBitmapByRect(Bitmap source, android.graphics.Rect bounds, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new CropBitmapContinuation(source, bounds, null), continuation);
    }

    /** The cut-out drawn over a colour ("#RRGGBB") at alphaPercent opacity (null on failure). */
    public final Object editBackgroundWithColor(Bitmap source, String color, float alphaPercent, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        return BuildersKt.withContext(Dispatchers.getDefault(), new EditBackgroundColorContinuation(source, color, alphaPercent, null), continuation);
    }

    /** The cut-out drawn over the photo at url, blurred by blurPercent (null on failure). */
    public final Object editBackgroundPhoto(String url, Bitmap source, float blurPercent, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        // Delegates to BackgroundEditCoroutine, which receives this repository, the URL, the
        // cut-out and the blur percent.
        return new BackgroundEditCoroutine(this, url, source, blurPercent).invoke(continuation);
    }

    /** Adds bitmap to the gallery; null on failure. */
    public final Object saveBitmapToGallery(Bitmap bitmap, Bitmap.CompressFormat format, kotlin.coroutines.Continuation<? super save.SaveResult> continuation) {
        // IO dispatcher, as this writes to storage.
        return BuildersKt.withContext(Dispatchers.getIO(), new SaveBitmapToGalleryContinuation(this, bitmap, format, null), continuation);
    }

    /** Writes bitmap as a PNG temp file; returns its path or null. */
    public final Object saveBitmapToTempFile(Bitmap bitmap, String fileName, kotlin.coroutines.Continuation<? super String> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SaveBitmapToTempFileContinuation(this, bitmap, fileName, null), continuation);
    }

    /** The bitmapHandler under the name the photo job uses. */
    public final BitmapHandler getBitmapHelper() {
        return this.bitmapHandler;
    }
}
