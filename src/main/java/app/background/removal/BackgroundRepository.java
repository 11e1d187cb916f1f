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
import app.util.args.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import app.util.ImageLoader;
import app.function.Function2;
import image.ImageRequest;
import intrinsics.CoroutineIntrinsics;
import results.Results;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.r0_2;

/**
 * Holds the application context and the BitmapHandler that the image jobs use. Both constructor
 * arguments must be non-null.
 */
public final class BackgroundRepository {
    public final Context context;
    public final BitmapHandler bitmapHandler;

    public BackgroundRepository(Application context, BitmapHandler bitmapHandler) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        this.context = context;
        this.bitmapHandler = bitmapHandler;
    }

    // Blurs the bitmap in place; the percentage maps to a radius of up to 25.
    public static final void blurBitmap(BackgroundRepository repository, Bitmap bitmap, float percent) {
        // For example, 40 percent gives a radius of 10 and 100 percent gives 25.
        // ScriptIntrinsicBlur accepts only 0 < radius <= 25, so percent must be above 0 and at
        // most 100.
        float radius = (percent / 100) * 25;
        RenderScript renderScript = null;
        Allocation createFromBitmap = null;
        Allocation createTyped = null;
        ScriptIntrinsicBlur blurScript = null;
        try {
            renderScript = RenderScript.create(repository.context);
            // The flag 1 is Allocation.USAGE_SCRIPT.
            createFromBitmap = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            createTyped = Allocation.createTyped(renderScript, createFromBitmap.getType());
            // The element must match the bitmap's pixel layout; U8_4 fits 4-byte ARGB_8888 pixels.
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setRadius(radius);
            blurScript.setInput(createFromBitmap);
            blurScript.forEach(createTyped);
            // The blurred result is written back into the caller's bitmap, which is why nothing is
            // returned.
            createTyped.copyTo(bitmap);
        } finally {
            // Each object is destroyed only if it was created. A failure partway through still
            // releases what exists, and the exception still reaches the caller.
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

    /**
     * Only enqueues the request; the bitmap arrives through BitmapTargetCallback, which is given
     * the continuation. Nothing is loaded synchronously here.
     */
    public static final Object loadBitmapFromUrl(BackgroundRepository repository, String str, Continuation2 continuation) {
        kotlinx.coroutines.m_2 continuationImpl = new kotlinx.coroutines.m_2<>(1, CoroutineIntrinsics.intercepted(continuation));
        continuationImpl.v();
        BitmapTargetCallback bitmapTargetCallback = new BitmapTargetCallback(continuationImpl);
        Context context = repository.context;
        ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(context);
        imageRequestBuilder.data = str;
        imageRequestBuilder.target = bitmapTargetCallback;
        imageRequestBuilder.placeholder = null;
        imageRequestBuilder.error = null;
        imageRequestBuilder.priority = 0;
        ImageRequest build = imageRequestBuilder.build();
        ImageLoader.get(context).enqueue(build);
        return continuationImpl.u();
    }

    /**
     * Decodes the file at the given path. The result is null instead of an exception when decoding
     * fails.
     */
    public final Object getBitmapFromFilePath(String str, Continuation2<? super Bitmap> continuation) {
        @DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$getBitmapFromFilePath$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
        final class BitmapFromFilePathContinuation extends SuspendLambda implements Function2 {
            public BitmapFromFilePathContinuation(String path, Continuation2<? super BitmapFromFilePathContinuation> continuation) {
                super(2, (Continuation2) continuation);
            }

            @Override
            public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
                return (Continuation2) new BitmapFromFilePathContinuation(str, (Continuation2) continuation);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                Results.throwOnFailure(obj);
                Bitmap bitmap = null;
                try {
                    BitmapHandler handler = BackgroundRepository.this.bitmapHandler;
                    String path = str;
                    // getClass() throws NullPointerException on a null handler. Inside this try
                    // that also becomes a null result.
                    handler.getClass();
                    bitmap = BitmapHandler.decodeBitmap(path);
                } catch (Exception unused) {
                }
                return bitmap;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((BitmapFromFilePathContinuation) (Object) create((f0_2) obj, (Continuation2<?>) obj2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        return kotlinx.coroutines.h.d(continuation, r0_2.b, new BitmapFromFilePathContinuation(str, null));
    }
}
