/*
 * Kotlin coroutine body that shows an anime announcement dialog on the home activity's support
 * fragment manager. create copies the stored dialog and activity into a fresh instance, and invoke
 * runs that copy's invokeSuspend with Unit. The body has no suspension points, so it finishes in a
 * single step and returns Unit.
 */
package app.home;

import app.remove.dialog.AnimeAnnouncementDialog;


import ixvelio.app.remove.screen.home.HomeActivity;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ixvelio.app.remove.screen.home.HomeActivity$showAnimePopUp$3", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowAnimePopUpContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final HomeActivity activity;
    public final AnimeAnnouncementDialog announcementDialog;

    // The arity of 2 matches Function2: a receiver-style first argument plus the continuation.
    public ShowAnimePopUpContinuation(AnimeAnnouncementDialog animeAnnouncementDialog, HomeActivity homeActivity, kotlin.coroutines.Continuation<? super ShowAnimePopUpContinuation> continuation)
    {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = homeActivity;
        this.announcementDialog = animeAnnouncementDialog;
    }

    // The first argument is ignored; each call produces a new instance sharing the same dialog and
    // activity, so one instance can be launched more than once.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation)
    {
        return (kotlin.coroutines.Continuation) new ShowAnimePopUpContinuation(this.announcementDialog, this.activity, (kotlin.coroutines.Continuation) continuation);
    }

    // The second argument must be a Continuation, because it is cast before being passed to
    // create.
    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        return ((ShowAnimePopUpContinuation) (Object) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // If the incoming result holds a failure, this rethrows it, and the dialog is not shown.
        kotlin.ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        androidx.fragment.app.FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
        // The null tag means the fragment is added without a tag.
        this.announcementDialog.show(fragmentManager, null);
        return kotlin.Unit.INSTANCE;
    }
}// app.home.ShowAnimePopUpContinuation
