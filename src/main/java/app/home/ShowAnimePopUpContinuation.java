package app.home;

import app.remove.dialog.AnimeAnnouncementDialog;

import kotlinx.coroutines.f0_2;

import ixvelio.app.remove.screen.home.HomeActivity;

/**
 * Coroutine body that shows the anime announcement dialog on behalf of the activity.
 */
@oi.e(c = "ixvelio.app.remove.screen.home.HomeActivity$showAnimePopUp$3", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowAnimePopUpContinuation extends oi.h implements ui.p {

    public final HomeActivity activity;
    public final AnimeAnnouncementDialog announcementDialog;

    public ShowAnimePopUpContinuation(AnimeAnnouncementDialog animeAnnouncementDialog, HomeActivity homeActivity, mi.d_2<? super ShowAnimePopUpContinuation> continuation)
    {
        super(2, (mi.d_2) continuation);
        this.activity = homeActivity;
        this.announcementDialog = animeAnnouncementDialog;
    }

    // Each start gets a fresh instance that carries the same dialog and activity.
    @Override
    public final mi.d_2<ii.m_2> a(Object obj, mi.d_2<?> continuation)
    {
        return (mi.d_2<ii.m_2>) (mi.d_2) new ShowAnimePopUpContinuation(this.announcementDialog, this.activity, (mi.d_2) continuation);
    }

    // Starts the body with a unit argument and returns its result.
    @Override
    public final Object r(Object obj, Object obj2)
    {
        return ((ShowAnimePopUpContinuation) (Object) a((f0_2) obj, (mi.d_2) obj2)).o(ii.m_2.a);
    }

    @Override
    public final Object o(Object obj)
    {
        va.a_2.h(obj);
        HomeActivity homeActivity = this.activity;
        androidx.fragment.app.c0_2 fragmentManager = homeActivity.A();
        // The dialog is shown with a null tag.
        this.announcementDialog.n0(fragmentManager, null);
        return ii.m_2.a;
    }
}// app.home.ShowAnimePopUpContinuation
