/*
 * Writes a bitmap to a temporary file through BitmapHandler.saveToTempFile and returns that call's
 * result, which the repository exposes as the file's path. create copies the repository, bitmap
 * and file name into a fresh instance, and invoke runs it once. Unlike its sibling lambdas it has
 * no try/catch, so an exception from the write reaches the caller of withContext instead of
 * becoming null.
 */
package app.background.removal;

import android.graphics.Bitmap;

import continuations.Continuation2;
import kotlin.Unit;
import coroutines.DebugInfo;
import coroutines.SuspendLambda;
import suspending.Function2;
import results.Results;


@DebugInfo(className = "ixvelio.app.remove.repository.RemoveBackgroundRepository$saveBitmapToTempFile$2", sourceFile = "RemoveBackgroundRepository.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class SaveBitmapToTempFileContinuation extends SuspendLambda implements Function2 {
    public final BackgroundRepository repository;
    public final Bitmap $bitmap;
    public final String $fileName;

    public SaveBitmapToTempFileContinuation(BackgroundRepository backgroundRepository, Bitmap bitmap, String str, Continuation2<? super SaveBitmapToTempFileContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.repository = backgroundRepository;
        this.$bitmap = bitmap;
        this.$fileName = str;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2) new SaveBitmapToTempFileContinuation(this.repository, this.$bitmap, this.$fileName, (Continuation2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        BitmapHandler bitmapHandler = this.repository.bitmapHandler;
        Bitmap bitmap = this.$bitmap;
        String str = this.$fileName;
        // The format is fixed to PNG whatever file name is passed, which keeps the alpha channel
        // of a cut-out.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // Throws if bitmapHandler is null.
        bitmapHandler.getClass();
        return BitmapHandler.saveToTempFile(bitmap, str, compressFormat);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapToTempFileContinuation) (Object) create(obj, (kotlin.coroutines.Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
