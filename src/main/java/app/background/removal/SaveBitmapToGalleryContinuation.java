/*
 * Saves a bitmap to the device gallery on the coroutine's dispatcher. It passes
 * BitmapHandler.saveToGallery the bitmap, the app_name string from resources and the requested
 * compress format. create copies the repository, bitmap and format into a fresh instance, and
 * invoke runs it once. Any exception, including a null name from resources, is logged and the
 * result is null.
 */
package app.background.removal;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import checks.Checks;
import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import suspending.Function2;
import timber.log.Timber;
import results.Results;
import save.SaveResult;


@DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$saveBitmapToGallery$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class SaveBitmapToGalleryContinuation extends SuspendLambda implements Function2 {
    public final BackgroundRepository repository;
    public final Bitmap $bitmap;
    public final Bitmap.CompressFormat $format;

    public SaveBitmapToGalleryContinuation(BackgroundRepository backgroundRepository, Bitmap bitmap, Bitmap.CompressFormat compressFormat, Continuation2<? super SaveBitmapToGalleryContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.repository = backgroundRepository;
        this.$bitmap = bitmap;
        this.$format = compressFormat;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        Bitmap bitmap = this.$bitmap;
        Bitmap.CompressFormat compressFormat = this.$format;
        return (Continuation2) new SaveBitmapToGalleryContinuation(this.repository, bitmap, compressFormat, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        SaveResult saveResult = null;
        try {
            BitmapHandler bitmapHandler = this.repository.bitmapHandler;
            Bitmap bitmap = this.$bitmap;
            String string = this.repository.context.getString(R.string.app_name);
            // Throws if getString returned null; the catch then logs the exception.
            Checks.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
            Bitmap.CompressFormat compressFormat = this.$format;
            // getClass() on a null bitmapHandler throws, which gives the same null result.
            bitmapHandler.getClass();
            // saveToGallery is called statically; the instance is used only by the null check
            // above.
            saveResult = BitmapHandler.saveToGallery(bitmap, string, compressFormat);
        } catch (Exception e) {
            Timber.Forest.e(e);
        }
        return saveResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapToGalleryContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
