/*
 * Cuts the background out of an image by a mask on the coroutine's dispatcher. The body draws
 * source into a new ARGB_8888 bitmap of the same size. It then draws the mask at the origin with
 * PorterDuff DST_IN, which keeps the source pixels and multiplies their alpha by the mask's alpha.
 * create copies the captured bitmaps into a fresh instance, invoke runs it once, and any exception
 * leaves the result null.
 */
package app.background.removal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import suspending.Function2;
import results.Results;


@DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$removeBackground$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class RemoveBackgroundContinuation extends SuspendLambda implements Function2 {
    public final Bitmap $source;
    public final Bitmap $mask;

    public RemoveBackgroundContinuation(Bitmap bitmap, Bitmap bitmap2, Continuation2<? super RemoveBackgroundContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.$source = bitmap;
        this.$mask = bitmap2;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        Bitmap bitmap2 = this.$mask;
        return (Continuation2) new RemoveBackgroundContinuation(this.$source, bitmap2, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        Bitmap bitmap = null;
        try {
            Bitmap bitmap2 = this.$source;
            Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap3 = this.$mask;
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            // With DST_IN, a mask pixel of alpha 0 clears the pixel below it, alpha 255 keeps it,
            // and alpha 128 roughly halves its alpha; the mask's colour is ignored.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Drawn unscaled at the origin, so the mask should match the source's size; where a
            // smaller mask does not reach, the pixels are untouched and keep the source.
            canvas.drawBitmap(bitmap3, 0.0f, 0.0f, paint);
            bitmap = createBitmap;
        } catch (Exception unused) {
        }
        return bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveBackgroundContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
