/*
 * Paints a solid colour layer under a cut-out. The body parses the colour string and fills a new
 * bitmap the size of source with it at alphaPercent opacity. It then draws source on top at full
 * opacity. create copies the captured values into a fresh instance and invoke runs it once. An
 * unparsable colour or any other exception is logged and yields null.
 */
package app.background.removal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import suspending.Function2;
import timber.log.Timber;
import results.Results;


@DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$editBackgroundWithColor$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class EditBackgroundColorContinuation extends SuspendLambda implements Function2 {
    public final Bitmap $source;
    public final String $colorHex;
    public final float $alphaPercent;

    public EditBackgroundColorContinuation(Bitmap bitmap, String str, float alphaPercent, Continuation2<? super EditBackgroundColorContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.$source = bitmap;
        this.$colorHex = str;
        this.$alphaPercent = alphaPercent;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        String str = this.$colorHex;
        float alphaPercent = this.$alphaPercent;
        return (Continuation2) new EditBackgroundColorContinuation(this.$source, str, alphaPercent, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        Bitmap bitmap = null;
        try {
            Bitmap bitmap2 = this.$source;
            Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            String str = this.$colorHex;
            float alphaPercent = this.$alphaPercent;
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint(1);
            // Color.parseColor throws IllegalArgumentException on a string it cannot read, which
            // lands in the catch.
            paint.setColor(Color.parseColor(str));
            // A parsed value of 0, fully transparent black, keeps alpha 0 instead of taking
            // alphaPercent.
            if (paint.getColor() != 0) {
                // Converts percent to a 0..255 alpha, truncated: 50 gives 0.5 * 255 = 127.5,
                // stored as 127.
                paint.setAlpha((int) ((alphaPercent / 100.0f) * 255));
            }
            canvas.drawRect(0.0f, 0.0f, createBitmap.getWidth(), createBitmap.getHeight(), paint);
            // Reset before drawing the cut-out, so source pixels keep their own alpha instead of
            // being faded like the fill.
            paint.setAlpha(255);
            Unit unit = Unit.INSTANCE;
            canvas.drawBitmap(bitmap2, 0.0f, 0.0f, paint);
            bitmap = createBitmap;
        } catch (Exception e) {
            // Logged, and the result stays null.
            Timber.Forest.e(e);
        }
        return bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EditBackgroundColorContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
