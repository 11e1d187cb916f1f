/*
 * Cuts the bounds rectangle out of source as a new bitmap on the coroutine's dispatcher, returning
 * null when the cut fails. create copies the captured source and bounds into a fresh instance
 * bound to the continuation, and invoke runs its body once.
 */
package app.background.removal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import suspending.Function2;
import results.Results;


@DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$cropBitmapByRect$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class CropBitmapContinuation extends SuspendLambda implements Function2 {
    public final Bitmap $source;
    public final Rect $bounds;

    public CropBitmapContinuation(Bitmap bitmap, Rect rect, Continuation2<? super CropBitmapContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.$source = bitmap;
        this.$bounds = rect;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        Rect rect = this.$bounds;
        return (Continuation2) new CropBitmapContinuation(this.$source, rect, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        Bitmap bitmap = null;
        try {
            // Throws when bounds leave the source or have zero size. For a 100x100 source, bounds
            // (50,50,150,150) give 50 + 100 > 100, so the result is null. When bounds cover an
            // immutable source whole, Android may return source itself.
            bitmap = Bitmap.createBitmap(this.$source, this.$bounds.left, this.$bounds.top, this.$bounds.width(), this.$bounds.height());
        } catch (Exception unused) {
        }
        return bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CropBitmapContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
