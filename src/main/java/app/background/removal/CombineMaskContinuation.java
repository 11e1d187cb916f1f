/*
 * Puts a mask back into a full image on the coroutine's dispatcher. The body copies source into a
 * new ARGB_8888 bitmap of the same size. It then draws the whole mask stretched into bounds with
 * PorterDuff SRC, so inside bounds the mask's pixels, alpha included, replace what was there.
 * create copies the captured source, mask and bounds into a fresh instance, invoke runs it once,
 * and any exception leaves the result null.
 */
package app.background.removal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import suspending.Function2;
import results.Results;


@DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$combineMask$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class CombineMaskContinuation extends SuspendLambda implements Function2 {
    public final Bitmap $source;
    public final Bitmap $mask;
    public final Rect $bounds;

    public CombineMaskContinuation(Bitmap bitmap, Bitmap bitmap2, Rect rect, Continuation2<? super CombineMaskContinuation> continuation) {
        // Arity 2: receiver and continuation.
        super(2, (Continuation2) continuation);
        this.$source = bitmap;
        this.$mask = bitmap2;
        this.$bounds = rect;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        Bitmap bitmap2 = this.$mask;
        Rect rect = this.$bounds;
        return (Continuation2) new CombineMaskContinuation(this.$source, bitmap2, rect, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        Bitmap bitmap = null;
        try {
            Bitmap bitmap2 = this.$source;
            // A new bitmap, so the caller's source is left unmodified.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap3 = this.$mask;
            Rect rect = this.$bounds;
            Canvas canvas = new Canvas(createBitmap);
            // Flag 1 is ANTI_ALIAS_FLAG, smoothing the edges of the scaled mask.
            Paint paint = new Paint(1);
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            // Set only after the source is drawn, so only the mask draw replaces pixels; in the
            // default mode a transparent mask pixel would let the source show through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            // A null source rect means the whole mask, scaled to bounds: a 100x100 mask drawn into
            // a 200x50 rect is stretched to twice the width and half the height.
            canvas.drawBitmap(bitmap3, (Rect) null, rect, paint);
            bitmap = createBitmap;
        } catch (Exception unused) {
        }
        return bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CombineMaskContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
